/*
 * Binds a gift message row in three steps: the shared message layout with a reversed icon and a
 * bubble, then the gift content, then a card tap that asks the listener to open the gift panel.
 */
package com.alvevo.wedding.message2.ui

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean
import com.ralratra.laiyu.R

class MessageSweetGiftViewHolder(
    private val giftItemView: MessageItemSweetGiftView
) : BaseViewHolder(giftItemView) {

    fun update(
        bean: MsgIMDashanGiftBean,
        info: MessageInfo,
        userInfo: MessageUser,
        selfInfo: UserDetailBean?,
        listener: ChatMessageListListener?
    ) {
        giftItemView.bindMessage(
            messageInfo = info,
            reverseIcon = true,
            bubble = true,
            iconDrawableRes = if (info.isSelf) {
                R.drawable.common_icon_chatbox_qimidu_wo_android
            } else {
                R.drawable.common_icon_chatbox_qimidu_duifang_android
            },
            userInfo = userInfo,
            profileBean = selfInfo,
            listener = listener
        )
        // Gift content is bound after bindMessage and receives the same isSelf flag that chose the
        // icon.
        giftItemView.bindGift(info.isSelf, bean)
        // A new listener is set on every update, so a recycled row never keeps the handler from an
        // earlier message.
        giftItemView.setCardClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // With a null listener the tap does nothing, and the fixed string is passed on
                // unchanged.
                listener?.onOpenGiftPanel("亲密度解锁赠送")
            }
        })
    }
}
