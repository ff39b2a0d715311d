/*
 * Binds one GiftBean into a gift list row. The selected flag decides which views show: the normal
 * price and name, or the selected price and selected tag. The icon is loaded on each bind, and the
 * tag image is loaded only when the bean's tag string is non-empty. The views are looked up by id
 * once, when the holder is built.
 */
package com.alvevo.wedding.gift

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.gift.model.GiftBean
import com.ralratra.laiyu.R

class GiftViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * findViewById returns null when the row layout lacks that id, so every view here is nullable
     * and each write in bind goes through a safe call.
     */
    private val giftPic: SimpleDraweeView? = itemView.findViewById(R.id.sdv_gift_pic)
    private val giftTag: SimpleDraweeView? = itemView.findViewById(R.id.sdv_gift_tag)
    private val giftName: TextView? = itemView.findViewById(R.id.tv_gift_name)
    private val giftPrice: TextView? = itemView.findViewById(R.id.tv_gift_price)
    private val selectedGiftPrice: TextView? = itemView.findViewById(R.id.tv_sel_gift_price)
    private val selectedTag: TextView? = itemView.findViewById(R.id.tv_sel_tag)

    fun bind(isSelect: Boolean, giftBean: GiftBean) {
        itemView.isSelected = isSelect
        giftName?.text = giftBean.gift_name
        giftPrice?.text = giftBean.amount.toString()
        selectedGiftPrice?.text = giftBean.amount.toString()

        // INVISIBLE rather than GONE keeps the hidden views' space, so the row keeps its size when
        // selection toggles between the two sets of views.
        if (isSelect) {
            giftPrice?.visibility = View.INVISIBLE
            giftName?.visibility = View.INVISIBLE
            selectedGiftPrice?.visibility = View.VISIBLE
            selectedTag?.visibility = View.VISIBLE
        } else {
            giftPrice?.visibility = View.VISIBLE
            giftName?.visibility = View.VISIBLE
            selectedGiftPrice?.visibility = View.INVISIBLE
            selectedTag?.visibility = View.INVISIBLE
        }

        FrescoImageLoader.getInstance().loadImage(giftPic, giftBean.icon, "Gift")
        giftTag?.run {
            // A null or empty tag hides the tag view with GONE, so it takes no space; visibility
            // is set on both branches because a recycled holder keeps its last value.
            if (TextUtils.isEmpty(giftBean.tag)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(giftTag, giftBean.tag, "GiftTag")
            }
        }
    }
}
