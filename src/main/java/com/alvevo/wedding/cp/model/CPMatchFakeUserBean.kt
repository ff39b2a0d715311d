/*
 * One fake match user, with a non-null avatar and nickname.
 */
package com.alvevo.wedding.cp.model

data class CPMatchFakeUserBean(
    val avatar: String,
    val nickname: String
)
