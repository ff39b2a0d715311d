/*
 * Handles code-and-message failures by toasting their message: invoke hands the failure to
 * showFailureToast, which uses the app-wide context.
 */
package com.alvevo.wedding.cp

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

internal object CPActivitySubscribeBlockToast3 : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        showFailureToast(failure)
    }

    fun showFailureToast(failure: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.context, failure.message)
    }
}
