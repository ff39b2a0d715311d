package com.alvevo.wedding.message.msgbean

import android.text.TextUtils

data class MsgIMTextBean (
    val text: String?,
    val point: String?,
    val receiver_point: String?,
    val point_type: Int?,
    val gift_icon: String?
) : MsgIMBean() {
    // Returns the point text meant for the given user: the sender's or the receiver's.
    fun getPointStr(myUid: String): String? {
        // The sender check runs first, so a user who is both sender and receiver gets the sender's
        // point.
        if (TextUtils.equals(myUid, operate_by?.uid)) {
            return point
        } else if (TextUtils.equals(myUid, receiver?.uid)) {
            return receiver_point
        }
        return null
    }

    /**
     * A missing point type counts as 0.
     */
    fun getPointType(): Int = point_type ?: 0
}
