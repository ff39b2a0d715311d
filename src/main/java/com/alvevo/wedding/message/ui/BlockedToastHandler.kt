/*
 * Shows a fixed toast after a block succeeds; the response string is ignored.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils

object BlockedToastHandler : Function1<String?, Unit> {
    override fun invoke(response: String?) {
        ToastUtils.showToast(AppEnv.getAppContext(), "该用户已加入黑名单")
    }
}
