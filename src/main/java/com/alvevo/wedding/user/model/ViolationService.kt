/*
 * Sends two kinds of HTTP request, fetching a temporary storage token and filing a violation
 * report, and hands each outcome to the caller's callback as an Either. Each method builds its
 * parameters, gets a new engine from HttpEngineFactory, attaches its request and a listener, and
 * then starts the call. Failures in both methods are turned into a FailureCodeMsg by
 * createFailure.
 */
package com.alvevo.wedding.user.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.wedding.constants.createFailure
import com.alvevo.wedding.upload.GetSTSTokenRequest
import com.alvevo.wedding.user.ViolationInfoBean
import com.alvevo.wedding.user.request.ViolationRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ViolationService {

    /**
     * The type is sent as a string parameter on a GET request. Success depends only on the
     * response data being an STSTokenBean, whatever the code is.
     */
    fun getSTSToken(type: Int, onResult: (Either<Failure.FailureCodeMsg, STSTokenBean>) -> Unit) {
        val params = HashMap<String, String>().apply { put("type", type.toString()) }
        val request = GetSTSTokenRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, httpResponse: IResponse) {
                val data = httpResponse.data
                if (data is STSTokenBean) {
                    // The shared token is updated before onResult is called, so any other data
                    // shape leaves the stored token as it was.
                    STSTokenManager.updateToken(data)
                    onResult(Either.Right(data))
                } else {
                    onResult(Either.Left(createFailure(httpResponse)))
                }
            }
        })
        engine.get()
    }

    // 举报
    fun reportViolation(violationBean: ViolationInfoBean, detail: String, reason: String, source: String, image: List<String>,
                        onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit) {
        val paramsMap: MutableMap<String, Any?> = HashMap()
        paramsMap["violation_type"] = 1
        paramsMap["target_type"] = violationBean.relatedType
        // Each optional id is added only when it is non-null, so a missing id leaves its key out
        // of the map.
        violationBean.uid?.apply {
            paramsMap["uid"] = this
        }
        violationBean.target_id?.apply {
            paramsMap["target_id"] = this
        }
        violationBean.relate_id?.apply {
            paramsMap["relate_id"] = this
        }
        paramsMap["from"] = violationBean.from
        paramsMap["content"] = detail
        paramsMap["image"] = image
        paramsMap["source"] = source
        paramsMap["reason"] = reason

        val request = ViolationRequest(paramsMap)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, httpResponse: IResponse) {
                LivingLog.debug("violation", "---getLiveInfo---httpCode:${httpResponse.code},httpData:${httpResponse.data}")
                // Success is judged only by code 200; the response body is ignored and the
                // callback always gets true.
                if (httpResponse.code == 200) {
                    onResult(Either.Right(true))
                } else {
                    onResult(Either.Left(createFailure(httpResponse)))
                }
            }
        })
        // The map is posted as a JSON body, unlike the GET used for the token.
        engine.postJson()
    }
}
