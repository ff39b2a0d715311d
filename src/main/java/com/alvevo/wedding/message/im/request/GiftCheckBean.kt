/*
 * Reply of the gift pre-check request; both fields are nullable.
 */
package com.alvevo.wedding.message.im.request

data class GiftCheckBean(
    val risk_toast: String?,
    val risk_ban: Boolean?
)
