package com.alvevo.wedding.user

import android.app.Activity
import android.content.Intent
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.upload.UploadPictureActivity
import com.alvevo.wedding.user.model.UserService
import java.io.File

/**
 * Takes an avatar from the album or the camera, uploads it and saves it as the user's avatar;
 * answers request code 20 with the local file under "avatar_result_path". A first upload (at
 * registration) only answers the file picked, under "avatar_result_choose_path": the registration
 * form uploads it when it is sent.
 */
class UserChooseAvatarActivity : UploadPictureActivity() {

    private val userService = UserService()

    override fun upload(file: File) {
        if (intent.getBooleanExtra(KEY_FIRST_UPLOAD, false)) {
            setResult(Activity.RESULT_OK, Intent().putExtra("avatar_result_choose_path", file.absolutePath))
            finish()
        } else {
            super.upload(file)
        }
    }

    override fun onUploaded(key: String, localPath: String) {
        userService.getUpdateAccountResultLiveData().observe(this) { result ->
            result.outcome.either({ failure ->
                fail(failure.message)
            }, {
                val data = Intent()
                data.putExtra("avatar_result_path", localPath)
                setResult(Activity.RESULT_OK, data)
                finish()
            })
        }
        userService.updateUserField("avatar", "${STSTokenManager.getCdnHost()}$key")
    }

    companion object {
        private const val KEY_FIRST_UPLOAD = "key_first_upload"

        /**
         * [type] 11 takes the album and 12 the camera (into [cameraPath]).
         */
        @JvmStatic
        fun start(activity: Activity, type: Int, cameraPath: String?, firstUpload: Boolean) {
            val intent = Intent(activity, UserChooseAvatarActivity::class.java)
            intent.putExtra(KEY_STS_TYPE, STSType.STS_AVATAR.ordinal)
            intent.putExtra(KEY_CAMERA, type == 12)
            intent.putExtra(KEY_CAMERA_PATH, cameraPath)
            intent.putExtra(KEY_FIRST_UPLOAD, firstUpload)
            activity.startActivityForResult(intent, 20)
        }
    }
}
