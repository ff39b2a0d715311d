/*
 * Converts a generic custom message, whose data field holds JSON, into a gift message with sender,
 * receiver, gift, repeat id, live id and message id. parseGiftMsg reads each nested object as a
 * JSON string and deserializes it through JSONUtils. It returns null when data is null or empty,
 * or when sender, receiver or gift is null. The type and timestamp are copied from the source
 * message.
 */
package com.alvevo.wedding.message.msgbean

import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean
import org.json.JSONObject

class MsgGiftBean(
        val live_id: String?,
        val receiver: UserInfoBean?,
        val sender: UserOperatorPrivilegeBean?,
        val gift: GiftBean,
        var repeatId: String?,
        val msg_id: Long? = null
) : BaseCustomMsgBean() {
    var extraData: Any? = null

    var onlyAnim: Boolean = false

    companion object {
        fun parseGiftMsg(baseCustomMsgBean: BaseCustomMsgBean): MsgGiftBean? {
            if (baseCustomMsgBean.data.isNullOrEmpty()) {
                return null
            }
            // Malformed JSON makes the JSONObject constructor throw JSONException, which is not
            // caught here and reaches the caller.
            val json = JSONObject(baseCustomMsgBean.data)
            val sender = JSONUtils.fromJson(UserOperatorPrivilegeBean::class.java, json.optString("sender"))
            val receiver = JSONUtils.fromJson(UserInfoBean::class.java, json.optString("receiver"))
            val gift = JSONUtils.fromJson(GiftBean::class.java, json.optString("gift"))
            val repeat_id = json.optString("repeat_id")
            val live_id = json.optString("live_id")
            // optLong yields 0 when "msg_id" is absent, so messages built by this parser carry 0
            // rather than the constructor's null default.
            val msgId = json.optLong("msg_id")
            if (sender == null || receiver == null || gift == null) {
                return null
            }
            val msg = MsgGiftBean(live_id, receiver, sender, gift, repeat_id, msgId)
            msg.type = baseCustomMsgBean.type
            msg.timestamp = baseCustomMsgBean.timestamp
            return msg
        }
    }
}
