/*
 * Pushes a changed wechat contact value to the server and publishes whether it took. updateWechat
 * wraps the value in UpdateContactRequest and posts it as JSON through an engine from
 * HttpEngineFactory. The listener then takes one of two paths: it stores the returned
 * UserDetailBean through UserManager and sets updateResult to true, or it shows the failure
 * message as a toast and sets updateResult to false.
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

/**
 * Sends a new wechat value and reports the outcome through updateResult. saveEnabled is never set
 * in this class.
 */
class WechatSettingViewModel: ViewModel() {

    val saveEnabled = MutableLiveData<Boolean>()
    val updateResult = MutableLiveData<Boolean>()

    fun updateWechat(wechat: String){
        // Encoded as a one-entry map, for example {"wechat":"abc123"}.
        val map = HashMap<String, Any>()
        map["wechat"] = wechat
        val request = UpdateContactRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object: RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse?) {
                if (response?.data is UserDetailBean) {
                    // Saving comes before updateResult is set, so an observer reacting to true
                    // already finds the new detail in UserManager.
                    UserManager.saveUserDetail(response?.data as UserDetailBean, response.body)
                    updateResult.value = true
                    EventManager.trackSexEvent("weixin_setup_successful")
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), (response?.data as Failure.FailureCodeMsg).message)
                    updateResult.value = false
                }
            }
        })
        engine.postJson()

    }
}
