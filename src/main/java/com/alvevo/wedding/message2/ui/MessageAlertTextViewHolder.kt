/*
 * Binds a text-only alert whose content is drawn as rich text with 18dp padding, and whose
 * background depends on the bg flag.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.ChatMsgAlertTextBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.ralratra.laiyu.R

class MessageAlertTextViewHolder(private val binding: ChatMsgAlertTextBinding) :
	BaseViewHolder(binding.root) {
	/**
	 * Converted once per holder and passed as both padding arguments to setRichContent.
	 */
	private val padding = DisplayUtils.dpToPx(18f)

	fun update(bean: MsgIMAlertBean) {
		if ((bean.content?.size ?: 0) > 0) {
			binding.tvContent.setRichContent(bean.content, padding, padding)
			binding.tvContent.movementMethod = CustomLinkMovementMethod
		}
		// A null bg counts as false, so the text view gets the transparent background.
		if (bean.bg == true) {
			binding.tvContent.setBackgroundResource(R.drawable.shape_rect_white_stroke_8)
		} else {
			binding.tvContent.setBackgroundResource(R.drawable.shape_rect_transparent)
		}
		binding.tvContent.setOnClickListener(null)
	}
}
