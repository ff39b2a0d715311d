/*
 * Holds a parcelable snapshot of a user's profile and converts it into the app's other user
 * models. The computed properties derive values from the stored fields. toInfoBean and toUser copy
 * the shared identity fields into UserInfoBean and the database User, filling the other positional
 * parameters with fixed defaults. toUser also blanks a placeholder location and stores the name
 * plate as JSON.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.model.NamePlateBean
import com.alvevo.wedding.user.model.UserInfoBean
import com.ralratra.laiyu.R
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor only, so the computed video and
 * isMale properties are not written to the parcel.
 */
@Parcelize
data class UserOperatorBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val gender: Int?,
    val age: Int?,
    val simple: String?,
    val signature: String?,
    val is_matchmaker: Boolean?,           //是否为红娘
    val matchmaker_level: Int?,              //红娘等级
    val is_friend: Boolean?,       //是否为好友
    var is_liked_passive: Boolean? = null,
    var is_liked_active: Boolean? = null,
    val online_status: Int? = null,
    val online: String? = null,
    var prentice: Int? = null,
    val location: String? = null,//当前位置
    val avatar_frame: String? = null,//头像框
    val name_verified: Boolean? = null,//名片认证
    val people_verified: Boolean? = null,//真人认证
    val profession: String? = null,//职业
    val height: Int? = null,//身高
    val hometown: String? = null,//家乡
    val name_plate: NamePlateBean? = null,
    var show_wall: List<CupidExtendInfoBean>? = null,//个人标签
    var show_video: CupidExtendInfoBean? = null,//视频认证
    var level_plate: LevelPlateBean? = null,//等级
    val im_bubble_box: IMBubbleBoxBean? = null,
    val glamour_level: Int? = 0,        //魅力值等级
    val honor_level: Int? = 0,        //荣耀值等级
) : Parcelable {

    val video: String?
        get() {
            // Comparing with true treats a null show_video or a null pass as not passed, so no URL
            // is returned until verification passes.
            return if (show_video?.pass == true) {
                show_video?.video?.url
            } else {
                null
            }
        }

    /**是否是男性*/
    val isMale: Boolean
        get() = gender == 1

    fun toInfoBean(): UserInfoBean {
        // The unnamed arguments after age fill the next UserInfoBean parameters by position, so
        // reordering that constructor would silently shift these values.
        return UserInfoBean(
            uid = uid,
            nickname = nickname,
            avatar = avatar,
            gender = gender,
            age = age,
            false,
            false,
            null,
            null,
            null,
            simple = simple,
            avatar_frame = avatar_frame
        )
    }

    fun toUser(): User {
        // The name plate is written as JSON into extraData1, and the positional arguments between
        // named ones fill User parameters by position.
        return User(
            uid = uid,
            nickname = nickname,
            avatar = avatar,
            gender = gender,
            age = age,
            simple = simple,
            signature = signature,
            null,
            null,
            location = if (StringUtils.getString(R.string.user_modify_no_location) == location) {
                ""
            } else {
                // If location equals the localized no-location text it is stored as an empty
                // string, so that placeholder is never persisted as a place; any other value, null
                // included, is kept.
                location
            },
            avatar_frame = avatar_frame,
            is_matchmaker = is_matchmaker,
            matchmaker_level = matchmaker_level,
            null,
            0,
            0,
            0,
            extraData1 = JSONUtils.toJson(this.name_plate),
        )
    }

}
