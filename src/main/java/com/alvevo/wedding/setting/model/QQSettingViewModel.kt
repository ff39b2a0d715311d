/*
 * Posts a new QQ contact through UpdateContactRequest and reports the outcome through
 * updateResult. On success the returned user detail is stored and an event is tracked; otherwise
 * the server message is shown as a toast and false is published.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.setting.request.UpdateContactRequest
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import java.util.HashMap

class QQSettingViewModel : ViewModel() {

    val saveEnabled = MutableLiveData<Boolean>()

    /**
     * Becomes true only when the response data is a UserDetailBean.
     */
    val updateResult = MutableLiveData<Boolean>()

    fun updateQq(qq: String) {
        HashMap<String, String>().apply {
            put("qq", qq)
        }.let {
            UpdateContactRequest(it)
        }.let { updateRequest ->
            HttpEngineFactory.create().run {
                setRequest(updateRequest)
                setRequestListener(object : RequestListener {
                    override fun onResponse(request: IRequest?, response: IResponse) {
                        response.run {
                            // Success is decided by the type of the parsed data, not by the
                            // response code.
                            if (this.data is UserDetailBean) {
                                // The returned detail and the raw body are stored through
                                // UserManager before observers are notified.
                                UserManager.saveUserDetail(
                                    this.data as UserDetailBean,
                                    this.body
                                )
                                updateResult.value = true
                                EventManager.trackSexEvent("qq_setup_successful")
                            } else {
                                // Any other data is read as a FailureCodeMsg, and its message is
                                // shown.
                                ToastUtils.showToast(
                                    AppEnv.getAppContext(),
                                    (this.data as Failure.FailureCodeMsg).message
                                )
                                updateResult.value = false
                            }
                        }
                    }

                })
                // Only the qq field is sent in the JSON body.
                postJson()
            }
        }
    }
}
