/*
 * Holds one user's full profile with mostly nullable fields and derives display flags and strings
 * from them. The getters read raw codes: gender against Gender ordinals, numeric status and
 * avatar_status values, broker_id, accompany_level and weight. Three converters copy a subset of
 * the fields into UserInfoBean, UserOperatorBean and the message database User, filling the slots
 * this bean lacks with fixed defaults. There is no shared state beyond the constructor values;
 * only show_wall and show_video can be reassigned.
 */
package com.alvevo.wedding.user.model

import com.bralefen.utils.JSONUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.message.msgbean.IMBubbleBoxBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.ralratra.laiyu.R

/**
 * 用户详情数据。
 */
data class UserDetailBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val signature: String?,
    val age: Int?,
    val height: Int?,
    val location: String?,
    val hometown: String?,
    val profession: String?,
    val birthday: Long?,
    val gender: Int?,
    val education: Int?,
    val income: Int?,
    val marriage: Int?,
    val property: Int?,
    val car: Int?,
    val mobile_bind: Boolean?,
    val name_verified: Boolean?,
    val people_verified: Boolean?,
    val id_verified: Boolean?,
    val is_matchmaker: Boolean?,
    val matchmaker_level: Int?,
    val masters_count: Int?,
    val apprentices_count: Int?,
    val selection: UserSelectionBean?,
    val secret: SecretBean?,

    val created_at: Long?,
    val status: Int?,
    val avatar_status: Int?,
    val is_liked: Boolean?,
    val is_friend: Boolean?,
    val live_id: String?,
    val distance: String?,
    val online: String?,
    val reviewing_avatar: String?,
    val dynamics_count: Long?,
    val avatar_frame: String?,
    val card_frame: String?,
    val intent: Int? = 0,//相亲目标/意向
    val character: CharacterBean? = null,
    val hobby: HobbyBean? = null,
    var show_wall: List<CupidExtendInfoBean>? = null,
    var show_video: CupidExtendInfoBean? = null,
    val chat_setting: ChatSettingBean? = null,
    val cp: CoupleInfoBean? = null,
    val name_plate: NamePlateBean? = null,
    val protect_info: ProtectInfoBean? = null,
    val level_plate: LevelPlateBean? = null,
    val accompany_level: Int? = 0,//陪伴等级
    val chat_type: Int? = 0,
    val signature_status: Int? = null,
    val broker_id: Int? = null,
    val live_type: Int? = null,
    val newbie: Boolean? = null,
    val im_bubble_box: IMBubbleBoxBean? = null,
    val ban_info: BanInfoBean? = null,
    val glamour_level: Int? = 0,
    val honor_level: Int? = 0,
    val weight: Int? = 0,
    val ip_addr: String? = null,
    val is_new: Boolean? = null,

    ) {

    val isOfficialPeiPei: Boolean
        get() {
            // A null broker_id counts as 0, so only a positive id returns true.
            return (broker_id ?: 0) > 0
        }
    fun isMale(): Boolean {
        // A null gender falls back to the unspecified ordinal, so only an explicit MALE ordinal
        // returns true.
        return (gender ?: Gender.GENDER_UNSPECIFIED.ordinal) == Gender.MALE.ordinal
    }

    fun unSpecifiedGender(): Boolean {
        // Unlike isMale, a null gender is handled directly here and counts as unspecified.
        return gender == null || gender == Gender.GENDER_UNSPECIFIED.ordinal
    }

    fun isMatchmaker(): Boolean {
        // A missing flag is read as not being a matchmaker.
        return is_matchmaker ?: false

    }
    /**
     * 头像是否正在审核（值为 2）
     */
    val isAvatarVerifing: Boolean
        get() {
            // The comparison is by value, and a null avatar_status returns false.
            return avatar_status != null && avatar_status == 2
        }
    val isAccompany: Boolean
        get() {
            // Null is treated as level 0, so it gives false just like an explicit 0.
            return (accompany_level ?: 0) > 0
        }
    val weightStr: String
        get() {
            // Examples: a weight of 65 gives "65kg", null or 0 gives "--", and any value from 1 to
            // 20 or any negative value gives the secrecy text.
            val iWeight = weight ?: 0
            if (iWeight > 20) {
                return "${weight}kg"

            } else if (iWeight == 0) {
                return "--"
            }
            return "保密"
        }


    val isLogOffing: Boolean
        get() {
            // Only a status of exactly 4 returns true, and null returns false.
            return status != null && status == 4
        }
    val isRegister:Boolean
        get() {
            // Only an explicit true counts, so null returns false.
            return  is_new == true
    }

    fun toInfoBean(): UserInfoBean {
        // The arguments are positional and must follow UserInfoBean's constructor order; the
        // eleventh slot is always null.
        return UserInfoBean(
            this.uid,
            this.nickname,
            this.avatar,
            this.gender,
            this.age,
            this.name_verified,
            this.people_verified,
            this.location,
            this.income,
            this.signature,
            null,
            this.avatar_frame
        )
    }

    fun toOperatorBean(): UserOperatorBean {
        // Fields this bean does not carry are filled with fixed false, 0 and empty-string values,
        // so the result never reflects any real state for them.
        return UserOperatorBean(
            this.uid,
            this.nickname,
            this.avatar,
            this.gender,
            this.age,
            "",
            this.signature,
            this.is_matchmaker,
            this.matchmaker_level,
            this.is_friend,
            false,
            false,
            0,
            "",
            0,
            this.location,
            this.avatar_frame
        )
    }

    fun toUser(): User {
        // A location equal to the localized no-location text is stored as an empty string, so the
        // placeholder is not saved as a place. The name_plate and chat_setting objects are stored
        // as JSON strings produced by JSONUtils.
        return User(
            this.uid,
            this.nickname,
            this.avatar,
            this.gender,
            this.age,
            null,
            this.signature,
            this.name_verified,
            this.people_verified,
            if (StringUtils.getString(R.string.user_modify_no_location) != this.location) this.location else "",
            this.avatar_frame,
            this.is_matchmaker,
            this.matchmaker_level,
            null,
            0,
            0,
            0,
            JSONUtils.toJson(name_plate),
            JSONUtils.toJson(chat_setting)
        )
    }
}
