/*
 * Compresses a picture picked for a chat, uploads it to Tencent COS and asks the backend to check
 * it, reporting the outcome to a ChatCheckPicListener. Call init first: it stores the listener and
 * observes the upload token result. checkPic then compresses the image and requests a token, and
 * the observer answers with doUpload. After a 200 upload, submitCheck posts the access URL and
 * size, sometimes after a YiDun token fetch. The HTTP reply leads to notifySuccess or
 * notifyFailed. picBean, compressedPath and target are shared fields, so a new checkPic before the
 * previous one finishes replaces them.
 */
package com.alvevo.wedding.message.model

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.MD5Util
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.request.CheckPicRequest
import com.alvevo.wedding.upload.UploadService
import com.alvevo.wedding.utils.RiskReportType
import com.alvevo.wedding.utils.YiDunUtils
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ChatCheckPicViewModel : ViewModel() {

    companion object {
        private const val TAG = "check_pic"
        /**
         * Bounds that compressBitmap is given for the compressed image, together with quality 90.
         */
        private const val WIDTH = 360
        private const val HEIGHT = 640
        private const val PIC_QUALITY = 90
    }

    private val uploadService: UploadService

    /**
     * Sent as the "target" field of the check request; when null, a fixed fallback string is sent
     * instead.
     */
    private var target: String? = null

    private var picBean: ChatPicBean? = null

    private var compressedPath: String? = null

    private var checkListener: ChatCheckPicListener? = null

    init {
        uploadService = UploadService()
    }

    fun init(owner: LifecycleOwner, checkListener: ChatCheckPicListener) {
        // The observer lives as long as owner; its success branch needs checkPic to have set
        // compressedPath first.
        uploadService.tokenResult.observe(owner, Observer { response ->
            response.either({ failure ->
                LogManager.getInstance().error(TAG, "getToken failed, " + failure.code + " " + failure.message)
                notifyFailed()
            }, {
                // checkPic requests a token only after compressedPath is non-empty, and the !!
                // relies on that.
                val uri = Uri.fromFile(File(compressedPath!!))
                doUpload(AppEnv.getContext(), uri)
            })
        })

        this.checkListener = checkListener
    }

    fun setTarget(target: String?) {
        this.target = target
    }

    fun checkPic(picBean: ChatPicBean) {
        this.picBean = picBean
        // Passed to compressBitmap as a one-element array starting at 2.
        val sampleSize = intArrayOf(2)
        // A missing width or height is passed as 0.
        compressedPath = BitmapUtils.compressBitmap(
            picBean.path,
            picBean.width ?: 0,
            picBean.height ?: 0,
            WIDTH,
            HEIGHT,
            PIC_QUALITY,
            sampleSize
        )
        // A null or empty path means compression failed, so the listener gets a failure and no
        // token is fetched.
        if (TextUtils.isEmpty(compressedPath)) {
            notifyFailed()
        } else {
            uploadService.fetchToken(STSType.STS_IMAGE.value)
        }
    }

    private fun doUpload(context: Context, uri: Uri) {
        viewModelScope.launch {
            // Object key is the bucket prefix plus the MD5 of uid, current time and a random
            // number, so repeat uploads by one user get distinct keys.
            val mainKey = STSTokenManager.getKeyPrefix() + "/" +
                    MD5Util.md5(UserUtils.getUid().toString() +
                            System.currentTimeMillis() + Math.random())
            val localCosObject = cosObject {
                bucket = cosBucket {
                    service = CosManager(context).cosService
                    name = STSTokenManager.getBucketName().toString()
                }
                key = mainKey
            }
            try {
                val result = localCosObject.upload(uri = uri, progressListener = { complete, target ->
                    LivingLog.info(TAG, "upload onProgress: $complete / $target")
                }) { state ->
                    LivingLog.info(TAG, "upload state is : $state")
                }

                LivingLog.info(TAG, "---upload---httpCode:" + result.httpCode +
                            ",accessUrl:" + result.accessUrl
                                + ", bucketKey:$mainKey")
                // Only HTTP 200 counts as uploaded; any other code shows its HTTP message in a
                // toast and fails.
                if (result.httpCode == 200) {
                    // When consumeRetryChance returns true, a message-type YiDun token is fetched
                    // first and submitCheck runs in its callback; otherwise the check is sent at
                    // once.
                    if (YiDunUtils.consumeRetryChance()) {
                        YiDunUtils.fetchToken(RiskReportType.RISK_REPORT_TYPE_MESSAGE) {
                            submitCheck(
                                result.accessUrl,
                                picBean?.width,
                                picBean?.height
                            )
                        }
                    } else {
                        submitCheck(result.accessUrl, picBean?.width, picBean?.height)
                    }
                } else {
                    val failure = Failure.FailureCodeMsg(result.httpCode, result.httpMessage)
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                    notifyFailed()
                }
            } catch (e: CancellationException) {
                // Cancellation, for example when the ViewModel is cleared, is rethrown so the
                // scope stops and it is not reported as a failed check.
                throw e
            } catch (e: Exception) {
                // Any other exception from the upload is logged and reported as a failure.
                LivingLog.error(TAG, "error:" + e.message)
                notifyFailed()
            }
        }
    }

    /**
     * 上传成功后，需要调用后端接口，确认图片是否合法
     */
    private fun submitCheck(origin: String, w: Int?, h: Int?) {
        val params = HashMap<String, Any>()
        params["target"] = target ?: "666"
        val image = HashMap<String, Any>()
        image["origin"] = origin
        // A missing width or height is sent as 10.
        image["width"] = w ?: 10
        image["height"] = h ?: 10
        params["image"] = image
        val request = CheckPicRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        // A reply code of 200 means the picture passed; any other code shows the server message
        // and fails.
        engine.setRequestListener(RequestListener { _, httpResponse ->
            if (httpResponse.code == 200) {
                notifySuccess()
            } else {
                val failure = toFailureCodeMsg(httpResponse)
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
                notifyFailed()
            }
            // The extra info is reset after either outcome.
            AppEnv.setExtraInfo("")
        })
        engine.postJson()
    }

    private fun notifyFailed() {
        // Does nothing when init has not been called.
        checkListener?.onFailed()
    }

    private fun notifySuccess() {
        // Hands back the bean from the latest checkPic call.
        checkListener?.onPicChecked(picBean)
    }

}
