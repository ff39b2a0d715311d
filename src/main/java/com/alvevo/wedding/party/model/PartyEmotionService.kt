/*
 * Holds one process-wide copy of the emotion list and refreshes it on each request. Callers can
 * get two callbacks: the old copy first, then either the new list or (null, false).
 */
package com.alvevo.wedding.party.model

import com.alvevo.wedding.emotion.model.EmotionBean
import com.alvevo.wedding.emotion.request.EmotionListRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 表情面板的动态表情：先交出上次拉到的一份，再把服务端的新列表存下后交出（都是缓存里的一份，isFromCache 为 true）；
 * 拉取失败时交出 null 与 false
 */
object PartyEmotionService {

    /**
     * This is set only after a successful reply and is never cleared, so it outlives any single
     * room.
     */
    private var cached: EmotionBean? = null

    fun getCachedEmotion(): EmotionBean? = cached

    fun requestEmotion(callback: (EmotionBean?, Boolean) -> Unit) {
        // When a copy exists the callback fires here at once, so a failed fetch after this still
        // delivers a second call with null and false.
        cached?.let { callback(it, true) }
        val engine = HttpEngineFactory.create()
        engine.setRequest(EmotionListRequest())
        engine.setRequestListener { _, response ->
            val data = response.data as? EmotionBean
            if (response.code == 200 && data != null) {
                cached = data
                callback(data, true)
            } else {
                callback(null, false)
            }
        }
        engine.get()
    }
}
