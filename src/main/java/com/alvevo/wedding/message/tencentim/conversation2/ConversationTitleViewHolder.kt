package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutConversationTitleItemBinding
import com.alvevo.wedding.message.model.ConversationTitleInfo

/**
 * 会话列表里的分组标题
 */
class ConversationTitleViewHolder(val binding: LayoutConversationTitleItemBinding) : BaseViewHolder(binding.root) {

    fun bindTitle(info: ConversationTitleInfo) {
        binding.titleItemText.text = info.text
    }
}
