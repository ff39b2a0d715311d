package com.alvevo.wedding.party.model

/**
 * 一个表情包图片：uri 为原图，sub_uri 为面板里的缩略图
 */
data class BiaoqingItemBean(
    val id: Int? = null,
    val uri: String? = null,
    val sub_uri: String? = null
)

/** 表情包列表 */
data class BiaoqingBean(val data: List<BiaoqingItemBean>? = null)
