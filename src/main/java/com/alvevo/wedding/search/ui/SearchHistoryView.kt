/*
 * A vertical LinearLayout that inflates the search-history layout into itself. Taps on the clear
 * text go to a clear listener, taps on tags are passed to the tag view's own listener, and setTags
 * fills the tag view and shows or hides the title.
 */
package com.alvevo.wedding.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bralefen.baseui.views.widget.tag.Tag
import com.bralefen.baseui.views.widget.tag.TagClickListener
import com.alvevo.wedding.databinding.LayoutSearchHistoryBinding

class SearchHistoryView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var clearListener: SearchHistoryClearListener? = null
    /**
     * Inflated with this view as parent, so the layout's views sit inside this LinearLayout.
     */
    private var binding = LayoutSearchHistoryBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        orientation = VERTICAL
        // Until setClearListener is called, clearListener is null and a tap does nothing.
        binding.clearText.setOnClickListener {
            clearListener?.onClear()
        }
    }

    fun setClickTagListener(clickTagListener: TagClickListener) {
        binding.tagView.setTagClickListener(clickTagListener)
    }

    fun setClearListener(clearListener: SearchHistoryClearListener) {
        this.clearListener = clearListener
    }

    fun setTags(tags: List<Tag>) {
        // The title stays in the layout but is hidden while there is no history
        binding.titleLayout.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.tagView.setTags(tags)
    }
}
