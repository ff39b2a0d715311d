package com.alvevo.wedding.message2.ui

import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgAlertPay2Binding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean

class MessageAlertPay2ViewHolder(private val binding: ChatMsgAlertPay2Binding) :
	BaseViewHolder(binding.root) {

	/**
	 * Fills a two-button alert. Each button opens its own schema with the current uid and the chat
	 * partner's uid as nickname, and is flagged as coming from chat.
	 */
	fun update(bean: MsgIMAlertBean, userInfo: MessageUser) {
		// Null or empty content clears the text view.
		if ((bean.content?.size ?: 0) > 0) {
			binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
			binding.tvContent.movementMethod = CustomLinkMovementMethod
		} else {
			binding.tvContent.text = ""
		}
		// Drops any listener from a previous bind, so taps reach link spans through the movement
		// method.
		binding.tvContent.setOnClickListener(null)

		binding.tvTitle.text = bean.title

		// Buttons are bound only when there are at least two entries; otherwise both are cleared.
		// Entries past index 1 are ignored.
		if ((bean.button?.size ?: 0) > 1) {
			bean.button?.get(0)?.let { buttonBean ->
				binding.tvBtnLeft.text = buttonBean.text
				binding.tvBtnLeft.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						Tracker.onClick(v)
						JumpUtils.forSchema(buttonBean.schema)
							.setUid(UserUtils.getUid())
							.setNickname(userInfo.uid)
							.setFromChat(true)
							.launch(AppEnv.getContext())
					}
				})
			}
			bean.button?.get(1)?.let { buttonBean ->
				binding.tvBtnRight.text = buttonBean.text
				binding.tvBtnRight.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						Tracker.onClick(v)
						JumpUtils.forSchema(buttonBean.schema)
							.setUid(UserUtils.getUid())
							.setNickname(userInfo.uid)
							.setFromChat(true)
							.launch(AppEnv.getContext())
					}
				})
			}
		} else {
			binding.tvBtnLeft.text = ""
			binding.tvBtnLeft.setOnClickListener(null)
			binding.tvBtnRight.text = ""
			binding.tvBtnRight.setOnClickListener(null)
		}
	}
}
