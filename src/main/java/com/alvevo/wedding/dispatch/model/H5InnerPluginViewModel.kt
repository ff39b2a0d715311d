/*
 * Holds an in-page recharge from order to confirmation. createChargeOrder records the order and
 * its source, and the service's order result then arrives in chargeOrderResult. queryChargeResult
 * reads that result and confirms the order with the recorded source. The two result properties are
 * getters over the service's LiveData, so observers watch the service's own objects.
 */
package com.alvevo.wedding.dispatch.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.wallet.RechargeOrderBean
import com.alvevo.wedding.wallet.model.ChargeCheckBean
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean
import com.alvevo.wedding.wallet.model.ChargeService

/**
 * 页面里的充值：下单、支付后确认订单
 */
class H5InnerPluginViewModel : ViewModel() {

    private val chargeService = ChargeService()

    val payType = MutableLiveData<Int>()

    var rechargeOrder: RechargeOrderBean? = null

    private var from = ""

    val chargeOrderResult: MutableLiveData<Either<Failure.FailureCodeMsg, ChargeOrderResultBean>>
        get() = chargeService.orderResultLiveData

    val chargeQueryResult: MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>>
        get() = chargeService.confirmResultLiveData

    fun checkCharge(packId: String?, rmb: Long, type: Int, onResult: (ChargeCheckBean?) -> Unit) {
        chargeService.checkCharge(packId, rmb, type, onResult)
    }

    fun createChargeOrder(packId: String?, rmb: Long, type: Int, from: String) {
        // Kept so the later confirmation in queryChargeResult carries the same source.
        // createChargeOrder must therefore run before the query.
        this.from = from
        rechargeOrder = RechargeOrderBean(packId, rmb.toString(), type)
        chargeService.createChargeOrder(packId, rmb.toString(), type)
    }

    /**
     * 支付成功后确认当前订单，结果在 chargeQueryResult
     */
    fun queryChargeResult() {
        // Nothing is sent when there is no order result yet or the last one is a failure. For
        // example, after a failed order the Left branch runs an empty block and chargeQueryResult
        // stays unchanged.
        chargeOrderResult.value?.either({}, { bean ->
            chargeService.confirmChargeOrder(bean.charge_order.order_id, 1, null, null, from)
        })
    }
}
