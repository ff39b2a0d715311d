/*
 * Builds an angel crown message from the JSON data string of a base message. It parses the nested
 * sender, receiver and gift objects, then copies the type and timestamp across. Missing data, or
 * any nested object that fails to parse, yields null.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean
import org.json.JSONObject

data class MsgAngelCrownBean(
    val live_id: String?,
    val angel_level: Int?,
    val receiver: UserInfoBean?,
    val sender: UserOperatorPrivilegeBean?,
    val gift: GiftBean
): BaseCustomMsgBean() {
    companion object {
        fun parseCrownBean(baseCustomMsgBean: BaseCustomMsgBean): MsgAngelCrownBean? {
            val data = baseCustomMsgBean.data
            if (TextUtils.isEmpty(data)) {
                return null
            }
            // A malformed data string makes the JSONObject constructor throw instead of returning
            // null.
            val jsonObject = JSONObject(data!!)
            val sender = JSONUtils.fromJson<UserOperatorPrivilegeBean>(UserOperatorPrivilegeBean::class.java, jsonObject.optString("sender"))
            val receiver = JSONUtils.fromJson<UserInfoBean>(UserInfoBean::class.java, jsonObject.optString("receiver"))
            val gift: GiftBean? = JSONUtils.fromJson<GiftBean>(GiftBean::class.java, jsonObject.optString("gift"))
            // A missing angel_level reads as 0 and a missing live_id as an empty string.
            val angelLevel = jsonObject.optInt("angel_level")
            val liveId = jsonObject.optString("live_id")
            if (sender == null || receiver == null || gift == null) {
                return null
            }
            val msgAngelCrownBean = MsgAngelCrownBean(liveId, angelLevel, receiver, sender, gift)
            // The constructor does not fill the inherited type and timestamp, so they are copied
            // here.
            msgAngelCrownBean.type = baseCustomMsgBean.type
            msgAngelCrownBean.timestamp = baseCustomMsgBean.timestamp

            return msgAngelCrownBean
        }

    }
}
