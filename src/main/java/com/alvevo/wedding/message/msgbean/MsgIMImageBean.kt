/*
 * Holds an image message's picture, size and two point values, and picks the one that belongs to
 * the current user.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils

data class MsgIMImageBean(
        val image: String?,
        val width: Int?,
        val height: Int?,
        val point: String?,
        val receiver_point : String?,
        val point_type: Int?,
        val gift_icon: String?

        ): MsgIMBean(){
    /**
     * Matches myUid against the sender first, then the receiver; a user who is neither gets null.
     */
    fun getPointStr(myUid: String): String? {
        if(TextUtils.equals(myUid, operate_by?.uid)) {
            return point
        }
        if(TextUtils.equals(myUid, receiver?.uid)) {
            return receiver_point
        }
        return null
    }
}
