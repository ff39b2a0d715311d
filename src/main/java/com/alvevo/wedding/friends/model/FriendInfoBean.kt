/*
 * Holds one friend's profile, chat-list state, live-room and one-to-one link data and sweet
 * values, mostly as nullable fields. The vars hold state that can change after construction, such
 * as local deletion, the last message and the unread count. The derived flags read a null as 0.
 * toOperatorBean copies the shared fields into a UserOperatorBean.
 */
package com.alvevo.wedding.friends.model

import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.model.NamePlateBean

/**
 * As a data class, equals and hashCode cover every constructor field, so changing a var such as
 * unRead changes equality.
 */
data class FriendInfoBean (
    val uid: String,
    val nickname: String, // 昵称
    val avatar: String, // 头像地址
    val gender: Int?, // 性别 1=男
    val location: String?, // 地区
    var localDelete: Boolean?,  // 本地是否删除该好友
    var lastMessageTime: Long?, // 最后消息时间
    var lastMessageContent: String?, // 最后消息内容

    val live_type: Int?,  // 直播间类型
    val live_id :String?, // 直播间ID

    val age: Int?, // 用户年龄
    val is_friend: Boolean?, // 是否已经是好友
    val is_matchmaker: Boolean?, // 是否相亲官
    val matchmaker_level: Int?, // 相亲官等级
    val online_status :Int?, // 在线状态

    val online: String?,

    val avatar_frame: String?, // 头像框

    val prentice : Int?, // 判断是否已经拜师傅
    val name_verified: Boolean?, // 姓名认证
    val people_verified: Boolean?, // 真人认证
    val name_plate: NamePlateBean? = null,
    val level_plate: LevelPlateBean? = null,

    val chat_time: Long?,

    val link1v1_id :Int?,//连接ID
    val link1v1_type :Int?,
    val not_disturb :Boolean?, // 勿打扰

    val sweet_oc: Float?,
    val sweet_permission: SweetUnlockBean?,
    val sweet_level: Int?,

    val percent_next: Int?,

    val sweet_plate: String?,
    val sweet_text: String?,
    var relation_status: Int? = 0,

    var lastMessageType: Int?,  // 最后消息类型
    var unRead: Int?  // 未读消息量
) {

    /**
     * A null link ID counts as 0, meaning not linking; link1v1_id 5 gives true.
     */
    val isLinking: Boolean get() = (this.link1v1_id ?: 0) != 0

    /**
     * Only gender 1 is male; null or 2 gives false.
     */
    val isMale: Boolean get() = (gender ?: 0) == 1

    /**
     * Arguments are positional, so their order must match UserOperatorBean's constructor; the
     * literal "", false and 0 values fill slots this bean has no data for.
     */
    fun toOperatorBean()= UserOperatorBean(
        uid,
        nickname,
        avatar,
        gender,
        age ,
        "",
        "" ,
        false ,
        0 ,
        is_friend,
        false,
        false,
        online_status,
        online,
        0 ,
        location,
        avatar_frame
    )
}
