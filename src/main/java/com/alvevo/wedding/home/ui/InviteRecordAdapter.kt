/*
 * Binds invite records to a single row type and turns a row tap into entering the linked live room
 * through one EnterLiveHelper built from the host Activity. The adapter passes itself as the click
 * listener to each RecordItemViewHolder, so taps come back into onRecordItemClick, which logs an
 * event and then enters the room.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.EnterLiveHelper

class InviteRecordAdapter(loadingClickListener: AdapterLoadingView.Listener, context: Context) : ListAdapter<MsgLinkInviteBean>(loadingClickListener, context), RecordItemClickListener {

    /**
     * The cast means the context passed in must be an Activity, or construction throws
     * ClassCastException.
     */
    private val liveHelper = EnterLiveHelper(context as Activity)

    fun enterLive(liveId: String, liveType: Int?) {
        liveHelper.enterLive(liveId, liveType, "yaoqingjilu_list_live")
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return RecordItemViewHolder.create(parent, this)
    }

    override fun onBindListViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as RecordItemViewHolder).bind(items[position])
    }

    override fun getListItemViewType(position: Int): Int {
        return 1
    }

    override fun onRecordItemClick(inviteBean: MsgLinkInviteBean) {
        EventManager.trackValueEvent("home_suit_watch_click", "invite")
        // A record with a null live_id returns here after the event has already been tracked, so
        // the click is counted but no room opens.
        liveHelper.enterLiveWithOperator(inviteBean.live_id ?: return, inviteBean.live_type, "yaoqingjilu_list_live", inviteBean.operate_by?.uid)
    }
}
