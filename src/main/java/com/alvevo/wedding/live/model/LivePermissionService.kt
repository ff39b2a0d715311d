package com.alvevo.wedding.live.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

/**
 * Applies for the right to open rooms of a type; the server's answer is shown as a toast.
 */
class LivePermissionService {

    fun checkPermission(type: Int) {
        LiveService().applyPermission(type) { result ->
            result.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) },
                { ToastUtils.showToast(AppEnv.getContext(), it.message) })
        }
    }
}
