/*
 * Sends the meet room's game requests and reports each answer as game state. Each public method
 * only picks a path and its parameters and passes them to call. So all four share one way of
 * sending and parsing, and every answer, good or bad, reaches its caller through onResult.
 */
package com.alvevo.wedding.meetroom.live.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.request.LiveRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * The meet room's game calls: its state, the host's steps, a guest's choice and the notice.
 */
class MeetRoomService {

    fun getGame(liveId: String, onResult: (Either<Failure, MeetRoomGameData>) -> Unit) {
        call("/xitang/v1/meetroom/info", mapOf("live_id" to liveId), onResult)
    }

    /** action is start, next or finish. */
    fun stepGame(liveId: String, action: String, onResult: (Either<Failure, MeetRoomGameData>) -> Unit) {
        call("/xitang/v1/meetroom/game", mapOf("live_id" to liveId, "action" to action), onResult)
    }

    fun choose(liveId: String, uid: String, onResult: (Either<Failure, MeetRoomGameData>) -> Unit) {
        call("/xitang/v1/meetroom/choose", mapOf("live_id" to liveId, "uid" to uid), onResult)
    }

    fun setNotice(liveId: String, notice: String, onResult: (Either<Failure, MeetRoomGameData>) -> Unit) {
        call("/xitang/v1/meetroom/notice", mapOf("live_id" to liveId, "notice" to notice), onResult)
    }

    private fun call(path: String, params: Map<String, Any?>, onResult: (Either<Failure, MeetRoomGameData>) -> Unit) {
        // Each request builds its own engine and listener, so one answer can't reach another
        // request's callback.
        val engine = HttpEngineFactory.create()
        engine.setRequest(LiveRequest(path, params))
        engine.setRequestListener { _, response ->
            val data = response.data
            // Success needs both a 200 code and a String body; a 200 with any other data goes to
            // the failure branch instead of the parser.
            if (response.code == 200 && data is String) {
                onResult(Either.Right(JSONUtils.fromJson(MeetRoomGameData::class.java, data)))
            } else {
                onResult(Either.Left(response.toFailureCodeMsg()))
            }
        }
        engine.postJson()
    }
}
