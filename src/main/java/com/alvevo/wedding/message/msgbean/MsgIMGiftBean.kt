/*
 * Turns a custom message's JSON data into gift message objects: one builder yields an
 * MsgIMGiftBean that keeps the sender, receiver and raw data, while the other yields an
 * MsgGiftBean with privilege-style sender details. Both read the same operate_by, receiver and
 * gift keys, and both give up with null when data is empty or any of these fails to parse.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean
import org.json.JSONObject

class MsgIMGiftBean(
        val gift: GiftBean
) : MsgIMBean(){
    companion object {
        /**
         * Copies type, timestamp and the raw data from msg onto the result so they travel with it;
         * a malformed data string makes the JSONObject constructor throw JSONException, which this
         * method does not catch.
         */
        fun parseGiftBean(msg: BaseCustomMsgBean): MsgIMGiftBean? {
            if(TextUtils.isEmpty(msg.data)) return null
            val jsonObject = JSONObject(msg.data)
            val sender = JSONUtils.fromJson(UserOperatorBean::class.java, jsonObject.optString("operate_by")) ?: return null
            val receiver = JSONUtils.fromJson(UserOperatorBean::class.java, jsonObject.optString("receiver")) ?: return null
            val gift = JSONUtils.fromJson(GiftBean::class.java, jsonObject.optString("gift")) ?: return null

            return MsgIMGiftBean(gift).also {
                it.operate_by = sender
                it.receiver =  receiver
                it.type = msg.type
                it.timestamp = msg.timestamp
                it.data = msg.data
            }
        }

        fun parseGiftPrivilegeBean(msg: BaseCustomMsgBean): MsgGiftBean? {
            if(TextUtils.isEmpty(msg.data)) return null
            val jsonObject = JSONObject(msg.data)
            val sender = JSONUtils.fromJson(UserOperatorPrivilegeBean::class.java, jsonObject.optString("operate_by")) ?: return null
            val receiver = JSONUtils.fromJson(UserInfoBean::class.java, jsonObject.optString("receiver")) ?: return null
            val gift = JSONUtils.fromJson(GiftBean::class.java, jsonObject.optString("gift")) ?: return null
            // optString gives an empty string rather than null when repeat_id is absent.
            val repeat_id: String = jsonObject.optString("repeat_id")

            return MsgGiftBean(
                null,
                receiver,
                sender,
                gift,
                repeat_id,
                null
            ).also {
                // The type is set to the fixed value 51 instead of msg.type, and unlike
                // parseGiftBean the raw data is not copied onto the result.
                it.type = 51
                it.timestamp = msg.timestamp
            }
        }
    }
}
