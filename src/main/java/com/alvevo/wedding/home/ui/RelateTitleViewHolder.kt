package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutTitleItemBinding
import com.alvevo.wedding.live.model.TitleFeedBean

/**
 * Section header row in the related list. It shows only the bean's title.
 */
class RelateTitleViewHolder(private val binding: LayoutTitleItemBinding) :
        BaseViewHolder(binding.root) {

    fun bind(titleBean: TitleFeedBean) {
        binding.titleItemTv.text = titleBean.title
    }

    companion object {

        /**
         * The related style is applied once at creation, because it does not depend on the bound
         * item.
         */
        fun create(parent: ViewGroup): RelateTitleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: LayoutTitleItemBinding =
                    LayoutTitleItemBinding.inflate(layoutInflater, parent, false)
            binding.root.applyRelatedStyle()
            return RelateTitleViewHolder(binding)
        }

    }

}
