package com.alvevo.wedding.party.model

/**
 * 嗨聊派对的群：group_id 即房间 id；列表卡片读名称、背景、人数、红包标记、类型图标与成员头像，
 * 房间读公告、房主与麦位数
 */
data class ChatGroupInfoBean(
    val group_id: String,
    val name: String? = null,
    val group_name: String? = null,
    val group_background: String? = null,
    val guests_number: Long? = null,
    val red_packet: Boolean? = null,
    val icon: String? = null,
    val member_avatar: List<String>? = null,
    val announcement: String? = null,
    val owner: String? = null
)
