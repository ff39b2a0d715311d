/*
 * Binds a pay alert with a title, linked content and one button. Each call to update refills every
 * view and either gives tvBtn a listener or removes it, so a reused view keeps no leftover action.
 * A tap jumps to the first button's schema with the current uid and the user's uid, then tracks
 * message_guide_click when dot is set.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgAlertPay1Binding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.statistics.EventManager

class MessageAlertPay1ViewHolder(private val binding: ChatMsgAlertPay1Binding) : BaseViewHolder(binding.root) {

    fun update(bean: MsgIMAlertBean, userInfo: MessageUser) {

        if ((bean.content?.size ?: 0) > 0 ) {
            // With no content, the text view is cleared.
            binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
            binding.tvContent.movementMethod = CustomLinkMovementMethod
        } else {
            binding.tvContent.text = ""
        }
        // The content view gets no click listener of its own on any bind.
        binding.tvContent.setOnClickListener(null)

        binding.tvTitle.text = bean.title

        if ((bean.button?.size ?: 0) > 0 ) {
            // Only the first button is shown, and its listener sits on tvBtn alone, not on the
            // whole card.
            val buttonBean = bean.button?.get(0)
            buttonBean ?.let {
                binding.tvBtn.text = buttonBean.text
                binding.tvBtn.setOnClickListener(View.OnClickListener {
                    JumpUtils.build(buttonBean.schema).withUid(UserUtils.getUid()).withNickname(userInfo.uid).withFlag(true).jump(AppEnv.getAppContext())
                    if (!TextUtils.isEmpty(bean.dot)) {
                        EventManager.trackValueEvent("message_guide_click", bean.dot)
                    }
                })
            }
        } else {
            binding.tvBtn.text = ""
            binding.tvBtn.setOnClickListener(null)
        }
    }
}
