/*
 * Fetches the sweet-friends list asynchronously. getSweets turns its optional arguments into a
 * params map and wraps it in SweetListRequest. It hands that request to an engine from
 * HttpEngineFactory and sends it with postJson. onResult then receives either the parsed
 * SweetListBean as Right or a code and message failure as Left.
 */
package com.alvevo.wedding.message.tencentim.sweet

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class SweetListService {
    fun getSweets(offset: String?,
                         count: Int?,
                         target: String?,
                         oldLevel: Int?,
                         onResult: (Either<Failure.FailureCodeMsg, SweetListBean>) -> Unit) {
        val params = HashMap<String, Any>()
        // Null arguments are left out rather than sent as JSON null: count = 20 with everything
        // else null gives the body {"count":20}.
        offset?.let { params["offset"] = it }
        count?.let { params["count"] = it }
        target?.let { params["target"] = it }
        oldLevel?.let { params["old_level"] = it }
        val r = SweetListRequest(params)
        val engine = HttpEngineFactory.create()
        // The request and listener are attached before postJson so the response reaches this
        // callback.
        engine.setRequest(r)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                val obj = response.data
                // as? gives null for missing data or any other type, and both cases go to the Left
                // branch.
                val data: SweetListBean? = obj as? SweetListBean
                if (data != null) {
                    onResult(Either.Right(data))
                } else {
                    onResult(Either.Left(response.toFailureCodeMsg()))
                }
            }

        })
        engine.postJson()
    }
}
