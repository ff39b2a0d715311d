package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutSuitEmptyBinding

/**
 * Empty row of the related list: isSuitEmpty for the empty suited page, otherwise the list's end.
 */
class SuitEmptyViewHolder(val binding: LayoutSuitEmptyBinding, val isSuitEmpty: Boolean) : BaseViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, isSuitEmpty: Boolean): SuitEmptyViewHolder {
            val binding = LayoutSuitEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SuitEmptyViewHolder(binding, isSuitEmpty)
        }
    }
}
