/*
 * Reports whether a disconnect succeeded; code stays null unless given.
 */
package com.alvevo.wedding.cp.model

data class DisconnectResult(
    val success: Boolean,
    val code: Int? = null
)
