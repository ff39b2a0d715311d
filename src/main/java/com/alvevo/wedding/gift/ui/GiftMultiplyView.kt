/*
 * Text view for a combo count in fixed gold, bold italic, at 24sp (the float textSize setter uses
 * sp); setCount puts "x" before the number, so 5 shows as "x5".
 */
package com.alvevo.wedding.gift.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "x N" count of a combo gift.
 */
class GiftMultiplyView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setTextColor(Color.parseColor("#FFD23C"))
        setTypeface(typeface, Typeface.BOLD_ITALIC)
        textSize = 24f
    }

    fun setCount(count: Int) {
        text = "x$count"
    }
}
