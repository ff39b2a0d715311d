package com.alvevo.wedding.span

import android.text.SpannableStringBuilder
import com.alvevo.wedding.input.EmojiTextView
import com.alvevo.wedding.span.wrapper.SpanArrayWrapper

/**
 * Draws a room chat line: the sender's badges, then the text.
 */
object DrawSpanController {

    /**
     * tagId keys the line on the view, so a recycled row shows the line bound to it last.
     */
    @JvmStatic
    fun drawSpans(textView: EmojiTextView, wrapper: SpanArrayWrapper, content: CharSequence?, tagId: Int) {
        val line = SpannableStringBuilder(wrapper.toCharSequence())
        content?.let { line.append(it) }
        textView.setTag(tagId, line)
        textView.setEmojiText(line)
    }
}
