package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import com.alvevo.wedding.user.model.CoupleInfoBean
import kotlinx.android.parcel.Parcelize

/**
 * 房间消息里的发送者信息，带头像框与气泡
 */
@Parcelize
data class UserOperatorPrivilegeBean(
    val uid: String,
    val nickname: String?,
    val avatar: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val avatar_frame: String? = null,
    val room_bubble_box: IMBubbleBoxBean? = null,
    val matchmaker_level: Int? = null,
    val cp: CoupleInfoBean? = null,
    val privilege: UserPrivilegeBean? = null
) : Parcelable {
    val isMale: Boolean
        get() = gender == 1
}
