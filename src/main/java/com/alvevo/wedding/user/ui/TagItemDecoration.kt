/*
 * Gives every RecyclerView item the four pixel offsets set at construction. Neighbours end up
 * separated by the sum, so 6 dp on each side leaves 12 dp between them.
 */
package com.alvevo.wedding.user.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same margins around every tag.
 */
class TagItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
