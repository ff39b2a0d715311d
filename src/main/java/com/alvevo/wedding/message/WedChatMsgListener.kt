package com.alvevo.wedding.message

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.tencentim.IIMCustomMsgListener

/**
 * IMManager 收到的自定义消息转给 WedChatManager 的订阅者。
 */
object WedChatMsgListener : IIMCustomMsgListener {
    override fun onReceiveMessage(bean: BaseCustomMsgBean) {
        WedChatManager.listeners.forEach { it.onCustomMsg(bean) }
    }
}
