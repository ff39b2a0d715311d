package com.alvevo.wedding.input

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

/**
 * The room input's quick phrases; a valid answer is kept as the cache the input opens with.
 */
class QuickBarrageRequest : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/live/quick_barrage")
        return builder
    }

    override fun parseResponse(response: String?): QuickBarrageBean? {
        val bean = JSONUtils.fromJson(QuickBarrageBean::class.java, response)
        if (bean?.isValid == true) {
            InputDialogViewModel.saveBarrageCache(response ?: "")
        }
        return bean
    }
}
