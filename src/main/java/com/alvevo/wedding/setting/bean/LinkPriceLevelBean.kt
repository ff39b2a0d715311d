/*
 * Pairs an optional level number with an optional video_dur integer.
 */
package com.alvevo.wedding.setting.bean

data class LinkPriceLevelBean(
    val lv: Int?,
    val video_dur: Int?
)
