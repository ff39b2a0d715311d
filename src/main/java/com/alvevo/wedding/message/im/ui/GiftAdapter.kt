/*
 * Shows one page of gifts and tracks one selected gift by gift_id, which is compared against each
 * row on bind. A first tap on a row reports the selection to giftSelectListener and rebinds the
 * whole list. A tap on an already selected row goes to giftListener to send. onPageSelected clears
 * the selection when another page index becomes current.
 */
package com.alvevo.wedding.message.im.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.gift.model.GiftBean
import com.ralratra.laiyu.R

class GiftAdapter(
    private var pageIndex:Int,
    giftBeanList: MutableList<GiftBean>,
    private var selectedGiftId: String?,
    val giftListener: ImGiftViewListener,
    val giftSelectListener: ImGiftViewSelectListener
) : RecyclerView.Adapter<ImGiftViewHolder>(), ImGiftViewAdapterInterface {

    /**
     * The list passed in is kept as the same object, so changes the caller makes to it show after
     * the next notify.
     */
    private var giftList: MutableList<GiftBean> = giftBeanList

    fun setSelectedGiftId(selectedGiftId: String?) {
        this.selectedGiftId = selectedGiftId
    }

    /**
     * Selection is dropped when the index differs from this adapter's own pageIndex.
     */
    override fun onPageSelected(index: Int) {
        // Only a different index clears the selection; selecting this adapter's own page keeps the
        // current choice.
        if (index != pageIndex) {
            this.selectedGiftId = null
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }


    override fun onBindViewHolder(holder: ImGiftViewHolder, position: Int) {
        val giftBean = giftList[position]
        // TextUtils.equals treats two nulls as equal, so while selectedGiftId is null any gift
        // whose gift_id is null also binds as selected.
        val isSelected = TextUtils.equals(this.selectedGiftId, giftBean.gift_id)
        holder.bindGift(isSelected, giftBean)
        holder.itemView.setOnClickListener {
            Tracker.onClick(it)
            // Reads the view's selected flag, not selectedGiftId, so the outcome depends on what
            // the last bind left on the view.
            if (it.isSelected) {
                // 已经选中的礼物再次点击
                giftListener.onSendGift(giftBean)
            } else {
                giftSelectListener.onSelectGift(giftBean)
                // 更新列表选中状态
                setSelectedGiftId(giftBean.gift_id)
                // A full rebind is needed so the row that was selected before loses its state and
                // the tapped row gains it.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImGiftViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_im_gift_item, parent, false)
        return ImGiftViewHolder(view)
    }
}
