/*
 * Backs a face verification screen by forwarding calls to three services and re-exposing their
 * LiveData, so faceIdResult and tencentFaceResult are the same objects those services write.
 * loadMyDetail refreshes userDetail and clears the verification flags when the avatar has changed.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.user.UserManager

class VerifyZhenrenViewModel : ViewModel() {
    var isVerified = false
    var hasAvatar = false

    private var zhenrenService = VerifyZhenrenService()
    private val tencentFaceService = TencentFaceService()
    private var userDetailService = UserDetailService()

    val faceIdResult = zhenrenService.faceIdResult
    val userDetail = MutableLiveData<UserDetailBean>()
    val canProceed = MutableLiveData<Boolean>()
    val tencentFaceResult = tencentFaceService.liveData

    fun verifyFaceId(order_id: String) {
        zhenrenService.verifyFaceId(order_id)
    }

    fun loadMyDetail() {
        val uid = UserUtils.getUserUid()
        userDetailService.getUserDetail(uid) {
            // On failure, the current user's detail is rebuilt from UserManager instead, so
            // userDetail still receives a value.
            it.either({
                userDetail.value = UserManager.instance.createCurrentUserDetail()
            }, { data ->
                val oldAvatar = userDetail.value?.avatar
                // The reset happens only when an earlier avatar existed and differs from the new
                // one, for example an old "a" and a new "b". The first load, which has no prior
                // value, never resets.
                if (!TextUtils.isEmpty(oldAvatar) && !TextUtils.equals(oldAvatar, data.avatar)) {
                    //头像变了，重置认证状态
                    isVerified = false
                    canProceed.value = false
                }
                userDetail.value = data
            })

        }
    }

    fun resetFaceVerify() {
        tencentFaceService.fetchFaceId()
    }
}
