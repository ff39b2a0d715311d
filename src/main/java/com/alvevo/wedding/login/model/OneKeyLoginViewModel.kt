/*
 * Backs the one-key login screen: it starts easyLogin with a token and exposes the logoff and
 * login LiveData of its own LoginService. phoneInfoLiveData, ticketId and isAgreed hold screen
 * state that this class only stores.
 */
package com.alvevo.wedding.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.Failure.FailureCodeMsg
import com.alvevo.wedding.login.PhoneInfoBean
import com.alvevo.wedding.user.model.UserDetailBean

class OneKeyLoginViewModel : ViewModel() {
    private val loginService = LoginService()

    var openId: String? = null
        private set
    var accessToken: String? = null
        private set
    var ticketId: String? = null

    val phoneInfoLiveData = MutableLiveData<PhoneInfoBean>()
    /**
     * Starts as true, so agreement counts as given until the screen sets it to false.
     */
    var isAgreed = true

    fun cancelLogoff() {
        loginService.cancelLogoff()
    }

    /**
     * Passes no binding info, so the request carries only ticket_id set to the token. A second
     * call made before the first reply arrives is dropped by LoginService.
     */
    fun easyLogin(token: String) {
        loginService.easyLogin(token, null)
    }

    fun getLogoffLiveData(): MutableLiveData<Either<FailureCodeMsg, UserDetailBean>> {
        return loginService.logoffLiveData
    }

    fun getLoginByAuthLiveData(): MutableLiveData<Either<Failure, UserDetailBean>> {
        return loginService.loginByAuthLiveData
    }

    fun getEasyLoginLiveData(): MutableLiveData<Either<Failure, UserDetailBean>> {
        return loginService.easyLoginLiveData
    }
}
