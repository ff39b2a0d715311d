/*
 * Loads one page of contribution data over HTTP and publishes the outcome through a single
 * LiveData. fetchContributions builds the request parameters and posts them as JSON. In the
 * listener it puts into result either Either.Right with the ContributionBean or Either.Left with a
 * PageFailure. Both branches carry the page type, so an observer of getResult can tell a refresh
 * from an append. Each response replaces the previous value.
 */
package com.alvevo.wedding.contribution.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.kotlin.Either
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contribution.request.GetContributionRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ContributionService {
    val tag = ContributionService::class.java.simpleName

    private val result = MutableLiveData<Either<PageFailure, ContributionBean>>()

    fun getResult(): MutableLiveData<Either<PageFailure, ContributionBean>> = result


    fun fetchContributions(uid: String?,
                     live_id: String?,
                     offset: Int?,
                     count: Int?) {
        // Offset 0 loads the first page again, any other offset appends
        val pageType = if (offset == 0) PageListType.REFRESH else PageListType.APPEND
        // Only non-null arguments are sent. For example, offset 30 and count 30 send both as
        // strings, while a null offset leaves that key out and is also treated as APPEND above.
        val params = HashMap<String, String>().apply {
            uid?.let {
                put("uid", uid)
            }
            live_id?.let {
                put("live_id", live_id)
            }
            offset?.let {
                put("offset", offset.toString())
            }
            count?.let {
                put("count", count.toString())
            }
        }
        val request = GetContributionRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, httpResponse: IResponse) {
                // Success is judged by the type of the parsed data, not by the HTTP code.
                if (httpResponse.data is ContributionBean) {
                    LivingLog.log(tag, "---getContributionData---httpCode:" + httpResponse.code + ",httpData:" + httpResponse.data)
                    val body = httpResponse.data as ContributionBean
                    // The ordinal is stored on the bean so the observer receives the page type;
                    // offset 0 stores the ordinal of REFRESH.
                    body.pageType = pageType.ordinal
                    result.value = Either.Right(body)
                } else {
                    val resp = httpResponse.toFailureCodeMsg()
                    LivingLog.log(tag, "---getContributionData---code:" + resp.code + ",message:" + resp.message)
                    result.value = Either.Left(PageFailure(pageType, resp))
                }
            }

        })
        engine.postJson()
    }
}
