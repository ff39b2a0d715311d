package com.alvevo.wedding.message2.ui

import android.view.View
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageDashanMaleGiftViewHolder(private val giftItemView: MessageItemDashanMaleGiftView) :
	BaseViewHolder(giftItemView) {
	fun update(
		bean: MsgIMDashanGiftBean,
		info: MessageInfo,
		userInfo: MessageUser,
		userDetail: UserDetailBean?,
		listener: ChatMessageListListener?
	) {
		giftItemView.bindMessage(info, true, true, null, userInfo, userDetail, listener)
		giftItemView.bindGift(info.isSelf, bean)
		// The listener is replaced on each bind, so its label follows the current info.isSelf.
		giftItemView.setCardClickListener(object : NoDoubleClickListener() {
			override fun onNoDoubleClick(v: View?) {
				// The label tells own gifts (send button) apart from the others (reciprocate
				// button).
				listener?.onOpenGiftPanel(if (info.isSelf) "礼物消息赠送按钮" else "礼物消息回馈按钮")
			}
		})
	}
}
