/*
 * View holder for a heading row in the greeting list; it inflates its own binding and shows the
 * bean's content as the title text.
 */
package com.alvevo.wedding.setting.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutDazhaohuTitleItemBinding
import com.alvevo.wedding.setting.model.GreetInfoBean

class DazhaohuTitleViewHolder(private val binding: LayoutDazhaohuTitleItemBinding) : BaseViewHolder(binding.root) {

    companion object {
        fun newInstance(parent: ViewGroup): DazhaohuTitleViewHolder {
            // With attachToRoot false, the RecyclerView attaches the row itself while the parent
            // still supplies the layout params.
            val binding = LayoutDazhaohuTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return DazhaohuTitleViewHolder(binding)
        }
    }

    fun bindTitle(titleBean: GreetInfoBean) {
        binding.titleItemTv.text = titleBean.content
    }
}
