/*
 * Shows an unblock failure's message as a toast in the app context; a null failure passes a null
 * message on.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

object UnblockErrorHandler : Function1<Failure.FailureCodeMsg?, Unit> {
    override fun invoke(failureCodeMsg: Failure.FailureCodeMsg?) {
        ToastUtils.showToast(AppEnv.getAppContext(), failureCodeMsg?.message)
    }
}
