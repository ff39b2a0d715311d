package com.alvevo.wedding.message.msgbean

/**
 * 服务端推来的一句提示，以 toast 条显示
 */
data class MsgToastBean(
    val text: String?
) : BaseCustomMsgBean()
