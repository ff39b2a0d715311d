/*
 * Sets up a horizontal, non-reversed RecyclerView for recommendations. Its spacing comes from
 * GalleryThumbItemDecoration, given 4dp and 8dp converted to pixels. The caller supplies the
 * adapter and data.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

class IMRecommendView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    init {
        val space = DisplayUtils.dip2px(4.0f)
        val spaceForScroll = DisplayUtils.dip2px(8.0f)
        addItemDecoration(GalleryThumbItemDecoration(space, spaceForScroll))

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    companion object
}
