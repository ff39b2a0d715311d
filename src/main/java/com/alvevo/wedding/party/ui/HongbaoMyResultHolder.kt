/*
 * A row of the red packet result list that shows what this user got: the bean's amount followed by
 * the gold coin unit.
 */
package com.alvevo.wedding.party.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ItemHongbaoMyResultBinding
import com.alvevo.wedding.party.model.HongbaoMyResultBean

class HongbaoMyResultHolder(private val binding: ItemHongbaoMyResultBinding) : BaseViewHolder(binding.root) {

    fun bind(item: HongbaoMyResultBean) {
        binding.hongbaoMyResultValue.text = "${item.amount}金币"
    }
}
