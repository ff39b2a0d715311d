/*
 * Binds an image chat message. The shared message binding of the item view is applied first, and
 * then the image bean and the message info are handed to the item view's own update.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageImageViewHolder(private val imageItemView: MessageItemImageView) : BaseViewHolder(imageItemView) {

    fun update(
        image: MsgIMImageBean,
        info: MessageInfo,
        userInfo: MessageUser,
        privilegeUser: UserDetailBean?,
        listListener: ChatMessageListListener?
    ) {
        imageItemView.bindMessage(info, false, false, null, userInfo, privilegeUser, listListener)
        imageItemView.update(image, info)
    }
}
