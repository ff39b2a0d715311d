/*
 * Fetches one page of blind date history records by cursor and passes either the parsed record
 * list or a failure to a callback.
 */
package com.alvevo.wedding.message.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.message.request.BlindDateHistoryRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class BlindDateHistoryService {
    fun loadHistory(offset: String, onResult: (Either<Failure.FailureCodeMsg, BlindDateRecordListBean>) -> Unit) {
        val query = mutableMapOf<String, String>()
        query["offset"] = offset
        // Page size is fixed at ten records; the offset is a cursor string, which the view model
        // sends as "0" for the first page.
        query["count"] = "10"

        val request = BlindDateHistoryRequest(query)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse) {
                    val httpCode = response.code
                    val httpData = response.data
                    LivingLog.debug("", "---getFriendList---httpCode:$httpCode,httpData:$httpData")
                    // A 200 status is taken to mean the data is a BlindDateRecordListBean, which
                    // is cast directly; any other code becomes a Left failure.
                    if (httpCode == 200) {
                        val blindDateRecordListBean = response.data as BlindDateRecordListBean
                        onResult(Either.Right(blindDateRecordListBean))
                    } else {
                        val failure = response.toFailure()
                        onResult(Either.Left(failure))
                    }
                }
            })
        }.get()
    }
}
