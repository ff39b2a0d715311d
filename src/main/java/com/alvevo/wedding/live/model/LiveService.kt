/*
 * Sends each room call through one private helper. The helper posts the JSON request for a path
 * and turns the response into an Either. Most methods only fix a path, build a params map and name
 * the answer bean. loadPrepareInfo is the exception: it writes into a LiveData owned by this
 * instance instead of using a callback, so only observers of the same instance see its answer.
 * link prefixes the link sub-path, letting callers in the other services reach any link call with
 * their own bean class.
 */
package com.alvevo.wedding.live.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.request.LiveRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * The room calls of the host and the viewer. Each answer reaches onResult on the main thread:
 * Right with the bean for a 200, Left with the server's code and message otherwise.
 */
class LiveService {

    /**
     * Belongs to this instance; a fresh LiveService has its own empty LiveData.
     */
    private val prepareLiveData = MutableLiveData<Either<Failure, LivePrepareBean>>()

    fun getPrepareLiveData(): MutableLiveData<Either<Failure, LivePrepareBean>> = prepareLiveData

    /**
     * The server checks the right to open a room of this type and hands out the stream to push.
     */
    fun loadPrepareInfo(type: Int) {
        // The result is stored rather than returned, so a caller must observe getPrepareLiveData
        // on this same object before calling.
        call("/xitang/v1/live/prepare", mapOf("live_type" to type), LivePrepareBean::class.java) {
            prepareLiveData.value = it
        }
    }

    fun startLive(params: Map<String, Any?>, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        call("/xitang/v1/live/start", params, LiveInfoBean::class.java, onResult)
    }

    fun stopLive(liveId: String, onResult: (Either<Failure, LiveArchiveBean>) -> Unit) {
        call("/xitang/v1/live/stop", mapOf("live_id" to liveId), LiveArchiveBean::class.java, onResult)
    }

    fun getLiveInfo(liveId: String, password: String?, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        // The password key is sent even when null; LiveViewModel's periodic room check passes
        // null.
        call("/xitang/v1/live/info", mapOf("live_id" to liveId, "password" to password), LiveInfoBean::class.java, onResult)
    }

    fun applyPermission(type: Int, onResult: (Either<Failure, LiveResultBean>) -> Unit) {
        call("/xitang/v1/live/permission", mapOf("live_type" to type), LiveResultBean::class.java, onResult)
    }

    fun enterLive(liveId: String, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        call("/xitang/v1/live/enter", mapOf("live_id" to liveId), LiveInfoBean::class.java, onResult)
    }

    fun exitLive(liveId: String) {
        // The answer is discarded, so a failed exit leaves no trace for the caller.
        call("/xitang/v1/live/exit", mapOf("live_id" to liveId), LiveResultBean::class.java) {}
    }

    fun sendChat(liveId: String, content: String, onResult: (Either<Failure, LiveResultBean>) -> Unit) {
        call("/xitang/v1/live/chat", mapOf("live_id" to liveId, "content" to content), LiveResultBean::class.java, onResult)
    }

    fun changeLiveType(liveId: String, liveType: Int, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        call("/xitang/v1/live/change_type", mapOf("live_id" to liveId, "live_type" to liveType), LiveInfoBean::class.java, onResult)
    }

    fun getLiveConfig(onResult: (Either<Failure, LiveConfigBean>) -> Unit) {
        // The config call takes no parameters, so it sends an empty map.
        call("/xitang/v1/live/config", mapOf(), LiveConfigBean::class.java, onResult)
    }

    fun audience(liveId: String, offset: Int, count: Int, onResult: (Either<Failure, UserDataBean>) -> Unit) {
        // offset and count page through the audience, for example offset 20 with count 20 for the
        // second page of twenty.
        call("/xitang/v1/live/audience", mapOf("live_id" to liveId, "offset" to offset, "count" to count), UserDataBean::class.java, onResult)
    }

    fun singleGroup(uid: String, liveId: String?, onResult: (Either<Failure, SingleUserDataBean>) -> Unit) {
        call("/xitang/v1/single_group/members", mapOf("uid" to uid, "live_id" to liveId), SingleUserDataBean::class.java, onResult)
    }

    fun joinSingleGroup(uid: String, liveId: String?, onResult: (Either<Failure, LiveResultBean>) -> Unit) {
        call("/xitang/v1/single_group/join", mapOf("uid" to uid, "live_id" to liveId), LiveResultBean::class.java, onResult)
    }

    fun getLinkInfo(liveId: String, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        call("/xitang/v1/live/link/info", mapOf("live_id" to liveId), LiveInfoBean::class.java, onResult)
    }

    /**
     * path is one of the link calls under /xitang/v1/live/link/.
     */
    fun <T> link(path: String, params: Map<String, Any?>, cls: Class<T>, onResult: (Either<Failure, T>) -> Unit) {
        // For example, path "kick" becomes /xitang/v1/live/link/kick; the answer is parsed into
        // whatever class the caller names.
        call("/xitang/v1/live/link/$path", params, cls, onResult)
    }

    fun <T> call(path: String, params: Map<String, Any?>, cls: Class<T>, onResult: (Either<Failure.FailureCodeMsg, T>) -> Unit) {
        // A new engine is made for every call, so calls run independently and none share request
        // state.
        val engine = HttpEngineFactory.create()
        engine.setRequest(LiveRequest(path, params))
        engine.setRequestListener { _, response ->
            val data = response.data
            // Both conditions must hold: a 200 whose data is not a String still goes to the Left
            // branch.
            if (response.code == 200 && data is String) {
                // Parses the body into the requested class; the callback sees only the parsed
                // bean, not the raw response.
                onResult(Either.Right(JSONUtils.fromJson(cls, data)))
            } else {
                // Every other response is converted into the server's code and message for the
                // Left side.
                onResult(Either.Left(response.toFailureCodeMsg()))
            }
        }
        // Nothing is sent until here, after the listener is attached, so no answer can arrive
        // without a listener.
        engine.postJson()
    }
}
