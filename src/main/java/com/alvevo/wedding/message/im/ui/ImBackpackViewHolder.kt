/*
 * Binds one backpack item to its row. The selected state swaps the name, price and expiry views
 * for the selected price and tag. The item type decides the price text and the look of the count
 * badge. The expiry is shown as permanent when it is zero, or else as a formatted time.
 */
package com.alvevo.wedding.message.im.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.TimeUtils
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.BackpackItemType
import com.ralratra.laiyu.R

class ImBackpackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Read from the app context once per holder; used as the badge text color for the two free
     * types.
     */
    private val normalTextColor: Int = AppEnv.getContext().resources.getColor(R.color.color_gray_333333)
    private var iconView: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var priceView: TextView? = null
    private var numView: TextView? = null
    private var expireView: TextView? = null
    private var selectedPriceView: TextView? = null
    private var selectedTagView: TextView? = null

    init {
        iconView = itemView.findViewById(R.id.sdv_backpack_pic)
        nameView = itemView.findViewById(R.id.tv_backpack_name)
        priceView = itemView.findViewById(R.id.tv_backpack_price)
        numView = itemView.findViewById(R.id.tv_backpack_num)
        expireView = itemView.findViewById(R.id.tv_backpack_expire)
        selectedPriceView = itemView.findViewById(R.id.tv_sel_backpack_price)
        selectedTagView = itemView.findViewById(R.id.tv_sel_tag)
    }

    fun bind(isSelected: Boolean, giftBean: BackpackItemBean) {
        // The adapter's click listener reads this flag to choose between selecting and sending.
        itemView.setSelected(isSelected)

        // INVISIBLE rather than GONE keeps each view's space, so the row keeps its size when the
        // selection changes.
        if (isSelected) {
            priceView?.visibility = View.INVISIBLE
            nameView?.visibility = View.INVISIBLE
            expireView?.visibility = View.INVISIBLE
            selectedPriceView?.visibility = View.VISIBLE
            selectedTagView?.visibility = View.VISIBLE
        } else {
            priceView?.visibility = View.VISIBLE
            nameView?.visibility = View.VISIBLE
            expireView?.visibility = View.VISIBLE
            selectedPriceView?.visibility = View.INVISIBLE
            selectedTagView?.visibility = View.INVISIBLE
        }

        // 礼物名称
        nameView?.text = giftBean.name

        val num: String
        // The count is capped for display: a balance of 150 shows 99+, while 99 shows 99.
        if (giftBean.balance > 99) {
            num = "99+"
        } else {
            num = giftBean.balance.toString()
        }

        // The free-gift branch never overwrites this value, so such items show 0 as the price.
        var priceBtnText = "0"
        // User-consume items show the amount, with the count on a white-text badge; the
        // system-consume branch instead puts a prefix before the amount, and any other type shows
        // the amount with the badge hidden.
        if (giftBean.type == BackpackItemType.BACKPACK_ITEM_USER_CONSUME.value) {
            priceBtnText = giftBean.amount.toString()
            numView?.apply {
                visibility = View.VISIBLE
                text = num
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_rect_46c4f2_12a2f0)
            }
        } else if (giftBean.type == BackpackItemType.BACKPACK_ITEM_FREE_GIFT.value) {
            numView?.apply {
                visibility = View.VISIBLE
                text = "免费" + num
                setTextColor(normalTextColor)
                setBackgroundResource(R.drawable.shape_rect_fffa0e_ffba3d)
            }
        } else if (giftBean.type == BackpackItemType.BACKPACK_ITEM_SYSTEM_CONSUME.value) {
            priceBtnText = "系统付" + giftBean.amount
            numView?.apply {
                visibility = View.VISIBLE
                text = "免费" + num
                setTextColor(normalTextColor)
                setBackgroundResource(R.drawable.shape_rect_fffa0e_ffba3d)
            }
        } else {
            priceBtnText = giftBean.amount.toString()
            numView?.apply {
                visibility = View.GONE
            }
        }
        priceView?.text = priceBtnText
        // Both price views get the same text, so switching the selection only changes which of
        // them is visible.
        selectedPriceView?.text = priceBtnText

        // Zero marks a permanent item; other values are multiplied by 1000 before formatting, so
        // 100 becomes 100000 milliseconds.
        if (giftBean.expire == 0L) {
            expireView?.text = "【永久】"
        } else {
            val expire = giftBean.expire * 1000
            expireView?.text = TimeUtils.formatTime(expire, "M.d HH:mm") + "到期"
        }

        // Called on every bind, so a recycled row gets the new icon.
        FrescoImageLoader.getInstance().loadImage(iconView, giftBean.icon, "Backpack")
    }
}
