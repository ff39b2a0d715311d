/*
 * Holds one text row for a time label. bindTime copies the given string into it unchanged.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ChatMsgTimeBinding

class MessageTimeViewHolder(
    private val binding: ChatMsgTimeBinding
) : BaseViewHolder(binding.root) {

    fun bindTime(time: String) {
        binding.tvTime.text = time
    }
}
