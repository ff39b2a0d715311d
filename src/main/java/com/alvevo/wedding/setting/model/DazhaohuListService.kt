/*
 * Talks to the server about greetings: fetching the text and audio greeting list, deleting one,
 * and adding or editing a text greeting. Each method builds a parameter map, creates a fresh
 * engine, attaches the request and listener, then posts JSON. The list and text-update calls
 * report through a caller-supplied Either callback. Delete instead publishes to the shared
 * resultLiveData, so delete callers must observe that LiveData rather than pass a callback.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.request.GreetDeleteRequest
import com.alvevo.wedding.setting.request.GreetUpdateRequest
import com.alvevo.wedding.setting.request.MultiGreetListRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class DazhaohuListService {
    fun getDazhaohuList(onResult: (Either<Failure.FailureCodeMsg, MultiGreetListBean>) -> Unit): Unit {
        val req = hashMapOf<String, Any>()
        // Types are sent as GreetType ordinals, so reordering that enum changes what the server
        // receives.
        req["types"] = listOf<Int>(GreetType.TEXT.ordinal, GreetType.AUDIO.ordinal)
        val request = MultiGreetListRequest(req)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    // The cast assumes every 200 response carries a MultiGreetListBean.
                    val ret = response.data as MultiGreetListBean
                    onResult(Either.Right(ret))
                } else {
                    onResult(Either.Left(response.toFailureCodeMsg()))
                }
            }
        })
        engine.postJson()
    }

    /**
     * Receives delete outcomes only: Right holds the deleted id so observers can tell which entry
     * to drop, and Left holds the server failure.
     */
    val resultLiveData = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()

    /**
     * 删除打招呼
     */
    fun deleteGreet(id: String) {
        val req = hashMapOf<String, Any>().apply {
            put("identity", id)
        }
        val request = GreetDeleteRequest(req)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    resultLiveData.value = Either.Right(id)
                } else {
                    resultLiveData.value = Either.Left(response.toFailureCodeMsg())
                }
            }
        })
        engine.postJson()
    }

    /**
     * Adds a text greeting, or replaces the text of greetId.
     */
    fun updateTextGreet(greetId: String?, content: String, onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit) {
        val req = hashMapOf<String, Any?>()
        // With a null greetId the key is left out entirely rather than sent as null.
        if (greetId != null) req["greet_id"] = greetId
        req["type"] = GreetType.TEXT.ordinal
        req["content"] = content
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(GreetUpdateRequest(req))
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    // Success is always reported as true; failures arrive only through Left.
                    onResult(Either.Right(true))
                } else {
                    onResult(Either.Left(response.toFailureCodeMsg()))
                }
            }
        })
        engine.postJson()
    }
}
