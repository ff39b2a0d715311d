/*
 * Adapter for the pack list shown when the balance is too low. It keeps its own copy of the items
 * plus one selected value. setItems replaces both and updateSelectedIndex moves the selection, and
 * each rebinds every row. Rows report taps through selectListener, which decides whether to call
 * updateSelectedIndex.
 */
package com.alvevo.wedding.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralratra.laiyu.R

class NoMoneyRechargeAdapter(private val selectListener: RechargeSelectListener) : RecyclerView.Adapter<NoMoneyRechargeViewHolder>() {
    private val items = mutableListOf<RechargeItemBean>()

    private var selectedPosition: Int = 0

    /**
     * Returns false without rebinding when the index is unchanged, so callers can skip work on
     * repeat taps.
     */
    fun updateSelectedIndex(index: Int): Boolean {
        if (selectedPosition == index) {
            return false
        } else {
            selectedPosition = index
            notifyDataSetChanged()
            return true
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSelectedItem(): RechargeItemBean? {
        // Here the selection is used as a list position, so any value outside 0 until size, such
        // as -1, yields null.
        if (selectedPosition > -1 && selectedPosition < items.size) {
            return items[selectedPosition]
        }
        return null
    }

    override fun onBindViewHolder(holder: NoMoneyRechargeViewHolder, position: Int) {
        val item = items[position]
        // A row is marked selected when its item.index, not its list position, equals the selected
        // value.
        holder.bind(item, selectedPosition == item.index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoMoneyRechargeViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_nomoney_package_item, parent, false)
        return NoMoneyRechargeViewHolder(view, selectListener)
    }

    fun setItems(data: List<RechargeItemBean>, selectedIndex: Int) {
        // An empty list is ignored, which keeps the old items and selection.
        if (data.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(data)
        selectedPosition = selectedIndex
        notifyDataSetChanged()
    }
}
