/*
 * Drives a phone-number change flow: each network method builds a parameter map, attaches a
 * RequestListener to a JSON engine from HttpEngineFactory, and sends with postJson or get. Results
 * arrive only in onResponse, where code 200 counts as success, and each outcome is written into
 * its own LiveData field for the screen to observe. The unbind steps publish plain Booleans and
 * show a toast on failure. The mobile, rebind and update steps wrap results in Either, so
 * observers receive the Failure.FailureCodeMsg taken from response.data. canSubmit reads three
 * flags together and returns true only once each has been set to true.
 */
package com.alvevo.wedding.user.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.failureMsg
import com.alvevo.wedding.user.request.GetMobileRequest
import com.alvevo.wedding.user.request.ReBindCodeRequest
import com.alvevo.wedding.user.request.UnBindCodeRequest
import com.alvevo.wedding.user.request.UnBindVerifyRequest
import com.alvevo.wedding.user.request.UpdateMobileRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class VerifyPhoneViewModel : ViewModel() {

    val step = MutableLiveData<Int>()
    val unbindCodeResult = MutableLiveData<Boolean>()
    val unbindVerifyResult = MutableLiveData<Boolean>()
    val phoneBound = MutableLiveData<Boolean>()
    val codeVerified = MutableLiveData<Boolean>()
    /**
     * Private and written only by requestRebindCode, so callers see this flag only through
     * canSubmit.
     */
    private val rebindSuccess = MutableLiveData<Boolean>()
    val phoneResult = MutableLiveData<Either<Failure, PhoneBean>>()
    val rebindCodeResult = MutableLiveData<Either<Failure, Boolean>>()
    val updateMobileResult = MutableLiveData<Either<Failure, Boolean>>()

    /**
     * Failure is reported in two ways: the toast shows the server's message, while
     * unbindVerifyResult only receives false, so observers never get the message text.
     */
    fun verifyUnbindCode(code: String) {
        val params = HashMap<String, String>()
        params["code"] = code
        val request = UnBindVerifyRequest(params)
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        unbindVerifyResult.value = true
                    } else {
                        val msg = response.failureMsg()
                        ToastUtils.showToast(AppEnv.appContext, msg.message)
                        unbindVerifyResult.value = false
                    }
                }
            }
        }.postJson()
    }

    fun updateMobile(mobile: String, code: String) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["code"] = code
        val request = UpdateMobileRequest(params)
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        updateMobileResult.value = Either.Right(true)
                    } else {
                        // On a non-200 response, response.data is cast to Failure.FailureCodeMsg
                        // so observers get the server's code and message in Either.Left; a 200
                        // carries no payload, only Right(true).
                        updateMobileResult.value = Either.Left(response.data as Failure.FailureCodeMsg)
                    }
                }
            }
        }.postJson()
    }

    /**
     * A flag that was never set is null, which fails the == true check; for example, phoneBound
     * and codeVerified true with rebindSuccess still null gives false.
     */
    fun canSubmit(): Boolean {
        return phoneBound.value == true && codeVerified.value == true && rebindSuccess.value == true
    }

    fun loadMobile() {
        val request = GetMobileRequest()
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // On 200 the payload is expected to be a PhoneBean and is cast directly.
                        phoneResult.value = Either.Right(response.data as PhoneBean)
                    } else {
                        phoneResult.value = Either.Left(response.data as Failure.FailureCodeMsg)
                    }
                }
            }
        }.get()
    }

    fun requestRebindCode(mobile: String) {
        val params = HashMap<String, String>()
        // The region value is the same on every call; only the mobile varies.
        params["region"] = "+86"
        params["mobile"] = mobile
        val request = ReBindCodeRequest(params)
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        rebindCodeResult.value = Either.Right(true)
                        // rebindSuccess follows the latest response, so a later failed request
                        // sets it back to false and canSubmit drops to false.
                        rebindSuccess.value = true
                    } else {
                        rebindCodeResult.value = Either.Left(response.data as Failure.FailureCodeMsg)
                        rebindSuccess.value = false
                    }
                }
            }
        }.get()
    }

    fun requestUnbindCode() {
        val request = UnBindCodeRequest()
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        unbindCodeResult.value = true
                    } else {
                        val msg = response.failureMsg()
                        // Failure code 1005 is handled like success, and the flow moves on without
                        // a toast; every other failure code shows the message and publishes false.
                        if (msg.code == 1005) {
                            unbindCodeResult.value = true
                        } else {
                            ToastUtils.showToast(AppEnv.appContext, msg.message)
                            unbindCodeResult.value = false
                        }
                    }
                }
            }
        }.get()
    }
}
