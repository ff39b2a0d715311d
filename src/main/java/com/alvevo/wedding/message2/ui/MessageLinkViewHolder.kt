package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageLinkViewHolder(private val linkItemView: MessageItemLinkView) :
    BaseViewHolder(linkItemView) {

    fun bindLink(
        text: String?,
        isVoice: Boolean,
        messageInfo: MessageInfo,
        userInfo: MessageUser,
        profileBean: UserDetailBean?,
        listener: ChatMessageListListener?
    ) {
        // The base row is bound with the default bubble. The text is passed only to bindLink, which
        // runs after bindMessage.
        linkItemView.bindMessage(messageInfo, false, true, null, userInfo, profileBean, listener)
        linkItemView.bindLink(messageInfo.isSelf, isVoice, text, userInfo)
    }
}
