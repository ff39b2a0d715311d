/*
 * Binds a say-hello row. The base row is bound with no reverse, no custom bubble and the bubble
 * off, so the content frame gets no background. The text bean's content is then bound on top of
 * it.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageSayHelloViewHolder(private val textItemView: MessageItemSayHelloView) :
    BaseViewHolder(textItemView) {

    fun bindSayHello(
        bean: MsgIMTextBean,
        messageInfo: MessageInfo,
        userInfo: MessageUser,
        profileBean: UserDetailBean?,
        listener: ChatMessageListListener?
    ) {
        textItemView.bindMessage(messageInfo, false, false, null, userInfo, profileBean, listener)
        textItemView.bindContent(bean, messageInfo)
    }
}
