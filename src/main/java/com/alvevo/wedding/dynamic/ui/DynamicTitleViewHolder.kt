/*
 * Holds one title row in a feed and shows the title of a TitleFeedBean; create inflates the layout
 * without attaching it to the parent and leaves that to the RecyclerView.
 */
package com.alvevo.wedding.dynamic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutDynamicTitleItemBinding
import com.alvevo.wedding.live.model.TitleFeedBean

class DynamicTitleViewHolder(private val binding: LayoutDynamicTitleItemBinding): BaseViewHolder(binding.root)
{
    fun bind(titleBean: TitleFeedBean)
    {
        binding.titleItemTv.text = titleBean.title
    }

    companion object {
        fun create(parent: ViewGroup): DynamicTitleViewHolder {
            return DynamicTitleViewHolder(LayoutDynamicTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

}
