/*
 * Holds a video card balance as LiveData and keeps it current: refreshBalance sets it from
 * BalanceService, and discount card callbacks update it while this model is registered as a
 * listener. Callers register, refresh, and later unregister.
 */
package com.alvevo.wedding.cp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevo.wedding.cp.model.CPLinkService
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener

class CPIMInviteViewModel:ViewModel(),
    DiscountCardListener {

    val quit = MutableLiveData<CPQuit>()
    val balance: MutableLiveData<Long> = MutableLiveData()

    var inviteBean: IMInviteBean? = null
    private val linkService = CPLinkService()

    /**
     * Sets balance at once, then asks for discount card data, whose change callback may overwrite
     * it.
     */
    fun refreshBalance() {
        balance.value = BalanceService.getVideoCard()
        BalanceService.getDiscountCard(false)
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        balance.value = cardBean.video_card ?: 0
    }

    fun registerListener() {
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterListener() {
        BalanceService.removeDiscountCardListener(this)
    }

}
