package com.alvevo.wedding.message2.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

/**
 * 消息之间的间距，最后一条下方多留一些
 */
class MessageItemDecoration : RecyclerView.ItemDecoration() {
    private val space = DisplayUtils.dip2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = space
        val count = parent.adapter?.itemCount ?: 0
        if (position == count - 1) {
            outRect.bottom = space * 2
        }
    }
}
