/*
 * Sends the block-related HTTP requests: blocking and unblocking a user, checking the block status
 * of several ids, and fetching a page of blocked users. Each call builds a fresh engine from
 * HttpEngineFactory, sets the request and a listener, then sends it. Block, unblock and check post
 * JSON and report through their own MutableLiveData. The list fetch uses GET and hands its result
 * to a callback supplied by the caller. A successful block or unblock also posts a BlockStatusBean
 * on the LiveDataBus channel named "blocked".
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.request.BlockCancelRequest
import com.alvevo.wedding.setting.request.BlockCheckRequest
import com.alvevo.wedding.setting.request.BlockListRequest
import com.alvevo.wedding.setting.request.BlockRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class BlockService {

    /**
     * Holds the latest block outcome: Right with the uid on HTTP 200, otherwise Left with the
     * failure built from the response.
     */
    private val blockResult = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()

    fun blockUser(uid: String) {
        val param = HashMap<String, String>()
        param["target"] = uid
        val request = BlockRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.request = request
        httpEngine.requestListener = object : RequestListener {

            override fun onResponse(request: IRequest, response: IResponse) {
                LivingLog.debug("", "---block---httpCode:${response.code},httpData:${response.data}")

                // Only status 200 counts as success; any other code is turned into a
                // FailureCodeMsg.
                if (response.code == 200) {
                    // The bus event carries the uid with true for blocked; unblockUser posts the
                    // same type with false.
                    LiveDataBus.getInstance().with("blocked", BlockStatusBean::class.java).postValue(BlockStatusBean(uid, true))
                    // setValue delivers right away and must run on the main thread, unlike the
                    // bus's postValue on the line above.
                    this@BlockService.getBlockResult().value = Either.Right(uid)
                } else {
                    val msg = response.toFailureCodeMsg()
                    this@BlockService.getBlockResult().value = Either.Left(msg)
                }
            }
        }
        httpEngine.postJson()
    }

    /**
     * Latest unblock outcome, read by BlackListViewModel through getUnblockResult.
     */
    private val unblockResult = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()
    fun unblockUser(uid: String) {
        val param = HashMap<String, String>()
        param["target"] = uid
        val request = BlockCancelRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.request = request
        httpEngine.requestListener = object : RequestListener {

            override fun onResponse(request: IRequest, response: IResponse) {
                LivingLog.debug("", "---block---httpCode:${response.code},httpData:${response.data}")

                if (response.code == 200) {
                    LiveDataBus.getInstance().with("blocked", BlockStatusBean::class.java).postValue(BlockStatusBean(uid, false))
                    this@BlockService.getUnblockResult().value = Either.Right(uid)
                } else {
                    val msg = response.toFailureCodeMsg()
                    this@BlockService.getUnblockResult().value = Either.Left(msg)
                }
            }
        }
        httpEngine.postJson()
    }

    /**
     * Latest check outcome; on success it maps each user id to its blocked flag.
     */
    private val checkResult = MutableLiveData<Either<Failure.FailureCodeMsg, Map<String, Boolean>>>()
    fun checkBlocked(uids: List<String>) {
        val param = HashMap<String, Any>()
        // The whole id list goes in one request under ids, which is why this map takes Any values
        // rather than String.
        param["ids"] = uids
        val request = BlockCheckRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.request = request
        httpEngine.requestListener = object : RequestListener {

            override fun onResponse(request: IRequest, response: IResponse) {
                LivingLog.debug("", "---block---httpCode:${response.code},httpData:${response.data}")

                if (response.code == 200) {
                    val blocked = response.data as Map<String, Boolean>
                    this@BlockService.getCheckResult().value = Either.Right(blocked)
                } else {
                    val msg = response.toFailureCodeMsg()
                    this@BlockService.getCheckResult().value = Either.Left(msg)
                }
            }
        }
        httpEngine.postJson()
    }

    /**
     * Fetches one page of blocked users from offset, a cursor string that BlackListViewModel sends
     * as "0" first and then as the previous page's next value.
     */
    fun getBlocked(offset: String, onResult: (Either<Failure.FailureCodeMsg, BlockedBean>) -> Unit) {
        val param = HashMap<String, String>()
        param["offset"] = offset
        // Page size is fixed at 30 entries per request.
        param["count"] = "30"
        val request = BlockListRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.request = request
        httpEngine.requestListener = object : RequestListener {

            override fun onResponse(request: IRequest, response: IResponse) {
                LivingLog.debug("", "---block---httpCode:${response.code},httpData:${response.data}")

                // Success needs both status 200 and data already parsed as a BlockedBean; a 200
                // carrying any other data becomes a Left.
                if (response.code == 200 && response.data is BlockedBean) {
                    val blocked = response.data as BlockedBean
                    onResult(Either.Right(blocked))
                } else {
                    val msg = response.toFailureCodeMsg()
                    onResult(Either.Left(msg))
                }
            }
        }
        // The only one of the four calls sent as GET; the others post JSON.
        httpEngine.get()
    }

    /**
     * The getters return the MutableLiveData itself, so callers can observe it and also set values
     * on it.
     */
    fun getBlockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return blockResult
    }

    fun getUnblockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return unblockResult
    }

    fun getCheckResult(): MutableLiveData<Either<Failure.FailureCodeMsg, Map<String, Boolean>>> {
        return checkResult
    }
}
