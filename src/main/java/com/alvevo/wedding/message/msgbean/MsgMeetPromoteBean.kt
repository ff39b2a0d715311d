/*
 * Turns a custom message's JSON payload into a promotion bean that can be repackaged as a gift
 * message. fromCustomMsg decodes the two users and the gift through JSONUtils and rejects the
 * message if any is missing. It then copies type and timestamp across. convertMsgGiftBean wraps
 * the parsed sender and gift.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean
import org.json.JSONObject

data class MsgMeetPromoteBean(
    val live_id: String?,
    val sweet_value: Long?,
    val uid_info: UserInfoBean?,
    val choose_uid_info: UserInfoBean?,
    val gift: GiftBean,
    val desc: String?,
    val level: Int,
) : BaseCustomMsgBean() {
    companion object {
        // Parses the JSON data of a custom message; returns null when required fields are missing.
        fun fromCustomMsg(baseCustomMsgBean: BaseCustomMsgBean): MsgMeetPromoteBean? {
            if (TextUtils.isEmpty(baseCustomMsgBean.data))
                return null
            // org.json throws JSONException here if data is non-empty but not a valid JSON object.
            val jsonObject = JSONObject(baseCustomMsgBean.data)
            val uid_info = JSONUtils.fromJson(UserInfoBean::class.java, jsonObject.optString("uid_info"))
            val choose_uid_info =
                JSONUtils.fromJson(UserInfoBean::class.java, jsonObject.optString("choose_uid_info"))
            val gift: GiftBean? = JSONUtils.fromJson(GiftBean::class.java, jsonObject.optString("gift"))
            // Absent keys fall back to defaults rather than failing: sweet_value becomes 0,
            // live_id and desc become empty strings, and level becomes 1.
            val sweet_value = jsonObject.optLong("sweet_value")
            val live_id = jsonObject.optString("live_id")
            val desc = jsonObject.optString("desc")
            val level = jsonObject.optInt("level", 1)
            if (uid_info == null || choose_uid_info == null || gift == null || desc == null)
                return null
            val msgBean = MsgMeetPromoteBean(
                live_id,
                sweet_value,
                uid_info,
                choose_uid_info,
                gift,
                desc,
                level,
            )
            // The constructor does not take these base fields, so they are set afterwards.
            msgBean.type = baseCustomMsgBean.type
            msgBean.timestamp = baseCustomMsgBean.timestamp
            return msgBean
        }
    }

    /**
     * The gift bean carries no receiver and an empty last argument. It is flagged animation-only,
     * and extraData points back to this bean.
     */
    fun convertMsgGiftBean(): MsgGiftBean {
        return MsgGiftBean(live_id, uid_info, null, gift, "").apply {
            onlyAnim = true
            extraData = this@MsgMeetPromoteBean
        }
    }
}
