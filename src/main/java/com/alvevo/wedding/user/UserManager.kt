/*
 * Keeps the signed-in user's profile and permission flags in a singleton, and turns them into
 * display text, icon resources and picker indexes. saveUserDetail is the entry point for new
 * profile data. It replaces the in-memory UserDetailBean, copies its fields into the UserUtils
 * cache, and notifies the event bus, Finder and PartyManager. Many readers here then read
 * UserUtils rather than userDetail. Permissions arrive through setUserPermission or
 * updatePermission and are saved as JSON under a key built from the cached uid.
 * loadLocalUserPermission restores them, so the uid must be cached first. loginIM and logoutIM
 * drive the Tencent IM SDK session, and clear resets the in-memory fields.
 */
package com.alvevo.wedding.user

import android.text.TextUtils
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.finder.Finder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.UserPermissionValueBean
import com.alvevo.wedding.dispatch.model.LoginSuccessEvent
import com.alvevo.wedding.dispatch.model.PermissionGetEvent
import com.alvevo.wedding.live.model.FeedPosterBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.msgbean.MsgPermissionBean
import com.alvevo.wedding.message.tencentim.TIMKit
import com.alvevo.wedding.party.PartyManager
import com.alvevo.wedding.user.model.BanInfoBean
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserChangeEvent
import com.alvevo.wedding.user.model.UserDetailBean
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

object UserManager {
    @JvmField
    val instance = this

    /**
     * Only saveUserDetail and clear can change this. It stays null until the first saveUserDetail,
     * and every reader here tolerates null.
     */
    var userDetail: UserDetailBean? = null
        private set

