/*
 * Collects user feedback (suggestion, contact and an optional image) and posts it as a JSON
 * request, publishing the outcome in result. When imageUri is set, submit() only requests an STS
 * token from UploadService. The rest of the path runs in the token observer registered by
 * observeToken: doUpload sends the image to a COS bucket, stores the object key in picture, and
 * then calls submitFeedback. So observeToken must be registered before submit() is called, or an
 * image submission stops after the token fetch.
 */
package com.alvevo.wedding.setting.model

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.MD5Util
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.constants.responseToFailure
import com.alvevo.wedding.setting.request.FeedbackRequest
import com.alvevo.wedding.upload.UploadService
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {
    val suggestion = MutableLiveData<String>()
    val contact = MutableLiveData<String>()
    val picture = MutableLiveData<String>()
    val imageUri = MutableLiveData<Uri>()
    val canSubmit = MutableLiveData<Boolean>()

    /**
     * Right(true) only when the feedback POST returns HTTP 200, otherwise a Left built from the
     * response; token and upload failures never reach this, they only show a toast.
     */
    val result = MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>>()

    private var uploadService: UploadService = UploadService()

    private fun submitFeedback() {
        // Only non-null fields are put in the map, so a null value leaves its key out of the
        // request instead of sending it empty.
        val params = hashMapOf<String, String>()
        suggestion.value?.also {
            params["suggestion"] = it
        }
        contact.value?.also {
            params["contact"] = it
        }
        picture.value?.also {
            params["picture"] = it
        }
        val feedbackRequest = FeedbackRequest(params)
        HttpEngineFactory.getEngine().run {
            // 设置请求
            setRequest(feedbackRequest)
            // 设置请求监听
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, httpResponse: IResponse) {
                    LivingLog.debug("", "---block---httpCode:${httpResponse.code},httpData:${httpResponse.data}")
                    result.value = if (httpResponse.code == 200) {
                        Either.Right(true)
                    } else {
                        Either.Left(responseToFailure(httpResponse))
                    }
                }
            })
            // 发起请求
            postJson()
        }
    }

    /**
     * With an image, this call only starts the token fetch; the upload and the feedback POST
     * follow from the observer set up in observeToken.
     */
    fun submit() {
        if (imageUri.value != null) {
            uploadService.fetchStsToken(STSType.STS_MESSAGE.ordinal)
        } else {
            submitFeedback()
        }
    }

    fun updateSubmittable() {
        // Only null blocks submitting, so an empty string still counts as filled in; the picture
        // is not required.
        canSubmit.value = suggestion.value != null && contact.value != null
    }

    private fun doUpload(context: Context, imageUri: Uri?) {
        if (imageUri == null) {
            showToast("获取图片失败")
            return
        }
        viewModelScope.launch {
            // The key is the token's prefix plus an MD5 of uid, current millis and a random
            // number, so repeated uploads by the same user get different keys.
            val imagePath = "${STSTokenManager.getKeyPrefix()}/${MD5Util.md5(UserUtils.getUid() + "" + System.currentTimeMillis() + Math.random())}"
            val cosObject = cosObject {
                bucket = cosBucket {
                    service = CosManager(context).getCosService()
                    name = STSTokenManager.getBucketName().toString()
                }
                key = imagePath
            }
            try {
                val uploadResult = cosObject.upload(uri = imageUri,
                    progressListener = { complete, target ->
                        LivingLog.debug("FeedbackViewModel", "upload onProgress: $complete / $target")
                    },
                    stateListener = { state ->
                        LivingLog.debug("FeedbackViewModel", "upload state is : ${state}")
                    })
                LivingLog.debug("FeedbackViewModel", "---upload---httpCode:${uploadResult.httpCode},accessUrl:${uploadResult.accessUrl}, bucketKey:${imagePath}")
                val code = uploadResult.httpCode
                // The bucket key, not accessUrl, becomes the picture parameter, and the feedback
                // is posted only after the upload succeeds.
                if (code == 200) {
                    picture.value = imagePath
                    submitFeedback()
                } else {
                    // A non-200 upload shows its message and ends here; result is not updated, so
                    // observers of result see nothing.
                    val f = Failure.FailureCodeMsg(code, uploadResult.httpMessage)
                    showToast(f.message)
                }
            } catch (e: Exception) {
                LivingLog.error("FeedbackViewModel", "error:${e.message}")
                // Exceptions are reported with code -1; a null exception message means no toast is
                // shown.
                val f = Failure.FailureCodeMsg(-1, e.message)
                showToast(f.message)
            }
        }
    }

    private fun showToast(msg: String?) {
        msg?.also {
            ToastUtils.show(AppEnv.getContext(), it)
        }
    }

    fun observeToken(owner: LifecycleOwner) {
        // Each successful token emission starts a new upload of whatever imageUri holds at that
        // moment.
        uploadService.getTokenResult().observe(owner) { either ->
            either.either(
                    { failure ->
                        LogManager.getInstance().writeLog("FeedbackViewModel", "feedback, getToken failed, ${failure.code} ${failure.message}")
                        showToast(failure.message)
                    },
                    {
                        doUpload(AppEnv.getContext(), imageUri.value)
                    }
            )
        }
    }

    companion object

}
