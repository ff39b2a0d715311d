/*
 * A page of blocked users as BlockListRequest parses it, with next and more.
 */
package com.alvevo.wedding.setting.model

data class BlockedBean(
    val data: List<BlockedUserInfoBean>?,
    val next: String,
    val more: Boolean
)
