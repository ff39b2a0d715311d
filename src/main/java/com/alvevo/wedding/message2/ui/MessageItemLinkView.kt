/*
 * Shows a voice or video call link message as a single text view with a call icon, mirrored by
 * sender. Own messages take selfTextColor with the icon on the right, and the other party's take
 * defaultTextColor with the icon on the left. initViews inflates the layout and caps the text
 * width, and bindLink sets the text, colour and icon on each bind.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ScreenUtil
import com.ralratra.laiyu.R

class MessageItemLinkView(context: Context) : MessageItemView(context) {
    private var textView: TextView? = null
    private val defaultColor = ContextCompat.getColor(context, R.color.color_gray_e2e2e2)
    private val alphaColor = ContextCompat.getColor(context, R.color.color_000000_alpha5)

    override fun initViews() {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.custom_message_link, null, false)
        binding.contentFrame.addView(content)
        textView = content.findViewById(R.id.custom_link_text_tv)
        textView?.let {
            // The cap is the screen width minus 138dp in pixels, so the text never measures wider
            // than that.
            it.maxWidth = ScreenUtil.getScreenWidth(AppEnv.getAppContext()) - DisplayUtils.dpToPx(138)
        }
    }

    /**
     * Each call sets all four compound drawable slots, so a change of sender or call type leaves
     * no icon from the previous bind.
     */
    fun bindLink(fromSelf: Boolean, isVoice: Boolean, text: String?, userInfo: MessageUser) {
        textView?.text = text
        if (fromSelf) {
            textView?.setTextColor(selfTextColor)
            if (isVoice) {
                textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_chatbox_dialog_wo_yuyin, 0)
            } else {
                textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_chatbox_dialog_wo_shipin, 0)
            }
        } else {
            textView?.setTextColor(defaultTextColor)
            if (isVoice) {
                textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_chatbox_dialog_duifang_yuyin, 0, 0, 0)
            } else {
                textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_chatbox_dialog_duifang_shipin, 0, 0, 0)
            }
        }
    }
}
