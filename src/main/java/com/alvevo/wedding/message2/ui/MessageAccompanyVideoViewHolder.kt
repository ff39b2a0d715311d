/*
 * Binds a guide card with text and one optional action. The constructor sizes the container once.
 * update refills the text and either attaches or removes the root click listener, so a view reused
 * for another bean keeps no stale action. A tap opens the first button's schema through JumpUtils
 * and tracks events from the bean's dot value.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgAccompanyVideoBinding
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.statistics.EventManager

class MessageAccompanyVideoViewHolder(private val binding: ChatMsgAccompanyVideoBinding ) : BaseViewHolder(binding.root) {

    /**
     * The width is the screen width minus twice dip2px(24f). If that returns 72 on a 1080-pixel
     * screen, the card is 936 pixels wide. The left margin is set only when the params are
     * MarginLayoutParams.
     */
    init {
        binding.alertVideoContainer.layoutParams ?.let {
            val margin = DisplayUtils.dip2px(24f)
            if (it is ViewGroup.MarginLayoutParams) {
                it.leftMargin = DisplayUtils.dip2px(8f)
            }
            it.width = DisplayUtils.getScreenWidth() - margin * 2
        }

    }

    fun update(bean: MsgIMAlertBean, userInfo: MessageUser) {

        // With no content, the text view is cleared.
        if ((bean.content?.size ?: 0) > 0 ) {
            binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content, false)
        } else {
            binding.tvContent.text = ""
        }
        // Only the first button is used, and the whole card takes the click rather than tvBtn.
        if ((bean.button?.size ?: 0) > 0 ) {
            val buttonBean = bean.button?.get(0)
            buttonBean ?.let {
                binding.tvBtn.text = buttonBean.text
                 // A button without a schema still shows its text but leaves the card unclickable.
                 if (!TextUtils.isEmpty(buttonBean.schema)) {
                     binding.root.setOnClickListener(View.OnClickListener {
                        JumpUtils.build(buttonBean.schema).withUid(UserUtils.getUid()).withNickname(userInfo.uid).withFlag(true).jump(AppEnv.getAppContext())
                         if (!TextUtils.isEmpty(bean.dot)) {
                             EventManager.trackValueEvent("message_guide_click", bean.dot)
                         }
                         // For this one dot value both events are tracked, since the first check
                         // also passes.
                         if (TextUtils.equals(bean.dot, "私信视频引导")) {
                             EventManager.trackValueEvent("1v1_video_click", bean.dot)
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
