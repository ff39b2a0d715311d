package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPLinkInviteInfoBean

/**
 * The link of an invite (/link/get, as CPLinkGetStatusRequest) read as the caller's invite: params go
 * as a JSON body and the reply parses to CPLinkInviteInfoBean.
 */
class CPLinkInfoRequest(
    private val params: Map<String, String?>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/get")
        return builder
    }

    override fun buildBody(url: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPLinkInviteInfoBean? {
        return JSONUtils.fromJson(CPLinkInviteInfoBean::class.java, responseString)
    }
}
