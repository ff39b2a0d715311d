/*
 * Row view for a no-money recharge pack. bind stores the item, shows the amount and rmb price in
 * the shared font and toggles the select icon. A tap reports the stored item's index to
 * selectListener.
 */
package com.alvevo.wedding.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.manager.FontsManager
import com.ralratra.laiyu.R

class NoMoneyRechargeViewHolder(view: View, selectListener: RechargeSelectListener) : RecyclerView.ViewHolder(view) {

    private val amountView: TextView = itemView.findViewById(R.id.package_item_bi)
    private val rmbView: TextView = itemView.findViewById(R.id.package_item_yuan)
    private val selectIconView: View = itemView.findViewById(R.id.package_item_select_icon)
    /**
     * Null until the first bind, so a tap before binding reports nothing.
     */
    private var item: RechargeItemBean? = null

    init {
        // Typefaces are set once per holder, not on every bind.
        amountView.typeface = FontsManager.getTypeface()
        rmbView.typeface = FontsManager.getTypeface()
        itemView.setOnClickListener {
            val item = getBoundItem(this)
            item?.let { selectListener.onItemSelected(it.index) }
        }
    }

    fun bind(item: RechargeItemBean, isSelected: Boolean) {
        this.item = item
        itemView.isSelected = isSelected
        selectIconView.visibility = if (isSelected) View.VISIBLE else View.GONE
        amountView.text = item.chargePacketBean.amount
        rmbView.text = item.chargePacketBean.rmb.toString()
    }

    companion object {
        /**
         * Returns the item last bound to the holder, or null if none has been bound yet.
         */
        fun getBoundItem(holder: NoMoneyRechargeViewHolder): RechargeItemBean? {
            return holder.item
        }
    }
}
