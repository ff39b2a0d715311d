/*
 * Holds the fields shown on a user's mini card, on top of the profile fields inherited from
 * UserInfoBean, and converts them into a UserOperatorBean or a User. Both conversions pass their
 * arguments by position, so their order must follow the target constructors. toUser also turns the
 * localized "no location" text into an empty location and stores name_plate and chat_setting as
 * JSON strings.
 */
package com.alvevo.wedding.user.model

import com.bralefen.utils.JSONUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.message.msgbean.IMBubbleBoxBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.ralratra.laiyu.R
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the properties declared in this primary constructor.
 */
@Parcelize
data class UserMiniCardBean(
        // 是否是我的好友
        val is_friend: Boolean?,
        val online_status: Int?,
        // 等级标识
        val level_icon: String?,
        //是否被禁言
        val is_silence: Boolean?,

        //用户端：红娘荣誉
        val is_matchmaker: Boolean?,
        val matchmaker_level: Int?,

        val card_frame: String?,//用户名片底卡

        //client显示 CP对象信息
        val cp: CoupleInfoBean?,

        //client显示 勋章对象信息
        val name_plate: NamePlateBean?,

        val level_plate: LevelPlateBean?,
        val protect_info: ProtectInfoBean?,
        val chat_setting: ChatSettingBean?,

        val im_bubble_box: IMBubbleBoxBean? = null,
        val video: String? = null,
) : UserInfoBean() {

    /**
     * Of this class's own fields, only is_friend and online_status go in; the remaining slots are
     * inherited profile fields or fixed values ("", false, 0).
     */
    fun toOperatorBean(): UserOperatorBean {
        return UserOperatorBean(
                uid, nickname, avatar, gender, age, "", signature,
                false, 0, is_friend, false, false, online_status, "", 0, location, avatar_frame
        )
    }

    /**
     * If location equals the localized user_modify_no_location text, the User gets "" instead; any
     * other value, null included, passes through unchanged.
     */
    fun toUser(): User {
        // 未设置位置时的占位文案不作为位置保存
        val fixLocation =
            if (StringUtils.getString(R.string.user_modify_no_location) == location) {
                ""
            } else {
                location
            }
        // The three fixed values (null, 0, 0) fill slots this card has no data for.
        return User(
                this.uid,
                this.nickname,
                this.avatar,
                this.gender,
                this.age,
                this.simple,
                this.signature,
                this.name_verified,
                this.people_verified,
                fixLocation,
                this.avatar_frame,
                this.is_matchmaker,
                this.matchmaker_level,
                null,
                0,
                0,
                this.online_status,
            JSONUtils.toJson(this.name_plate),
            JSONUtils.toJson(this.chat_setting),
        )
    }
}
