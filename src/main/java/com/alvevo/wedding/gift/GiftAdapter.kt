/*
 * Shows one page of gifts in a RecyclerView, keyed by gift_id, in the same way as the backpack
 * adapter. Binding compares selectedId with each gift to mark the holder selected. A click on an
 * unselected gift reports it through selectListener, stores its id and redraws all cells, while a
 * click on the selected gift goes to giftListener. onGiftSelected clears the selection only when a
 * page other than selectPos is chosen.
 */
package com.alvevo.wedding.gift

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.gift.model.GiftBean
import com.ralratra.laiyu.R

class GiftAdapter(
    private val selectPos: Int,
    private val beanList: List<GiftBean>,
    val giftListener: GiftViewListener,
    private var selectedId: String?,
    val selectListener: GiftViewSelectListener
) : RecyclerView.Adapter<GiftViewHolder>(), GiftViewAdapterInterface {

    override fun getItemCount(): Int {
        return beanList.size
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    override fun onGiftSelected(position: Int) {
        if (position != selectPos) {
            selectedId = null
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: GiftViewHolder,
        position: Int
    ) {
        val giftBean = beanList[position]
        holder.bind(TextUtils.equals(selectedId, giftBean.gift_id), giftBean)
        holder.itemView.setOnClickListener {
            Tracker.onClick(it)
            // A second click on the already selected item goes to the gift listener
            if (holder.itemView.isSelected) {
                giftListener.onSelectedGiftClick(giftBean)
            } else {
                selectListener.onGiftSelect(giftBean)
                setSelectedId(giftBean.gift_id)
                // Rebinding every cell is what clears the old item's selected state, since only
                // the holder of the new id matches selectedId.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiftViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_gift_item, parent, false)
        return GiftViewHolder(view)
    }
}
