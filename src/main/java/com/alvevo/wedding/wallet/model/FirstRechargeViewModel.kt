/*
 * Runs a first-recharge purchase: the index in selectIndex picks a product id and amount,
 * createOrder starts an order through ChargeService, and confirmOrder confirms the order id held
 * in that service's order result, so it must follow a successful order. fetchWallet loads the
 * balance.
 */
package com.alvevo.wedding.wallet.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.AppConstants

class FirstRechargeViewModel : ViewModel() {
    val selectIndex = MutableLiveData<Int>()

    //金额6和30对应的productId
    private val productIds = listOf("568a6875068d5", "568a6898b355c")
    /**
     * Same order as productIds: index 0 buys 6, index 1 buys 30, sent as text such as "30".
     */
    private val amounts = listOf(6L, 30L)

    private val chargeService = ChargeService()
    fun getChargeOrderResult(): MutableLiveData<Either<Failure.FailureCodeMsg, ChargeOrderResultBean>> {
        return chargeService.orderResultLiveData
    }

    fun getChargeCheckResult(): MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> {
        return chargeService.confirmResultLiveData
    }

    fun createOrder() {
        // No selection yet means index 0, the 6 product.
        val index = selectIndex.value ?: 0
        chargeService.createChargeOrder(productIds[index], amounts[index].toString(), AppConstants.TYPE_WX)
    }

    fun confirmOrder(from: String) {
        val orderResultBeanEither = chargeService.orderResultLiveData.value
        // A failed or absent order result leaves nothing to confirm.
        orderResultBeanEither?.either({}, { orderResultBean ->
            chargeService.confirmChargeOrder(orderResultBean.charge_order.order_id, 1, null, null, from)
        })
    }


    private val balanceService = BalanceService()
    fun fetchWallet(needPostEvent: Boolean) {
        balanceService.getMyBalance {
            // Failures are toasted; success posts RechargeSuccessEvent only when needPostEvent is
            // true.
            it.either({ fail ->
                ToastUtils.showToast(AppEnv.getContext(), fail.message)
            }, { _ ->
                if (needPostEvent) {
                    EventBusManager.getInstance().getEventBus().post(RechargeSuccessEvent())
                }
            })
        }
    }

}
