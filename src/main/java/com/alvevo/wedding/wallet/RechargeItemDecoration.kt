/*
 * Gives each recharge item a 5 dp gap on every side, so two neighbouring items end up 10 dp apart.
 */
package com.alvevo.wedding.wallet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * 充值项之间的间距
 */
class RechargeItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val space = DisplayUtils.dpToPx(5f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
