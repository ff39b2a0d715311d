package com.alvevo.wedding.user

import android.app.Activity
import android.content.Intent
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.upload.UploadPictureActivity
import com.alvevo.wedding.user.model.UserService

/**
 * Takes an avatar from the album or the camera, uploads it and saves it as the user's avatar;
 * answers request code 20 with the local file under "avatar_result_path".
 */
class UserChooseAvatarActivity : UploadPictureActivity() {

    private val userService = UserService()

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
        /**
         * [type] 11 takes the album and 12 the camera (into [cameraPath]).
         */
        @JvmStatic
        fun start(activity: Activity, type: Int, cameraPath: String?, firstUpload: Boolean) {
            val intent = Intent(activity, UserChooseAvatarActivity::class.java)
            intent.putExtra(KEY_STS_TYPE, STSType.STS_AVATAR.ordinal)
            intent.putExtra(KEY_CAMERA, type == 12)
            intent.putExtra(KEY_CAMERA_PATH, cameraPath)
            activity.startActivityForResult(intent, 20)
        }
    }
}
