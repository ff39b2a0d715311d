package com.alvevo.wedding.message.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.message.model.BlindDateRecordListBean

/**
 * 我的相亲记录，按 offset/count 分页
 */
class BlindDateHistoryRequest(private var params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): BlindDateRecordListBean? {
        return JSONUtils.fromJson(BlindDateRecordListBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/blind_date_history")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }
}
