/*
 * Shows a system message as a card with a picture, an optional title and two lines of rich
 * content, and makes the whole card open the message's action when one is present. The picture
 * height is set once in init from the screen width. update then rebinds every field, including the
 * click handler, so recycled rows carry nothing over.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgSystemCardBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean

class MessageSystemCardViewHolder(
    private val binding: ChatMsgSystemCardBinding
) : BaseViewHolder(binding.root) {

    init {
        // The height keeps a 146:343 ratio to the width left after 24dp of padding on each side.
        // For example, a 1080px screen at density 3 gives 72px of padding, a width of 936 and a
        // height of 936*146/343, truncated to 398. Nothing is sized when layoutParams is null.
        binding.sdvPic.layoutParams?.let {
            val padding = DisplayUtils.dip2px(24f)
            it.height = ((DisplayUtils.getScreenWidth() - padding * 2) * 146f / 343).toInt()
        }
        binding.tvContent.maxLines = 2
    }

    fun update(bean: MsgIMSystemBean) {
        //设置图片
        FrescoImageLoader.getInstance()
            .loadImage(binding.sdvPic, bean.pic, "system_pic")
        //设置标题
        if (TextUtils.isEmpty(bean.title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = bean.title
        }
        //设置内容
        binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
        // The movement method is set after the spannable text, so the spans built above can handle
        // touches.
        binding.tvContent.movementMethod = CustomLinkMovementMethod.instance

        //设置事件
        if (!TextUtils.isEmpty(bean.action)) {
            // Tracker.onClick records the tap before JumpUtils routes the action, with login
            // required and the current uid attached.
            binding.root.setOnClickListener {
                Tracker.onClick(it)
                JumpUtils.from(bean.action).setNeedLogin(true)
                    .setUid(UserUtils.getUid()).jump(AppEnv.getContext())
            }
        } else {
            // Without this, a recycled card would keep the previous message's jump.
            binding.root.setOnClickListener(null)
        }
    }

}
