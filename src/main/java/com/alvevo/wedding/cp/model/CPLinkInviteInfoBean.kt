/*
 * Immutable value holder whose only required fields are ticket_id and source_id; all other voice,
 * video, price and source fields may be null.
 */
package com.alvevo.wedding.cp.model

/**
 * Being a data class, equality and copy cover all eleven properties.
 */
data class CPLinkInviteInfoBean(
    val ticket_id: String,
    val is_voice: Boolean?,
    val voice_income: String?,
    val video_income: String?,
    val source_id: String,
    val source_gender: Int?,
    val source_avatar: String?,
    val source_name: String?,
    val voice_price: Int?,
    val video_price: Int?,
    val price_color: String?,
)
