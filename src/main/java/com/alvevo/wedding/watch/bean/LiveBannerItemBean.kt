package com.alvevo.wedding.watch.bean

/**
 * One banner of a room: its picture and the scheme a tap opens.
 */
data class LiveBannerItemBean(
    val image: String?,
    val schema: String?
)
