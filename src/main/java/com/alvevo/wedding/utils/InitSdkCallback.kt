/*
 * Receives the protection SDK's init result and only logs its code and message; YiDunUtils.initSdk
 * passes it to HTProtect.init.
 */
package com.alvevo.wedding.utils

import com.bralefen.manager.LogManager
import com.netease.htprotect.callback.HTPCallback

internal object InitSdkCallback : HTPCallback {
    override fun onReceive(code: Int, msg: String?) {
        LogManager.getInstance().log("YiDunUtils", "init OnResult , code = ${code} msg = ${msg}")
    }
}
