package com.alvevo.wedding.home

import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean

/**
 * Hears InviteRecordManager's lists change: all records, and those shown to anchors.
 */
interface InviteRecordChangeListener {
    fun onInviteRecordChanged(inviteList: MutableList<MsgLinkInviteBean>, unReadList: MutableList<MsgLinkInviteBean>)

    fun onRecordsChanged(records: MutableList<MsgLinkInviteBean>, filteredRecords: MutableList<MsgLinkInviteBean>) =
        onInviteRecordChanged(records, filteredRecords)
}
