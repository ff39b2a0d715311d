/*
 * Provides the list holder shown when there are no comments: it reuses the empty-suit layout and,
 * on construction, replaces its text with the footprint prompt string.
 */
package com.alvevo.wedding.dynamic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.databinding.LayoutSuitEmptyBinding
import com.ralratra.laiyu.R

class CommentEmptyViewHolder(private val binding: LayoutSuitEmptyBinding) : BaseViewHolder(binding.root) {
    init {
        binding.emptyText.text = StringUtils.getString(R.string.leave_your_footprint)
    }

    companion object {
        fun create(parent: ViewGroup): CommentEmptyViewHolder {
            // The parent supplies layout params, and attachToRoot is false, so the adapter
            // attaches the view itself.
            val binding = LayoutSuitEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentEmptyViewHolder(binding)
        }
    }
}
