/*
 * Holds a custom notification message and turns its list of text pieces into one styled string.
 * buildText first joins the pieces, then lays color, size and bold spans over each piece's own
 * character range.
 */
package com.alvevo.wedding.notice

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.bralefen.env.AppEnv
import com.bralefen.utils.BitmapUtils
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.ralratra.laiyu.R

data class MsgNotificationBean(
    val duration: Int?,
    val style: Int,
    val display: Int,
    val image_url: String?,
    val schema: String?,
    val live_id: String?,
    val avatars: List<NotificationAvatarBean>?,
    val content: List<TextElementBean>,
    val button: NotificationButtonBean?,
    val gift_icon: String?,
    val product: String?
) : BaseCustomMsgBean() {

    /**
     * Two passes: the first stores each element's start and end offsets on the element itself, and
     * the second applies spans by those ranges. Calling it again overwrites the stored offsets.
     */
    fun buildText(context: Context): CharSequence {
        val builder = SpannableStringBuilder()

        content.forEach { element ->
            element.start = builder.length
            // Example: pieces "Hi " and "Bob" get ranges 0..3 and 3..6, with the end index
            // exclusive in setSpan.
            element.end = builder.length + element.text.length
            builder.append(element.text)
        }

        content.forEach { element ->
            if (!TextUtils.isEmpty(element.color)) {
                val c = BitmapUtils.parseColor(element.color, Color.WHITE)
                // EXCLUSIVE_INCLUSIVE means text inserted at a piece's end takes on its style.
                builder.setSpan(ForegroundColorSpan(c), element.start!!, element.end!!, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            // The true flag makes the size dip rather than pixels.
            element.size?.let { s ->
                builder.setSpan(AbsoluteSizeSpan(s, true), element.start!!, element.end!!, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            element.bold?.let { b ->
                if (b) {
                    // The bold style is resolved with the context from AppEnv, not the context
                    // argument. A false or null bold adds no span.
                    builder.setSpan(TextAppearanceSpan(AppEnv.getContext(), R.style.textBoldStyle), element.start!!, element.end!!, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
        return builder
    }
}
