package com.alvevo.wedding.message

import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.tencentim.IIMCustomMsgListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 语义：IM 自定义消息监听的注册与派发中心。
 */
object WedChatManager {
    internal val listeners = CopyOnWriteArrayList<WedChatListener>()

    private val msgListener: IIMCustomMsgListener = WedChatMsgListener

    /**
     * Runs on first access to WedChatManager; BaseApplication has already handed IMManager the same
     * custom message listener at start.
     */
    init {
        IMManager.setCustomMsgListener(msgListener)
    }

    fun register(webChatListener: WedChatListener) {
        // Registering the same listener twice has no effect.
        if (listeners.contains(webChatListener)) return
        listeners.add(webChatListener)
    }

    fun unregister(webChatListener: WedChatListener) {
        if (listeners.contains(webChatListener)) listeners.remove(webChatListener)
    }
}
