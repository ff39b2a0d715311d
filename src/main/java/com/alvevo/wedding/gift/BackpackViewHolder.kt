/*
 * Draws one backpack cell from a BackpackItemBean. bindItem first sets the selected state, which
 * swaps the normal name, price and expiry views for the selected price and tag. It then fills the
 * name, a capped count badge styled by item type, the price text and the expiry label, and loads
 * the icon through Fresco.
 */
package com.alvevo.wedding.gift

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.TimeUtils
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.BackpackItemType
import com.ralratra.laiyu.R

class BackpackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Resolved once per holder from the app context and reused for the count badge on free and
     * system-paid items.
     */
    private val grayTextColor =
        AppEnv.getContext().resources.getColor(R.color.color_gray_333333)
    /**
     * Views are nullable and every use is a safe call, so a layout without one of these ids just
     * skips that view.
     */
    private val picView: SimpleDraweeView? =
        itemView.findViewById(R.id.sdv_backpack_pic)
    private val nameView: TextView? =
        itemView.findViewById(R.id.tv_backpack_name)
    private val priceView: TextView? =
        itemView.findViewById(R.id.tv_backpack_price)
    private val numView: TextView? =
        itemView.findViewById(R.id.tv_backpack_num)
    private val expireView: TextView? =
        itemView.findViewById(R.id.tv_backpack_expire)
    private val selectedPriceView: TextView? =
        itemView.findViewById(R.id.tv_sel_backpack_price)
    private val selectedTagView: TextView? =
        itemView.findViewById(R.id.tv_sel_tag)

    fun bindItem(
        selected: Boolean,
        giftBean: BackpackItemBean
    ) {
        itemView.isSelected = selected
        val selectPriceVisible: Int
        val normalPriceVisible: Int
        if (selected) {
            selectPriceVisible = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden views' space, so the cell does not
            // change size when selection toggles.
            normalPriceVisible = View.INVISIBLE
        } else {
            selectPriceVisible = View.INVISIBLE
            normalPriceVisible = View.VISIBLE
        }
        priceView?.visibility = normalPriceVisible
        nameView?.visibility = normalPriceVisible
        expireView?.visibility = normalPriceVisible
        selectedPriceView?.visibility = selectPriceVisible
        selectedTagView?.visibility = selectPriceVisible
        nameView?.text = giftBean.name
        val numDesc: String
        // Counts above 99 are capped: a balance of 150 shows as 99+, and a balance of 99 shows as
        // 99.
        if (giftBean.balance > 99) {
            numDesc = "99+"
        } else {
            numDesc = giftBean.balance.toString()
        }
        val price: String
        // Only the three known types show the count badge; any other type shows the plain amount
        // and hides the badge with GONE.
        if (giftBean.type == BackpackItemType.BACKPACK_ITEM_USER_CONSUME.value) {
            price = giftBean.amount.toString()
            numView?.visibility = View.VISIBLE
            numView?.text = numDesc
            numView?.setTextColor(Color.WHITE)
            numView?.setBackgroundResource(R.drawable.shape_rect_46c4f2_12a2f0)
        } else if (giftBean.type == BackpackItemType.BACKPACK_ITEM_FREE_GIFT.value) {
            // Free gifts show a price of 0 whatever amount holds, while system-paid items put
            // amount after a fixed prefix.
            price = "0"
            numView?.visibility = View.VISIBLE
            numView?.text = "免费$numDesc"
            numView?.setTextColor(grayTextColor)
            numView?.setBackgroundResource(R.drawable.shape_rect_fffa0e_ffba3d)
        } else if (giftBean.type == BackpackItemType.BACKPACK_ITEM_SYSTEM_CONSUME.value) {
            price = "系统付${giftBean.amount}"
            numView?.visibility = View.VISIBLE
            numView?.text = "免费$numDesc"
            numView?.setTextColor(grayTextColor)
            numView?.setBackgroundResource(R.drawable.shape_rect_fffa0e_ffba3d)
        } else {
            price = giftBean.amount.toString()
            numView?.visibility = View.GONE
        }
        val expireTime = giftBean.expire
        // An expire time of 0 means the item never expires
        if (expireTime == 0L) {
            expireView?.text = "【永久】"
        } else {
            // expire is multiplied by 1000 before formatting, so a value of 86400 is passed as
            // 86400000.
            expireView?.text = TimeUtils.formatTime(expireTime * 1000L, "M.d HH:mm") + "到期"
        }
        priceView?.text = price
        selectedPriceView?.text = price
        FrescoImageLoader.getInstance()
            .loadImage(picView, giftBean.icon, "Backpack")
    }
}
