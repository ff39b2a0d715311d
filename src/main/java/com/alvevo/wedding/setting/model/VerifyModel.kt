/*
 * Loads the current user's detail into LiveData. When the request fails, it uses a locally built
 * detail from UserManager instead.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserDetailService

class VerifyModel : ViewModel() {

    val userDetailLiveData = MutableLiveData<UserDetailBean>()
    private var userDetailService: UserDetailService = UserDetailService()
    fun loadMyDetail() {
        // Both branches of either set a value: the left branch uses createCurrentUserDetail, and
        // the right branch uses the fetched bean.
        userDetailService.getUserDetail(UserUtils.getUserUid()) { result ->
            result.either(fnL = {
                userDetailLiveData.value = UserManager.createCurrentUserDetail()
            }, fnR = { bean ->
                userDetailLiveData.value = bean
            })
        }
    }
}
