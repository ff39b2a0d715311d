/*
 * Binds one gift cell: it sets the name and price texts, switches between the normal and the
 * selected text layout, and loads the gift icon and an optional tag image through the Fresco image
 * loader.
 */
package com.alvevo.wedding.message.im.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.gift.model.GiftBean
import com.ralratra.laiyu.R

class ImGiftViewHolder (view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up as nullable and used with safe calls, so a cell layout lacking one of
     * them still binds.
     */
    private val giftPic: SimpleDraweeView? = itemView.findViewById(R.id.sdv_gift_pic)
    private val giftTagPic: SimpleDraweeView? = itemView.findViewById(R.id.sdv_gift_tag)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_gift_name)
    private val priceText = itemView.findViewById<TextView>(R.id.tv_gift_price)
    private val selectedPriceText = itemView.findViewById<TextView>(R.id.tv_sel_gift_price)
    private val selectedTagText = itemView.findViewById<TextView>(R.id.tv_sel_tag)

    fun bindGift(selected: Boolean, giftBean: GiftBean){
        itemView.isSelected = selected

        nameText?.text = giftBean.gift_name
        priceText?.text = giftBean.amount.toString()
        selectedPriceText?.text = giftBean.amount.toString()

        // INVISIBLE rather than GONE keeps each text's space reserved, so toggling selection does
        // not shift the cell layout; a selected cell shows only the selected price and tag.
        if(selected){
            priceText?.visibility = View.INVISIBLE
            nameText?.visibility = View.INVISIBLE
            selectedPriceText?.visibility = View.VISIBLE
            selectedTagText?.visibility = View.VISIBLE
        }else{
            priceText?.visibility = View.VISIBLE
            nameText?.visibility = View.VISIBLE
            selectedPriceText?.visibility = View.INVISIBLE
            selectedTagText?.visibility = View.INVISIBLE
        }

        FrescoImageLoader.getInstance().loadImage(giftPic, giftBean.icon, "Gift")
        giftTagPic?.apply {
            // TextUtils.isEmpty treats a null tag like an empty one, and both hide the tag image
            // with GONE.
            if (TextUtils.isEmpty(giftBean.tag)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(this, giftBean.tag, "GiftTag")
            }
        }
    }
}
