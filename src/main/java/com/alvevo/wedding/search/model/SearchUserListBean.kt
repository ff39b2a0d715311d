package com.alvevo.wedding.search.model

/**
 * One page of found users: next is the offset of the following page, more whether there is one.
 */
data class SearchUserListBean(
    val users: List<SearchUserItemBean>?,
    val next: String?,
    val more: Boolean
)
