/*
 * Holds an IM link ticket message with prices, incomes and both sides' sn values, and derives the
 * sn for the current user, a busy check and a non-null voice flag.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.utils.UserUtils
import com.alvevo.wedding.message.msgbean.MsgIMBean

data class MsgIMLinkTicketBean(
    val ticket_id: String,
    val video_price: Int?,
    val voice_price: Int?,
    val video_income: String?,
    val voice_income: String?,
    val price_color: String?,
    val source_sn: String,
    val target_sn: String,
    val source_id: String?,
    val is_voice: Boolean?,
    val reason: Int?,
    val toast: String?
) : MsgIMBean(){

    fun getSn(): String {
        val myUid = UserUtils.getUid()
        // A null operate_by picks source_sn unless UserUtils.getUid() is also null, since the
        // null-safe uid then equals it.
        return if (operate_by?.uid == myUid) {
            target_sn
        } else {
            source_sn
        }
    }

    fun isBusy(): Boolean {
        return reason == CPRejectReason.Busy.code
    }

    fun isVoice(): Boolean {
        return is_voice ?: false
    }
}
