/*
 * Holds the latest-online groups that are still recent enough to show. Every source list goes
 * through updateInfos, which keeps groups within UserRemindManager.intervalSeconds, asks the
 * manager to drop the rest and publishes the kept ones as a single refresh page.
 */
package com.alvevo.wedding.remind

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.alvevo.wedding.popup.LatestOnlineUserListBean
import com.alvevo.wedding.popup.UserRemindManager

class LatestOnlineViewModel(application: Application) : RlwViewModel<LatestOnlineUserListBean>(application) {

    /**
     * Left empty because the whole list arrives in one piece.
     */
    override fun loadMore() {
    }

    /**
     * Falls back to an empty list when the manager has no value yet.
     */
    override fun refresh() {
        UserRemindManager.latestOnlineUsers.value?.let {
            updateInfos(it)
        } ?: run {
            updateInfos(mutableListOf())
        }
    }

    fun updateInfos(infos: List<LatestOnlineUserListBean>) {
        if (infos.isEmpty()) {
            setDataList(infos)
            getPageListData().value = PageList(infos, false, PageListType.REFRESH)
        } else {

            //过滤掉不满足时间条件的数据
            val currentTime = System.currentTimeMillis() / 1000

            // Anything older than the cutoff is expired. Example: now 10000 and interval 3600 give
            // oldTime 6400; a timestamp of 6399 is removed and one of 6400 is kept.
            val oldTime = currentTime - UserRemindManager.intervalSeconds;

            val users = mutableListOf<LatestOnlineUserListBean>()
            val removeUser = mutableListOf<LatestOnlineUserListBean>()
            infos.forEach {
                if (it.timestamp < oldTime) {
                    removeUser.add(it)
                } else {
                    users.add(it)
                }
            }
            // Expired groups are handed back to the manager so that they are removed at the
            // source.
            UserRemindManager.removeExpiredLatest(removeUser)
            setDataList(users)
            getPageListData().value = PageList(users, false, PageListType.REFRESH)
        }
    }


}
