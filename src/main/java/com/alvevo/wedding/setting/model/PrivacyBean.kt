/*
 * Two privacy switches, each nullable, so either may be absent from the data.
 */
package com.alvevo.wedding.setting.model

data class PrivacyBean(
    val suggest_feed: Boolean?,
    val gift_confirm: Boolean?
)
