package com.alvevo.wedding.search.ui

import com.alvevo.wedding.search.model.SearchUserItemBean

/**
 * A tap on a found user, or on its "join the single group" button.
 */
interface SearchResultListener {
    fun onItemClick(bean: SearchUserItemBean)

    fun onJoinGroup(bean: SearchUserItemBean)
}
