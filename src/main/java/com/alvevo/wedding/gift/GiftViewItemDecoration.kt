/*
 * Gives every gift cell the same 2dp inset on all four sides, so neighbouring cells end up 4dp
 * apart.
 */
package com.alvevo.wedding.gift

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * Spacing between the cells of a gift page.
 */
class GiftViewItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val space = DisplayUtils.dpToPx(2f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
