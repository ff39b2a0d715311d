/*
 * Logs the SDK's init code and result with the milliseconds elapsed since initStart, and does
 * nothing else.
 */
package com.alvevo.wedding.login

import com.bralefen.manager.LogManager
import com.tencent.tendinsv.listener.InitListener

class InitCallback(private val initStart: Long) : InitListener {
    override fun getInitStatus(code: Int, result: String?) {
        LogManager.getInstance().log("onekey-login", "init code:$code, result:$result, cost:${System.currentTimeMillis() - initStart}")
    }
}
