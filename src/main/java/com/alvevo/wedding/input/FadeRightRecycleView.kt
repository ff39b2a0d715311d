package com.alvevo.wedding.input

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list (the quick phrases of a room's bottom bar) whose right edge fades out.
 */
class FadeRightRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        isHorizontalFadingEdgeEnabled = true
    }

    override fun getLeftFadingEdgeStrength(): Float = 0f
}
