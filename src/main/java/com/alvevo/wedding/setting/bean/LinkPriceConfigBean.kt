/*
 * Groups text, audio and video option lists with an image rule and a tip; only no_stranger_msg can
 * be reassigned.
 */
package com.alvevo.wedding.setting.bean

data class LinkPriceConfigBean(
    val text_cfg: List<LinkPriceConfigItemBean>?,
    val audio_cfg: List<LinkPriceConfigItemBean>?,
    val video_cfg: List<LinkPriceConfigItemBean>?,
    val image: LinkPriceRulesBean?,
    val public_tip: String?,
    var no_stranger_msg: Boolean?
)
