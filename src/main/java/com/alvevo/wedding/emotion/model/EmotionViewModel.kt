/*
 * Loads the sticker list and sends the tapped sticker through the HTTP engine, handing results to
 * the panel as LiveData. The setters feed sendEmotion, which reads liveId, link, source and target
 * at the moment it is called, so they must be set before a send. A load posts Right on a 200
 * carrying an EmotionBean and Left otherwise; a send posts true to dismiss on a 200 and shows the
 * failure message as a toast otherwise.
 */
package com.alvevo.wedding.emotion.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.emotion.request.EmotionListRequest
import com.alvevo.wedding.emotion.request.SendEmotionRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * The sticker panel of a room or of a 1v1 call: loads the stickers and sends the one tapped; a sent
 * sticker reaches the room (or the other party) as an IM message, and the panel closes.
 */
class EmotionViewModel : ViewModel() {
    /**
     * Left carries the code and message from toFailureCodeMsg, Right the parsed sticker list.
     */
    private val emotions = MutableLiveData<Either<Failure.FailureCodeMsg, EmotionBean>>()
    private val dismiss = MutableLiveData<Boolean>()

    /**
     * Sent as live_id; it stays empty if setLiveId is never called.
     */
    private var liveId: String = ""
    /** true in a 1v1 call: liveId is then the link id. */
    private var link = false
    /**
     * source and target join the body only when set, so a room send leaves out target.
     */
    private var source: String? = null
    private var target: String? = null

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    fun setLink(link: Boolean) {
        this.link = link
    }

    fun setSourceTag(source: String) {
        this.source = source
    }

    /** The other party of a 1v1 call. */
    fun setTarget(target: String) {
        this.target = target
    }

    fun emotionLiveData(): LiveData<Either<Failure.FailureCodeMsg, EmotionBean>> = emotions

    fun dismissLiveData(): LiveData<Boolean> = dismiss

    fun loadEmotions() {
        val engine = HttpEngineFactory.create()
        engine.setRequest(EmotionListRequest())
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                val data = response.data
                // A 200 whose data is not an EmotionBean is still reported as a failure.
                if (response.code == 200 && data is EmotionBean) {
                    emotions.value = Either.Right(data)
                } else {
                    emotions.value = Either.Left(response.toFailureCodeMsg())
                }
            }
        })
        engine.get()
    }

    fun sendEmotion(emotionId: String) {
        val params = HashMap<String, Any>()
        params["live_id"] = liveId
        params["emotion_id"] = emotionId
        params["link"] = link
        source?.let { params["source"] = it }
        target?.let { params["target"] = it }
        val engine = HttpEngineFactory.create()
        engine.setRequest(SendEmotionRequest(params))
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    // Only a successful send closes the panel; on failure it stays open after the
                    // toast.
                    dismiss.value = true
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), response.toFailureCodeMsg().message)
                }
            }
        })
        engine.postJson()
    }
}
