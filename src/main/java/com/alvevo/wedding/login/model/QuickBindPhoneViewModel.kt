/*
 * Backs the phone-binding step, which reuses easyLogin with a BindingInfoBean so that login and
 * binding go out in one request. Results arrive on easyLoginLiveData of this view model's own
 * LoginService, and the agreed flag is kept here behind a getter and setter.
 */
package com.alvevo.wedding.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.Failure.FailureCodeMsg
import com.alvevo.wedding.login.BindingInfoBean
import com.alvevo.wedding.user.model.UserDetailBean

class QuickBindPhoneViewModel : ViewModel() {
    private val loginService = LoginService()
    private var agreed = true

    fun cancelLogoff() {
        loginService.cancelLogoff()
    }

    fun isAgreed(): Boolean {
        return agreed
    }

    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    /**
     * A null bindingInfoBean, or one whose sourceType is -1, makes this a plain easyLogin with no
     * bind object.
     */
    fun bindPhone(token: String, bindingInfoBean: BindingInfoBean?) {
        loginService.easyLogin(token, bindingInfoBean)
    }

    fun getLogoffLiveData(): MutableLiveData<Either<FailureCodeMsg, UserDetailBean>> {
        return loginService.logoffLiveData
    }

    fun getEasyLoginLiveData(): MutableLiveData<Either<Failure, UserDetailBean>> {
        return loginService.easyLoginLiveData
    }
}
