package com.alvevo.wedding.message.tencentim.conversation2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话未读总数：由会话管理的未读列表汇总，变化时通知监听者（消息 tab、直播间的消息入口）
 */
object WDConversationUnreadManager : ConversationUnreadListener {
    @JvmField
    val instance: WDConversationUnreadManager = this

    private val listeners = CopyOnWriteArrayList<MessageUnreadListener>()
    private var unreadCount = 0L

    fun getUnreadCount(): Long = unreadCount

    fun addUnreadListener(listener: MessageUnreadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeUnreadListener(listener: MessageUnreadListener) {
        listeners.remove(listener)
    }

    /**
     * 接管会话管理的未读回调，并按当前未读列表算一次
     */
    fun bind() {
        WDConversationManager.setUnreadListener(this)
        refreshUnreadCount()
    }

    fun refreshUnreadCount() {
        updateConversations(WDConversationManager.getUnreadConversations())
    }

    override fun onUnreadChanged(conversationList: List<WDConversationInfo>) {
        updateConversations(conversationList)
    }

    fun updateConversations(conversations: List<WDConversationInfo>) {
        var count = 0L
        for (info in conversations) {
            count += info.unreadCount
        }
        setCount(count)
    }

    /** 被踢下线或签名过期：未读归零 */
    fun reset() {
        setCount(0)
    }

    /** 退出登录：归零并不再通知 */
    fun clear() {
        reset()
        listeners.clear()
    }

    private fun setCount(count: Long) {
        if (count == unreadCount) {
            return
        }
        unreadCount = count
        for (listener in listeners) {
            listener.onUnreadCountChanged(count)
        }
    }
}
