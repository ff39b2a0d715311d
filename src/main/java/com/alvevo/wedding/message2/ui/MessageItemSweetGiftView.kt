/*
 * Shows a gift card message: a fixed-width card with the gift image, a title, a description and a
 * coin-value line. initViews must run first, because it creates the card and its child views.
 * Until then, setCardClickListener and bindGift reach null views and do nothing. bindGift fills
 * every text from the MsgIMDashanGiftBean, whose gift field it reads without a null check.
 */
package com.alvevo.wedding.message2.ui

import android.annotation.SuppressLint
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

/**
 * 礼物卡片消息展示
 */
@SuppressLint("ViewConstructor")
class MessageItemSweetGiftView(context: Context) : MessageItemView(context) {

    private var card: View? = null
    private var giftPic: SimpleDraweeView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var statusView: TextView? = null

    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_message_sweet_gift_card, null, false)
        // The view is added before its layout params are read, because an inflate with no parent
        // leaves them null and the cast would fail. The card width is the screen width minus two
        // 68dp margins.
        binding.contentFrame.addView(root)
        (root.layoutParams as FrameLayout.LayoutParams).width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx( 68) * 2
        card = root
        giftPic = root.findViewById(R.id.sdv_gift_pic)
        titleView = root.findViewById(R.id.tv_title)
        subtitleView = root.findViewById(R.id.tv_subtitle)
        statusView = root.findViewById(R.id.tv_gift_status)
    }

    fun setCardClickListener(clickListener: View.OnClickListener) {
        card?.setOnClickListener(clickListener)
    }

    fun bindGift(self: Boolean, msgIMDashanGiftBean: MsgIMDashanGiftBean) {
        FrescoImageLoader.getInstance().loadImage(giftPic, msgIMDashanGiftBean.gift.icon, "im_gift")
        titleView?.text = msgIMDashanGiftBean.title
        subtitleView?.text = msgIMDashanGiftBean.desc
        // The value line is built from gift.amount inside a fixed Chinese template.
        statusView?.text = "价值${msgIMDashanGiftBean.gift.amount}金币"
    }

}
