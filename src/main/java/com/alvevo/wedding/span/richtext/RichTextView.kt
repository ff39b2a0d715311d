/*
 * Displays a list of text elements as one styled string. Elements with an image URL become
 * CenterImageSpans, and the rest get click, colour, size and bold spans over their own range. The
 * view acts as the listener for its image spans and redraws when one finishes loading.
 * verifyDrawable accepts a URLDrawable whose wrapped drawable this view would accept.
 */
package com.alvevo.wedding.span.richtext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralefen.env.AppEnv
import com.bralefen.utils.BitmapUtils
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.TextClickSpan
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.notice.TextElementBean
import com.ralratra.laiyu.R

class RichTextView : AppCompatTextView, CenterImageSpanListener {
    /**
     * A shared gray placeholder, shown by every image span until its bitmap is loaded.
     */
    private val placeholderDrawable = ColorDrawable(Color.GRAY)
    private var content:List<TextElementBean>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * postInvalidate can be called off the UI thread, so it is usable from the image load
     * callback.
     */
    override fun onImageLoaded() {
        postInvalidate()
    }

    /**
     * A null list leaves the current text unchanged, and a list equal to the current one is
     * skipped without rebuilding.
     */
    fun setRichContent(elements: List<TextElementBean>?, imgW:Int, imgH:Int,
                       handleClick: Boolean? = true) {
        elements?.let {
            if (content == it) return

            content = it

            val builder = SpannableStringBuilder()

            // The first pass concatenates the texts and writes each element's start and end
            // offsets back into it. For example, "ab" then "cde" get 0..2 and 2..5.
            it.forEach {e->
                e.start = builder.length
                e.end = builder.length + e.text.length
                builder.append(e.text)
            }

            FaceManager.replaceEmoji(builder)

            // In the second pass, an element with an image is drawn as the image over its text
            // range, and its other styling is ignored.
            it.forEach { e->
                if (!TextUtils.isEmpty(e.img)) {
                    val img = CenterImageSpan(
                        placeholderDrawable, imgW, imgH, e.img!!,
                        this@RichTextView
                    )
                    builder.setSpan(img, e.start!!, e.end!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Click spans are added only when handleClick is true; null counts as false.
                    if (handleClick == true && !TextUtils.isEmpty(e.schema)) {
                        builder.setSpan(
                            TextClickSpan(e.schema!!), e.start!!, e.end!!,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    if (!TextUtils.isEmpty(e.color)) {
                        var color = BitmapUtils.parseColor(e.color, MsgUtil.grayColor)
                        builder.setSpan(ForegroundColorSpan(color), e.start!!, e.end!!, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    // The true flag makes the size count in dp.
                    e.size?.let { size->
                        builder.setSpan(AbsoluteSizeSpan(size.toInt(), true), e.start!!, e.end!!,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    e.bold?.let { bold->
                        if (bold)
                        builder.setSpan(TextAppearanceSpan(AppEnv.getContext(), R.style.textBoldStyle),
                            e.start!!, e.end!!, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }

            setText(builder)

        }
    }

    /**
     * Recursion unwraps nested URLDrawables until it reaches a drawable the base TextView
     * recognises.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        if (who is URLDrawable) {
            // 被包裹的Drawable通过校验时也视为本View的Drawable
            if (who.wrapped != null) {
                val target = who.wrapped!!
                if (verifyDrawable(target)) {
                    return true
                }
            }
        }
        return super.verifyDrawable(who)
    }


}
