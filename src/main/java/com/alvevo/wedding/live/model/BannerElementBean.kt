package com.alvevo.wedding.live.model

/**
 * One picture of a banner: target is the scheme or URL a tap opens.
 */
data class BannerElementBean(
    val image: String?,
    val target: String?,
    val title: String?
)
