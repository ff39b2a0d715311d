/*
 * Adapter for the main recharge pack list, whose layout_recharge_package_item rows are bound by
 * RechargeViewHolder. It holds a private copy of the items and one selected value. setItems
 * replaces both and updateSelectedIndex moves the selection, and each rebinds every row. Taps go
 * to selectListener.
 */
package com.alvevo.wedding.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralratra.laiyu.R

class RechargeAdapter(private val selectListener: RechargeSelectListener) : RecyclerView.Adapter<RechargeViewHolder>() {
    private val items = mutableListOf<RechargeItemBean>()

    private var selectedPosition: Int = 0

    /**
     * Returns true only when the selection actually changed; repeating the current index does
     * nothing.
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
        // Treats the selection as a list position, so -1 or anything past the end returns null.
        if (selectedPosition > -1 && selectedPosition < items.size) {
            return items[selectedPosition]
        }
        return null
    }

    override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
        val item = items[position]
        // Highlighting compares against item.index, so the selected value must match the items'
        // index fields.
        holder.bind(item, selectedPosition == item.index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_recharge_package_item, parent, false)
        return RechargeViewHolder(view, selectListener)
    }

    fun setItems(data: List<RechargeItemBean>, selectedIndex: Int) {
        // Empty data leaves the current list and selection untouched.
        if (data.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(data)
        selectedPosition = selectedIndex
        notifyDataSetChanged()
    }
}
