/*
 * Shows one price row with a white rectangle background, taking its title and description text
 * from a LinkPriceConfigItemBean. The layout is inflated into this view at construction, and the
 * context must be an Activity. bind sets the title and the item's content, and setDesc replaces
 * only the description.
 */
package com.alvevo.wedding.setting.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvevo.wedding.databinding.LayoutChatItemBinding
import com.alvevo.wedding.setting.bean.LinkPriceConfigItemBean
import com.ralratra.laiyu.R

class ChatPriceItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var priceItem: LinkPriceConfigItemBean? = null
    private val binding: LayoutChatItemBinding =
        LayoutChatItemBinding.inflate(LayoutInflater.from(context as Activity), this)

    init {
        setBackgroundResource(R.drawable.shape_rect_ffffff)
    }

    fun bind(title: String, item: LinkPriceConfigItemBean) {
        priceItem = item
        binding.priceContent.text = title
        binding.priceDesc.text = item.content
    }

    fun setDesc(desc: String) {
        binding.priceDesc.text = desc
    }

    fun bindWithTip(
        title: String,
        tip: String,
        item: LinkPriceConfigItemBean
    ) {
        priceItem = item
        // bind never hides the tip again, so after bindWithTip the tip stays visible.
        binding.priceTip.visibility = View.VISIBLE
        binding.priceContent.text = title
        binding.priceDesc.text = item.content
        binding.priceTip.text = tip
    }

}
