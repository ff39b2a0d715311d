/*
 * Parses a contributions message body into avatar lists and totals keyed by uid and returns them
 * wrapped with the room id. It returns null when the body is empty or has no users object.
 */
package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.contribution.model.ContributionsBean
import org.json.JSONObject

/**
 * 房间消息：麦位贡献榜，users 为 uid 到头像列表与总值
 */
class MsgContributionsBean(
    val live_id: String?,
    val contributions: ContributionsBean
) : BaseCustomMsgBean() {

    companion object {
        fun parseContributionsMsg(baseCustomMsgBean: BaseCustomMsgBean): MsgContributionsBean? {
            if (baseCustomMsgBean.data.isNullOrEmpty()) {
                return null
            }
            // Malformed JSON makes the JSONObject constructor throw JSONException, which this
            // method does not catch.
            val json = JSONObject(baseCustomMsgBean.data)
            val users = json.optJSONObject("users") ?: return null
            val avatars = HashMap<String, ArrayList<String>>()
            val totals = HashMap<String, Long>()
            for (uid in users.keys()) {
                // Entries that are not objects are skipped;
                // {"u1":{"avatars":["a","b"],"total":30}} gives avatars u1 to [a, b] and totals u1
                // to 30.
                val user = users.optJSONObject(uid) ?: continue
                val list = ArrayList<String>()
                user.optJSONArray("avatars")?.let { array ->
                    for (i in 0 until array.length()) {
                        list.add(array.optString(i))
                    }
                }
                avatars[uid] = list
                // A missing total counts as 0, and a missing avatars array gives an empty list.
                totals[uid] = user.optLong("total", 0)
            }
            val msg = MsgContributionsBean(json.optString("live_id"), ContributionsBean(avatars, totals))
            // Only type and timestamp are copied from the outer message; data is not.
            msg.type = baseCustomMsgBean.type
            msg.timestamp = baseCustomMsgBean.timestamp
            return msg
        }
    }
}
