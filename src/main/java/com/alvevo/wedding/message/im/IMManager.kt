/*
 * Routes incoming Tencent IM events to listeners: on first access the object registers itself as
 * the SDK's advanced message listener. After that it passes new messages, edits and C2C read
 * receipts to a set of ChatMessageListener instances and to one IIMCustomMsgListener.
 * Custom-element messages are parsed by MsgUtil and routed by their numeric type. Text, sound and
 * image messages reach the chat listeners directly and also go to the custom listener as an
 * MsgIMTXBean. Registration happens in init, so the object must be touched before messages are
 * expected, for example through prepare().
 */
package com.alvevo.wedding.message.im

import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean
import com.alvevo.wedding.message.msgbean.MsgIMTXBean
import com.alvevo.wedding.message.tencentim.IIMCustomMsgListener
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.message2.ChatBusyManager
import com.alvevo.wedding.message2.parsePointCloudMsg
import com.alvevo.wedding.message2.toMessageElemType
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import java.util.concurrent.CopyOnWriteArrayList

object IMManager : V2TIMAdvancedMsgListener() {

    /**
     * Copy-on-write, so the notify methods iterate over a snapshot, and a listener may add or
     * remove itself during a callback without a ConcurrentModificationException.
     */
    private lateinit var chatMessageListeners: CopyOnWriteArrayList<ChatMessageListener>
    /**
     * Only one custom listener is kept; setting a new one replaces the old, and while it is null
     * every customMsgListener call is skipped.
     */
    private var customMsgListener: IIMCustomMsgListener? = null

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this)
        chatMessageListeners = CopyOnWriteArrayList<ChatMessageListener>()
    }

    /**
     * Does nothing besides logging; calling it forces the object's init block to run, which
     * registers the SDK listener.
     */
    fun prepare() {
        LogManager.getInstance().log("wed-msg", "-----IMManager prepare----")
    }

    /**
     * The contains check keeps each listener registered at most once, so a repeated add is
     * ignored.
     */
    fun addChatMessageListener(listener: ChatMessageListener) {
        if (!chatMessageListeners.contains(listener)) {
            chatMessageListeners.add(listener)
        }
    }

    fun removeChatMessageListener(listener: ChatMessageListener) {
        if (chatMessageListeners.contains(listener)) {
            chatMessageListeners.remove(listener)
        }
    }

    fun setCustomMsgListener(listener: IIMCustomMsgListener) {
        customMsgListener = listener
    }

    private fun notifyChatMessage(message: V2TIMMessage) {
        chatMessageListeners.forEach { listener ->
            listener.onMessageReceived(message)
        }
    }

    private fun notifyMessageModified(message: V2TIMMessage) {
        chatMessageListeners.forEach { listener ->
            listener.onMessageChanged(message)
        }
    }

    /**
     * Receipts without a userID are skipped, and listeners are called only if at least one id
     * remains. For example, three receipts where one has a null userID give a list of two ids, and
     * a null or empty list calls no one.
     */
    private fun notifyReadReceipts(list: MutableList<V2TIMMessageReceipt>?) {
        val userIds = mutableListOf<String>()
        list?.forEach {
            it.userID?.let {
                userIds.add(it)
            }
        }
        if (userIds.size > 0) {
            chatMessageListeners.forEach {
                it.onReadReceipts(userIds)
            }
        }
    }

    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            val customElem = msg.customElem
            val customMsgBean = MsgUtil.parseC2CMsg(customElem.data)
            customMsgBean?.run {
                // Branches are tried in order and the first match wins, so types listed explicitly
                // inside 102..199 stay in the first branch. Traced through: 162 takes the first
                // branch, 194 goes to both listeners, 150 only to the chat listeners, 561 only to
                // the custom listener, 750 only to the chat listeners, and 100 falls to else. A
                // null parse result skips the whole when.
                when (this.type) {

                    196, 197, 101, 102, 103, 172, 153, 154, 199, 162, 165, 168, 174 -> {
                        var isShow = true
                        if (this.type == 199) {
                            var product: String? = null
                            val bean = MsgUtil.convertMsgBean(
                                this,
                                MsgIMSystemBean::class.java
                            )
                            bean?.run {
                                product = bean.product
                            }
                            if (!MsgUtil.isValid(product)) {
                                // 去掉其他产品的消息
                                WDConversationManager.deleteMessage(msg, "invalid new system")
                                // Because run is inline, this return leaves onRecvNewMessage
                                // itself, so a 199 message with an invalid product is deleted and
                                // no listener hears of it.
                                return
                            }
                        }
                        // 配置开启时，174 类型的消息不通知聊天监听
                        if (GlobalConfigService.isMsgFilterEnabled() && this.type == 174) {
                            isShow = false
                        }
                        if (isShow) {
                            notifyChatMessage(msg)
                        }
                        // The custom listener still receives the parsed bean when isShow has kept
                        // it from the chat listeners.
                        customMsgListener?.also {
                            it.onReceiveMessage(this)
                        }
                    }

                    161, 164, 167, 188, 189, 187, 561 -> {
                        customMsgListener?.also {
                            it.onReceiveMessage(this)
                        }
                    }

                    in 102..199 -> {
                        if (this.type == 194) {
                            customMsgListener?.also {
                                it.onReceiveMessage(this)
                            }
                        }
                        notifyChatMessage(msg)
                    }
                    // 如果是700-800，则交给会话处理
                    in 700..800 -> {
                        notifyChatMessage(msg)
                    }
                    999 -> {
                        // Type 999 is deleted through the SDK, and no listener is notified.
                        deleteUnusedMessage(msg)
                    }
                    else -> {
                        customMsgListener?.also {
                            it.onReceiveMessage(this)
                        }
                    }
                }
            }
        } else if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND ||
            msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
            msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
        ) {
            LivingLog.e("wed-msg", "time:${msg.soundElem?.duration}")
            notifyChatMessage(msg)
            // Chat listeners are notified before the busy manager is told about the sender. If
            // parsePointCloudMsg returns null, only the custom listener's converted bean is
            // skipped.
            ChatBusyManager.onChatMessage(msg.sender)
            val pointCloudMsg = parsePointCloudMsg(msg, true, true)
            pointCloudMsg?.let {
                val bean = MsgIMTXBean(msg, it)
                bean.type = toMessageElemType(msg.elemType)
                bean.timestamp = msg.timestamp
                bean.operate_by = it.sender
                bean.receiver = it.receiver
                customMsgListener?.also {
                    it.onReceiveMessage(bean)
                }
            }
        } else {
            msg?.also {
                notifyChatMessage(it)
            }
        }
    }

    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
        super.onRecvC2CReadReceipt(receiptList)
        notifyReadReceipts(receiptList)
    }

    override fun onRecvMessageModified(msg: V2TIMMessage?) {
        super.onRecvMessageModified(msg)
        val type = msg?.elemType
        // Only text, image and sound edits are forwarded; edits to custom or other element types
        // are ignored.
        if (msg != null && (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
                    type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ||
                    type == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND)
        ) {
            notifyMessageModified(msg)
        }
    }

    override fun onRecvMessageRevoked(msgID: String?) {
        // Revocations go only to the base class; no ChatMessageListener is told.
        super.onRecvMessageRevoked(msgID)
    }

    private fun deleteUnusedMessage(msg: V2TIMMessage) {
        V2TIMManager.getMessageManager().deleteMessages(listOf(msg), object : V2TIMCallback {
            override fun onSuccess() {

            }

            // Success needs no action; a failed delete is only logged.
            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance()
                    .log("wed-msg", "on new delete msg error, code:$code, desc: $desc")
            }
        })
    }

}
