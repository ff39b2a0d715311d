/*
 * Loads the good and bad keyword lists for a feedback screen and submits a score together with a
 * chosen keyword. Results reach the screen only through the LiveData fields. A cached JSON string
 * is used first, and the service is called only when no usable cache exists. audioMode must be set
 * before loadFeedback runs, because populateItems reads it to choose which lists to publish.
 */
package com.alvevo.wedding.cp

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.cp.model.CPFeedbackBean
import com.alvevo.wedding.cp.model.CPFeedbackItem
import com.alvevo.wedding.cp.model.CPFeedbackService

class CPFeedbackViewModel : ViewModel() {


    private val service = CPFeedbackService()

    val score: MutableLiveData<Int> = MutableLiveData<Int>()
    val submitEnabled = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()
    val audioGoodItems = MutableLiveData<List<CPFeedbackItem>>()
    val audioBadItems = MutableLiveData<List<CPFeedbackItem>>()
    var audioMode: Boolean = false
    var targetUid: String? = null
    var linkId: String? = null


    /**
     * Wraps each keyword string with its position, so ["a","b"] becomes items at index 0 and 1.
     * Both modes publish into audioGoodItems and audioBadItems, so observers always read those two
     * fields.
     */
    private fun populateItems(feedbackBean: CPFeedbackBean) {
        if (audioMode) {
            // audio

            feedbackBean.keyword_audio_good?.mapIndexed { index, s -> CPFeedbackItem(s, index) }.apply {
                audioGoodItems.value = this
            }
            feedbackBean.keyword_audio_bad?.mapIndexed { index, s -> CPFeedbackItem(s, index) }.apply {
                audioBadItems.value = this
            }
        } else {
            feedbackBean.keyword_good?.mapIndexed { index, s -> CPFeedbackItem(s, index) }.apply {
                audioGoodItems.value = this
            }
            feedbackBean.keyword_bad?.mapIndexed { index, s -> CPFeedbackItem(s, index) }.apply {
                audioBadItems.value = this
            }
        }
    }

    /**
     * Does nothing until a score is set. targetUid and linkId must be set first, or this
     * throws. submitSuccess becomes true only on success; a failure only shows the returned
     * message.
     */
    fun submit(keyword: String) {
        val score = score.value ?: return
        val targetUid = this.targetUid!!
        val linkId = this.linkId!!
        service.submitFeedback(score, keyword, linkId, targetUid) { result: Either<Failure.FailureCodeMsg, Boolean> ->
            result.either({
                ToastUtils.showToast(AppEnv.context, it.message)
            }, {
                ToastUtils.showToast(AppEnv.context, "提交成功，感谢你的反馈")
                submitSuccess.value = true
            })
        }
    }

    fun loadFeedback() {
        val feedbackStr = CPFeedbackService.getCachedFeedback()
        // A null or empty cached string skips parsing. A cache that parses to null also falls
        // through to the network fetch.
        val cpFeedbackBean: CPFeedbackBean? = if (!TextUtils.isEmpty(feedbackStr)) {
            val gson = Gson()
            gson.fromJson(feedbackStr, CPFeedbackBean::class.java)
        } else {
            null
        }
        if (cpFeedbackBean != null) {
            populateItems(cpFeedbackBean)
        } else {
            // On failure only a toast is shown, and both item lists keep whatever value they
            // already had.
            service.loadFeedback { result: Either<Failure.FailureCodeMsg, CPFeedbackBean> ->
                result.either({
                    ToastUtils.showToast(AppEnv.context, it.message)
                }, {
                    populateItems(it)
                })
            }
        }
    }

}
