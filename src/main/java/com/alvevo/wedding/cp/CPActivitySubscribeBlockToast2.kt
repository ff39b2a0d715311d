/*
 * A function object for code-and-message failures: invoke passes the failure to showFailureToast,
 * which shows its message as a toast through the app-wide context.
 */
package com.alvevo.wedding.cp

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

internal object CPActivitySubscribeBlockToast2 : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        showFailureToast(failure)
    }

    fun showFailureToast(failure: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.context, failure.message)
    }
}
