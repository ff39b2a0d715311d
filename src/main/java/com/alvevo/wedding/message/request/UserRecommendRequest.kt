package com.alvevo.wedding.message.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.message.model.RecommendUserBean

/**
 * 半屏消息的推荐用户，整页一次取回
 */
class UserRecommendRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): RecommendUserBean? {
        return JSONUtils.fromJson(RecommendUserBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/recommend_user")
        return builder
    }
}
