/*
 * Holds a user's avatar and status fields; hasAvatarFrame is true only for a non-null, non-empty
 * avatar_frame.
 */
package com.alvevo.wedding.avatar

import android.text.TextUtils

data class UserAvatarBean(
    val avatar: String?,
    val isMale: Boolean,
    val isLiving: Boolean,
    val liveType: Int,
    val isOnline: Boolean,
    val avatar_frame: String?,
    val isLinking: Boolean? = null,
    val not_disturb: Boolean? = null
) {
    fun hasAvatarFrame() = !TextUtils.isEmpty(avatar_frame)
}
