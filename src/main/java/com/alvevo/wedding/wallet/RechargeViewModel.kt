/*
 * Holds the recharge screen's state: balance, payment and agreement LiveData, the current order
 * and the packet source. Network calls go to ChargeService and BalanceService. The three result
 * properties return the service's own LiveData objects, so observers see whatever the service
 * posts to them. confirmOrder reads the stored order result, so it only acts after createOrder's
 * request has come back as a success. getWallet refreshes the balance and can post a single
 * RechargeSuccessEvent for the life of this ViewModel.
 */
package com.alvevo.wedding.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bralefen.constants.HttpConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.ChargeCheckBean
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean
import com.alvevo.wedding.wallet.model.ChargePacketBean
import com.alvevo.wedding.wallet.model.ChargePacketsBean
import com.alvevo.wedding.wallet.model.ChargeService
import com.alvevo.wedding.wallet.model.HlbInfoBean
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent

import java.util.concurrent.atomic.AtomicBoolean

class RechargeViewModel : ViewModel() {

    var order: RechargeOrderBean? = null
        private set
    var packetSource: String? = null
    var hlbInfo: HlbInfoBean? = null

    val balance = MutableLiveData<Long>()
    val paymentType = MutableLiveData<Int>()
    val paymentValue = MutableLiveData<Long>()
    val agreementChecked = MutableLiveData<Boolean>()
    /**
     * -1 means no balance has been loaded yet. Only the first successful fetch fills it, so it
     * keeps the balance from before any recharge.
     */
    var balanceCache = -1L
    var pendingCheck = false
    var maxItems = -1
    /**
     * Shared by every getWallet call, so the success event fires at most once per ViewModel.
     */
    val successNotified = AtomicBoolean(false)

    private val chargeService = ChargeService()
    private val balanceService = BalanceService()

    val checkResult: MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> get() = chargeService.confirmResultLiveData

    val orderResult: MutableLiveData<Either<Failure.FailureCodeMsg, ChargeOrderResultBean>> get() = chargeService.orderResultLiveData

    val packetsResult: MutableLiveData<Either<Failure.FailureCodeMsg, ChargePacketsBean>> get() = chargeService.packetsLiveData

    fun getWallet(notifyChange: Boolean) {
        balanceService.getMyBalance {
            it.either({ msg ->
                ToastUtils.show(AppEnv.getContext(), msg.message)
            }, { bean ->
                if (balanceCache < 0) {
                    // A null balance is cached as 0. For example, if the first response has no
                    // balance, the cache becomes 0 and later responses leave it unchanged.
                    balanceCache = bean.balance ?: 0
                }
                balance.value = bean.balance
                // getAndSet flips the flag before posting, so repeated getWallet(true) calls post
                // the event only the first time.
                if (notifyChange && !successNotified.getAndSet(true)) {
                    EventBusManager.getInstance().eventBus.post(RechargeSuccessEvent())
                }
            })
        }
    }

    fun openMiniProgram(chargePack: ChargePacketBean): Boolean {
        // The page path carries the pack id, price, current uid and the debug-environment flag as
        // query parameters.
        val path = "/pages/order/index?pack_id=${chargePack.pack_id}&rmb=${chargePack.rmb}" +
            "&uid=${UserUtils.getUid()}&test=${HttpConstants.isEnvDebug}"
        // When hlbInfo is unset or a field is null, the app id falls back to wxOriginalId and
        // the mode falls back to 2.
        val appId = hlbInfo?.app_id ?: AppConstants.wxOriginalId
        val type = hlbInfo?.mode ?: 2
        return WXMiniProgram.launch(path, appId, type)
    }

    fun checkOrder(packId: String?, rmb: Long, payType: Int, onResult: (ChargeCheckBean?) -> Unit) {
        chargeService.checkCharge(packId, rmb, payType, onResult)
    }

    fun confirmOrder(from: String) {
        // Does nothing when no order result exists yet or when the last result was a failure. The
        // order id comes from the successful result.
        this.chargeService.orderResultLiveData.value?.either({}, { bean ->
            chargeService.confirmChargeOrder(bean.charge_order.order_id, 1, null, null, from)
        })
    }

    fun createOrder(packId: String?, rmb: String, payType: Int) {
        // The order is stored before the request is sent, so it stays available even if creating
        // the order fails.
        this.order = RechargeOrderBean(packId, rmb, payType)
        chargeService.createChargeOrder(packId, rmb, payType)
    }

    fun queryOrder() {
        chargeService.queryChargePackets(packetSource)
    }

}
