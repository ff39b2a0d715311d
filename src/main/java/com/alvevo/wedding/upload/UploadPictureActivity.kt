/*
 * onCreate opens either the camera, which writes into the caller's path through a FileProvider, or
 * the album picker, and onActivityResult turns the pick into a File for upload. upload fetches an
 * STS token, then in lifecycleScope sends the file to COS under the key prefix plus an MD5 of uid
 * and time, calling onUploaded on HTTP 200. Each failure path goes through fail, which toasts and
 * finishes. Subclasses override upload and onUploaded to change the first and last step.
 */
package com.alvevo.wedding.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.env.AppEnv
import com.bralefen.utils.LivingLog
import com.bralefen.utils.MD5Util
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.launch
import java.io.File

/**
 * Takes one picture from the album or the camera, uploads it to COS with the token of its STS
 * type, and answers RESULT_OK with the bucket key and the local file; it has no view of its own.
 */
open class UploadPictureActivity : BaseActivity() {

    private val uploadService = UploadService()
    /**
     * Read in onCreate before the restore check, so it is set again after recreation.
     */
    private var stsType = 0
    private var cameraPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stsType = intent.getIntExtra(KEY_STS_TYPE, 0)
        cameraPath = intent.getStringExtra(KEY_CAMERA_PATH)
        // After recreation the camera or picker has already been started and will answer
        // onActivityResult, so it is not opened a second time.
        if (savedInstanceState != null) {
            return
        }
        val path = cameraPath
        // A camera request without a path opens the album instead.
        if (intent.getBooleanExtra(KEY_CAMERA, false) && path != null) {
            val file = File(path)
            // The folder must exist before the camera app writes into it.
            file.parentFile?.mkdirs()
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileProvider", file))
            // Lets the camera app write through the content Uri.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(capture, REQUEST_CAMERA)
        } else {
            PhotoPickActivity.startForResult(this, "INTENT_SHOW_PIC", 1, REQUEST_ALBUM)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel ends the screen without setResult, so the caller sees RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        // RESULT_OK under any other request code does nothing and leaves the screen open.
        if (requestCode == REQUEST_CAMERA) {
            // The camera wrote to cameraPath, so the reply's data is not read.
            cameraPath?.let { upload(File(it)) }
        } else if (requestCode == REQUEST_ALBUM) {
            // Only the first picked item is used.
            val item = data?.getParcelableArrayListExtra<PhotoItem>("pending_publish")?.firstOrNull()
            if (item == null) {
                finish()
                return
            }
            item.getCopyFile { path -> upload(File(path)) }
        }
    }

    protected open fun upload(file: File) {
        // The Right value is not read here: UploadService has already passed it to
        // STSTokenManager.updateToken, and the prefix and bucket below come from STSTokenManager.
        uploadService.getStsToken(stsType) { result ->
            result.either({ failure ->
                fail(failure.message)
            }, {
                lifecycleScope.launch {
                    // Example: prefix p, uid 42 and time 5 give p/ plus the MD5 of 425, so the
                    // same user in the same millisecond gets the same key.
                    val key = "${STSTokenManager.getKeyPrefix()}/${MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis())}"
                    val cosObject = cosObject {
                        bucket = cosBucket {
                            service = CosManager(this@UploadPictureActivity).getCosService()
                            name = STSTokenManager.getBucketName().toString()
                        }
                        // this.key names the builder's field, whereas a plain key would refer to
                        // the local val.
                        this.key = key
                    }
                    try {
                        val uploaded = cosObject.upload(localFile = file)
                        if (uploaded.httpCode == 200) {
                            onUploaded(key, file.absolutePath)
                        } else {
                            fail(uploaded.httpMessage)
                        }
                    } catch (e: Exception) {
                        // catch(Exception) also takes a CancellationException when lifecycleScope
                        // is cancelled, which then goes through fail.
                        LivingLog.error("UploadPictureActivity", "upload error:${e.message}")
                        fail(e.message)
                    }
                }
            })
        }
    }

    /**
     * The picture is at [key] in the bucket (the CDN host goes before it); [localPath] is the file sent.
     */
    protected open fun onUploaded(key: String, localPath: String) {
        val data = Intent()
        data.putExtra("upload_bucket_result_path", key)
        data.putExtra("upload_result_file_uri", localPath)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * A null message falls back to 图片上传失败, and finishing without setResult leaves RESULT_CANCELED.
     */
    protected fun fail(message: String?) {
        ToastUtils.showToast(AppEnv.getContext(), message ?: "图片上传失败")
        finish()
    }

    companion object {
        const val KEY_STS_TYPE = "key_sts_type"
        const val KEY_CAMERA = "key_camera"
        const val KEY_CAMERA_PATH = "key_camera_path"
        private const val REQUEST_ALBUM = 1
        private const val REQUEST_CAMERA = 2

        /**
         * [type] 31 takes the album and 32 the camera; the answer comes back to request code 30. The
         * picture is sent as taken: [crop] and [firstUpload] change nothing here.
         */
        @JvmStatic
        fun start(activity: Activity, type: Int, stsType: Int, crop: Boolean, firstUpload: Boolean, cameraPath: String?) {
            val intent = Intent(activity, UploadPictureActivity::class.java)
            intent.putExtra(KEY_STS_TYPE, stsType)
            // Any type other than 32 opens the album, not only 31.
            intent.putExtra(KEY_CAMERA, type == 32)
            intent.putExtra(KEY_CAMERA_PATH, cameraPath)
            activity.startActivityForResult(intent, 30)
        }
    }
}
