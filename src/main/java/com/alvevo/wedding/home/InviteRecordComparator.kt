package com.alvevo.wedding.home

import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean

/**
 * Newest invite first, by the server time of the invite message.
 */
class InviteRecordComparator : Comparator<MsgLinkInviteBean> {
    override fun compare(o1: MsgLinkInviteBean, o2: MsgLinkInviteBean): Int {
        return o2.timestamp.compareTo(o1.timestamp)
    }
}
