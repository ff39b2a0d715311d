/*
 * Wraps two greeting calls: sayHello sends a greeting to a target user, and sayHelloCheck queries
 * the server about greeting that user. Each call reports an Either to the caller's callback. A
 * reply counts as success only when its code is 200 and its data has the expected bean type;
 * anything else becomes a FailureCodeMsg. Each call builds its own engine, so calls share no
 * state.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.cp.request.CPSayHelloCheckRequest
import com.alvevo.wedding.cp.request.CPSayHelloRequest
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.user.UserManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class CPSayHelloService {
    fun sayHello(
        uid: String,
        customGreet: Boolean,
        from: String,
        onResult: (Either<Failure.FailureCodeMsg, SayHelloResultBean>) -> Unit
    ) {
        val map = HashMap<String, Any>()
        map["target"] = uid
        map["from"] = from
        // The key is sent only when true; false omits it rather than sending false.
        if (customGreet) {
            map["custom_greet"] = true
        }
        val request = CPSayHelloRequest(map)

        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // A 200 reply whose data is another type falls to the else branch and is reported
                // as a failure.
                if (response.code == 200 && response.data is SayHelloResultBean) {
                    // 打招呼成功
                    val data = response.data as SayHelloResultBean
                    // The callback runs before the recommendation reset, so the caller gets the
                    // result first even in the accompany case.
                    onResult(Either.Right(data))
                    if (UserManager.isAccompany()) {
                        RecommendManager.reset()
                    }
                } else {
                    val error = response.toFailureCodeMsg()
                    onResult(Either.Left(error))
                }
            }
        })
        engine.postJson()
    }

    fun sayHelloCheck(
        uid: String,
        onResult: (Either<Failure.FailureCodeMsg, CPHelloCheckBean>) -> Unit
    ) {
        val map = HashMap<String, Any>()
        map["target"] = uid
        val request = CPSayHelloCheckRequest(map)

        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200 && response.data is CPHelloCheckBean) {
                    val data = response.data as CPHelloCheckBean
                    onResult(Either.Right(data))
                } else {
                    val error = response.toFailureCodeMsg()
                    // Unlike sayHello, this path shows the error itself, so the caller receives an
                    // error that is already on screen.
                    ToastUtils.showToast(AppEnv.getContext(), error.message)
                    onResult(Either.Left(error))
                }
            }
        })
        engine.postJson()
    }
}
