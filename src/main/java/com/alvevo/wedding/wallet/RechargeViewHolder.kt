/*
 * Shows one recharge package in a RecyclerView row and reports taps to a RechargeSelectListener.
 * The click listener is set once in init and reads itemBean, which bind replaces each time the
 * holder is reused. A tap therefore reports the index of the item most recently bound, and a tap
 * before any bind does nothing.
 */
package com.alvevo.wedding.wallet

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.manager.FontsManager
import com.ralratra.laiyu.R

class RechargeViewHolder(view: View, selectListener: RechargeSelectListener) :
    RecyclerView.ViewHolder(view) {
    private val amountText: TextView = itemView.findViewById(R.id.package_item_bi)
    private val rmbText: TextView = itemView.findViewById(R.id.package_item_yuan)
    private val awardText: TextView = itemView.findViewById(R.id.package_item_award)
    private val selectIcon: View = itemView.findViewById(R.id.package_item_select_icon)

    /**
     * Stays null until the first bind, so the click handler checks it before calling the listener.
     */
    private var itemBean: RechargeItemBean? = null

    init {
        amountText.typeface = FontsManager.getTypeface()
        rmbText.typeface = FontsManager.getTypeface()

        itemView.setOnClickListener {
            Tracker.onClick(it)
            itemBean?.let { bean ->
                selectListener.onSelect(bean.index)
            }
        }
    }

    fun bind(item: RechargeItemBean, isSelect: Boolean) {
        itemBean = item

        // The selected flag goes on the whole row as well as the icon, so state-based backgrounds
        // on itemView can follow the selection.
        itemView.isSelected = isSelect
        selectIcon.visibility = if (isSelect) View.VISIBLE else View.GONE

        amountText.text = item.chargePacketBean.amount
        rmbText.text = item.chargePacketBean.rmb.toString()
        awardText.text = item.chargePacketBean.award
    }
}