    /**
     * Steps one slot backward around a ring of five indexes, so 0 wraps to 4. nextIndexMap is its
     * exact inverse, so 4 wraps to 0.
     */
    val previousIndexMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 0 to 4)
    val nextIndexMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 0)
    /**
     * Same ring as previousIndexMap, except that -1 takes the place of 0. reverseNextIndexMap
     * inverts it, so 4 maps back to -1.
     */
    val reverseIndexMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, -1 to 4)
    val reverseNextIndexMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to -1)

    val educationOptions = arrayOf("大专以下", "大专", "本科", "研究生及以上")
    val educationOptionsWithAny = arrayOf("大专以下", "大专", "本科", "研究生及以上", "不限")
    /**
     * Maps a stored education value to a picker index, for example 3 to 2 (本科). Stored 5 gives
     * index 4, which is 不限 in educationOptionsWithAny. educationValueInverseMap turns a picked
     * index back into the stored value.
     */
    val educationValueMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 4, 0 to 5)
    val educationValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 5, 5 to 0)
    /**
     * A stored income of -1 becomes index 5, the 不限 entry of incomeOptionsWithAny. Values 1 to 5
     * become indexes 0 to 4 of incomeOptions.
     */
    val incomeValueMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 4, -1 to 5)
    val incomeValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 5, 5 to -1)
    val incomeOptions = arrayOf("4千元以下", "4千 - 6千", "6千 - 1万", "1万 - 2万", "2万 以上")
    val incomeOptionsWithAny = arrayOf("4千元以下", "4千 - 6千", "6千 - 1万", "1万 - 2万", "2万 以上", "不限")
    /**
     * Both stored 1 and stored 5 map to index 0. The inverse map therefore turns index 0 back into
     * 1 only.
     */
    val marriageValueMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 0 to 4, 5 to 0)
    val marriageValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 0)

    val marriageOptions = arrayOf("未婚", "离异", "离异带子女", "丧偶")
    val propertyValueMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 4, 6 to 0)
    val propertyValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 5, 5 to 0)
    val houseOptions = arrayOf("有房", "没房", "购房与父母同住", "租房", "其它")

    /**
     * A stored car value of 0 becomes index 2, the 不限 entry of carRequirementOptions. The inverse
     * map turns index 2 back into 0.
     */
    val carValueMap = mapOf(1 to 0, 2 to 1, 0 to 2)
    val carValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 0)
    /**
     * Like carValueMap, except that -1 stands for the third option. houseRequirementValueMap below
     * uses the same mapping.
     */
    val houseValueMap = mapOf(1 to 0, 2 to 1, -1 to 2)
    val houseValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to -1)

    val carOptions = arrayOf("已购车", "未购车")
    val carRequirementOptions = arrayOf("必须买车", "可以没车", "不限")
    val houseRequirementValueMap = mapOf(1 to 0, 2 to 1, -1 to 2)
    val houseRequirementValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to -1)
    val houseRequirementOptions = arrayOf("必须买房", "可以没房", "不限")

    private val carRequirementValueMap = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 4, 6 to 5)
    val carRequirementValueInverseMap = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 5, 5 to 6)

    val intentOptions = arrayOf("找对象", "交朋友", "闲聊", "求安慰", "求知己", "寻刺激")

    /**
     * Replaced by setUserPermission and loadLocalUserPermission, and mutated in place by
     * updatePermission. The two booleans below mirror its im_gift_risk_limit and guide_lover
     * flags, and fall back to false when it is null.
     */
    private var userPermission: UserPermissionValueBean? = null
    private var imGiftRiskLimit: Boolean = false
    private var guideLover: Boolean = false

    var banInfo: BanInfoBean? = null

    /**
     * The preference key includes the cached uid, so each account keeps its own copy. When no
     * permission is held, nothing is written and no old value is removed.
     */
    private fun saveLocalUserPermission() {
        userPermission?.let {
            val json = JSONUtils.toJson(it)
            PreferenceManager.setString("key_permission_pre_" + UserUtils.getUserUid(), json)
           LogManager.getInstance().log("permission", "saveLocalUserPermission permission:$json")
        }
    }

    /**
     * Only the exact levels 5, 10, 20 and 30 get a medal, plus any level of 40 or above. A level
     * such as 15 or a null level returns 0, which is not a drawable resource.
     */
    fun getMedalIcon(level: Int?): Int {
        val l = level ?: 0
        return when {
            l == 5 -> R.drawable.common_icon_medal_level1_n
            l == 10 -> R.drawable.common_icon_medal_level2_n
            l == 20 -> R.drawable.common_icon_medal_level3_n
            l == 30 -> R.drawable.common_icon_medal_level4_n
            l >= 40 -> R.drawable.common_icon_medal_rongyaoshifu
            else -> 0
        }
    }

    /**
     * Uses the same thresholds as getMedalIcon. Levels 5 to 30 pick a male or female drawable,
     * while 40 and above share one icon for both genders.
     */
    fun getTitleIcon(level: Int?, isMale: Boolean): Int {
        val l = level ?: 0
        return if (isMale) {
            when {
                l == 5 -> R.drawable.common_icon_title_level1_m
                l == 10 -> R.drawable.common_icon_title_level2_m
                l == 20 -> R.drawable.common_icon_title_level3_m
                l == 30 -> R.drawable.common_icon_title_level4_m
                l >= 40 -> R.drawable.common_icon_title_rongyaoshifu
                else -> 0
            }
        } else {
            when {
                l == 5 -> R.drawable.common_icon_title_level1_w
                l == 10 -> R.drawable.common_icon_title_level2_w
                l == 20 -> R.drawable.common_icon_title_level3_w
                l == 30 -> R.drawable.common_icon_title_level4_w
                l >= 40 -> R.drawable.common_icon_title_rongyaoshifu
                else -> 0
            }
        }
    }

    /**
     * Every field comes from the UserUtils cache except level_plate, which is read from userDetail
     * and stays null until saveUserDetail has run.
     */
    fun createFeedPoster(): FeedPosterBean {
        return FeedPosterBean(null, "在线", 1, null, null, false, false, null).apply {
            uid = UserUtils.getUserUid()
            nickname = UserUtils.getNickname()
            avatar = UserUtils.getAvatar()
            age = UserUtils.getAge()
            gender = UserUtils.getGender()
            name_verified = UserUtils.isNameVerified()
            people_verified = UserUtils.isPeopleVerified()
            signature = UserUtils.getSignature()
            avatar_frame = UserUtils.getAvatarFrame()
            level_plate = userDetail?.level_plate
        }
    }

    // 根据本地缓存把当前用户的资料转为 UserDetailBean
    fun createCurrentUserDetail(): UserDetailBean {
        // The arguments are positional and must follow the UserDetailBean constructor order.
        // Fields with no cached counterpart are passed as null.
        return UserDetailBean(
            UserUtils.getUserUid(),
            UserUtils.getNickname(),
            UserUtils.getAvatar(),
            UserUtils.getSignature(),
            UserUtils.getAge(),
            UserUtils.getHeight(),
            UserUtils.getLocation(),
            UserUtils.getHometown(),
            UserUtils.getProfession(),
            UserUtils.getBirthday(),
            UserUtils.getGender(),
            UserUtils.getEdu(),
            UserUtils.getIncome(),
            UserUtils.getMarriage(),
            UserUtils.getProperty(),
            UserUtils.getCar(),
            UserUtils.isMobileBound(),
            UserUtils.isNameVerified(),
            UserUtils.isPeopleVerified(),
            UserUtils.isIdVerified(),
            UserUtils.isMatchmaker(),
            UserUtils.getMatchmakerLevel(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            UserUtils.getReviewingAvatar(),
            null,
            UserUtils.getAvatarFrame(),
            UserUtils.getCardFrame(),
            UserUtils.getIntent()
        )
    }

    /**
     * The parts are joined with " | ", and empty parts are skipped. For example, age 25, location
     * 上海 and height 170 give "25岁 | 上海 | 170cm". A height of 0 or null drops the height part.
     */
    fun formatProfileSummary(age: Int?, location: String?, height: Int?): String {
        return buildString {
            append("${age}岁")
            if (!location.isNullOrEmpty()) {
                append(" | $location")
            }
            if ((height ?: 0) > 0) {
                append(" | ${height}cm")
            }
        }
    }

    fun isLoverFemaleQuickHitch(): Boolean {
        // This and the other permission readers return false whenever no permission has been set
        // or loaded.
        return userPermission?.lover_female_quick_hitch == true
    }

    fun isAccompany(): Boolean {
        return UserUtils.getAccompanyLevel() != 0
    }

    fun formatAgeAndText(age: Int?, text: String?): String {
        return if (text.isNullOrEmpty()) {
            "${age}岁"
        } else {
            "${age}岁 | $text"
        }
    }

    fun hasAvatar(): Boolean {
        // Returns true when either the live avatar or the avatar still under review is non-empty.
        // A null userDetail makes both null, so the result is false.
        return !(userDetail?.avatar.isNullOrEmpty() && userDetail?.reviewing_avatar.isNullOrEmpty())
    }

    /**
     * Scores the profile against a fixed total of 17. Having an avatar or a reviewing avatar gives
     * 4 points, and having neither still gives 3. Nine other fields add 1 each, and every
     * show_wall entry adds 1. With all fields filled the score is 4 + 9 = 13, so a show wall of
     * exactly 4 entries reaches 17 and marks it complete. A wall of 5 gives 18, and complete stays
     * false because it checks equality.
     */
    fun computeProfileCompleteness(userDetailBean: UserDetailBean): UserCompleteInfo {
        var actual = 0
        actual += if(userDetailBean.avatar.isNullOrEmpty() && userDetailBean.reviewing_avatar.isNullOrEmpty()) 3 else 4
        actual += if (userDetailBean.signature.isNullOrEmpty()) 0 else 1
        actual += if ((userDetailBean.height ?: 0) > 0) 1 else 0
        actual += if ((userDetailBean.education ?: 0) > 0) 1 else 0
        actual += if (userDetailBean.profession.isNullOrEmpty()) 0 else 1
        actual += if ((userDetailBean.income ?: 0) > 0) 1 else 0
        actual += if ((userDetailBean.marriage ?: 0) > 0) 1 else 0
        actual += if ((userDetailBean.weight ?: 0) > 0) 1 else 0
        actual += userDetailBean.show_wall?.size ?: 0
        actual += if (userDetailBean.character?.hasData() == true) 1 else 0
        actual += if (userDetailBean.hobby?.hasData() == true) 1 else 0
        val complete = actual == 17
        return UserCompleteInfo(17, actual, complete)
    }

    fun isLogOffing(): Boolean {
        return UserUtils.getStatus() == 4
    }

    // 红娘/月老或拥有 jiaoyou_live 权限的用户
    fun canStartJiaoyouLive(): Boolean {
        // Either source is enough. The matchmaker flag comes from the UserUtils cache, and the
        // permission flag comes from the in-memory userPermission.
        return UserUtils.isMatchmaker() || userPermission?.jiaoyou_live == true
    }

    fun hasTokenAndGender(): Boolean {
        // Requires a non-empty cached token and a cached gender other than the unspecified
        // ordinal. Gender is compared by enum ordinal, which is how saveUserDetail stores it.
        return !TextUtils.isEmpty(UserUtils.getUserToken()) && UserUtils.getGender() != Gender.GENDER_UNSPECIFIED.ordinal
    }

    fun isDisabledFeature(): Boolean {
        return false
    }

    fun isDisabledFeatureSecond(): Boolean {
        return false
    }

    fun isPeopleVerified(): Boolean {
       return userDetail?.people_verified == true
    }

    fun isAvatarVerifing(): Boolean {
        return UserUtils.getAvatarStatus() == 2
    }

    fun isMale(): Boolean {
        // Gender comes from the UserUtils cache, so this reflects the last saveUserDetail even
        // when userDetail is null.
        return UserUtils.getGender() == Gender.MALE.ordinal
    }

    // Men greet with text only (their greeting is called 搭讪).
    fun useTextGreetOnly(): Boolean = isMale()

    fun isGuideLover(): Boolean {
        return guideLover
    }

    fun isNewbie(): Boolean {
        return userDetail?.newbie == true
    }

    fun isNotDisturb(): Boolean {
        return userDetail?.chat_setting?.not_disturb == true
    }

    /**
     * Parts are joined with " · ". An intent from 1 to 6 indexes intentOptions at intent - 1, so
     * age 28, intent 2 and text 北京 give "28岁 · 交朋友 · 北京". A null age leaves no age part, so the
     * title then starts with the separator.
     */
    fun formatAgeIntentTitle(age: Int?, intent: Int?, text: String?): String {
        val title = StringBuilder()
        if (age != null) {
            title.append("${age}岁")
        }
        title.append(
            if ((intent ?: 0) > 0 && (intent ?: 0) < 7) {
                " · " + intentOptions[intent!! - 1]
            } else {
                ""
            }
        )
        if (!TextUtils.isEmpty(text)) {
            title.append(" · $text")
        }
        return title.toString()
    }

    fun getLoginGenderIcon(): Int {
        return if (isMale()) {
            R.drawable.common_pic_login_gender_m
        } else {
            R.drawable.common_pic_login_gender_f
        }
    }

    fun getLoginGenderIconByFlag(maleFlag: Boolean): Int {
        return if (maleFlag) R.drawable.common_pic_login_gender_m else R.drawable.common_pic_login_gender_f
    }

    fun getAvatarBigIcon(maleFlag: Boolean): Int {
        return if (maleFlag) R.drawable.common_avatar_male_big else R.drawable.common_avatar_female_big
    }

    /**
     * getDefaultAvatarRes and getDefaultHeadRes below both delegate here.
     */
    fun getDefaultPersonIcon(maleFlag: Boolean): Int {
        return if (maleFlag) {
            R.drawable.common_pic_moren_m
        } else {
            R.drawable.common_pic_login_gender_w_s
        }
    }

    fun getDefaultAvatarRes(maleFlag: Boolean): Int = getDefaultPersonIcon(maleFlag)

    fun getDefaultHeadRes(maleFlag: Boolean): Int = getDefaultPersonIcon(maleFlag)

    fun getDefaultPersonIconSecond(maleFlag: Boolean): Int {
        return if (maleFlag) {
            R.drawable.common_pic_moren_m
        } else {
            R.drawable.common_pic_login_gender_w_s
        }
    }

    fun getDefaultPersonIconThird(maleFlag: Boolean): Int {
        return if (maleFlag) {
            R.drawable.common_pic_moren_m
        } else {
            R.drawable.common_pic_login_gender_w_s
        }
    }

    /**
     * Resets only the in-memory fields. The UserUtils cache and the saved permission JSON are left
     * untouched.
     */
    fun clear() {
        userDetail = null
        userPermission = null
        imGiftRiskLimit = false
        guideLover = false
        banInfo = null
    }

    /**
     * 登录 IM。
     */
    fun loginIM(uid: String?) {
        // An empty or null uid is ignored without touching the current IM session.
        if (uid.isNullOrEmpty()) {
            return
        }

        val loginStatus = V2TIMManager.getInstance().loginStatus
        LogManager.getInstance().log("UserManager", "loginIM, loginStatus $loginStatus")
        // Skips the call while a login is in progress, or when the SDK is already logged in as
        // this same uid. Any other state first logs out the current session and then logs in as
        // uid with the cached TIM sign.
        when {
            loginStatus == V2TIMManager.V2TIM_STATUS_LOGINING -> {
                return
            }

            loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED && TextUtils.equals(V2TIMManager.getInstance().loginUser, uid) -> {
                return
            }

            else -> {
                logoutIM()
                LivingLog.e("UserManager", "imLogin uid=$uid")
                TIMKit.login2(uid, UserUtils.getUserTimSign(), object : V2TIMCallback {
                    override fun onError(errorCode: Int, errorInfo: String?) {
                        LogManager.getInstance().log("UserManager", "imLogin errorCode = $errorCode, errorInfo = $errorInfo")
                    }

                    // IMManager is prepared only after a successful login, and LoginSuccessEvent
                    // is posted only then. A failed login is just logged, and nothing retries it.
                    override fun onSuccess() {
                        LogManager.getInstance().log("UserManager", "imLogin success data = success")
                        IMManager.prepare()
                        EventBusManager.getInstance().getBus().post(LoginSuccessEvent())
                    }
                })
            }
        }
    }

    fun logoutIM() {
        val imstatus = V2TIMManager.getInstance().loginStatus
        // Logout is requested only from the logged-in state. Its result is ignored.
        if (imstatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return
        }
        TIMKit.logout2(object : V2TIMCallback {
            override fun onError(errorCode: Int, errorInfo: String?) {
            }

            override fun onSuccess() {
            }
        })
    }

    fun getGenderText(): String {
        return if (isMale()) "男" else "女"
    }

    /**
     * Any gender value other than the male ordinal, including null, is shown as 女.
     */
    fun formatGenderText(gender: Int?, location: String?): String {
        val genderText = if (gender == Gender.MALE.ordinal) "男" else "女"
        return if (!location.isNullOrEmpty()) {
            "$genderText | $location"
        } else {
            genderText
        }
    }

    fun getUserDesc(gender: Int?, simple: String?): String = formatGenderText(gender, simple)

    fun getMatchmakerTitle(isMale: Boolean): String {
        return if (isMale) "月老" else "红娘"
    }

    fun stripOtherPrefix(profession: String): String {
        // The prefix "其他 " is two characters plus a space, so substring(3) removes exactly it. For
        // example, "其他 律师" becomes "律师".
        return if (profession.startsWith("其他 ")) profession.substring(3) else profession
    }

    fun getCurrentUser(): UserDetailBean? = userDetail

    fun isGenderUnspecified(): Boolean {
        return userDetail?.unSpecifiedGender() == true
    }

    fun saveUserDetail(userDetailBean: UserDetailBean, userDetailJson: String?) {
        // UserChangeEvent is posted only when an earlier profile is replaced, not for the first
        // one. It is sent before the cache below is updated, so listeners that read UserUtils
        // during the event may still see the old values.
        val hadUserDetail = this.userDetail != null
        this.userDetail = userDetailBean
        if (hadUserDetail) {
            EventBusManager.getInstance().getBus().post(UserChangeEvent())
        }
        // 设置 Finder 用户唯一标识及头部信息
        Finder.setUserUniqueId(userDetailBean.uid)
        // The gender header is sent to Finder only when the gender is specified.
        if (!userDetailBean.unSpecifiedGender()) {
            val headerInfoMap = HashMap<String, Any>()
            headerInfoMap["gender"] = if (userDetailBean.isMale()) "男" else "女"
            Finder.setHeaderInfo(headerInfoMap)
        }
        // The token and TIM sign come from secret, so a null secret writes null for both.
        val secret = userDetailBean.secret
        UserUtils.setToken(secret?.token)
        UserUtils.setTimSign(secret?.sign)
        UserUtils.setUid(userDetailBean.uid)
        UserUtils.setNickname(userDetailBean.nickname)
        // Nulls are replaced with defaults before caching, for example 0 for numbers and "" for
        // strings. Status and matchmaker level default to 1 instead.
        UserUtils.setGender(userDetailBean.gender ?: 0)
        UserUtils.setAge(userDetailBean.age ?: 0)
        UserUtils.setEdu(userDetailBean.education ?: 0)
        UserUtils.setLocation(userDetailBean.location ?: "")
        UserUtils.setAvatar(userDetailBean.avatar ?: "")
        UserUtils.setSignature(userDetailBean.signature ?: "")
        UserUtils.setProfession(userDetailBean.profession ?: "")
        UserUtils.setBirthday(userDetailBean.birthday ?: 0L)
        UserUtils.setIncome(userDetailBean.income ?: 0)
        UserUtils.setHometown(userDetailBean.hometown ?: "")
        UserUtils.setWeight(userDetailBean.weight ?: 0)
        UserUtils.setMarriage(userDetailBean.marriage ?: 0)
        UserUtils.setProperty(userDetailBean.property ?: 0)
        UserUtils.setCar(userDetailBean.car ?: 0)
        UserUtils.setHeight(userDetailBean.height ?: 0)
        UserUtils.setStatus(userDetailBean.status ?: 1)
        UserUtils.setAvatarStatus(userDetailBean.avatar_status ?: 0)
        UserUtils.setMatchmaker(userDetailBean.is_matchmaker ?: false)
        UserUtils.setMatchmakerLevel(userDetailBean.matchmaker_level ?: 1)
        UserUtils.setMobileBound(userDetailBean.mobile_bind ?: false)
        UserUtils.setPeopleVerified(userDetailBean.people_verified ?: false)
        UserUtils.setNameVerified(userDetailBean.name_verified ?: false)
        UserUtils.setIdVerified(userDetailBean.id_verified ?: false)
        UserUtils.setReviewingAvatar(userDetailBean.reviewing_avatar)
        UserUtils.setAvatarFrame(userDetailBean.avatar_frame)
        UserUtils.setCardFrame(userDetailBean.card_frame)
        UserUtils.setIntent(userDetailBean.intent ?: 0)
        UserUtils.setAccompanyLevel(userDetailBean.accompany_level ?: 0)
        val selection = userDetailBean.selection
        // Without a selection, the previously cached selection values are kept rather than reset.
        if (selection != null) {
            UserUtils.setSeLocation(selection.location ?: "")
            UserUtils.setSeMinEducation(selection.minimum_education ?: 0)
            UserUtils.setSeAgeFrom(selection.age_from ?: 0)
            UserUtils.setSeAgeTo(selection.age_to ?: 0)
            UserUtils.setSeHeightFrom(selection.height_from ?: 0)
            UserUtils.setSeHeightTo(selection.height_to ?: 0)
            UserUtils.setSeIncome(selection.income ?: 0)
            UserUtils.setSeProperty(selection.property ?: 0)
            UserUtils.setSeCar(selection.car ?: 0)
        }

        // The raw JSON is cached only when it is given, so a null or empty string keeps the
        // earlier copy.
        if (!userDetailJson.isNullOrEmpty()) {
            UserUtils.setUserDetail(userDetailJson)
        }
        PartyManager.updateUid(userDetailBean.uid)
    }

    /**
     * The fields are updated before PermissionGetEvent is posted, so listeners already read the
     * new flags. Passing null resets both flags to false and saves nothing.
     */
    fun setUserPermission(userPermission: UserPermissionValueBean?) {
        this.userPermission = userPermission
        imGiftRiskLimit = userPermission?.im_gift_risk_limit ?: false
        guideLover = userPermission?.guide_lover ?: false
        EventBusManager.getInstance().getBus().post(PermissionGetEvent())
        saveLocalUserPermission()
        LogManager.getInstance().log("permission", "setUserPermission permission:${userPermission?.lover_female_quick_hitch}, male_tab:${guideLover}")
    }

    fun updatePermission(permission: MsgPermissionBean) {
        // Does nothing until a permission has been set or loaded. Only lover_female_quick_hitch is
        // merged, and the event fires only when that value is present. The held object is saved
        // again either way.
        if (userPermission != null) {
            val loverFemaleQuickHitch = permission.lover_female_quick_hitch
            if (loverFemaleQuickHitch != null) {
                userPermission?.lover_female_quick_hitch = loverFemaleQuickHitch
                EventBusManager.getInstance().getBus().post(PermissionGetEvent())
            }
            saveLocalUserPermission()
        }
    }

    fun isShowRoomStart(): Boolean {
        return userPermission?.show_room_start ?: false
    }

    /**
     * 尝试加载本地缓存的权限数据，[from]主要用于打印记录是在什么场景下进行加载
     */
    fun loadLocalUserPermission(from: String) {
        // The key uses the current uid, so this must run after the uid has been cached. An empty
        // cache leaves the in-memory state as it is. Unlike setUserPermission, a successful load
        // posts no PermissionGetEvent.
        val localCache = PreferenceManager.getString("key_permission_pre_" + UserUtils.getUserUid())
        localCache.takeIf { !it.isNullOrEmpty() }
            ?.let {
                userPermission = JSONUtils.fromJson(
                    UserPermissionValueBean::class.java,
                    it
                )
                imGiftRiskLimit = userPermission?.im_gift_risk_limit ?: false
                guideLover = userPermission?.guide_lover ?: false
                LogManager.getInstance().log("permission", "loadLocalUserPermission permission:$it, from:$from")
            }
    }

    /**
     * Mirrors getMedalIcon's thresholds. Matching levels make the view visible and set its
     * background, and every other level, including null, hides it with GONE.
     */
    fun setMedalBackground(targetView: View, level: Int?) {
        return when {
            level == 5 -> {
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(R.drawable.common_icon_medal_level1_n)
            }
            level == 10 -> {
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(R.drawable.common_icon_medal_level2_n)
            }
            level == 20 -> {
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(R.drawable.common_icon_medal_level3_n)
            }
            level == 30 -> {
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(R.drawable.common_icon_medal_level4_n)
            }
            level == 40 || (level ?: 0) > 40 -> {
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(R.drawable.common_icon_medal_rongyaoshifu)
            }
            else -> {
                targetView.visibility = View.GONE
            }
        }
    }

    fun setLiveTypeImage(
        targetView: SimpleDraweeView,
        liveId: String?,
        liveType: Int?
    ): Boolean {
        // liveId only decides visibility and is never loaded. The icon depends on liveType
        // alone, and the return value tells whether the view is shown.
        if (liveId.isNullOrEmpty().not()) {
            targetView.visibility = View.VISIBLE
            // Any other type, including null, falls through to the ordinary live icon.
            if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value) {
                FrescoImageLoader.getInstance().loadResource(targetView, R.drawable.common_icon_userlive_homepage_exclusive)
            } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
                FrescoImageLoader.getInstance().loadResource(targetView, R.drawable.common_icon_userlive_homepage_yuyinzhuanshu)
            } else {
                FrescoImageLoader.getInstance().loadResource(targetView, R.drawable.common_icon_userlive_homepage_ordinary)
            }
            return true
        } else {
            targetView.visibility = View.GONE
            return false
        }
    }
}
