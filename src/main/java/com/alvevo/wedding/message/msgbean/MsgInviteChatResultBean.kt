package com.alvevo.wedding.message.msgbean

/**
 * 邀请好友聊天的结果：标题、内容与活动页 uri
 */
data class MsgInviteChatResultBean(
    val title: String? = null,
    val content: String? = null,
    val uri: String? = null
) : BaseCustomMsgBean()
