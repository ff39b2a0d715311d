/*
 * Holds the shown user's info and video card count for a video screen, and sends block, unblock
 * and block-check requests for that user to a BlockService whose result LiveData it passes
 * through. The local blocked flag changes only through updateBlocked or setBlocked. The card count
 * comes from BalanceService and follows discount card changes between registerCardListener and
 * unregisterCardListener, which should be paired. User actions do nothing while userInfo or its
 * uid is null.
 */
package com.alvevo.wedding.cp.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.live.model.FeedUserInfoBean
import com.alvevo.wedding.setting.model.BlockService
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener

class CPVideoViewModel : ViewModel(), DiscountCardListener {

    val userInfo = MutableLiveData<FeedUserInfoBean>()
    val videoCard = MutableLiveData<Long>()

    private val blockService = BlockService()
    private var blocked = false

    fun registerCardListener() {
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterCardListener() {
        BalanceService.removeDiscountCardListener(this)
    }

    /**
     * Looks up the current uid in a check result map, and a missing uid counts as not blocked:
     * with the map {"a": true} and uid "b", blocked becomes false.
     */
    fun updateBlocked(blocked: Map<String, Boolean>) {
        userInfo.value?.uid?.also {
            this.blocked = blocked[it]?:false
        }
    }

    fun blockUser() {
        userInfo.value?.uid?.also {
            blockService.blockUser(it)
        }
    }

    fun unblockUser() {
        userInfo.value?.uid?.also {
            blockService.unblockUser(it)
        }
    }

    fun checkBlocked() {
        userInfo.value?.uid?.also {
            val list = arrayListOf(it)
            blockService.checkBlocked(list)
        }
    }

    /**
     * Sets the cached count first, then requests discount cards.
     */
    fun refreshVideoCards() {
        videoCard.value = BalanceService.getVideoCard()
        BalanceService.getDiscountCard(false)
    }

    fun getBlocked(): Boolean {
        return blocked
    }

    fun setBlocked(flag: Boolean) {
        blocked = flag
    }

    fun getBlockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return blockService.getBlockResult()
    }

    fun getUnblockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return blockService.getUnblockResult()
    }

    fun getBlockList(): MutableLiveData<Either<Failure.FailureCodeMsg, Map<String, Boolean>>> {
        return blockService.getCheckResult()
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        // A null video_card becomes 0, so observers always receive a number.
        videoCard.value = cardBean.video_card?:0
    }
}
