package com.alvevo.wedding.popup

import androidx.lifecycle.MutableLiveData
import com.bralefen.manager.PreferenceManager
import com.alvevo.wedding.message.msgbean.MsgUserTrackBean

/**
 * The reminders of the "important reminder" pages: traces of friends coming online, other traces,
 * and the latest-online lists. Entries older than intervalSeconds count as expired.
 */
object UserRemindManager {

    val onlineTraces = MutableLiveData<List<MsgUserTrackBean>>()

    val otherTraces = MutableLiveData<List<MsgUserTrackBean>>()

    val latestOnlineUsers = MutableLiveData<List<LatestOnlineUserListBean>>()

    /**
     * The remind duration from the global config, in seconds.
     */
    val intervalSeconds: Long
        get() = interval ?: PreferenceManager.getInt("key_remind_duration", 300).toLong()

    private var interval: Long? = null

    fun setRemindInterval(seconds: Int) {
        interval = seconds.toLong()
    }

    fun removeExpiredTraces(online: Boolean, expired: List<MsgUserTrackBean>) {
        val traces = if (online) onlineTraces else otherTraces
        traces.value?.let { traces.value = it - expired.toSet() }
    }

    fun removeExpiredLatest(expired: List<LatestOnlineUserListBean>) {
        latestOnlineUsers.value?.let { latestOnlineUsers.value = it - expired.toSet() }
    }

    /**
     * Forgets every reminder, as on logout.
     */
    fun reset() {
        onlineTraces.value = emptyList()
        otherTraces.value = emptyList()
        latestOnlineUsers.value = emptyList()
    }
}
