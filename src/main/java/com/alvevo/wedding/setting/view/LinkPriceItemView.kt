/*
 * A clickable row for one link price level. bindItem stores the item and draws either the unlocked
 * switch or the lock icon with its description. The click listener set in the constructor reads
 * that stored item to choose between reporting the level to LinkPriceSelectListener and showing a
 * locked toast. The row never changes checked itself; a new selection appears only after bindItem
 * is called again with updated data.
 */
package com.alvevo.wedding.setting.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.LayoutPriceItemBinding
import com.alvevo.wedding.setting.bean.LinkPriceConfigItemBean
import com.ralratra.laiyu.R

class LinkPriceItemView : ConstraintLayout {

    val selectListener: LinkPriceSelectListener
    private var binding: LayoutPriceItemBinding

    private var boundItem: LinkPriceConfigItemBean? = null

    constructor (context: Context, attributeSet: AttributeSet?, listener: LinkPriceSelectListener) : super(context, attributeSet) {
        selectListener = listener
        // Casting context to Activity throws for any other context, for example a
        // ContextThemeWrapper; passing this as the parent attaches the inflated layout to the row.
        binding = LayoutPriceItemBinding.inflate(LayoutInflater.from(context as Activity), this)
        setBackgroundResource(R.drawable.shape_rect_f4f4f4_alpha50)
        setOnClickListener {
            Tracker.onClick(it)
            // Before the first bindItem, boundItem is null, so a click shows the locked toast; an
            // already checked item or a null level reports nothing.
            if (boundItem?.unlocked == true) {
                if (boundItem?.checked != true) {
                    boundItem?.level?.run {
                        selectListener.onPriceSelected(this)
                    }
                }
            } else {
                ToastUtils.show(AppEnv.getContext(), "未达到解锁条件，无法选择")
            }
        }
    }

    fun bindItem(item: LinkPriceConfigItemBean) {
        boundItem = item
        binding.priceItemContent.text = item.content
        if (item.unlocked == true) {
            binding.priceItemDesc.visibility = View.GONE
            binding.priceItemSwitch.setImageResource(R.drawable.ic_link_price_open)
            binding.priceItemSwitch.isSelected = item.checked == true
        } else {
            binding.priceItemDesc.visibility = View.VISIBLE
            binding.priceItemDesc.text = item.desc
            binding.priceItemSwitch.setImageResource(R.drawable.common_icon_tonghuashezhi_suo_n)
        }
    }
}
