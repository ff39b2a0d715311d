/*
 * Callable handler for a coded failure; invoke delegates to showFailureToast, which toasts the
 * failure's message with the app-wide context.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

internal object ApplyAddFriendFailureHandler : (Failure.FailureCodeMsg) -> Unit {
    fun showFailureToast(failure: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.getContext(), failure.message)
    }

    override fun invoke(failure: Failure.FailureCodeMsg) {
        showFailureToast(failure)
    }
}
