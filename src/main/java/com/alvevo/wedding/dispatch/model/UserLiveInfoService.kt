/*
 * Fetches the live room a user is currently hosting. getLiveInfo posts the uid to a fixed path and
 * delivers either the parsed room info or a failure built from the response.
 */
package com.alvevo.wedding.dispatch.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.request.LiveRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 用户正在主持的直播间；不在直播时为失败
 */
class UserLiveInfoService {

    fun getLiveInfo(uid: String, onResult: @JvmSuppressWildcards (Either<Failure, LiveInfoBean>) -> Unit) {
        val engine = HttpEngineFactory.create()
        engine.setRequest(LiveRequest("/xitang/v1/live/user_live", mapOf("uid" to uid)))
        engine.setRequestListener { _, response ->
            val data = response.data
            // Success needs both code 200 and a String body. A 200 whose data is null or not a
            // String is reported as a failure, the same as any other code.
            if (response.code == 200 && data is String) {
                onResult(Either.Right(JSONUtils.fromJson(LiveInfoBean::class.java, data)))
            } else {
                onResult(Either.Left(toFailureCodeMsg(response)))
            }
        }
        engine.postJson()
    }
}
