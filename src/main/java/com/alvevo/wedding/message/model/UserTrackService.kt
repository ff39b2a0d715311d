/*
 * Reports a user tracking event by GET, sending the target uid and sub_type (converted to a
 * string). The response is ignored, and nothing is returned to the caller.
 */
package com.alvevo.wedding.message.model

import com.alvevo.wedding.message.request.UserTrackRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 用户行为埋点 Service
 */
class UserTrackService {

    fun trackUser(uid: String, subType: Int) {
        val map = HashMap<String, String>()
        map["target"] = uid
        map["sub_type"] = subType.toString()
        val req = UserTrackRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(req)
        engine.setRequestListener { _, _ ->
            // 无需处理结果
        }
        engine.get()
    }
}
