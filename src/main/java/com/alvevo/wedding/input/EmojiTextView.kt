package com.alvevo.wedding.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alvevo.wedding.message.tencentim.face.FaceManager

class EmojiTextView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    fun setEmojiText(content: CharSequence?) {
        // Null or empty content clears the text directly instead of going through FaceManager.
        if (TextUtils.isEmpty(content)) {
            text = ""
        } else {
            FaceManager.showEmoji(this, content, false)
        }
    }

    /** A system notice's plain text: emoji shown, cut with an ellipsis at the line limit. */
    fun setEllipsizeText(content: CharSequence?) {
        ellipsize = TextUtils.TruncateAt.END
        setEmojiText(content)
    }
}
