package com.alvevo.wedding.message

/**
 * 语义：IM 消息更新业务数据模型。
 */
data class MsgUpdateBean(
    val msg_key: String?,
    val point: String?,
    val receiver_point: String?,
    val point_type: Int?,
    val icon_type: Int?,
    val target: String?,
    val uid: String?
)
