/*
 * Shows a placeholder row whose only content is the content field of a GreetInfoBean. The
 * companion factory inflates the layout against the parent without attaching it, and bindEmptyInfo
 * sets the message.
 */
package com.alvevo.wedding.setting.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutDazhaohuEmptyItemBinding
import com.alvevo.wedding.setting.model.GreetInfoBean

class DazhaohuEmptyViewHolder(private val binding: LayoutDazhaohuEmptyItemBinding) : BaseViewHolder(binding.root) {

    fun bindEmptyInfo(emptyBean: GreetInfoBean) {
        binding.emptyTv.text = emptyBean.content
    }

    companion object {
        fun newInstance(parent: ViewGroup): DazhaohuEmptyViewHolder {
            val binding = LayoutDazhaohuEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DazhaohuEmptyViewHolder(binding)
        }
    }

}
