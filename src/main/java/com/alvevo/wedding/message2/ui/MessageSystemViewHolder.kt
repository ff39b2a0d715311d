/*
 * Shows a plain system message as a single text, preferring the structured content over the raw
 * text, and makes the text open the message's action when there is one.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgSystemBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean

class MessageSystemViewHolder(
    private val binding: ChatMsgSystemBinding
) : BaseViewHolder(binding.root) {

    fun update(bean: MsgIMSystemBean) {
        // Null or empty content falls back to bean.text, so a message that carries only raw text
        // still shows.
        if ((bean.content?.size ?: 0) > 0) {
            binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
            binding.tvContent.movementMethod = CustomLinkMovementMethod.instance
        } else {
            binding.tvContent.setEllipsizeText(bean.text)
        }

        if (!TextUtils.isEmpty(bean.action)) {
            // The handler sits on tvContent rather than the root, so only the text area responds
            // to taps.
            binding.tvContent.setOnClickListener {
                Tracker.onClick(it)
                JumpUtils.from(bean.action).setNeedLogin(true)
                    .setUid(UserUtils.getUid())
                    .jump(AppEnv.getContext())
            }
        } else {
            // Clearing the handler stops a recycled row from keeping an earlier message's action.
            binding.tvContent.setOnClickListener(null)
        }
    }

}
