/*
 * Sends a backpack item to another user over HTTP and reports the outcome through onResult as an
 * Either: Right with the result bean, or Left built by toFailure from the response. After a
 * successful send, the recommendation state is also reset for accompany users.
 */
package com.alvevo.wedding.message.im.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.gift.model.BackpackSendResultBean
import com.alvevo.wedding.message.im.request.BackpackSendImRequest
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.user.UserManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener

class BackpackSendImService {
    fun sendBackpack(
        linking: Boolean,
        receiver: String,
        config_id: String,
        dcsn: String,
        amount: Long?,
        onResult: (Either<Failure.FailureCodeMsg, BackpackSendResultBean>) -> Unit
    ) {
        val payload = HashMap<String, Any>()
        payload["receiver"] = receiver
        // The caller's config_id goes into the body under the "gift_id" key.
        payload["gift_id"] = config_id
        payload["dcsn"] = dcsn
        // A null amount leaves the key out of the body instead of sending a null value.
        amount?.let { payload["amount"] = it }
        payload["linking"] = linking
        val request = BackpackSendImRequest(payload)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(RequestListener { _, httpResponse ->
                if (httpResponse.code == 200 && httpResponse.data is BackpackSendResultBean) {
                    val resultData = httpResponse.data as BackpackSendResultBean
                    onResult.invoke(Either.Right(resultData))
                    // The reset runs after onResult returns, so code in the callback still sees
                    // the old recommendation state, and a failed send never resets it.
                    if (UserManager.isAccompany()) {
                        RecommendManager.reset()
                    }
                } else {
                    val failure = httpResponse.toFailure()
                    onResult.invoke(Either.Left(failure))
                }
            })
        }.postJson()
    }

}
