/*
 * Binds a cupid alert: it loads left_icon into picture, sets the fade background and fills
 * tvContent with linked text from content. The click listener on tvContent is cleared on every
 * bind.
 */
package com.alvevo.wedding.message2.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.ChatMsgAlertCupidBinding
import com.alvevo.wedding.message.CustomLinkMovementMethod
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean

class MessageAlertCupidViewHolder( private val binding: ChatMsgAlertCupidBinding) : BaseViewHolder(binding.root) {
    fun update( bean: MsgIMAlertBean) {
        FrescoImageLoader.getInstance().loadImage(binding.picture, bean.left_icon, "")
        // When convertFadeDrawable returns null, the previous background stays.
        bean.convertFadeDrawable()?.let {
            binding.tvContent.setBackgroundDrawable(it)

        }

        if ((bean.content?.size ?: 0) > 0 ) {
            binding.tvContent.text = MsgUtil.buildElementsSpannable(bean.content)
            // Set only when there is content, so the spans in it can be tapped.
            binding.tvContent.movementMethod = CustomLinkMovementMethod
        } else {
            binding.tvContent.text = ""
        }
        binding.tvContent.setOnClickListener(null)

    }


}
