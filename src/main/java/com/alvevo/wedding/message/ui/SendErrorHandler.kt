/*
 * Shows a send failure's message as a toast in the app context; it serves as the failure branch of
 * the bind check.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

object SendErrorHandler : Function1<Failure.FailureCodeMsg, Unit> {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
    }
}
