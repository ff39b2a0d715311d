package com.alvevo.wedding.gift

import android.app.Activity
import android.view.View
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.GiftCategoryItem
import com.ralratra.laiyu.R

/**
 * The gift panel of a page that is not a call (a profile opened from a live room): it fills the
 * page's gift view, when its layout has one, with the backpack, the gifts and the balance.
 */
class GiftPanelManager(rootView: View, activity: Activity?, private val panelListener: GiftPanelListener?) {
    private val giftView: GiftView? = rootView.findViewById(R.id.live_gift_view)
    private var backpackListener: BackpackListener? = null

    fun setBackpackListener(backpackListener: BackpackListener) {
        this.backpackListener = backpackListener
    }

    fun updateBackpack(backpackBean: BackpackBean, giftCategoryItems: List<GiftCategoryItem>) {
        giftView?.run {
            setSelectedGiftId(GiftDataSource.getLastSelectGiftId())
            hideLoading()
            setGiftData(backpackBean, giftCategoryItems, false)
        }
    }

    fun updateBalance(balance: Long) {
        giftView?.setBalance(balance)
        panelListener?.onBalanceUpdated(balance)
    }
}
