/*
 * Binds a voice message row. The base row is bound with the bubble off and no custom bubble.
 * bindSoundData then adds the audio data and the click listener passed in from outside.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageSoundViewHolder(private val soundItemView: MessageItemSoundView) :
    BaseViewHolder(soundItemView) {

    fun bindSound(
        messageInfo: MessageInfo,
        userInfo: MessageUser,
        profileBean: UserDetailBean?,
        listener: ChatMessageListListener?,
        clickListener: MessageOnClickListener
    ) {
        soundItemView.bindMessage(messageInfo, false, false, null, userInfo, profileBean, listener)
        soundItemView.bindSoundData(messageInfo, clickListener)
    }
}
