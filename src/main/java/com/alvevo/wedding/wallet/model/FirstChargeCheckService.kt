/*
 * Asks the server whether the user has charged before and stores the answer in static state on
 * FirstRechargeActivity. Both methods send the same types list and post it as JSON on a fresh
 * engine. When the answer is a FirstChargeCheckBean, both set the first-charge flag and the bean
 * there. checkWithCallback also passes the flag to its lambda, while check only updates the stored
 * state.
 */
package com.alvevo.wedding.wallet.model

import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.wallet.request.FirstChargeCheckRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class FirstChargeCheckService {

    fun check() {
        val params: MutableMap<String, Any> = HashMap()
        // The ordinal depends on CheckType's declaration order, so reordering that enum changes
        // the number sent.
        params["types"] = listOf(CheckType.CHECK_TYPE_IS_CHARGED.ordinal)
        val request = FirstChargeCheckRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.getData() != null && response.getData() is FirstChargeCheckBean) {
                    val bean = response.getData() as FirstChargeCheckBean
                    // A missing is_first_charge is treated as false.
                    val isFirstCharge = bean.is_first_charge ?: false

                    // Without a bean nothing is stored here, so whatever was set before stays in
                    // place.
                    FirstRechargeActivity.setFirstCharge(isFirstCharge)
                    FirstRechargeActivity.setCheckBean(bean)
                }
            }
        })

        engine.postJson()
    }

    // 支持回调的检查方法
    fun checkWithCallback(onResult: (Boolean) -> Unit) {
        val params: MutableMap<String, Any> = HashMap()
        params["types"] = listOf(CheckType.CHECK_TYPE_IS_CHARGED.ordinal)
        val request = FirstChargeCheckRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.getData() != null && response.getData() is FirstChargeCheckBean) {
                    val bean = response.getData() as FirstChargeCheckBean
                    val isFirstCharge = bean.is_first_charge ?: false

                    // State is updated before onResult runs, so the callback can already read the
                    // new flag and bean from FirstRechargeActivity.
                    FirstRechargeActivity.setFirstCharge(isFirstCharge)
                    FirstRechargeActivity.setCheckBean(bean)

                    // 回调结果给调用者
                    onResult(isFirstCharge)
                }
                // 接口失败时不回调
            }
        })

        engine.postJson()
    }

}
