/*
 * Holds a user's nickname and an optional alias, read from JSON responses.
 */
package com.alvevo.wedding.message.request

data class AliasBean(
    val nickname: String,
    var alias: String?
)
