package com.alvevo.wedding.message.model

/**
 * 相亲记录的一页；next 为下一页的游标
 */
data class BlindDateRecordListBean(
    val data: List<BlindDateRecordBean>?,
    val next: String,
    val more: Boolean
)
