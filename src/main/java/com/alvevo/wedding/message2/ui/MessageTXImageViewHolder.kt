package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageTXImageViewHolder(private val imageItemView: MessageItemTXImageView) :
    BaseViewHolder(imageItemView) {

    fun update(
        info: MessageInfo,
        userInfo: MessageUser,
        selfInfo: UserDetailBean?,
        listener: ChatMessageListListener?,
        clickListener: MessageOnClickListener
    ) {
        // The positional arguments are reverseIcon false, bubble false and no iconDrawableRes.
        // Clicks on the image are wired separately by bindMessage.
        imageItemView.bindMessage(info, false, false, null, userInfo, selfInfo, listener)
        imageItemView.bindMessage(info, clickListener)
    }
}
