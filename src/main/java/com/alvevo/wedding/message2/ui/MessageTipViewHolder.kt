/*
 * Reuses the time-row layout to show a tip string, and a null tip leaves the text empty.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ChatMsgTimeBinding

class MessageTipViewHolder(
    private val binding: ChatMsgTimeBinding
) : BaseViewHolder(binding.root) {

    fun bindTip(tip: String?) {
        binding.tvTime.text = tip
    }
}
