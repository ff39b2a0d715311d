package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageLinkInviteViewHolder(private val linkItemView: MessageItemLinkInviteView) :
    BaseViewHolder(linkItemView) {

    fun bindLinkInvite(
        coinPrice: Int?,
        isVoice: Boolean,
        messageInfo: MessageInfo,
        userInfo: MessageUser,
        profileBean: UserDetailBean?,
        listener: ChatMessageListListener?
    ) {
        // The base row is bound with no reverse, bubble on and the default bubble. coinPrice only
        // reaches update, which runs after the base binding.
        linkItemView.bindMessage(messageInfo, false, true, null, userInfo, profileBean, listener)
        linkItemView.update(messageInfo.isSelf, isVoice, coinPrice, userInfo, profileBean)
    }
}
