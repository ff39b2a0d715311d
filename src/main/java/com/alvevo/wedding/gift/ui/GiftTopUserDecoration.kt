/*
 * Puts 6dp, converted to pixels once when built, on both sides of every avatar, so two neighbours
 * sit 12dp apart and the end items 6dp from the edges.
 */
package com.alvevo.wedding.gift.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * Spacing between the avatars of the top-user strip.
 */
class GiftTopUserDecoration : RecyclerView.ItemDecoration() {
    private val space = DisplayUtils.dpToPx(6f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, 0, space, 0)
    }
}
