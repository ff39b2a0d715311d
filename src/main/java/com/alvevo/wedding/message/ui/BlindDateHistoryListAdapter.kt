/*
 * Binds BlindDateRecordBean rows for the history list and routes taps on them.
 * BlindDateHistoryItemViewHolder builds each row and receives this adapter as its
 * BlindDateHistoryClickListener. User and matchmaker taps both funnel into openLiveOrProfile,
 * which enters a live room through the shared EnterLiveHelper or falls back to the profile screen.
 */
package com.alvevo.wedding.message.ui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.constants.isNotEmptyString
import com.alvevo.wedding.message.model.BlindDateRecordBean
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.watch.EnterLiveHelper

/**
 * 相亲历史记录列表 Adapter
 */
class BlindDateHistoryListAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: Context
) : ListAdapter<BlindDateRecordBean>(loadingClickListener, context), BlindDateHistoryClickListener {

    companion object

    /**
     * Built once per adapter from the constructor context, which must be an Activity; any other
     * Context makes this cast throw when the adapter is created.
     */
    private var liveHelper: EnterLiveHelper = EnterLiveHelper(context as Activity)

    // Enters the live room when one is given, otherwise opens the user's profile
    private fun openLiveOrProfile(uid: String, liveId: String?, liveType: Int?) {
        if (isNotEmptyString(liveId)) {
            // Tags the entry with the record-list source string and the tapped person's uid.
            liveHelper.enterLive(liveId!!, liveType, "xiangqin_record_list", uid)
        } else {
            UserProfileActivity.start(mContext, uid, null)
        }
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BlindDateHistoryItemViewHolder.create(parent, this)
    }

    override fun onUserClick(userItemBean: UserItemBean) {
        openLiveOrProfile(userItemBean.uid, userItemBean.live_id, userItemBean.live_type)
    }

    override fun onMatchmakerClick(matchmaker: MatchmakerInfoBean) {
        openLiveOrProfile(matchmaker.uid, matchmaker.live_id, matchmaker.live_type)
    }

    override fun onBindListViewHolder(holder: BaseViewHolder, position: Int) {
        // Items that are not BlindDateRecordBean, or holders of another type, are left unbound.
        when (val item = getItems()[position]) {
            is BlindDateRecordBean -> {
                if (holder is BlindDateHistoryItemViewHolder) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getListItemViewType(position: Int): Int {
        // Every row shares one view type, so onCreateListViewHolder always builds the same holder.
        return 1
    }
}
