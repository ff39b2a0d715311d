/*
 * Wraps three gift-related HTTP calls that share one pattern: build a parameter map, create an
 * engine from HttpEngineFactory, and pass onResult an Either. The result is Right when the
 * response code is 200 and its data has the expected bean type, and Left from toFailure otherwise.
 * bindCheck uses GET, while sendCheck and sendGift post JSON. Only sendGift has a side effect
 * after success, resetting recommendations for accompany users. The class holds no fields, so the
 * methods share no state and impose no call order of their own.
 */
package com.alvevo.wedding.message.im.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.gift.model.BindCheckBean
import com.alvevo.wedding.gift.model.GiftSendResultBean
import com.alvevo.wedding.gift.request.BindCheckRequest
import com.alvevo.wedding.message.im.request.GiftCheckBean
import com.alvevo.wedding.message.im.request.GiftCheckRequest
import com.alvevo.wedding.message.im.request.GiftSendImRequest
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.user.UserManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener

class GiftSendImService {
    /**
     * The receiver is sent under the "target" key here, unlike the "receiver" key used by the
     * other two methods.
     */
    fun bindCheck(
        receiver: String,
        gift_id: String,
        onResult: (Either<Failure.FailureCodeMsg, BindCheckBean>) -> Unit
    ) {
        val payload = HashMap<String, String>()
        payload["target"] = receiver
        payload["gift_id"] = gift_id
        // The source parameter is always the fixed string "2", whatever the caller passes.
        payload["source"] = "2"
        val request = BindCheckRequest(payload)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(RequestListener { _, httpResponse ->
                if (httpResponse.code == 200 && httpResponse.data is BindCheckBean) {
                    val resultData = httpResponse.data as BindCheckBean
                    onResult.invoke(Either.Right(resultData))
                } else {
                    val failure = httpResponse.toFailure()
                    onResult.invoke(Either.Left(failure))
                }
            })
        }.get()
    }

    /**
     * 校验礼物赠送
     *
     * @param receiver 接收方 用户id
     * @param gift_id 礼物id
     * @param amount 数量
     * @param platform 平台
     */


    fun sendCheck(
        receiver: String,
        gift_id: String,
        amount: String,
        dcsn: String,
        platform:String,
        linking: Boolean,
        onResult: (Either<Failure.FailureCodeMsg, GiftCheckBean>) -> Unit
    ) {
        // Unlike sendGift, platform is non-null here and always included in the body. The amount
        // is sent as the caller's String without being parsed.
        val payload = HashMap<String, Any>()
        payload["receiver"] = receiver
        payload["gift_id"] = gift_id
        payload["amount"] = amount
        payload["dcsn"] = dcsn
        payload["linking"] = linking
        payload["platform"] = platform
        val request = GiftCheckRequest(payload)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(RequestListener { _, httpResponse ->
                if (httpResponse.code == 200 && httpResponse.data is GiftCheckBean) {
                    val resultData = httpResponse.data as GiftCheckBean
                    onResult.invoke(Either.Right(resultData))
                } else {
                    val failure = httpResponse.toFailure()
                    onResult.invoke(Either.Left(failure))
                }
            })
        }.postJson()
    }

    /**
     * 赠送礼物
     *
     * @param receiver 接收方 用户id
     * @param gift_id 礼物id
     * @param amount 数量
     * @param platform 平台，为空时不发送
     * @param repeatId 重复id，为空时不发送
     */
    fun sendGift(
        linking: Boolean,
        receiver: String,
        gift_id: String,
        amount: String,
        dcsn: String,
        platform:String?,
        repeatId: String?,
        onResult: (Either<Failure.FailureCodeMsg, GiftSendResultBean>) -> Unit
    ) {
        // For example, linking=false, receiver "u1", gift_id "g9", amount "3", dcsn "d", platform
        // null and repeatId "r" yield receiver, gift_id, amount "3", dcsn, linking=false and
        // repeat_id "r", with no platform key.
        val payload = HashMap<String, Any>()
        payload["receiver"] = receiver
        payload["gift_id"] = gift_id
        payload["amount"] = amount
        payload["dcsn"] = dcsn
        payload["linking"] = linking
        platform?.let { payload["platform"] = it }
        // The repeat id goes into the body under the snake_case key "repeat_id".
        repeatId?.let { payload["repeat_id"] = it }
        val request = GiftSendImRequest(payload)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(RequestListener { _, httpResponse ->
                if (httpResponse.code == 200 && httpResponse.data is GiftSendResultBean) {
                    val resultData = httpResponse.data as GiftSendResultBean
                    onResult.invoke(Either.Right(resultData))
                    // The reset happens after onResult has been invoked, matching the order used
                    // for backpack sends.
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
