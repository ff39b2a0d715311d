/*
 * Wraps the one-key login SDK's singleton: each call hands the SDK a callback object that relays
 * the result, and initSDK and getPhoneInfo also pass their start time in milliseconds to that
 * callback.
 */
package com.alvevo.wedding.login

import android.content.Context
import com.alvevo.wedding.AppConstants
import com.tencent.tendinsv.OneKeyLoginManager

object TXOneKeyLoginManager {

    fun initSDK(context: Context) {
        val initStart = System.currentTimeMillis()
        OneKeyLoginManager.getInstance().init(context, AppConstants.keyPartOne, InitCallback(initStart))
    }

    /**
     * 获取手机号
     */
    fun getPhoneInfo(listener: GetPhoneInfoListener) {
        val getPhoneInfoStart = System.currentTimeMillis()
        OneKeyLoginManager.getInstance()
            .getPhoneInfo(PhoneInfoCallback(getPhoneInfoStart, listener))
    }

    /**
     * 唤起授权页
     */
    fun loginAuth(loginListener: PhoneLoginListener) {
        OneKeyLoginManager.getInstance().loginAuth(LoginAuthCallback(loginListener))
    }

}
