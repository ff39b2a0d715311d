package com.alvevo.wedding.live.model

import android.text.TextUtils

/**
 * One side of a PK: the host, the room and the score its gifts made.
 */
data class PKUserBean(
    val uid: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val live_id: String? = null,
    var score: Long? = null,
    var combo: Int? = null
)

/**
 * A PK between two rooms. state is a PKStatus ordinal; end_time is in seconds.
 */
data class PKInfoBean(
    val pk_id: String? = null,
    var state: Int? = null,
    var users: List<PKUserBean>? = null,
    var combo: Int? = null,
    var end_time: Long? = null
) {
    fun getAuthorPKUser(uid: String?): PKUserBean? {
        return users?.firstOrNull { TextUtils.equals(it.uid, uid) }
    }
}

/**
 * A score update carries only what changed: what it leaves out is taken from the PK shown before.
 */
fun mergePkInfo(pre: PKInfoBean, info: PKInfoBean) {
    if (info.users == null) {
        info.users = pre.users
    }
    if (info.combo == null) {
        info.combo = pre.combo
    }
    if (info.end_time == null) {
        info.end_time = pre.end_time
    }
    if (info.state == null) {
        info.state = pre.state
    }
}
