/*
 * Displays a text chat message with emoji inside the shared message bubble. initViews inflates the
 * text layout, caps the text width relative to the screen and adds the layout to the bubble's
 * content frame. bindMessage sets the text color and bubble background by sender, then renders the
 * text element of the underlying IM message through FaceManager. Status handling mirrors the image
 * message view: cloudData becomes a bottom tip, and the status ordinal decides whether the sending
 * or the failed indicator shows.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ScreenUtil
import com.alvevo.wedding.input.EmojiTextView
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageStatus
import com.ralratra.laiyu.R

class MessageItemTxTextView(context: Context) : MessageItemView(context) {

    private var textView: EmojiTextView? = null
    private var giftPictureView: SimpleDraweeView? = null

    override fun initViews() {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.custom_message_say_hello, null, false)

        textView = view.findViewById(R.id.et_text)
        giftPictureView = view.findViewById(R.id.sdv_gift_pic)

        textView?.apply {
            // Leaves 138dp of the screen for the rest of the row; for example, a 1080px-wide
            // screen at density 3 gives 1080 - 414 = 666px.
            maxWidth = ScreenUtil.getScreenWidth(AppEnv.getAppContext()) - DisplayUtils.dip2px(138)
        }

        binding.contentFrame.addView(view)
    }

    /**
     * Normal and Success hide both indicators, Sending shows only the progress bar, and every
     * other status shows only the failed icon, which resends when tapped.
     */
    override fun hideStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = View.GONE
        } else {
            binding.msgBottomTips.visibility = View.VISIBLE
            binding.msgBottomTips.text = info.cloudData
            clearTipDrawable(info)
        }

        if (info.status == MessageStatus.Normal.ordinal || info.status == MessageStatus.Success.ordinal) {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.GONE
        } else if (info.status == MessageStatus.Sending.ordinal) {
            binding.messageSendingPb.visibility = View.VISIBLE
            binding.messageFailedIv.visibility = View.GONE
        } else {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the tip with updateTipDrawable instead of clearTipDrawable, and hides both indicators
     * unconditionally.
     */
    override fun resetStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = View.GONE
        } else {
            binding.msgBottomTips.visibility = View.VISIBLE
            binding.msgBottomTips.text = info.cloudData
            updateTipDrawable(info)
        }

        binding.messageSendingPb.visibility = View.GONE
        binding.messageFailedIv.visibility = View.GONE
    }

    fun bindMessage(info: MessageInfo, clickListener: MessageOnClickListener) {
        // Own messages use selfTextColor and the "wo" bubble drawable. All others use
        // defaultTextColor and the "duifang" drawable. The background source is extraText in both
        // cases.
        if (info.isSelf) {
            textView?.setTextColor(selfTextColor)
            FrescoImageLoader.getInstance()
                .loadBackground(
                    info.extraText,
                    textView,
                    R.drawable.common_icon_chatbox_dialog_wo_android
                )
        } else {
            textView?.setTextColor(defaultTextColor)
            FrescoImageLoader.getInstance()
                .loadBackground(
                    info.extraText,
                    textView,
                    R.drawable.common_icon_chatbox_dialog_duifang_android
                )
        }

        // Without a text element, the text view is left empty.
        textView?.text = ""
        // The text is reset just before this, so a message whose text element is missing shows no
        // text from an earlier bind.
        info.timMessage?.textElem?.text?.let {
            FaceManager.showEmoji(textView, it, false)
        }

        // Rebound on each bind so a tap resends the message currently shown, not the one bound
        // earlier.
        binding.messageFailedIv.setOnClickListener {
            clickListener.onResendClick(info)
        }
    }
}
