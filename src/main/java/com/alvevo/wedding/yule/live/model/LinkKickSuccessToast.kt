/*
 * Callback for a successful seat kick; it shows a fixed toast text and ignores the Boolean it
 * receives.
 */
package com.alvevo.wedding.yule.live.model

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils

/**
 * 直播踢下麦成功提示
 */
class LinkKickSuccessToast : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        showKickSuccessToast(it)
    }

    private fun showKickSuccessToast(it: Boolean) {
        ToastUtils.showToast(AppEnv.appContext, "已成功抱下麦")
    }
}
