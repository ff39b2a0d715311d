package com.alvevo.wedding.user.model

import android.os.Parcelable
import com.alvevo.wedding.message.msgbean.FriendshipBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.tencentim.conversation2.CacheStateBean
import kotlinx.android.parcel.Parcelize

/**
 * @property uid String
 * @property nickname String?
 * @property avatar String?
 * @property gender Int?
 * @property live_type Int?
 * @property live_id String?
 * @property online String?
 * @property online_status Int?
 * @property friendship FriendshipBean?
 * @property is_blocked Boolean?
 * @property is_blocked_passive Boolean?
 * @property is_liked_active Boolean?
 * @property is_liked_passive Boolean?
 * @property prentice Int?
 * @property chat_type Int?
 * @property relation_status Int?
 * @property sweet_oc Float?
 * @constructor
 */
@Parcelize
data class AccountStateBean(
    val uid: String = "",
    var nickname: String?,
    var avatar: String?,
    var gender: Int?,
    val live_type: Int?,
    val live_id: String?,
    val online: String?,
    val online_status: Int?,
    val friendship: FriendshipBean?,
    val is_blocked: Boolean?,
    val is_blocked_passive: Boolean?,
    val is_liked_active: Boolean?,
    val is_liked_passive: Boolean?,
    val prentice: Int?,
    val chat_type: Int?,
    val relation_status: Int?,
    val sweet_oc: Float?,
): Parcelable {

    /**
     * 获取聊天类型，默认为0
     * @return Int
     */
    fun getChatType() = chat_type ?: 0

    /**
     * 判断两个人是否是好友关系
     * @return Boolean
     */
    fun isFriend(): Boolean {
        // A missing friendship or a null is_friend both count as not friends, so partial data
        // never makes this throw.
        return friendship?.is_friend == true
    }

    /**
     * Copies only uid, nickname, avatar, gender, friendship and sweet_oc. The second argument is
     * always 0, and the live, online, block and like state is dropped.
     */
    fun toCacheStateBean(): CacheStateBean {
        return CacheStateBean(
            uid,
            0,
            nickname,
            avatar,
            gender,
            friendship,
            sweet_oc)
    }

    /**
     * Only the identity fields are carried over. Every remaining argument gets a fixed default of
     * null, an empty string, false or 0.
     */
    fun toOperatorBean(): UserOperatorBean {
       return UserOperatorBean(
            uid,
            nickname,
            avatar,
            gender,
            null,
            "",
            "",
            false,
            0,
            false
        )
    }
}
