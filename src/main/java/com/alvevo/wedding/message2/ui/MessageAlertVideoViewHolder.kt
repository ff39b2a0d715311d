/*
 * Binds a video-guide alert made of body text and a label from the first button, with the whole
 * card clickable when that button has a schema. A click opens the schema with the current uid and
 * the chat partner's uid as nickname. It then logs tracking events keyed on the message's dot
 * value.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgAlertVideoBinding
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.statistics.EventManager

class MessageAlertVideoViewHolder(private val binding: ChatMsgAlertVideoBinding) :
	BaseViewHolder(binding.root) {

	fun update(bean: MsgIMAlertBean, userInfo: MessageUser) {
		if ((bean.content?.size ?: 0) > 0) {
			binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content, false)
		} else {
			binding.tvContent.text = ""
		}
		if ((bean.button?.size ?: 0) > 0) {
			bean.button?.get(0)?.let { button ->
				binding.tvBtn.text = button.text
				// The listener goes on the root view rather than on tvBtn, so a tap anywhere on
				// the card fires it; a blank schema removes it.
				if (!TextUtils.isEmpty(button.schema)) {
					binding.root.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							Tracker.onClick(v)
							JumpUtils.forSchema(button.schema)
								.setUid(UserUtils.getUid())
								.setNickname(userInfo.uid)
								.setFromChat(true)
								.launch(AppEnv.getContext())
							if (!TextUtils.isEmpty(bean.dot)) {
								EventManager.trackValueEvent("message_guide_click", bean.dot)
							}
							// This second event fires along with message_guide_click only when dot
							// equals this exact label.
							if (TextUtils.equals(bean.dot, "私信视频引导")) {
								EventManager.trackValueEvent("1v1_video_click", bean.dot)
							}
						}
					})
				} else {
					binding.root.setOnClickListener(null)
				}
			}

		} else {
			binding.tvBtn.text = ""
			binding.root.setOnClickListener(null)
		}
	}
}
