/*
 * Sends room moderation requests for a user: kick, silence and cancel silence. Each method puts
 * the user id and room id into a params map and wraps it in the matching request type. It then
 * posts the request as JSON through a new engine, whose listener turns the response into a toast.
 */
package com.alvevo.wedding.user.model

import com.alvevo.wedding.user.request.RoomCancelSilenceRequest
import com.alvevo.wedding.user.request.RoomKickRequest
import com.alvevo.wedding.user.request.RoomSilenceRequest
import com.zenredex.lib.net.HttpEngineFactory

class RoomService {

    private val tag = RoomService::class.java.simpleName

    fun kickFromRoom(userId: String, roomId: String) {

        val params = HashMap<String, String>()
        params["user_id"] = userId
        // The room id is sent under the live_id key.
        params["live_id"] = roomId

        val request = RoomKickRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        // The request and listener are attached before postJson sends, so the response reaches the
        // shared listener object.
        engine.setRequestListener(KickListener)
        engine.postJson()
    }

    fun silence(userId: String, roomId: String) {
        val params = HashMap<String, String>()
        params["user_id"] = userId
        params["live_id"] = roomId
        val request = RoomSilenceRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(SilenceListener)
        engine.postJson()
    }

    fun cancelSilence(userId: String, roomId: String) {
        val params = HashMap<String, String>()
        params["user_id"] = userId
        params["live_id"] = roomId
        val request = RoomCancelSilenceRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(CancelSilenceListener)
        engine.postJson()
    }
}
