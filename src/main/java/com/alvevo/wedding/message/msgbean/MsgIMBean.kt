/*
 * Base for IM messages exchanged between operate_by and receiver. Each helper decides which side
 * is the current user by comparing operate_by's uid with UserUtils.getUid(). getMsgType returns
 * the stored type unless a subclass overrides it.
 */
package com.alvevo.wedding.message.msgbean

import com.bralefen.utils.UserUtils

open class MsgIMBean(
    var operate_by: UserOperatorBean? = null,
    var receiver: UserOperatorBean? = null
) : BaseCustomMsgBean() {

    open fun getMsgType(): Int {
        return this.type
    }

    fun isSelf(): Boolean {
        return UserUtils.getUid() == operate_by?.uid
    }

    fun getMySelf(): UserOperatorBean? {
        return if (isSelf()) operate_by else receiver
    }

    /**
     * The other party: operate_by when someone else sent the message, otherwise receiver.
     */
    val targetUser: UserOperatorBean?
        get() = if (!isSelf()) operate_by else receiver

    /**
     * True only when the given uid sent the message and the current user is its receiver.
     */
    fun isCurrentCPChat(uid: String?): Boolean {
        uid ?: return false
        val myUserId = UserUtils.getUid()
        return uid == operate_by?.uid && myUserId == receiver?.uid
    }
}
