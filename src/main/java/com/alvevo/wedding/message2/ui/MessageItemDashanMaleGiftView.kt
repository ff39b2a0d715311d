/*
 * Builds the gift card for a MsgIMDashanGiftBean chat message inside the content frame provided by
 * MessageItemView. initViews inflates the card, sets its width from the screen width and keeps
 * references to its child views. bindGift then loads the gift icon and sets the title and subtitle
 * from the bean, and setCardClickListener attaches a handler to the card. The view fields stay
 * null until initViews runs, so the safe calls skip them before that.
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
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.ralratra.laiyu.R

class MessageItemDashanMaleGiftView(context: Context) : MessageItemView(context) {

    private var cardView: View? = null
    private var giftPicView: SimpleDraweeView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var statusView: TextView? = null

    override fun initViews() {
        // Inflated without a parent, so the layout params come from addView. The cast assumes
        // contentFrame is a FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.custom_message_male_gift_card, null, false)
        binding.contentFrame.addView(root)

        val screenWidth = DisplayUtils.getScreenWidth()
        // The card is the screen width minus 68dp on each side, e.g. a 1080px screen with 68dp as
        // 204px gives 1080 - 408 = 672px.
        val horizontalPadding = DisplayUtils.dpToPx(68) * 2
        val params = root.layoutParams as FrameLayout.LayoutParams
        params.width = screenWidth - horizontalPadding
        cardView = root

        giftPicView = root.findViewById(R.id.sdv_gift_pic)
        titleView = root.findViewById(R.id.tv_title)
        subtitleView = root.findViewById(R.id.tv_subtitle)
        statusView = root.findViewById(R.id.tv_gift_status)
    }

    fun setCardClickListener(clickListener: View.OnClickListener) {
        // Has no effect if called before initViews has set cardView.
        cardView?.setOnClickListener(clickListener)
    }

    fun bindGift(fromSelf: Boolean, bean: MsgIMDashanGiftBean) {
        FrescoImageLoader.getInstance().loadImage(giftPicView, bean.gift.icon, "im_gift")

        titleView?.text = bean.title
        subtitleView?.text = bean.desc
    }
}
