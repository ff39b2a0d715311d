/*
 * Runs the live-room gift mission requests and publishes their results as LiveData.
 * completeGiftMission sends a JSON POST with a target uid and level. On success it sets
 * giftMissionLiveData, and on failure it shows a toast. fetchMissionInfo sends a GET and sets
 * missionInfoLiveData on success. Each call builds its own HTTP engine, so calls share only the
 * two LiveData fields.
 */
package com.alvevo.wedding.mission

import androidx.lifecycle.MutableLiveData
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.mission.model.LiveGiftMissionBean
import com.alvevo.wedding.mission.model.LiveMissionInfoBean
import com.alvevo.wedding.mission.request.LiveGiftMissionDoneRequest
import com.alvevo.wedding.mission.request.LiveGiftMissionRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 直播间送礼物任务服务
 */
class LiveGiftMissionService {

    /**
     * Set only on a successful fetch, so observers keep the last good value after a failed
     * request.
     */
    val missionInfoLiveData = MutableLiveData<LiveMissionInfoBean>()
    val giftMissionLiveData = MutableLiveData<LiveGiftMissionBean>()

    fun completeGiftMission(
        uid: String,
        level: String
    ) {
        val map = hashMapOf(
            "target" to uid,
            "level" to level
        )
        val request = LiveGiftMissionDoneRequest(map)
        val httpEngine = HttpEngineFactory.newEngine()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener { _, httpResponse ->
            val data = httpResponse.data
            // A 200 response only counts as success if the payload is a LiveGiftMissionBean; any
            // other payload takes the toast path.
            if (httpResponse.code == 200
                && data is LiveGiftMissionBean
            ) {
                giftMissionLiveData.value = data
            } else {
                val failure = toFailureCodeMsg(httpResponse)
                ToastUtils.showToast(
                    AppEnv.getContext(), failure.message
                )
            }
        }
        // The listener is attached before the request is sent, so the response is handled.
        httpEngine.postJson()
    }


    fun fetchMissionInfo() {
        val request = LiveGiftMissionRequest()
        val httpEngine = HttpEngineFactory.newEngine()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener { _, httpResponse ->
            val data = httpResponse.data
            if (httpResponse.code == 200
                && data is LiveMissionInfoBean
            ) {
                missionInfoLiveData.value = data
            } else {
                // Unlike completeGiftMission, the converted failure is discarded: no toast is
                // shown and missionInfoLiveData keeps its previous value.
                toFailureCodeMsg(httpResponse)
            }
        }
        httpEngine.get()
    }
}
