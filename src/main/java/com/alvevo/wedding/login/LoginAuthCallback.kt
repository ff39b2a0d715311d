package com.alvevo.wedding.login

import com.bralefen.manager.LogManager
import com.tencent.tendinsv.OneKeyLoginManager
import com.tencent.tendinsv.listener.OneKeyLoginListener

/**
 * Hands the SDK's authorization result to the app's listener; on CODE_SUCCESS the result is the
 * ticket that easy login sends.
 */
class LoginAuthCallback(private val listener: PhoneLoginListener) : OneKeyLoginListener {
    override fun getOneKeyLoginStatus(code: Int, result: String?) {
        LogManager.getInstance().log("onekey-login", "loginAuth code:$code, result:$result")
        listener.onResult(code == OneKeyLoginManager.CODE_SUCCESS, result ?: "")
    }
}
