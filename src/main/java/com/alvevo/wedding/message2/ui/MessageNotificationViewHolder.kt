/*
 * Holds the notification row binding; bindText puts the given text into its one text view.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ChatMsgNotificationBinding

class MessageNotificationViewHolder(private val binding: ChatMsgNotificationBinding) :
    BaseViewHolder(binding.root) {

    fun bindText(text: String?) {
        binding.chatMessageTextTv.text = text
    }
}
