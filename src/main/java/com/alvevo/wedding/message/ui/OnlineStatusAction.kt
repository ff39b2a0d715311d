/*
 * Applies IM user statuses to the open chat: only entries for userId update the view model, the
 * chat info and the shared state cache.
 */
package com.alvevo.wedding.message.ui

import android.text.TextUtils
import com.alvevo.wedding.message.tencentim.conversation2.StateCache
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.tencent.imsdk.v2.V2TIMUserStatus

class OnlineStatusAction(
    private val userId: String,
    private val fragment: ChatFragment
) : Function1<List<V2TIMUserStatus>?, Unit> {
    override fun invoke(statusList: List<V2TIMUserStatus>?) {
        // A null list is ignored, and duplicate entries for the same user are each applied in
        // order.
        statusList?.forEach { onlineStatus ->
            if (TextUtils.equals(userId, onlineStatus.userID)) {
                val viewModel = ChatFragment.getChatViewModel(fragment)
                // Input stays enabled only while the status type equals the online ordinal.
                viewModel?.inputEnabled = onlineStatus.statusType == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
                // 更新是否在线
                ChatFragment.getChatInfo(fragment)?.onlineStatus = onlineStatus.statusType
                StateCache.updateOnlineStatus(onlineStatus.userID, onlineStatus.statusType)
            }
        }
    }
}
