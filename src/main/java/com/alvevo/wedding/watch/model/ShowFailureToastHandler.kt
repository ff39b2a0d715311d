/*
 * Failure callback that shows the failure's message as a toast, using the application context that
 * AppEnv provides.
 */
package com.alvevo.wedding.watch.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

internal object ShowFailureToastHandler : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.getContext(), failure.message)
    }
}
