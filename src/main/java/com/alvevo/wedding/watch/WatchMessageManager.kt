/*
 * Bridges the chat layer to a watch-room screen. Once registered with WedChatManager, it receives
 * custom messages, chooses a bean class from each message's numeric type and passes the typed
 * result to the WatchMessageListener given at construction. Most types go through
 * MsgUtil.convertMsgBean, gift and contribution messages use their own static parsers, and one
 * type is forwarded untouched. A conversion that yields null is dropped silently, as is any type
 * without a branch, so the listener only sees messages that parsed. Callers pair register with
 * unregister.
 */
package com.alvevo.wedding.watch

import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgContributionsBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgKickRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkBalanceNoEnoughBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgPKBean
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.message.msgbean.MsgQuitSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.MsgSwitchLiveTypeBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean

/**
 * The listener is fixed for the lifetime of the instance, so a screen that needs a different
 * listener must create a new manager.
 */
class WatchMessageManager(private val listener: WatchMessageListener) : WedChatListener {

    /**
     * Subscribes this instance to WedChatManager so that custom chat messages start reaching
     * onCustomMsg.
     */
    fun register() {
        WedChatManager.register(this)
    }

    /**
     * Removes the subscription made by register; pair the two calls so messages stop reaching a
     * listener whose screen is gone.
     */
    fun unregister() {
        WedChatManager.unregister(this)
    }

    /**
     * Dispatches on bean.type, and every branch except 1002 converts the message into a concrete
     * bean and calls the listener only when the result is non-null. For example, a message of type
     * 31 becomes a MsgBarrageBean. A type with no branch, such as 99, falls through the when and
     * nothing is delivered.
     */
    override fun onCustomMsg(bean: BaseCustomMsgBean) {
        when (bean.type) {
            37 -> { //系统通知
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgSystemBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            2 -> { //结束直播
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLiveFinishBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            21 -> { //加入房间消息
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgEnterRoomBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            4 -> { //私密资料
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgPrivateInfoBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            33 -> { //打招呼
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgSayHelloBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            31 -> { //弹幕
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgBarrageBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            23 -> { //踢出房间
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgKickRoomBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            205 -> { //本人拒绝连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkUserRejectBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            25 -> { //切换连线类型
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgSwitchLiveTypeBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            50 -> {// 发送表情
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgEmotionBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            35 -> { //连线余额不足
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkBalanceNoEnoughBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            203 -> { //邀请连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkInviteBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            // Types 303 and 203 both produce MsgLinkInviteBean, so the listener receives the same
            // class for both and cannot separate them by class alone.
            303 -> { //邀请连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkInviteBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            221 -> { //拒绝连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkRejectBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            34 -> { //同意连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkSuccessBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            209 -> { //踢出连线
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkKickBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            207 -> { //同步连线状态
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgLinkSyncBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            32 -> { //房间好友
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgRoomFriendBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            71 -> { //房间分享
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgRoomShareBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            41 -> { //加入单身团
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgJoinSingleHoodBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            42 -> { //退出单身团
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgQuitSingleHoodBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            // Gift messages are parsed by MsgGiftBean.parseGiftMsg instead of the generic
            // converter, and a null result is skipped like in the other branches.
            51 -> { //礼物
                val msgBean = MsgGiftBean.parseGiftMsg(bean)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            // Contribution messages also use a dedicated static parser instead of MsgUtil.
            38 -> { //贡献
                val msgBean = MsgContributionsBean.parseContributionsMsg(bean)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            // onMessage receives only the converted MsgPKBean, so any distinction among 430, 431
            // and 432 has to be read from the bean itself.
            430, 431, 432 -> { //pk消息
                val msgBean = MsgUtil.getInstance().convertMsgBean(bean, MsgPKBean::class.java)
                msgBean?.let {
                    listener.onMessage(it)
                }
            }
            // The raw BaseCustomMsgBean is handed over without conversion, so the listener must
            // accept the base type as well as the subclasses.
            1002 -> { //原样转发
                listener.onMessage(bean)
            }
        }
    }
}
