/*
 * Renders a greeting chat message as a tinted emoji text bubble, with an optional gift picture
 * that only shows for the other side's messages. initViews inflates the layout into the shared
 * content frame and caps the text width. Until initViews has run, textView and giftPic stay null,
 * and every later call on them does nothing. hideStatusViews and resetStatusViews both mirror
 * cloudData into the bottom tip. bindContent fills the bubble from the message bean.
 */
package com.alvevo.wedding.message2.ui

import android.annotation.SuppressLint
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
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.message2.model.MessageInfo
import com.ralratra.laiyu.R

/**
 * 打招呼消息条目
 */
@SuppressLint("ViewConstructor")
class MessageItemSayHelloView(context: Context) : MessageItemView(context) {

    private var textView:EmojiTextView? = null
    private var giftPic:SimpleDraweeView? = null

    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_message_say_hello, null, false)
        textView = root.findViewById(R.id.et_text)
        giftPic = root.findViewById(R.id.sdv_gift_pic)
        // The bubble text may use the screen width minus 138dp, so long greetings wrap instead of
        // pushing past the avatar margins.
        textView?.maxWidth = (ScreenUtil.getScreenWidth(AppEnv.getAppContext()) - DisplayUtils.dpToPx(138))
        binding.contentFrame.addView(root)
    }

    override fun hideStatusViews(info: MessageInfo) {

        // The hide and reset paths differ only in the tip icon: this one calls clearTipDrawable,
        // and resetStatusViews calls updateTipDrawable.
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = GONE
        } else {
            binding.msgBottomTips.visibility = VISIBLE
            binding.msgBottomTips.text = info.cloudData
            clearTipDrawable(info)
        }
    }

    override fun resetStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = GONE
        } else {
            binding.msgBottomTips.visibility = VISIBLE
            binding.msgBottomTips.setText(info.cloudData)
            updateTipDrawable(info)
        }
    }

    /**
     * Own messages get selfTextColor and the _wo_ bubble fallback. Others get defaultTextColor
     * and the _duifang_ fallback. In both cases info.extraText is passed to the loader as the
     * background source.
     */
    fun bindContent(msgBean: MsgIMTextBean, info: MessageInfo) {
        if (info.isSelf) {
            textView?.setTextColor(selfTextColor)
            FrescoImageLoader.getInstance().loadBackground(
                    info.extraText, textView,
                    R.drawable.common_icon_chatbox_dialog_wo_android)
        } else {
            textView?.setTextColor(defaultTextColor)
            FrescoImageLoader.getInstance().loadBackground(
                    info.extraText, textView,
                    R.drawable.common_icon_chatbox_dialog_duifang_android)
        }

        // The text is cleared first, so a bean with null text shows an empty bubble instead of the
        // previous message's text.
        textView?.text = ""
        msgBean.text?.let {
            FaceManager.showEmoji(textView, it, false)
        }
        // 礼物图标只在对方的消息里显示
        if (info.isSelf || TextUtils.isEmpty(msgBean.gift_icon)) {
            // An empty or null gift_icon also hides the picture, so no blank image slot is left.
            giftPic?.visibility = View.GONE
        } else {
            giftPic?.let {
                it.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(it, msgBean.gift_icon, "")
            }
        }
    }

}
