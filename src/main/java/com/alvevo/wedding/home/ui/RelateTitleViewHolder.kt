/*
 * Holds a title row in the related list and shows the item's title; the View extension below gives
 * such a row a white background and 16dp side padding.
 */
package com.alvevo.wedding.home.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.LayoutTitleItemBinding
import com.alvevo.wedding.live.model.TitleFeedBean

class RelateTitleViewHolder(private val binding: LayoutTitleItemBinding) :
        BaseViewHolder(binding.root) {

    fun bind(titleBean: TitleFeedBean) {
        binding.titleText.text = titleBean.title
    }

    companion object {

        fun create(parent: ViewGroup): RelateTitleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: LayoutTitleItemBinding =
                    LayoutTitleItemBinding.inflate(layoutInflater, parent, false)
            // The style is applied once, when the holder is made, so bind only has to set the
            // text.
            binding.root.applyRelatedStyle()
            return RelateTitleViewHolder(binding)
        }

    }

}

/**
 * The related list's row style: white rows with a 16dp side inset.
 */
fun View.applyRelatedStyle() {
    setBackgroundColor(Color.WHITE)
    val inset = DisplayUtils.dpToPx(16f)
    // Only the left and right padding are replaced; top and bottom keep the values from the
    // layout.
    setPadding(inset, paddingTop, inset, paddingBottom)
}
