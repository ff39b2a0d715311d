/*
 * Loads one page of a user's dynamic feed. loadDynamic builds query parameters and sends a GET
 * through a new engine. It logs every response, then maps code 200 to Right with a FeedsBean and
 * anything else to Left with a FailureCodeMsg.
 */
package com.alvevo.wedding.user.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.user.request.UserDynamicRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class UserDynamicService {

    // 动态列表
    fun loadDynamic(target: String?, offset: String?,
                    onResult: (Either<Failure.FailureCodeMsg, FeedsBean>) -> Unit
    ) {
        val params = HashMap<String, String>()
        // A null target or offset leaves its key out of the query rather than sending an empty
        // value.
        if (target != null) params["target"] = target
        if (offset != null) params["offset"] = offset
        // Page size is fixed at 30 and sent as a string, like every value in this map.
        params["count"] = "30"
        val request = UserDynamicRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val msg = "---getUserDynamics---httpCode:${response.code},httpData:${response.data}"
                    LivingLog.log("",msg)
                    if(response.code == 200) {
                        val data = response.data as FeedsBean
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            get()
        }
    }
}
