/*
 * Sets up a three-column grid RecyclerView for voice recommendations. Its spacing comes from
 * VoiceRecommendItemDecoration, given 5dp and 7dp converted to pixels in alternating argument
 * positions. The caller supplies the adapter.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

class IMVoiceRecommendView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    init {
        val space = DisplayUtils.dip2px(5.0f)
        val spaceForWidth = DisplayUtils.dip2px(7.0f)
        addItemDecoration(
            VoiceRecommendItemDecoration(
                space,
                spaceForWidth,
                space,
                spaceForWidth
            )
        )

        layoutManager = GridLayoutManager(context, 3)
    }

    /**
     * Gives one column's width after 44dp is taken off the screen, e.g. a 1080px screen at 3x
     * density gives (1080 - 132) / 3 = 316px.
     */
    private val itemWidth: Int = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(44.0f)) / 3

}
