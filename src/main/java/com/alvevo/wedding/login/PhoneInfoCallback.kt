package com.alvevo.wedding.login

import com.bralefen.manager.LogManager
import com.tencent.tendinsv.OneKeyLoginManager
import com.tencent.tendinsv.listener.GetPhoneInfoListener as SdkGetPhoneInfoListener

/**
 * Hands the SDK's phone info to the app's listener: success only on CODE_SUCCESS, with the SDK's JSON.
 */
class PhoneInfoCallback(private val getPhoneInfoStart: Long, private val listener: GetPhoneInfoListener) : SdkGetPhoneInfoListener {
    override fun getPhoneInfoStatus(code: Int, result: String?) {
        LogManager.getInstance().log("onekey-login", "getPhoneInfo code:$code, result:$result, cost:${System.currentTimeMillis() - getPhoneInfoStart}")
        listener.onResult(code == OneKeyLoginManager.CODE_SUCCESS, result)
    }
}
