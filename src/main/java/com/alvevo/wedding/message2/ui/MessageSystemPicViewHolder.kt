/*
 * Binds a system message as a picture, an optional title and rich content, and sends a tap on the
 * whole row to the message's action. Unlike the card variant, it sets no picture size or line
 * limit in code. Every field and the click handler are rebound on each update.
 */
package com.alvevo.wedding.message2.ui

import android.text.TextUtils
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ChatMsgSystemPicBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean

class MessageSystemPicViewHolder(
    private val binding: ChatMsgSystemPicBinding
) : BaseViewHolder(binding.root) {

    fun update(bean: MsgIMSystemBean) {
        //设置图片
        FrescoImageLoader.getInstance()
            .loadImage(binding.sdvPic, bean.pic, "system_pic")
        //设置标题
        if (TextUtils.isEmpty(bean.title)) {
            // A null or empty title hides the view.
            binding.tvTitle.visibility = View.GONE
        } else {
            // The title is made visible again so that a recycled row which hid it shows the new
            // title.
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = bean.title
        }
        //设置内容
        binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
        binding.tvContent.movementMethod = CustomLinkMovementMethod.instance

        //设置事件
        if (!TextUtils.isEmpty(bean.action)) {
            // The lambda captures this bean, so a tap jumps to the action of the message bound
            // last, with login required and the current uid attached.
            binding.root.setOnClickListener {
                Tracker.onClick(it)
                JumpUtils.from(bean.action).setNeedLogin(true)
                    .setUid(UserUtils.getUid())
                    .jump(AppEnv.getContext())
            }
        } else {
            // Without an action the row gets no click handler, so a recycled row cannot fire an
            // old jump.
            binding.root.setOnClickListener(null)
        }
    }

}
