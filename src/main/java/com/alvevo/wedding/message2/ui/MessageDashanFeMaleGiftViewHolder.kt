/*
 * Binds a gift card from the bean's icon, title and description, with the container sized once
 * when the holder is built.
 */
package com.alvevo.wedding.message2.ui

import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.CustomMessageFemaleGiftCardBinding
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.user.model.UserDetailBean

class MessageDashanFeMaleGiftViewHolder(private val binding: CustomMessageFemaleGiftCardBinding) :
	BaseViewHolder(binding.root) {

    /**
     * The layout params are changed in place once per holder, so a reused holder keeps the same
     * width.
     */
    init {
        val layout = binding.femaleGiftContainer
        layout.layoutParams?.let { layoutParams ->
            val margin = DisplayUtils.dpToPx(72f)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = DisplayUtils.dpToPx(56f)
            }
            // Width is the screen width minus 72dp on each side, which makes it 144dp narrower
            // than the screen; the left margin is 56dp and is set only when the params support
            // margins.
            layoutParams.width = DisplayUtils.getScreenWidth() - margin * 2
        }
    }

	fun update(
		bean: MsgIMDashanGiftBean,
		info: MessageInfo,
		userInfo: MessageUser,
		userDetail: UserDetailBean?,
		listener: ChatMessageListListener?
	) {
        // The icon loads into sdvGiftPic, with "im_gift" passed as the loader's third argument.
        FrescoImageLoader.getInstance().loadImage(binding.sdvGiftPic, bean.gift.icon, "im_gift")
        binding.tvTitle.text = bean.title
        binding.tvSubtitle.text = bean.desc
	}
}
