/*
 * Shows one page of backpack items and tracks one selected item by relate_id, not by gift id.
 * Binding sets each row's selected flag. A tap on an unselected row reports the choice and rebinds
 * the list, while a tap on a selected row asks giftListener to send the item. onPageSelected
 * clears the selection when another page index becomes current.
 */
package com.alvevo.wedding.message.im.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.ralratra.laiyu.R

class ImBackpackAdapter(
    private var pageIndex:Int,
    giftBeanList: MutableList<BackpackItemBean>,
    private var selectedRelateId: String?,
    val giftListener: ImGiftViewListener,
    val giftSelectListener: ImGiftViewSelectListener
) : RecyclerView.Adapter<ImBackpackViewHolder>(), ImGiftViewAdapterInterface {

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    private var backpackList: MutableList<BackpackItemBean> = giftBeanList

    fun setSelectedRelateId(selectedRelateId: String?) {
        this.selectedRelateId = selectedRelateId
    }

    /**
     * Clears the selection when the index differs from this adapter's pageIndex.
     */
    override fun onPageSelected(index: Int) {
        // The selection survives only when the selected index equals this adapter's own pageIndex.
        if (index != pageIndex) {
            this.selectedRelateId = null
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return backpackList.size
    }


    override fun onBindViewHolder(holder: ImBackpackViewHolder, position: Int) {
        val giftBean = backpackList[position]
        // A null selectedRelateId matches items whose relate_id is also null, because
        // TextUtils.equals treats two nulls as equal.
        val isSelected = TextUtils.equals(this.selectedRelateId, giftBean.relate_id)
        holder.bind(isSelected, giftBean)
        holder.itemView.setOnClickListener {
            Tracker.onClick(it)
            // ImBackpackViewHolder.bind sets this flag from isSelected, so the first tap selects
            // the item and a second tap on the same row sends it.
            if (it.isSelected) {
                // 已经选中的礼物再次点击
                giftListener.onSendBackpack(giftBean)
            } else {
                giftSelectListener.onSelectBackpackItem(giftBean)
                // 更新列表选中状态
                setSelectedRelateId(giftBean.relate_id)
                // Rebinds every row so that only the row with the new relate_id shows as selected.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImBackpackViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_im_gift_backpack_item, parent, false)
        return ImBackpackViewHolder(view)
    }
}
