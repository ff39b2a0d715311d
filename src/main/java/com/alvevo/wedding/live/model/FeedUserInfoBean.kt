/*
 * Holds one feed user's profile, presence and call fields as a Parcelable data class, mostly built
 * from nullable values. The derived properties have no backing field: each access recomputes them
 * from the constructor fields, and nothing extra is written to a Parcel. toOperatorBean copies a
 * subset of the fields into a UserOperatorBean and fills its other slots with fixed empty, false,
 * zero or null values.
 */
package com.alvevo.wedding.live.model

import android.os.Parcelable
import com.alvevo.wedding.avatar.OnLineType
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.model.NamePlateBean
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * 信息流中的用户信息bean
 */
@Parcelize
data class FeedUserInfoBean(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val name_verified: Boolean? = null,
    val people_verified: Boolean? = null, // 人脸识别、真人头像表示
    val location: String? = null,          // 定位
    val income: Int? = null,               // 收入
    val signature: String? = null,
    val simple: String? = null,
    val avatar_frame: String? = null,
    val distance: String?,
    val online: String?,
    val online_status: Int?,
    val live_id: String?,
    val live_type: Int?,
    val joined: Boolean?,
    val photos: List<String>?,
    val video: String?,
    var is_liked: Boolean?,
    val is_matchmaker: Boolean?,
    val matchmaker_level: Int?,
    val is_friend: Boolean?,
    val name_plate: NamePlateBean? = null, // 用户名牌
    val level_plate: LevelPlateBean? = null,  // 用户等级板
    val link1v1_id: Int?,
    val link1v1_type: Int?,
    val not_disturb: Boolean?,
    val profession: String?,
    val marriage: Int?,
    val height: Int?,
    val hometown: String?,
    var show_wall: List<CupidExtendInfoBean>? = null,
    val mind_her: String? = null,         // 心动提示语
    val relation: Int?,
    val video_price: Int? = null,       // 1v1 通话价格
    var sixin: Boolean = false,
    var recommendDesc: String? = null // 推荐描述
): Parcelable {
    /**
     * The checks run in priority order and the result is an OnLineType ordinal, not the enum.
     * Do-not-disturb wins first, then any nonzero link1v1_id, then the online status. For example,
     * with not_disturb null, link1v1_id 5 and an online status, the result is Busy.
     */
    @IgnoredOnParcel
    val onLineType: Int
        get() {
            // Comparing with true makes both null and false skip this branch.
            if (not_disturb == true) {
                return OnLineType.NOT_DISTURB.ordinal
            }
            return when {
                (link1v1_id ?: 0) != 0  ->  {
                    OnLineType.Busy.ordinal
                }
           
                // online_status is an Int, so it is matched against the ordinal of
                // AccountOnlineStatus. Reordering that enum would change the result.
                online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal -> {
                    OnLineType.OnLine.ordinal
                }

                else -> {
                    OnLineType.None.ordinal
                }
            }
        }
    @IgnoredOnParcel
    val isNameVerified: Boolean
        get() = name_verified == true
    @IgnoredOnParcel
    val isZhenrenVerified: Boolean
        get() = people_verified == true
    @IgnoredOnParcel
    val isOnline: Boolean
        get() = online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
    /**
     * A null gender falls back to the unspecified ordinal, so an unknown gender yields false.
     */
    @IgnoredOnParcel
    val isMale: Boolean
        get() = (gender ?: Gender.GENDER_UNSPECIFIED.ordinal) == Gender.MALE.ordinal

    /**
     * Uses the same test as the Busy branch of onLineType, with null treated as 0.
     */
    @IgnoredOnParcel
    val isLinking: Boolean
        get() = (link1v1_id ?: 0) != 0

    fun toOperatorBean(): UserOperatorBean {
        // The arguments are positional, so their order must follow the UserOperatorBean
        // constructor. The literals fill slots this class has no data for.
        return UserOperatorBean(
            uid,
            nickname,
            avatar,
            gender,
            age,
            "",
            signature,
            is_matchmaker,
            matchmaker_level,
            is_friend,
            false,
            false,
            online_status,
            "",
            0,
            location,
            avatar_frame,
            name_verified,
            people_verified,
            profession,
            height,
            null,
            name_plate,
            null,
            null,
            level_plate
        )
    }
}
