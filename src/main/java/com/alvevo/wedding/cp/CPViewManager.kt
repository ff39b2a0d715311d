/*
 * Connects a gift panel and a gift-effect player to a CPViewModel taken from the hosting activity,
 * so rootView's context must be a FragmentActivity or the casts in construction throw. LiveData
 * observers push backpack, category, balance and gift-activity data into the panel. Panel
 * listeners send reload and wallet-refresh requests back to the view model. showGiftPanel sets up
 * and opens the panel, then starts the loads whose results come back through those observers.
 */
package com.alvevo.wedding.cp

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.gift.BackpackListener
import com.alvevo.wedding.gift.GiftEffectManager
import com.alvevo.wedding.gift.GiftPanelListener
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.user.model.UserInfoBean

class CPViewManager(private val rootView: View) {
    private val viewModel = ViewModelProviders.of(rootView.context as FragmentActivity).get(CPViewModel::class.java)
    private val giftPanelManager = CPGiftPanelManager(rootView, rootView.context as Activity)
    private val giftEffectManager = GiftEffectManager(rootView)

    init {
        // The backpack needs both categories and backpack data, and each observer checks the
        // other's current value, so whichever arrives second calls showBackpack. For example, if
        // categories arrive while the backpack is still null, nothing happens until the backpack
        // observer fires.
        viewModel.giftCategoryLiveData.observe(rootView.context as FragmentActivity, Observer {
            if (it.categories != null && viewModel.backpackLiveData.value != null) {
                giftPanelManager.showBackpack(viewModel.backpackLiveData.value!!, it.categories!!)
            }
        })
        viewModel.backpackLiveData.observe(rootView.context as FragmentActivity, Observer {
            if (it != null && viewModel.giftCategoryLiveData.value?.categories != null) {
                giftPanelManager.showBackpack(
                    it,
                    viewModel.giftCategoryLiveData.value!!.categories!!
                )
            }
        })
        viewModel.balanceLiveData.observe(rootView.context as FragmentActivity, Observer {
            if (it != null) {
                giftPanelManager.updateBalance(it)
            }
        })
        viewModel.giftActivityLiveData.observe(rootView.context as FragmentActivity, Observer {
            giftPanelManager.setGiftActivity(it)
        })
        // After an item is sent from the backpack, the reload feeds the backpack observer above,
        // which redraws the panel with fresh data.
        giftPanelManager.setBackpackListener(object : BackpackListener {
            override fun onBackpackSent() {
                viewModel.loadBackpackData()
            }
        })
        giftPanelManager.setPanelListener(object : GiftPanelListener {
            // Writing the panel's balance into the LiveData makes the balance observer call
            // updateBalance on the same panel.
            override fun onBalanceUpdated(coin: Long) {
                viewModel.balanceLiveData.value = coin
            }

            // The wallet is refreshed just before showing, so the balance observer can update the
            // panel while it opens.
            override fun beforePanelShow() {
                viewModel.refreshWalletBalance()
            }

            override fun onPanelShow() {

            }

            override fun onPanelVisibilityChanged(visible: Boolean) {
            }
        })
    }

    fun playGiftEffect(msgGiftBean: MsgGiftBean) {
        giftEffectManager.addGift(msgGiftBean)
    }

    /**
     * The user and voice mode are set before the panel becomes visible; the three load calls
     * return data only through the observers wired in init.
     */
    fun showGiftPanel(userInfoBean: UserInfoBean, needRefresh: Boolean) {
        giftPanelManager?.apply {
            setCurrentUser(userInfoBean)
            setVoice(viewModel.isVoiceOnly)
            setVisible(true)
            setNeedRefresh(needRefresh)
            viewModel.loadBackpackData()
            viewModel.loadGiftPanel()
            viewModel.requestGiftActivity()
            viewModel.release()
        }
    }
}
