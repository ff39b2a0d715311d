package com.alvevo.wedding.message2.ui

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageGiftViewHolder(private val giftItemView: MessageItemGiftView) :
    BaseViewHolder(giftItemView) {

    fun update(
        bean: MsgIMGiftBean,
        info: MessageInfo,
        userInfo: MessageUser,
        privilegeUser: UserDetailBean?,
        listListener: ChatMessageListListener?
    ) {
        giftItemView.bindMessage(info, false, true, null, userInfo, privilegeUser, listListener)
        // isSelf is passed as fromSelf, so own messages get the sender-side title, status and
        // colour.
        giftItemView.bindGift(info.isSelf, bean.gift)
        giftItemView.setCardClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Own messages report the "send" label and others the "reply" label, read from the
                // info of the latest update.
                listListener?.onOpenGiftPanel(if (info.isSelf) "礼物消息赠送按钮" else "礼物消息回馈按钮")
            }
        })
    }
}
