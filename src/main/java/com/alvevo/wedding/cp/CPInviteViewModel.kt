/*
 * Keeps a video card balance in LiveData, set by refreshBalance and updated by discount card
 * callbacks while registered, and stores an invite bean passed in through setInviteBean.
 */
package com.alvevo.wedding.cp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevo.wedding.cp.model.CPLinkService
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener

class CPInviteViewModel:ViewModel(),DiscountCardListener {

    val quit = MutableLiveData<CPQuit>()
    val balance: MutableLiveData<Long> = MutableLiveData()

    private var inviteBean : CPInviteBean? = null
    private val linkService = CPLinkService()

    fun refreshBalance() {
        balance.value = BalanceService.getVideoCard()
        BalanceService.getDiscountCard(false)
    }

    fun setInviteBean(bean: CPInviteBean?) {
        inviteBean = bean
    }

    /**
     * A null video_card shows as 0, and LiveData's setValue requires this callback to arrive on
     * the main thread.
     */
    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        balance.value = cardBean.video_card ?: 0
    }

    fun registerListener() {
        BalanceService.addDiscountCardListener(this)
    }

    /**
     * Pair with registerListener so BalanceService stops calling into this model.
     */
    fun unregisterListener() {
        BalanceService.removeDiscountCardListener(this)
    }

}
