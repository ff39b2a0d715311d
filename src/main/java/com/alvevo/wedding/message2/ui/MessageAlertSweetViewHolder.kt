/*
 * Binds an alert card with a title and body text, with the card's container sized once when the
 * holder is built.
 */
package com.alvevo.wedding.message2.ui

import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.ChatMsgAlertSweetBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean

class MessageAlertSweetViewHolder(private val binding: ChatMsgAlertSweetBinding) :
	BaseViewHolder(binding.root) {
	init {
		// Null layout params skip sizing entirely, and the left margin is set only when the params
		// support margins.
		binding.alertSweetContainer.layoutParams?.let { layoutParams ->
			val marginLeft = DisplayUtils.dpToPx(24f)
			if (layoutParams is ViewGroup.MarginLayoutParams) {
				layoutParams.leftMargin = DisplayUtils.dpToPx(8f)
			}
			// Width is the screen width minus 24dp on each side; for example, if dpToPx(24f)
			// returns 72 on a 1080px screen, the width is 1080 - 144 = 936px, while the left
			// margin is 8dp.
			layoutParams.width = DisplayUtils.getScreenWidth() - marginLeft * 2
		}
	}

	fun update(bean: MsgIMAlertBean, userInfo: MessageUser) {
		if ((bean.content?.size ?: 0) > 0) {
			binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
			binding.tvContent.movementMethod = CustomLinkMovementMethod
		} else {
			binding.tvContent.text = ""
		}
		binding.tvContent.setOnClickListener(null)

		binding.tvTitle.text = bean.title
	}
}
