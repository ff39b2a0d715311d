package com.alvevo.wedding.input

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal row that fades out at its right edge only, hinting at phrases beyond it.
 */
class FadeRightScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    init {
        isHorizontalFadingEdgeEnabled = true
        isHorizontalScrollBarEnabled = false
    }

    override fun getLeftFadingEdgeStrength(): Float = 0f
}
