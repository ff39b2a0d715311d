package com.alvevo.wedding.cp

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * Even gaps around the feedback keyword cells of the grid.
 */
class CPFeedbackItemDecoration : RecyclerView.ItemDecoration() {
    private val space = DisplayUtils.dip2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
