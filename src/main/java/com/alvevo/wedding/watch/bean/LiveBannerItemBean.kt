package com.alvevo.wedding.watch.bean

/**
 * One banner of a room or page: its picture, the scheme a tap opens, and its title.
 */
data class LiveBannerItemBean(
    val image: String?,
    val schema: String?,
    val title: String? = null
)
