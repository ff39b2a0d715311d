/*
 * Sends a deduction request with a type, live and link ids, an amount and dcsn, posted as JSON on
 * a fresh engine. The outcome goes to the onResult lambda as Either: Right holds the parsed
 * CPDeductBean and Left a failure built from the response.
 */
package com.alvevo.wedding.wallet.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.cp.model.CPDeductBean
import com.alvevo.wedding.wallet.request.DeductRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class DeductService {
    private val deductResultLiveData = MutableLiveData<Either<Failure.FailureCodeMsg, CPDeductBean>>()
    /**
     * On code 200 with data that is not a CPDeductBean, onResult is never called. Callers must not
     * count on getting exactly one callback.
     */
    fun deduct(
        type: Int,
        live_id: String,
        link_id: String,
        amount: Long,
        dcsn: String,
        onResult: (Either<Failure.FailureCodeMsg, CPDeductBean>) -> Unit
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["live_id"] = live_id
        params["link_id"] = link_id
        // type and amount stay numeric in the map, while the ids and dcsn are strings.
        params["amount"] = amount
        params["dcsn"] = dcsn

        val request = DeductRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // The code is checked before the data type, so a non-200 answer is reported as a
                // failure even if it carries a body.
                if (response.getCode() == 200) {
                    if (response.getData() is CPDeductBean) {
                        onResult(Either.Right(response.getData() as CPDeductBean))
                    }
                } else {
                    // Any code other than 200 becomes a Left built from the whole response.
                    onResult(Either.Left(toFailureCodeMsg(response)))
                }
            }
        })

        engine.postJson()
    }

}
