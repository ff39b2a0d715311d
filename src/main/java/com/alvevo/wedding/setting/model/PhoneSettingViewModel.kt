/*
 * Asks the server to send a verification code to a phone number, then submits that number with a
 * code to change the user's contact, reporting each outcome as a Boolean in LiveData. requestCode
 * sends region and mobile through GetContactCodeRequest as a GET. updatePhone sends mobile and
 * code through UpdateContactRequest as a JSON POST, and on success stores the returned user
 * detail. On failure both paths show the server's message as a toast and publish false, so the
 * screen only needs to observe the Booleans.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.request.GetContactCodeRequest
import com.alvevo.wedding.setting.request.UpdateContactRequest
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import java.util.HashMap

class PhoneSettingViewModel : ViewModel() {

    val phoneValid = MutableLiveData<Boolean>()

    val codeEntered = MutableLiveData<Boolean>()

    /**
     * Becomes true when the response code is 200 or the failure code is 1005; any other outcome
     * shows a toast and becomes false.
     */
    val codeSentResult = MutableLiveData<Boolean>()

    /**
     * Becomes true only when the response data parses to a UserDetailBean; otherwise it becomes
     * false after a toast.
     */
    val updateResult = MutableLiveData<Boolean>()

    fun requestCode(phone: String) {
        HashMap<String, String>().apply {
            // The region is fixed at +86, so only the mobile part comes from the caller.
            put("region", "+86")
            put("mobile", phone)
        }.let {
            GetContactCodeRequest(it)
        }.let { codeRequest ->
            HttpEngineFactory.create().run {
                setRequest(codeRequest)
                setRequestListener(object : RequestListener {
                    override fun onResponse(request: IRequest?, response: IResponse) {
                        response.run {
                            if (this.code == 200) {
                                codeSentResult.value = true
                            } else {
                                // Non-200 responses are converted to a code/message pair: code
                                // 1005 yields true with no toast, while another code such as 1001
                                // shows its message and yields false.
                                this.toFailureCodeMsg().run {
                                    // 1005 也视为验证码已发送
                                    if (this.code == 1005) {
                                        codeSentResult.value = true
                                    } else {
                                        ToastUtils.showToast(AppEnv.getAppContext(), this.message)
                                        codeSentResult.value = false
                                    }
                                }
                            }
                        }
                    }

                })
                get()
            }
        }
    }

    fun updatePhone(mobile: String, code: String) {
        HashMap<String, String>().apply {
            put("mobile", mobile)
            put("code", code)
        }.let {
            UpdateContactRequest(it)
        }.let { updateRequest ->
            HttpEngineFactory.create().run {
                setRequest(updateRequest)
                setRequestListener(object : RequestListener {
                    override fun onResponse(request: IRequest?, response: IResponse) {
                        response.run {
                            // Success here is decided by the type of the parsed data, not by the
                            // response code as in requestCode.
                            if (this.data is UserDetailBean) {
                                // The returned user detail and the raw body are stored through
                                // UserManager before observers are notified.
                                UserManager.saveUserDetail(
                                    this.data as UserDetailBean,
                                    this.body
                                )
                                updateResult.value = true
                                // The event is recorded only on the success branch.
                                EventManager.trackSexEvent("phone_setup_successful")
                            } else {
                                // Any data that is not a UserDetailBean is read as a
                                // FailureCodeMsg, and its message is shown.
                                ToastUtils.showToast(
                                    AppEnv.getAppContext(),
                                    (this.data as Failure.FailureCodeMsg).message
                                )
                                updateResult.value = false
                            }
                        }
                    }

                })
                postJson()
            }
        }
    }
}
