package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：连麦余额不足
 */
data class MsgLinkBalanceNoEnoughBean(
    val text: String = "",
    val live_id: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
