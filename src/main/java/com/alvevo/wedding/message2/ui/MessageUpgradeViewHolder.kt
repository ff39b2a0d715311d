/*
 * Reuses the time-row layout to show the not_support_message string, which is set once in init
 * because there is no bind method.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.databinding.ChatMsgTimeBinding
import com.ralratra.laiyu.R

class MessageUpgradeViewHolder(
    private val binding: ChatMsgTimeBinding
) : BaseViewHolder(binding.root) {

    init {
        binding.tvTime.text = StringUtils.getString(R.string.not_support_message)
    }

}
