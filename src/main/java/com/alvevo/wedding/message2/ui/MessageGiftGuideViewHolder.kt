/*
 * Renders a gift-guide chat message as a title and up to three fixed gift slots taken from the
 * binding. The four slot lists (item, icon, name, price) are index-aligned, so slot i uses entry i
 * of each. init sizes the container once per holder from the screen width. update fills the first
 * slots from the bean's gift list, wires each slot's click to the listener and a tracking event,
 * and hides the unused slots so a recycled holder shows no stale gifts.
 */
package com.alvevo.wedding.message2.ui

import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.ChatMsgGiftGuideBinding
import com.alvevo.wedding.message.msgbean.MsgIMGiftGuideBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.statistics.EventManager

class MessageGiftGuideViewHolder(private val binding: ChatMsgGiftGuideBinding) : BaseViewHolder(binding.root) {
    /**
     * Index-aligned with the icon, name and price lists below; update relies on all four holding
     * exactly three entries.
     */
    private val giftGuideItems = listOf(binding.giftGuide1, binding.giftGuide2, binding.giftGuide3)
    private val giftGuideIcons =
        listOf(binding.giftGuideIcon1, binding.giftGuideIcon2, binding.giftGuideIcon3)
    private val giftGuideNames = listOf(binding.giftGuideName1, binding.giftGuideName2, binding.giftGuideName3)
    private val giftGuidePrices =
        listOf(binding.giftGuidePrice1, binding.giftGuidePrice2, binding.giftGuidePrice3)

    init {
        // The container is the screen width minus 24dp on each side, e.g. a 1080px screen with
        // 24dp as 72px gives 1080 - 144 = 936px. The 8dp left margin is applied only when the
        // params support margins.
        binding.giftGuideContainer.layoutParams?.also { params ->
            val borderMargin = DisplayUtils.dpToPx(24F)
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = DisplayUtils.dpToPx(8F)
            }
            params.width = DisplayUtils.getScreenWidth() - borderMargin * 2
        }
    }

    fun update(
        bean: MsgIMGiftGuideBean,
        listListener: ChatMessageListListener?
    ) {
        // Capped at the three slots: five gifts show only the first three, and an empty list shows
        // only the title with every slot hidden.
        val count = if (bean.gifts.size > 3) 3 else bean.gifts.size
        binding.giftGuideTitle.text = bean.title
        for (i in 0 until count) {
            giftGuideItems[i].visibility = View.VISIBLE
            val giftBean = bean.gifts[i]
            FrescoImageLoader.getInstance().loadImage(giftGuideIcons[i], giftBean.icon, "")
            giftGuideNames[i].text = giftBean.gift_name
            giftGuidePrices[i].text = "${giftBean.amount}金币"
            // The listener is replaced on each update, so a recycled holder reports the gift and
            // source of its latest bean; the tracking event is sent only when source is non-null.
            giftGuideItems[i].setOnClickListener { view ->
                Tracker.onClick(view)
                listListener?.onGiftClick(giftBean, bean.source)
                bean.source?.let {
                    EventManager.trackValueEvent("message_guide_click", it)
                }
            }
        }
        // Hides the remaining slots, e.g. count 1 hides slots 1 and 2, which a recycled holder may
        // still have visible.
        if (count < 3) {
            for (i in count until 3) {
                giftGuideItems[i].visibility = View.GONE
            }
        }
    }
}
