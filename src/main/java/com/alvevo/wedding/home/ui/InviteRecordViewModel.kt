/*
 * Feeds the invite list held by InviteRecordManager into pageListData as full REFRESH pages, both
 * when loadData runs and whenever the manager reports a change while listening.
 */
package com.alvevo.wedding.home.ui

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.alvevo.wedding.home.InviteRecordChangeListener
import com.alvevo.wedding.home.InviteRecordManager
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean

class InviteRecordViewModel(application: Application) : RlwViewModel<MsgLinkInviteBean>(application) {

    private val inviteRecordListener = object : InviteRecordChangeListener {
        override fun onInviteRecordChanged(inviteList: MutableList<MsgLinkInviteBean>, unReadList: MutableList<MsgLinkInviteBean>) {
            // Only the full list is shown; the unread list passed alongside it is not used here.
            pageListData.value = PageList(inviteList, false, PageListType.REFRESH)
        }
    }

    override fun loadData() {
        pageListData.value = PageList(InviteRecordManager.getInviteList(), false, PageListType.REFRESH)
    }

    override fun release() {

    }

    /**
     * Must be balanced by stopListening, because the same listener object is registered on each
     * call.
     */
    fun startListening() {
        InviteRecordManager.addInviteRecordChangeListener(inviteRecordListener)
    }

    fun stopListening() {
        InviteRecordManager.removeInviteRecordChangeListener(inviteRecordListener)
    }
}
