/*
 * Holds home-screen state for the UI as LiveData: the selected tab index, the video card count
 * from BalanceService, and loading, enabled and card-visibility flags. It also acts as a discount
 * card listener, so registerCardListener and unregisterCardListener should be called in pairs to
 * keep BalanceService from holding this ViewModel after use.
 */
package com.alvevo.wedding.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener

class MainViewModel : ViewModel(), DiscountCardListener {

    companion object

    var pendingRefresh: Boolean = false

    private val mainBannerService = MainBannerService()
    private val activityBannerService = ActivityBannerService()
    private val tabDotService = TabDotService()
    private val regainService = RegainService()
    private val suitedEntryService = SuitedEntryService()
    val cardVisibleLive = MutableLiveData<Boolean>()
    val loadingLive = MutableLiveData<Boolean>()
    val enabledLive = MutableLiveData<Boolean>()
    private val tabLive = MutableLiveData<Int>()
    private val videoCardLive = MutableLiveData<Long>()

    fun refreshBalance() {
        // Sets the cached count at once; onDiscountCardChanged updates it again when a changed
        // card is delivered to the registered listener.
        videoCardLive.value = BalanceService.getVideoCard()
        BalanceService.fetchDiscountCard(false)
    }

    /**
     * False until setCurrentTab runs, since a null tab value equals no index.
     */
    fun isSecondTabSelected(): Boolean = tabLive.value == 2

    fun isTabSelected(index: Int): Boolean = tabLive.value == index

    fun registerCardListener() {
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterCardListener() {
        BalanceService.removeDiscountCardListener(this)
    }

    fun setCurrentTab(index: Int) {
        tabLive.value = index
    }

    fun refreshSuitedEntry() {
        if (UserManager.isDisabledFeatureSecond()) {
            suitedEntryService.cancelTimer()
        }
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        // A card with no video_card sets 0 rather than null.
        videoCardLive.value = cardBean.video_card ?: 0L
    }

    fun reportTabDot(tab: String) {
        tabDotService.reportTab(tab)
    }
}
