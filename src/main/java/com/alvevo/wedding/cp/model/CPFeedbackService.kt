/*
 * Fetches feedback keyword options and submits a rating, creating a fresh HTTP engine for each
 * call and reporting the outcome as an Either through a callback. A successful fetch also saves
 * the raw response body in preferences under one key, which getCachedFeedback reads back. This
 * lets preLoadFeedback fill that cache before it is needed.
 */
package com.alvevo.wedding.cp.model

import android.text.TextUtils
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.PreferenceManager
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.cp.request.CPGetFeedbackRequest
import com.alvevo.wedding.cp.request.CPSubmitFeedbackRequest
import com.zenredex.lib.net.HttpEngineFactory

class CPFeedbackService {

    fun loadFeedback(onResult: (Either<Failure.FailureCodeMsg, CPFeedbackBean>) -> Unit) {
        val engine = HttpEngineFactory.create()
        engine.setRequest(CPGetFeedbackRequest())
        engine.setRequestListener { _, httpResponse ->
            val data = httpResponse.data
            // The call succeeds only when the parsed data is a CPFeedbackBean, and the raw body is
            // cached before the callback runs.
            if (data is CPFeedbackBean) {
                cacheFeedback(httpResponse.body)
                onResult.invoke(Either.Right(data))
            } else {
                onResult.invoke(Either.Left(httpResponse.toFailureCodeMsg()))
            }
        }
        engine.get()
    }

    /**
     * The result is ignored, so the only effect is caching the body on success.
     */
    fun preLoadFeedback() {
        loadFeedback { }
    }

    fun submitFeedback(
        score: Int,
        keyword: String,
        linkId: String,
        targetId: String,
        onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit
    ) {
        val map = HashMap<String, Any>()
        map["score"] = score
        map["link_id"] = linkId
        map["target_id"] = targetId
        // The single keyword is sent as a one-element list.
        map["keyword"] = listOf(keyword)
        val engine = HttpEngineFactory.create()
        engine.setRequest(CPSubmitFeedbackRequest(map))
        engine.setRequestListener { _, httpResponse ->
            if (httpResponse.code == 200) {
                onResult.invoke(Either.Right(true))
            } else {
                onResult.invoke(Either.Left(httpResponse.toFailureCodeMsg()))
            }
        }
        engine.postJson()
    }


    companion object {

        @JvmStatic
        fun getCachedFeedback(): String {
            return PreferenceManager.getString("key_cp_feedback", "")
        }

        @JvmStatic
        fun cacheFeedback(str: String) {
            // Empty bodies are skipped, so an earlier cached value is kept.
            if (!TextUtils.isEmpty(str)) {
                PreferenceManager.putString("key_cp_feedback", str)
            }
        }

    }


}
