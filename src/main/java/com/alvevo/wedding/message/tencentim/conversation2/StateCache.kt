package com.alvevo.wedding.message.tencentim.conversation2


/**
 * 会话对象的状态缓存（在线、心动值、好友关系），按 uid 保存
 */
object StateCache {
    private val states = HashMap<String, CacheStateBean>()

    fun get(uid: String?): CacheStateBean? {
        uid ?: return null
        synchronized(states) {
            return states[uid]
        }
    }

    fun put(state: CacheStateBean) {
        synchronized(states) {
            val old = states[state.uid]
            // 账号状态里没有在线状态，沿用 IM 给的
            if (old != null && state.online_status == 0) {
                state.online_status = old.online_status
            }
            states[state.uid] = state
        }
    }

    fun updateOnlineStatus(uid: String?, status: Int) {
        uid ?: return
        synchronized(states) {
            val state = states[uid]
            if (state != null) {
                state.online_status = status
            } else {
                states[uid] = CacheStateBean(uid, status, null, null, null, null, null)
            }
        }
    }

    fun clear() {
        synchronized(states) {
            states.clear()
        }
    }
}
