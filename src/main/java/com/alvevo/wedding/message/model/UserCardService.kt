/*
 * Fetches a user card and sends a pay-message guide request, both by GET. Only the guide call is
 * guarded against repeats, while getUserCard passes its outcome back as an Either.
 */
package com.alvevo.wedding.message.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.request.PayMessageGuideRequest
import com.alvevo.wedding.message.request.UserCardRequest
import com.zenredex.lib.net.HttpEngineFactory

class UserCardService {

    // 防止重复请求
    private var requesting = false

    fun sendPayMessageGuide(uid: String) {
        if (requesting) return
        requesting = true
        val map = HashMap<String, String>()
        map["target"] = uid
        val req = PayMessageGuideRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(req)
        engine.setRequestListener { _, _ ->
            requesting = false
        }
        engine.get()
    }

    fun getUserCard(
        uid: String,
        onResult: (Either<Failure.FailureCodeMsg, UserCardBean>) -> Unit,
    ) {
        val map = HashMap<String, String>()
        map["identity"] = uid
        val req = UserCardRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(req)
        // The result is chosen by payload type alone. A UserCardBean gives Right even without
        // checking the code, and anything else gives Left built from toFailureCodeMsg.
        engine.setRequestListener { _, resp ->
            val data = resp.data
            if (data is UserCardBean) {
                onResult(Either.Right(data))
            } else {
                onResult(Either.Left(resp.toFailureCodeMsg()))
            }
        }
        engine.get()
    }
}
