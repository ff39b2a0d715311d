/*
 * Builds a gift guide message from a custom message's JSON: the operator and receiver must both
 * parse or the result is null, while entries in the gifts array are filtered so unparseable ones
 * are dropped. Callers can then use isValid to reject a guide whose gift list ended up empty.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftBean
import org.json.JSONObject

class MsgIMGiftGuideBean(
        val title: String,
        val gifts: List<GiftBean>,
        val source : String?,
        val desc : String?

        ) : MsgIMBean() {

    companion object {
        fun parseGiftGuideBean(msg: BaseCustomMsgBean): MsgIMGiftGuideBean? {
            if(TextUtils.isEmpty(msg.data)) return null

            val jsonObject = JSONObject(msg.data)
            val operate_by = JSONUtils.fromJson(UserOperatorBean::class.java, jsonObject.optString("operate_by")) ?: return null
            val receiver = JSONUtils.fromJson(UserOperatorBean::class.java, jsonObject.optString("receiver")) ?: return null

            val giftsList = ArrayList<GiftBean>()

            val jsonArray = jsonObject.optJSONArray("gifts")
            if(jsonArray != null) {
                // Entries that JSONUtils cannot turn into a GiftBean are skipped, so three entries
                // with one bad one yield a list of two; a missing gifts key leaves the list empty.
                for(index in 0 until jsonArray.length()) {
                    val giftJson = jsonArray.optString(index)
                    val gift: GiftBean? = if(giftJson != null) JSONUtils.fromJson(GiftBean::class.java, giftJson) else null
                    if(gift != null) {
                        giftsList.add(gift)
                    }
                }
            }


            // A missing title, source or desc becomes an empty string rather than null, because
            // optString is used.
            val title: String = jsonObject.optString("title")
            val source: String = jsonObject.optString("source")
            val desc: String = jsonObject.optString("desc")

            return MsgIMGiftGuideBean(title,  giftsList, source, desc).also {
                it.operate_by = operate_by
                it.receiver =  receiver
                it.type = msg.type
                it.timestamp = msg.timestamp
                it.data = msg.data
            }
        }
    }

    fun isValid(): Boolean {
        return gifts.size > 0
    }
}
