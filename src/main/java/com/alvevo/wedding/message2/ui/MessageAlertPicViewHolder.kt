/*
 * Binds an alert that has only body text: non-empty content becomes a spannable with tappable
 * links, and null or empty content clears the text.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ChatMsgAlertPicBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean

class MessageAlertPicViewHolder(private val binding: ChatMsgAlertPicBinding) :
	BaseViewHolder(binding.root) {

	fun update(bean: MsgIMAlertBean) {
		if ((bean.content?.size ?: 0) > 0) {
			binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
			binding.tvContent.movementMethod = CustomLinkMovementMethod
		} else {
			binding.tvContent.text = ""
		}
		// Drops any click listener an earlier bind left on the text view.
		binding.tvContent.setOnClickListener(null)
	}
}
