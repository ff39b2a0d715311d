package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.live.model.PKInfoBean

/**
 * 房间消息：PK 状态（430 积分，431 开始，432 结束，435 重置）
 */
data class MsgPKBean(
    val live_id: String? = null,
    val pk_info: PKInfoBean? = null
) : BaseCustomMsgBean()
