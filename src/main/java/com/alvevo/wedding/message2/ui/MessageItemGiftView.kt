/*
 * Builds the gift card shown in a chat message for a GiftBean. initViews inflates the card into
 * the content frame from MessageItemView, sizes it and keeps its child views. bindGift then fills
 * the icon, title, status and value text, choosing the wording and title colour by whether the
 * current user sent the gift. setCardClickListener attaches the card's click handler, and before
 * initViews runs the null view fields make every call skip its view.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.gift.model.GiftBean
import com.ralratra.laiyu.R

class MessageItemGiftView(context: Context) : MessageItemView(context) {

    private var cardView: View? = null
    private var giftPicView: SimpleDraweeView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var statusView: TextView? = null

    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_message_gift_card, null, false)
        binding.contentFrame.addView(root)
        val params = root.layoutParams as FrameLayout.LayoutParams
        // Screen width minus 78dp on each side, e.g. a 1080px screen with 78dp as 234px gives 1080
        // - 468 = 612px. Assigning the params back applies the new width.
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(78) * 2
        root.layoutParams = params
        cardView = root

        giftPicView = root.findViewById(R.id.sdv_gift_pic)
        titleView = root.findViewById(R.id.tv_title)
        subtitleView = root.findViewById(R.id.tv_subtitle)
        statusView = root.findViewById(R.id.tv_gift_status)
    }

    fun setCardClickListener(clickListener: View.OnClickListener) {
        cardView?.setOnClickListener(clickListener)
    }

    fun bindGift(fromSelf: Boolean, giftBean: GiftBean) {
        FrescoImageLoader.getInstance().loadImage(giftPicView, giftBean.icon, "im_gift")
        // Both branches set the title, the status and the title colour, so a recycled view never
        // keeps the other side's text or colour. The colours are inherited from MessageItemView.
        if (fromSelf) {
            titleView?.text = StringUtils.getString(R.string.send_ta_gift, giftBean.gift_name)
            statusView?.setText(R.string.im_gift_right)
            titleView?.setTextColor(selfTextColor)
        } else {
            titleView?.text = StringUtils.getString(R.string.send_you_gift, giftBean.gift_name)
            statusView?.setText(R.string.im_gift_left)
            titleView?.setTextColor(defaultTextColor)
        }

        // The value line is the same for both sides and is formatted from the gift's amount.
        subtitleView?.text = StringUtils.getString(R.string.gift_value, giftBean.amount)
    }
}
