/*
 * Shows one page of backpack items in a RecyclerView and tracks the selected one by its relate_id.
 * Binding compares selectedId with each item so the holder marks itself selected. A click on an
 * unselected item reports it through selectListener, stores its id and redraws the page, while a
 * click on the selected item goes to giftListener. onGiftSelected lets a caller clear the
 * selection when another page is chosen.
 */
package com.alvevo.wedding.gift

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.ralratra.laiyu.R

class BackpackAdapter(
    private val selectPos: Int,
    private val beanList: List<BackpackItemBean>,
    val giftListener: GiftViewListener,
    private var selectedId: String?,
    val selectListener: GiftViewSelectListener
) : RecyclerView.Adapter<BackpackViewHolder>(), GiftViewAdapterInterface {

    override fun getItemCount(): Int {
        return beanList.size
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    /**
     * Clears this page only when the chosen page differs: with selectPos 2, onGiftSelected(0)
     * drops the selection and redraws, while onGiftSelected(2) keeps it.
     */
    override fun onGiftSelected(position: Int) {
        if (position != selectPos) {
            selectedId = null
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: BackpackViewHolder,
        position: Int
    ) {
        val giftBean = beanList[position]
        holder.bindItem(TextUtils.equals(selectedId, giftBean.relate_id), giftBean)
        holder.itemView.setOnClickListener {
            Tracker.onClick(it)
            // A second click on the already selected item goes to the gift listener
            if (holder.itemView.isSelected) {
                giftListener.onSelectedBackpackClick(giftBean)
            } else {
                selectListener.onBackpackSelect(giftBean)
                setSelectedId(giftBean.relate_id)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BackpackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_gift_backpack_item, parent, false)
        return BackpackViewHolder(view)
    }
}
