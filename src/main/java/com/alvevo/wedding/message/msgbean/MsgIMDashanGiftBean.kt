/*
 * Converts a generic custom message's JSON data into a greeting-gift IM message carrying title,
 * description, gift and source. Unlike the live gift parser, it reads the sender from
 * "operate_by". It stores both users in the inherited fields and keeps the raw data string. It
 * returns null for empty data or when sender, receiver or gift fails to deserialize. Malformed
 * JSON throws from the JSONObject constructor.
 */
package com.alvevo.wedding.message.msgbean

import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import org.json.JSONObject

class MsgIMDashanGiftBean(
        val title: String,
        val desc: String,
        val gift: GiftBean,
        val source: String?
) : MsgIMBean() {

    companion object {
        fun parseDashanGiftMsg(baseCustomMsgBean: BaseCustomMsgBean): MsgIMDashanGiftBean? {
            if (baseCustomMsgBean.data.isNullOrEmpty()) {
                return null
            }
            val json = JSONObject(baseCustomMsgBean.data)
            val sender = JSONUtils.fromJson(UserOperatorBean::class.java, json.optString("operate_by"))
            val receiver = JSONUtils.fromJson(UserOperatorBean::class.java, json.optString("receiver"))
            val gift = JSONUtils.fromJson(GiftBean::class.java, json.optString("gift"))
            val source = json.optString("source")
            // optString returns an empty string for missing keys, so title and desc are never null
            // and satisfy the non-null constructor parameters.
            val title = json.optString("title")
            val desc = json.optString("desc")
            if (sender == null || receiver == null || gift == null) {
                return null
            }
            // The users are not constructor parameters. They are inherited mutable fields and are
            // assigned right after construction.
            val msg = MsgIMDashanGiftBean(title,desc, gift, source)
            msg.operate_by = sender
            msg.receiver = receiver
            msg.type = baseCustomMsgBean.type
            msg.timestamp = baseCustomMsgBean.timestamp
            msg.data = baseCustomMsgBean.data
            return msg
        }
    }
}
