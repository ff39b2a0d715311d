/*
 * Sends three match requests, each on a fresh engine from HttpEngineFactory. Every method builds
 * its request, attaches it and a listener, then sends it, so no state is shared between calls.
 * getFakeMatchBean and match turn the response into an Either: Right when response.data has the
 * expected bean type, otherwise Left from failureOf(response). cancelMatch reports nothing back.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.failureOf
import com.alvevo.wedding.cp.request.CPMatchApplyRequest
import com.alvevo.wedding.cp.request.CPMatchCancelRequest
import com.alvevo.wedding.cp.request.CPMatchFakeInfoRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class CPMatchService {

    //取消匹配
    fun cancelMatch(isVoice: Boolean) {
        val params = HashMap<String, Any>()
        // The flag is the only parameter of the cancel request.
        params["is_voice"] = isVoice

        val request = CPMatchCancelRequest(params)
        val requestEngine = HttpEngineFactory.create()
        requestEngine.setRequest(request)
        // The listener ignores the response, so callers get no result or failure from cancelling.
        requestEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
            }
        })
        requestEngine.postJson()
    }

    //获取匹配假数据
    fun getFakeMatchBean(onResult: (Either<Failure.FailureCodeMsg, CPMatchFakeBean>) -> Unit) {
        val request = CPMatchFakeInfoRequest()
        val requestEngine = HttpEngineFactory.create()
        requestEngine.setRequest(request)
        requestEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Any other payload, null data included, fails the type check and goes to the Left
                // branch.
                if (response.data is CPMatchFakeBean) {
                    val fakeInfoBean = response.data as CPMatchFakeBean
                    onResult(Either.Right(fakeInfoBean))
                } else {
                    val msg = failureOf(response)
                    onResult(Either.Left(msg))
                }
            }
        })
        // This call uses GET with no parameters, while the other two post JSON.
        requestEngine.get()
    }

    //开启匹配
    fun match(isVoice: Boolean, matchRequestTimes: Int, searchAfter: String?,
                                    onResult: (Either<Failure.FailureCodeMsg, CPMatchBean>) -> Unit) {
        val params = HashMap<String, Any>()
        params["is_voice"] = isVoice
        // matchRequestTimes is sent unchanged as "times".
        params["times"] = matchRequestTimes
        // The map's values are non-null Any, so a null searchAfter leaves the key out rather than
        // sending null.
        searchAfter?.run { params["search_after"] = this }

        val request = CPMatchApplyRequest(params)
        val requestEngine = HttpEngineFactory.create()
        requestEngine.setRequest(request)
        requestEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.data is CPMatchBean) {
                    val cpMatchBean = response.data as CPMatchBean
                    onResult(Either.Right(cpMatchBean))
                } else {
                    val msg = failureOf(response)
                    onResult(Either.Left(msg))
                }
            }
        })
        // The params map is posted as the JSON body.
        requestEngine.postJson()
    }

}
