package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageTXTextViewHolder(
    private val textItemView: MessageItemTxTextView
) : BaseViewHolder(textItemView) {

    fun update(
        info: MessageInfo,
        userInfo: MessageUser,
        selfInfo: UserDetailBean?,
        listener: ChatMessageListListener?,
        clickListener: MessageOnClickListener
    ) {
        // The positional arguments are reverseIcon false, bubble false and no iconDrawableRes.
        // Clicks on the text are wired separately by bindMessage.
        textItemView.bindMessage(info, false, false, null, userInfo, selfInfo, listener)
        textItemView.bindMessage(info, clickListener)
    }
}
