/*
 * Receives custom chat messages as a WedChatListener and forwards each one, picked by its numeric
 * type, to a single WatchMessageListener. register() and unregister() pass this object to
 * WedChatManager.register and WedChatManager.unregister, and onCustomMsg is the callback through
 * which messages come in. For most types onCustomMsg turns the base bean into a typed bean with
 * MsgUtil.convertMsgBean and a target class. Types 38 and 51 use parse methods on their own bean
 * classes, and type 1002 is passed on unconverted. Nothing is stored besides the listener, so each
 * message is handled on its own.
 */
package com.alvevo.wedding.yule.watch

import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgContributionsBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgKickRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkBalanceNoEnoughBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.message.msgbean.MsgQuitRoomBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.watch.WatchMessageListener

/**
 * The listener is fixed at construction, and every forwarded bean, typed or base, reaches it
 * through the one onMessage entry point.
 */
class YuleWatchMessageManager(
    private val messageListener: WatchMessageListener
) : WedChatListener {

    /**
     * Hands this instance to WedChatManager; pair it with unregister() on the same instance.
     */
    fun register() {
        WedChatManager.register(this)
    }

    /**
     * Uses this same instance, so the object that called register() must be the one that calls
     * this.
     */
    fun unregister() {
        WedChatManager.unregister(this)
    }

    /**
     * A type not listed below matches no branch, so nothing is forwarded. Every branch also drops the message when conversion yields null, so the listener never gets
     * a null bean.
     */
    override fun onCustomMsg(msgBean: BaseCustomMsgBean) {
        // Branches are not in numeric order, and Kotlin's when takes the first matching branch, so
        // a type number written in two branches would only ever reach the first one; for example,
        // type 503 lands in the MsgLinkInviteBean branch alone.
        when (msgBean.type) {
            21 -> {
                // The class passed here decides which bean type the listener receives for this
                // message type; the other converting branches follow the same shape with a
                // different class.
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgEnterRoomBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            22 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgQuitRoomBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            31 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgBarrageBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            37 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgSystemBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            23 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgKickRoomBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            2 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLiveFinishBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            503 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkInviteBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            505 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkUserRejectBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            // Type 521 maps to MsgLinkRejectBean, while 505 maps to MsgLinkUserRejectBean; the two
            // reject kinds have separate numbers and classes, so keep them apart when editing.
            521 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkRejectBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            507 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkSyncBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            509 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkKickBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            // Type 4 converts to MsgPrivateInfoBean and goes to the same listener as every other
            // message type.
            4 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgPrivateInfoBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            // Types 38 and 51 skip MsgUtil and are built by static parse methods on their bean
            // classes; their null results are dropped like the rest.
            38 -> {
                val bean = MsgContributionsBean.parseContributionsMsg(msgBean)
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            51 -> {
                val bean = MsgGiftBean.parseGiftMsg(msgBean)
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            33 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgSayHelloBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            // Types 34 and 35 also carry link beans, even though the other link types are numbered
            // in the 500s.
            34 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkSuccessBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            35 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgLinkBalanceNoEnoughBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }

            // Type 71 converts to MsgRoomShareBean and is the last branch that goes through
            // MsgUtil.
            71 -> {
                val bean = MsgUtil.convertMsgBean(
                    msgBean,
                    MsgRoomShareBean::class.java
                )
                if (bean != null) {
                    messageListener.onMessage(bean)
                }
            }
            // forwarded as is, without conversion
            1002 -> {
                // The listener gets the base bean and has to tell its kind itself.
                messageListener.onMessage(msgBean)
            }
        }
    }
}
