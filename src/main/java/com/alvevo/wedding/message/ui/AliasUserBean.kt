/*
 * Event the alias dialog posts on the bus after a successful save.
 */
package com.alvevo.wedding.message.ui

data class AliasUserBean(
    val uid: String,
    val nickname: String,
    val alias: String,
    val updateList: Boolean
)
