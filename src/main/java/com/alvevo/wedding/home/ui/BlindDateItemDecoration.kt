package com.alvevo.wedding.home.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * The gap around each card of a feed list or grid.
 */
class BlindDateItemDecoration : RecyclerView.ItemDecoration() {
    private val space = DisplayUtils.dpToPx(5f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
