/*
 * A row of the red packet result list that shows how many shares were taken. It reads num and the
 * optional total from the HongbaoGOTBean it is bound to.
 */
package com.alvevo.wedding.party.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ItemHongbaoHadGotBinding
import com.alvevo.wedding.party.model.HongbaoGOTBean

class HongbaoGotHolder(private val binding: ItemHongbaoHadGotBinding) : BaseViewHolder(binding.root) {

    /**
     * "已领取3/10个"; without a total only the count is shown.
     */
    fun bind(item: HongbaoGOTBean) {
        binding.hongbaoGotNum.text = if (item.total != null) "已领取${item.num}/${item.total}个" else "已领取${item.num}个"
    }
}
