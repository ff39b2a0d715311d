/*
 * Text view that shows a free-use count and is hidden when the count is zero or below.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class VideoCardTipView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    fun setCardCount(cardCount: Long) {
        if (cardCount > 0) {
            visibility = View.VISIBLE
            // For a count of 3, the text is the fixed prefix, then 3, then the fixed suffix.
            text = "免费$cardCount"+"次"
        } else {
            visibility = View.GONE
        }
    }
}
