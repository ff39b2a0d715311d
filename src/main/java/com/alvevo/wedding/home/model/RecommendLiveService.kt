/*
 * Asks for the first page of live rooms with offset 0 and count 1 and passes that one room, if
 * present, to onResult; every other outcome ends in a toast and the callback is not called.
 * requestRecommendLive is only another name for fetchRecommendLive.
 */
package com.alvevo.wedding.home.model

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.RecommendLiveRequest
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.LiveFeedBean
import com.alvevo.wedding.live.model.LiveInfoBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 推荐一个正在直播的房间；没有时提示
 */
class RecommendLiveService {

    fun fetchRecommendLive(onResult: (LiveInfoBean) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(RecommendLiveRequest(mapOf("offset" to "0", "count" to "1")))
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    // A room counts only when the first feed is a LiveFeedBean with live set; a
                    // page led by another feed type reads as no room.
                    val live = ((response.data as? FeedsBean)?.feeds?.firstOrNull() as? LiveFeedBean)?.live
                    if (response.code == 200 && live != null) {
                        onResult(live)
                    } else if (response.code == 200) {
                        ToastUtils.showToast(AppEnv.getContext(), "暂时没有正在直播的房间")
                    } else {
                        // A non-200 code shows the message built by toFailureCodeMsg.
                        ToastUtils.showToast(AppEnv.getContext(), toFailureCodeMsg(response).message)
                    }
                }
            })
            get()
        }
    }

    fun requestRecommendLive(onResult: (LiveInfoBean) -> Unit) = fetchRecommendLive(onResult)
}
