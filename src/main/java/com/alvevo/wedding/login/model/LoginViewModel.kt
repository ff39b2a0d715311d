/*
 * Holds the state of the mobile-and-code login screen and forwards its actions to a LoginService
 * owned by this view model. It exposes that service's LiveData for observation, so results reach
 * the screen only through those LiveData, never as return values.
 */
package com.alvevo.wedding.login.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.Failure.FailureCodeMsg
import com.alvevo.wedding.user.model.UserDetailBean

class LoginViewModel : ViewModel() {
    private val loginService = LoginService()

    var openId: String? = null
    var accessToken: String? = null
    var codeErrorCount: Int = 0
    /**
     * Set only by sendAuthCode, so it holds the number the last code was requested for.
     */
    var mobile: String? = null
        private set

    fun cancelLogoff() {
        loginService.cancelLogoff()
    }

    fun sendAuthCode(mobile: String) {
        this.mobile = mobile
        // The region is fixed to "+86" for both code requests and logins.
        loginService.getAuthCode("+86", mobile)
    }

    fun getAuthCodeLiveData(): MutableLiveData<Either<Failure, Any>> {
        return loginService.authCodeLiveData
    }

    fun login(mobile: String, code: String) {
        // When both openId and accessToken are non-empty, login binds that account with source
        // type 3. If either is null or empty, it falls back to a plain code login.
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
            loginService.loginByAuthCodeWithBind("+86", mobile, code, 3, openId!!, accessToken!!)
        } else {
            loginService.loginByAuthCode("+86", mobile, code)
        }
    }

    fun getLogoffLiveData(): MutableLiveData<Either<FailureCodeMsg, UserDetailBean>> {
        return loginService.logoffLiveData
    }

    fun getLoginByCodeLiveData(): MutableLiveData<Either<Failure, UserDetailBean>> {
        return loginService.loginByCodeLiveData
    }

    companion object {
    }
}
