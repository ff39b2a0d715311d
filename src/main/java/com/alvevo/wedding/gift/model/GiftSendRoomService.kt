/*
 * Sends gift and bind-check requests through the HTTP engine and reports each outcome to a
 * callback as an Either, so nothing is returned directly. Each call packs its parameters into a
 * string map, wraps it in a request object, attaches a listener and only then starts the call. A
 * response counts as success only with code 200 and data of the expected bean type; anything else
 * becomes a code-and-message failure.
 */
package com.alvevo.wedding.gift.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.gift.request.BindCheckRequest
import com.alvevo.wedding.gift.request.GiftSendRoomRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class GiftSendRoomService {

    /**
     * The five required fields always go into the body; platform and repeat_id are sent only when
     * non-null, so callers leave them out by passing null.
     */
    fun sendGift(
        relate_id: String,
        receiver: String,
        gift_id: String,
        amount: String,
        dcsn: String,
        platform:String?,
        repeatId:String?,
        onResult:((Either<Failure, GiftSendResultBean>)->Unit)) {
        val hashMap = HashMap<String, String>()
        hashMap.put("relate_id", relate_id)
        hashMap.put("receiver", receiver)
        hashMap.put("gift_id", gift_id)
        hashMap.put("amount", amount)
        hashMap.put("dcsn", dcsn)

        platform?.let {
            hashMap.put("platform", platform)
        }
        repeatId?.let {
            hashMap.put("repeat_id", repeatId)
        }

        val request = GiftSendRoomRequest(hashMap)
        val engine: IHttpEngine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(iRequest: IRequest?, iResponse: IResponse) {
                // Only code 200 with a parsed GiftSendResultBean counts as success. Anything else
                // becomes a code-and-message failure.
                if (iResponse.code == 200 && iResponse.getData() is GiftSendResultBean) {
                    onResult(Either.Right(iResponse.getData() as GiftSendResultBean))
                } else {
                    onResult(Either.Left(iResponse.toFailureCodeMsg()))
                }
            }
        })
        // Sent as a JSON POST; onResult fires from the listener, not from this method.
        engine.postJson()
    }

    /**
     * The receiver is sent under the key target with a fixed source of 1, and this call goes out
     * as a GET rather than a JSON POST.
     */
    fun bindCheck(receiver:String, gift_id:String, onResult:((Either<Failure.FailureCodeMsg, BindCheckBean>)->Unit)) {
        val hashMap = HashMap<String, String>()
        hashMap.put("target", receiver)
        hashMap.put("gift_id", gift_id)
        hashMap.put("source", "1")
        val request = BindCheckRequest(hashMap)
        val engine: IHttpEngine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(iRequest: IRequest?, iResponse: IResponse) {
                if (iResponse.code == 200 && iResponse.getData() is BindCheckBean) {
                    val checkBean = iResponse.getData() as BindCheckBean
                    onResult(Either.Right(checkBean))
                }else {
                    onResult(Either.Left(iResponse.toFailureCodeMsg()))
                }
            }
        })
        engine.get()
    }
}
