/*
 * Feeds the reminder list from UserRemindManager's cached traces instead of paging. refresh picks
 * the online or the other trace list by showOnline. submitTrackList keeps only entries newer than
 * intervalSeconds, hands the stale ones back to the manager for removal, and publishes the rest as
 * a single refresh page.
 */
package com.alvevo.wedding.remind

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.alvevo.wedding.message.msgbean.MsgUserTrackBean
import com.alvevo.wedding.popup.UserRemindManager

class UserRemindViewModel(application: Application) :
    RlwViewModel<MsgUserTrackBean>(application) {

    /**
     * Must be set before refresh; it chooses the source list and is passed on as the
     * OldFriendOnline flag.
     */
    var showOnline:Boolean = true

    override fun loadMore() {
    }

    override fun refresh() {
        if(showOnline){
            UserRemindManager.onlineTraces.value?.let {
                submitTrackList(it, true)
            } ?: submitTrackList(arrayListOf(), true)
        }else{
            UserRemindManager.otherTraces.value?.let {
                submitTrackList(it, false)
            } ?: submitTrackList(arrayListOf(), false)
        }
    }

    fun submitTrackList(infos: List<MsgUserTrackBean>, OldFriendOnline:Boolean) {
        // An empty list skips the age split and the removal call.
        if (infos.isEmpty()) {
            updateItems(infos)
            pageListLiveData().value = PageList(infos, false, PageListType.REFRESH)
            return
        }
        // Cutoff in seconds: with now at 1000 and an interval of 300, a timestamp of 700 is kept
        // and 699 is treated as stale.
        val oldTime = System.currentTimeMillis() / 1000 - UserRemindManager.intervalSeconds
        val modifiedList = mutableListOf<MsgUserTrackBean>()
        val intervalPastList = mutableListOf<MsgUserTrackBean>()
        infos.forEach { info ->
            if (info.timestamp >= oldTime) { //时间戳太老的视为过期数据，直接抛弃掉
                modifiedList.add(info)
            } else {
                intervalPastList.add(info)
            }
        }
        // The mode flag tells the manager which trace list to remove the entries from.
        UserRemindManager.removeExpiredTraces(OldFriendOnline,intervalPastList)
        updateItems(modifiedList)
        // false marks that there are no further pages.
        pageListLiveData().value = PageList(modifiedList, false, PageListType.REFRESH)
    }
}
