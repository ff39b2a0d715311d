/*
 * Decodes message envelopes into typed beans, renders those beans as colored chat-line text, and
 * keeps the offset between the device clock and the server clock. Raw bytes go through
 * parseCustomMsg or parseC2CMsg into a BaseCustomMsgBean envelope. convertMsgBean then turns the
 * envelope's data string into a concrete subclass. buildMsgSpannable or one of the builder methods
 * renders that subclass as a SpannableString, with gender-colored names, yellow highlights and
 * clickable user names. The only mutable field is serverTimeGap, written by setServerTime and read
 * through serverTime. The element-list builders also write start and end offsets back into the
 * TextElementBean objects they receive.
 */
package com.alvevo.wedding.message

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgAngelCrownBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmojiBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgRedPackageBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.notice.TextElementBean
import com.alvevo.wedding.span.LiveSpanArrayWrapperBuilder
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.ralratra.laiyu.R
import org.json.JSONObject

/**
 * Stateless helpers for the message layer: server clock offset, special uid checks, envelope
 * parsing, and builders for styled chat lines. Every setSpan flag is
 * Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at a span boundary is taken into the span.
 */
object MsgUtil {
    /**
     * Exposes the object to Java callers as a static field; this field and getInstance both return
     * the same singleton.
     */
    @JvmField
    val instance: MsgUtil = this

    @JvmStatic
    fun getInstance(): MsgUtil = this

    private val TAG: String? = MsgUtil::class.java.simpleName
    /**
     * Milliseconds by which the device clock runs ahead of the server clock, negative when it runs
     * behind. Only setServerTime writes it, and it stays 0 until the first call, so serverTime
     * equals the device clock until then.
     */
    var serverTimeGap: Long = 0
        private set
    /**
     * Passed as the default argument to BitmapUtils.parseColor in buildElementsSpannable, where
     * the other element builders pass Color.WHITE instead.
     */
    val grayColor = Color.parseColor("#999999")



    private val administratorUid = "administrator"
    /**
     * True picks blue and false picks red. Callers pass false when a user is null, so unknown
     * users get red. The color is read from the application context's resources on every call.
     */
    private fun genderColor(male: Boolean): Int {
        return if (male) AppEnv.getContext().resources.getColor(R.color.color_blue_95bffd) else AppEnv.getContext().resources.getColor(
            R.color.color_red_faafba
        )
    }

    /**
     * Derived from the device clock minus serverTimeGap: a local 10,000 with a gap of 600 gives
     * 9,400. Because it follows the device clock, a later change to the device time shifts it
     * until setServerTime runs again.
     */
    val serverTime: Long
        /**
         * 获取服务器时间，与后台同步
         *
         */
        get() = System.currentTimeMillis() - serverTimeGap


    /**
     * 是否管理员账号
     */
    fun isAdministrator(msgUid: String?): Boolean {
        // A null uid never matches, so it returns false.
        return administratorUid == msgUid
    }

    val specialUid360 = "360"

    /**
     * 是否特殊用户
     */
    fun isSpecialUid360(msgUid: String?): Boolean {
        return specialUid360 == msgUid
    }

    /**
     * 是否在特殊用户列表中
     */
    fun isSpecialUid(msgUid: String): Boolean {
        // Checks the same four values as isSpecialUidGroup, but through specialUidList and without
        // accepting null.
        return specialUidList.contains(msgUid)
    }

    val specialUid362: String = "362"

    val specialUid364: String = "364"

    /**
     * 是否是特殊用户组, 即360/362/364/777
     */
    fun isSpecialUidGroup(msgUid: String?): Boolean {
        // Names each constant instead of reading specialUidList, so a uid added to the list is not
        // seen here; the two checks must be changed together to stay in step.
        return specialUid360 == msgUid || specialUid362 == msgUid || specialUid364 == msgUid || specialUid777 == msgUid
    }

    private val specialUidNeg111 = "-111"

    fun isSpecialUidNeg111(msgUid: String?): Boolean {
        return specialUidNeg111 == msgUid
    }

    private val specialUid777 = "777"

    fun isSpecialUid777(msgUid: String?): Boolean {
        return specialUid777 == msgUid
    }

    val c2cSpecialUid364 = "c2c_364"

    private val specialUidList = listOf("360", "362", "364", "777")

    private val c2cSpecialUidList = listOf("c2c_360", "c2c_362")

    /**
     * The system sender is the 360 uid, the same value that isSpecialUid360 matches.
     */
    fun getSystemMessageUid(): String = specialUid360

    /**
     * 系统账号（特殊 uid 与管理员）不查资料与状态
     */
    fun isSystemUser(msgUid: String?): Boolean {
        // Any of the four special uids or the administrator uid counts as a system user; null
        // returns false.
        return isSpecialUidGroup(msgUid) || isAdministrator(msgUid)
    }

    /**
     * 系统消息的 product 为空或是本产品时有效
     */
    fun isValid(product: String?): Boolean {
        // Null and empty product both pass, so messages without a product are accepted. Otherwise
        // the product must equal AppEnv.productName exactly, case included.
        return TextUtils.isEmpty(product) || product == AppEnv.productName
    }

    /**
     * Parses the envelope's data JSON into class c, then copies type and timestamp across, because
     * those values live on the envelope and not inside data.
     */
    fun <T : BaseCustomMsgBean> convertMsgBean(baseCustomMsgBean: BaseCustomMsgBean, c: Class<T>?): T? {
        // Empty or null data returns null before any parsing; a null class returns null on the
        // next line.
        if (TextUtils.isEmpty(baseCustomMsgBean.data)) {
            return null
        }
        // JSONUtils.fromJson may return null, so the copies below use safe calls and a null result
        // passes straight to the caller.
        val t = JSONUtils.fromJson(c ?: return null, baseCustomMsgBean.data)
        t?.type = baseCustomMsgBean.type
        t?.timestamp = baseCustomMsgBean.timestamp
        return t
    }

    /**
     * Same envelope parsing as parseCustomMsg, but it logs the decoded text under the wed-msg tag
     * before parsing and logs failures under c2c_msg. A null input and any exception both end in
     * null.
     */
    fun parseC2CMsg(data: ByteArray?): BaseCustomMsgBean? {
        if (data == null) return null
        try {
            val str = String(data, Charsets.UTF_8)
            LogManager.getInstance().log("wed-msg", "---parseCustomC2CMsg---str:$str")
            val customMsgBean = BaseCustomMsgBean()
            // Text that is not valid JSON throws here; the catch below logs the error and the
            // method returns null.
            val json = JSONObject(str)
            // Missing keys do not throw: optInt and optLong give 0 and optString gives an empty
            // string. For example, {"type":5} yields type 5, timestamp 0 and empty data, which
            // convertMsgBean then rejects.
            customMsgBean.type = json.optInt("type")
            customMsgBean.timestamp = json.optLong("timestamp")
            // A nested JSON object under data is stored in its text form, which is what
            // convertMsgBean parses later.
            customMsgBean.data = json.optString("data")
            return customMsgBean
        } catch (e: Exception) {
            LivingLog.error("c2c_msg", "--parseCustomC2CMsg--parse json error" + e.message)
        }
        return null
    }

    /**
     * Same envelope parsing as parseC2CMsg, without logging the decoded text; failures are logged
     * under TAG and return null.
     */
    fun parseCustomMsg(data: ByteArray?): BaseCustomMsgBean? {
        if (data == null) {
            return null
        }
        try {
            val str = String(data, Charsets.UTF_8)
            val customMsgBean = BaseCustomMsgBean()
            val json = JSONObject(str)
            customMsgBean.type = json.optInt("type")
            customMsgBean.timestamp = json.optLong("timestamp")
            customMsgBean.data = json.optString("data")
            return customMsgBean
        } catch (e: Exception) {
            LivingLog.error(TAG, "--parseCustomMsg-nolog--parse json error" + e.message)
        }
        return null
    }

    /**
     * 设置服务器时间，与本地时间有差值
     * @param serverTime 时间戳
     */
    fun setServerTime(serverTime: Long, from: String) {
        // Stores local minus server so that serverTime can subtract it: local 10,000 and server
        // 9,400 give a gap of 600. Each call replaces the previous gap, and from only labels the
        // log entry.
        serverTimeGap = System.currentTimeMillis() - serverTime
        LogManager.getInstance().log("check-expire", "$from, setServerTime, gap:$serverTimeGap, serverTime:$serverTime")
    }


    /**
     * Joins the elements' text, records each element's range on the bean, replaces emoji, then
     * adds link, color, size and bold spans per element. A null list gives an empty string. A
     * false or null hasUrl skips only the click spans.
     */
    fun buildElementsSpannable(srcArray: List<TextElementBean>?, hasUrl: Boolean? = true): CharSequence {
        if (srcArray == null) {
            return ""
        }
        val spannableStringBuilder = SpannableStringBuilder()
        for (bean in srcArray) {
            // Offsets are measured on the builder before each append: texts "Hi " and "Bob" give
            // ranges 0..3 and 3..6. Because the beans are changed in place, a list shared with
            // other code keeps these values.
            bean.start = spannableStringBuilder.length
            bean.end = spannableStringBuilder.length + bean.text.length
            spannableStringBuilder.append(bean.text)
        }
        // Runs after the offsets are recorded and before any span is set. The spans below use the
        // recorded offsets, so they match the text only while the replacement keeps its length.
        FaceManager.replaceEmoji(spannableStringBuilder)
        for (bean2 in srcArray) {
            if (hasUrl == true && !TextUtils.isEmpty(bean2.schema)) {
                // The schema is only checked for emptiness and is then passed to TextClickSpan
                // unchanged.
                val clickableSpan = TextClickSpan(bean2.schema as String)
                spannableStringBuilder.setSpan(clickableSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (!TextUtils.isEmpty(bean2.color)) {
                val foregroundColorSpan = ForegroundColorSpan(BitmapUtils.parseColor(bean2.color, grayColor))
                spannableStringBuilder.setSpan(foregroundColorSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val size = bean2.size
            if (size != null) {
                // The true flag makes the size a dp value rather than pixels.
                val absoluteSizeSpan = AbsoluteSizeSpan(size.toInt(), true)
                spannableStringBuilder.setSpan(absoluteSizeSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // Bold is applied through a text appearance style, not a StyleSpan; a null bold means
            // the element is not bold.
            if (bean2.bold != null && bean2.bold!!) {
                val textAppearanceSpan = TextAppearanceSpan(AppEnv.getContext(), R.style.textBoldStyle)
                spannableStringBuilder.setSpan(textAppearanceSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableStringBuilder
    }

    /**
     * Uses the same offset pass as buildElementsSpannable, but on a plain StringBuilder with no
     * emoji replacement, links or bold. Only color spans, with Color.WHITE as the parse default,
     * and size spans are added.
     */
    fun buildColoredSpannable(elements: List<TextElementBean>): SpannableString {
        val contentBuilder = StringBuilder()
        for (bean in elements) {
            bean.start = contentBuilder.length
            bean.end = contentBuilder.length + bean.text.length
            contentBuilder.append(bean.text)
        }
        val result = SpannableString(contentBuilder.toString())
        for (bean in elements) {
            if (!TextUtils.isEmpty(bean.color)) {
                val foregroundColorSpan = ForegroundColorSpan(BitmapUtils.parseColor(bean.color, Color.WHITE))
                result.setSpan(foregroundColorSpan, bean.start!!, bean.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val size = bean.size
            if (size != null) {
                val absoluteSizeSpan = AbsoluteSizeSpan(size.toInt(), true)
                result.setSpan(absoluteSizeSpan, bean.start!!, bean.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return result
    }

    /**
     * Builds text like buildColoredSpannable, but also appends the self marker when uid equals the
     * signed-in uid from UserUtils.
     */
    fun buildSelfSpannable(srcArray: List<TextElementBean>, uid: String?): SpannableString {
        val builder = StringBuilder()
        for (bean in srcArray) {
            bean.start = builder.length
            bean.end = builder.length + bean.text.length
            builder.append(bean.text)
        }
        // The marker is appended after every element offset is fixed, so no element span reaches
        // it. An empty element list never gets the marker, even for the user's own uid.
        if (builder.isNotEmpty() && TextUtils.equals(UserUtils.getUid(), uid)) {
            builder.append("（我自己）")
        }
        val spannableString = SpannableString(builder.toString())
        for (bean2 in srcArray) {
            if (!TextUtils.isEmpty(bean2.color)) {
                val foregroundColorSpan = ForegroundColorSpan(BitmapUtils.parseColor(bean2.color, Color.WHITE))
                spannableString.setSpan(foregroundColorSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val size = bean2.size
            if (size != null) {
                val absoluteSizeSpan = AbsoluteSizeSpan(size.toInt(), true)
                spannableString.setSpan(absoluteSizeSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * Puts the nickname first and colors it by gender, then lays out the elements after it.
     * Element offsets start at nickname.length because the builder already holds the name.
     */
    fun buildNicknameSpannable(
        nickname: String,
        gender: Int?,
        contentElements: List<TextElementBean>
    ): SpannableString {
        val builder = StringBuilder()
        builder.append(nickname)
        for (bean in contentElements) {
            bean.start = builder.length
            bean.end = builder.length + bean.text.length
            builder.append(bean.text)
        }
        val result = builder.toString()
        val spannableString = SpannableString(result)
        // Only the exact Gender.FEMALE ordinal picks red; null or any other value picks blue.
        // buildBarrageSpannable, buildSayHelloSpannable and buildNameContentSpannable use the same
        // rule.
        val nameColor = if (gender != null && gender == Gender.FEMALE.ordinal) AppEnv.getContext().resources.getColor(
            R.color.color_red_faafba
        ) else AppEnv.getContext().resources.getColor(
            R.color.color_blue_95bffd
        )
        // The nickname sits at index 0, so indexOf returns 0 for a non-empty name; an empty name
        // gives a zero-length span at 0.
        val start = result.indexOf(nickname)
        val end = start + nickname.length
        spannableString.setSpan(ForegroundColorSpan(nameColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        for (bean2 in contentElements) {
            if (!TextUtils.isEmpty(bean2.color)) {
                val foregroundColorSpan = ForegroundColorSpan(BitmapUtils.parseColor(bean2.color, Color.WHITE))
                spannableString.setSpan(foregroundColorSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val size = bean2.size
            if (size != null) {
                val absoluteSizeSpan = AbsoluteSizeSpan(size.toInt(), true)
                spannableString.setSpan(absoluteSizeSpan, bean2.start!!, bean2.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableString
    }

    fun buildPlainElementsSpannable(elements: List<TextElementBean>): SpannableString {
        val builder = StringBuilder()
        for (bean in elements) {
            bean.start = builder.length
            bean.end = builder.length + bean.text.length
            builder.append(bean.text)
        }
        val result = SpannableString(builder.toString())
        for (bean in elements) {
            if (!TextUtils.isEmpty(bean.color)) {
                val foregroundColorSpan = ForegroundColorSpan(BitmapUtils.parseColor(bean.color, Color.WHITE))
                result.setSpan(foregroundColorSpan, bean.start!!, bean.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val size = bean.size
            if (size != null) {
                val absoluteSizeSpan = AbsoluteSizeSpan(size.toInt(), true)
                result.setSpan(absoluteSizeSpan, bean.start!!, bean.end!!, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return result
    }

    /**
     * Colors the nickname by gender and the to text yellow. The to text is not added to result: it
     * is colored only where text already contains it and is skipped otherwise, so a missing
     * mention never reaches setSpan.
     */
    fun buildBarrageSpannable(
        nickname: String,
        to: String,
        text: String,
        gender: Int?,
        age: Int?
    ): SpannableString? {
        val result = nickname + text
        val spannableString = SpannableString(result)
        val textColor = if (gender != null && gender == Gender.FEMALE.ordinal) AppEnv.getContext().resources.getColor(
            R.color.color_red_faafba
        ) else AppEnv.getContext().resources.getColor(
            R.color.color_blue_95bffd
        )
        // indexOf finds the first match: a nickname "A：" in "A：hi" covers 0..2.
        val fromStart = result.indexOf(nickname)
        val fromEnd = fromStart + nickname.length
        spannableString.setSpan(ForegroundColorSpan(textColor), fromStart, fromEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        if (!TextUtils.isEmpty(to)) {
            val toStart = result.indexOf(to)
            if (toStart > -1) {
                val toEnd = toStart + to.length
                val msgToColor = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
                spannableString.setSpan(ForegroundColorSpan(msgToColor), toStart, toEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * Builds the guardian notice with the gift name in yellow and both user names as clickable,
     * gender-colored spans. Each position comes from the first occurrence of that name in the
     * text, so an empty name puts its span at 0.
     */
    fun builderCrownNoticeSpannableString(msgBean: MsgAngelCrownBean, mClickUserListener: ClickUserListener): SpannableString {
        val senderName = msgBean.sender?.nickname ?: ""
        val receiverName = msgBean.receiver?.nickname ?: ""
        val giftName = msgBean.gift.gift_name
        val result = "$senderName 成为 $giftName $receiverName 的守护者"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(msgBean.sender?.isMale ?: false)
        val receiverColor = genderColor(msgBean.receiver?.isMale ?: false)
        val senderStart = result.indexOf(senderName)
        val receiverStart = result.indexOf(receiverName)
        val giftStart = result.indexOf(giftName)
        val giftEnd = giftStart + giftName.length
        val giftColor = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
        spannableString.setSpan(
            ForegroundColorSpan(giftColor),
            giftStart,
            giftEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            // Overrides the default link styling so the name keeps its gender color and shows no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = senderColor
                ds.isUnderlineText = false
            }

            // A click reaches this only when the TextView uses a movement method such as
            // LinkMovementMethod. A null sender uid makes the click do nothing.
            override fun onClick(widget: View) {
                if (msgBean.sender?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.sender?.uid as String)
                }
            }
        }, senderStart, senderStart + senderName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = receiverColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (msgBean.receiver?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.receiver?.uid as String)
                }
            }
        }, receiverStart, receiverStart + receiverName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * Uses the same spans as builderCrownNoticeSpannableString, but the shown sender name and
     * color come from fromUser, while a click on the sender still reports msgBean.sender's uid.
     * The yellow span covers the whole title, gift name plus 守护之翼.
     */
    fun builderCrownSpannableString(
        fromUser: MatchmakerInfoBean?,
        msgBean: MsgAngelCrownBean,
        mClickUserListener: ClickUserListener
    ): SpannableString {
        val senderName = fromUser?.nickname ?: ""
        val receiverName = msgBean.receiver?.nickname ?: ""
        val giftName = msgBean.gift.gift_name
        val title = "${giftName}守护之翼"
        val result = "$senderName 赠送了 $title 给 $receiverName"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(fromUser?.isMale ?: false)
        val receiverColor = genderColor(msgBean.receiver?.isMale ?: false)
        val senderStart = result.indexOf(senderName)
        val receiverStart = result.indexOf(receiverName)
        val giftStart = result.indexOf(title)
        val giftColor = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
        spannableString.setSpan(
            ForegroundColorSpan(giftColor),
            giftStart,
            giftStart + title.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = senderColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (msgBean.sender?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.sender?.uid as String)
                }
            }
        }, senderStart, senderStart + senderName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = receiverColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (msgBean.receiver?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.receiver?.uid as String)
                }
            }
        }, receiverStart, receiverStart + receiverName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }



    /**
     * Both names are clickable and colored by gender; the gift name at the end gets no span.
     */
    fun builderGiftSpannableString(
        msgBean: MsgGiftBean,
        mClickUserListener: ClickUserListener
    ): SpannableString {
        val senderName = msgBean.sender?.nickname ?: ""
        val receiverName = msgBean.receiver?.nickname ?: ""
        val result = "$senderName 送给 $receiverName ${msgBean.gift.gift_name}"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(msgBean.sender?.isMale ?: false)
        val receiverColor = genderColor(msgBean.receiver?.isMale ?: false)
        val senderStart = result.indexOf(senderName)
        val receiverStart = result.indexOf(receiverName)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = senderColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (msgBean.sender?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.sender?.uid as String)
                }
            }
        }, senderStart, senderStart + senderName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = receiverColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (msgBean.receiver?.uid != null) {
                    mClickUserListener.onUserClicked(msgBean.receiver?.uid as String)
                }
            }
        }, receiverStart, receiverStart + receiverName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * The receiver's gender chooses both the title from UserManager.getMatchmakerTitle and the
     * receiver color. The colored range covers title plus name: a 2-character title before "Li"
     * gives a 4-character span.
     */
    fun buildJoinSingleHoodSpannable(msgBean: MsgJoinSingleHoodBean): SpannableString {
        val male = msgBean.receiver?.isMale ?: false
        val senderName = msgBean.operate_by?.nickname ?: ""
        val receiverName = msgBean.receiver?.nickname ?: ""
        val receiverTitle = UserManager.getMatchmakerTitle(male) + receiverName
        val result = "$senderName 加入 $receiverTitle 单身团"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(msgBean.operate_by?.isMale ?: false)
        val receiverColor = genderColor(male)
        val senderStart = result.indexOf(senderName)
        val receiverStart = result.indexOf(receiverTitle)
        spannableString.setSpan(
            ForegroundColorSpan(senderColor),
            senderStart,
            senderStart + senderName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(receiverColor),
            receiverStart,
            receiverStart + receiverTitle.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Only the operator name is colored; msgBean.text follows a single space as given.
     */
    fun buildLinkSuccessSpannable(msgBean: MsgLinkSuccessBean): SpannableString {
        val senderName = msgBean.operate_by?.nickname ?: ""
        val result = "$senderName ${msgBean.text}"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(msgBean.operate_by?.isMale ?: false)
        val senderStart = result.indexOf(senderName)
        spannableString.setSpan(
            ForegroundColorSpan(senderColor),
            senderStart,
            senderStart + senderName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Colors the operator and receiver names by their own genders; the bean text after them keeps
     * the default color.
     */
    fun buildRoomFriendSpannable(msgBean: MsgRoomFriendBean): SpannableString {
        val senderName = msgBean.operate_by?.nickname ?: ""
        val receiverName = msgBean.receiver?.nickname ?: ""
        val result = "$senderName 和 $receiverName ${msgBean.text}"
        val spannableString = SpannableString(result)
        val senderColor = genderColor(msgBean.operate_by?.isMale ?: false)
        val receiverColor = genderColor(msgBean.receiver?.isMale ?: false)
        val senderStart = result.indexOf(senderName)
        val receiverStart = result.indexOf(receiverName)
        spannableString.setSpan(
            ForegroundColorSpan(senderColor),
            senderStart,
            senderStart + senderName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(receiverColor),
            receiverStart,
            receiverStart + receiverName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Unlike buildBarrageSpannable, the to text is part of the output here, between nickname and
     * text, so a non-empty to is always found and colored yellow.
     */
    fun buildSayHelloSpannable(
        nickname: String,
        to: String,
        text: String,
        gender: Int?,
        age: Int?
    ): SpannableString? {
        if (age != null) {
            age.toString()
        }
        val result = nickname + to + text
        val spannableString = SpannableString(result)
        val textColor = if (gender != null && gender == Gender.FEMALE.ordinal) AppEnv.getContext().resources.getColor(
            R.color.color_red_faafba
        ) else AppEnv.getContext().resources.getColor(
            R.color.color_blue_95bffd
        )
        val fromStart = result.indexOf(nickname)
        val fromEnd = fromStart + nickname.length
        spannableString.setSpan(ForegroundColorSpan(textColor), fromStart, fromEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        if (!TextUtils.isEmpty(to)) {
            val toStart = result.indexOf(to)
            val toEnd = toStart + to.length
            val msgToColor = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
            spannableString.setSpan(ForegroundColorSpan(msgToColor), toStart, toEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

    /**
     * Picks the layout by the bean's runtime class. Unknown classes, a null bean, and a
     * link-reject bean missing its operator or text all return null.
     */
    fun buildMsgSpannable(msgBean: BaseCustomMsgBean?): SpannableString? {
        if (msgBean is MsgBarrageBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            // A null nickname leaves the prefix empty; otherwise a full-width colon follows the
            // name, as in "Amy：".
            if (msgNickName != null) {
                nickName = "$msgNickName："
            }
            var to = ""
            // The mention is added only when both point_name and point_uid are non-empty, and it
            // has no trailing space.
            if (!TextUtils.isEmpty(msgBean.point?.point_name)) {
                if (!TextUtils.isEmpty(msgBean.point?.point_uid)) {
                    to = "@" + msgBean.point?.point_name
                }
            }
            val text = (msgBean.text)
            val gender = (msgBean.operate_by?.gender)
            val age = (msgBean.operate_by?.age)
            return buildBarrageSpannable(nickName, to, text, gender, age)
        } else if (msgBean is MsgEmojiBarrageBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            if (msgNickName != null) {
                nickName = "$msgNickName："
            }
            val text = (msgBean.text ?: "")
            val gender = (msgBean.operate_by?.gender)
            val age = (msgBean.operate_by?.age)
            return buildNameContentSpannable(nickName, text, gender, age)
        } else if (msgBean is MsgRedPackageBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            if (msgNickName != null) {
                nickName = "$msgNickName："
            }
            // Red-packet entries show only the colored name and colon.
            val text = ""
            val gender = (msgBean.operate_by?.gender)
            val age = (msgBean.operate_by?.age)
            return buildNameContentSpannable(nickName, text, gender, age)
        } else if (msgBean is MsgEnterRoomBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            if (msgNickName != null) {
                // Enter-room entries put a trailing space after the name instead of a colon.
                nickName = "$msgNickName "
            }
            var myMsg = ""
            val isSelf =
                TextUtils.equals(msgBean.operate_by?.uid, UserUtils.getUid())
            if (isSelf) {
                myMsg = "（我自己）"
            }
            // Uses the fixed enter text unless the bean carries its own text, and appends the self
            // marker for the signed-in user, as in "Amy " plus "进入房间（我自己）".
            var msgText: String? = "进入房间"
            if (!TextUtils.isEmpty(msgBean.text)) {
                msgText = msgBean.text
            }
            msgText += myMsg
            val gender = msgBean.operate_by?.gender
            val age = msgBean.operate_by?.age
            return buildNameContentSpannable(nickName, msgText, gender, age)
        } else if (msgBean is MsgSayHelloBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            if (msgNickName != null) {
                nickName = "$msgNickName："
            }
            var to = ""
            // Unlike the barrage mention, this one uses the receiver nickname and ends with a
            // space, so the message text does not run into the name.
            to = if ((msgBean.receiver?.nickname) != null) {
                "@" + msgBean.receiver?.nickname + " "
            } else {
                ""
            }
            val text = (msgBean.text)
            val gender = (msgBean.operate_by?.gender)
            val age = (msgBean.operate_by?.age)
            return buildSayHelloSpannable(nickName, to, text, gender, age)
        } else if (msgBean is MsgLinkUserRejectBean) {
            // When either value is null this branch builds nothing and the method reaches the
            // final null.
            if (msgBean.operate_by != null && msgBean.text != null) {
                var nickname = ""
                val msgNickName = msgBean.operate_by?.nickname
                if (msgNickName != null) {
                    nickname = msgNickName
                }
                // Produces "nick:  text" with two spaces; the highlight covers "nick: ", so only
                // the name and colon are colored.
                var showContent = nickname
                showContent += ": "
                showContent = showContent + " " + msgBean.text
                return buildNickHighlightSpannable(
                    showContent,
                    msgBean.operate_by?.isMale ?: false,
                    nickname + ": "
                )
            }
        } else if (msgBean is MsgEmotionBean) {
            var nickName = ""
            val msgNickName = msgBean.operate_by?.nickname
            if (msgNickName != null) {
                nickName = "$msgNickName："
            }
            val text = ""
            val gender = (msgBean.operate_by?.gender)
            val age = (msgBean.operate_by?.age)
            return buildNameContentSpannable(nickName, text, gender, age)
        }
        return null
    }

    /**
     * Colors only the nickname, which starts at 0 when non-empty because it leads the text; the
     * content keeps the default color.
     */
    fun buildNameContentSpannable(
        nickname: String,
        content: String,
        gender: Int?,
        age: Int?
    ): SpannableString? {
        val result = nickname + content
        val spannableString = SpannableString(result)
        val textColor = if (gender != null && gender == Gender.FEMALE.ordinal) AppEnv.getContext().resources.getColor(
            R.color.color_red_faafba
        ) else AppEnv.getContext().resources.getColor(
            R.color.color_blue_95bffd
        )
        val msgStart = result.indexOf(nickname)
        val msgEnd = msgStart + nickname.length
        spannableString.setSpan(ForegroundColorSpan(textColor), msgStart, msgEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * colorId is a resolved color int, not a resource id, unlike in buildColorResSpannable. start
     * and end must lie within 0..length with start no greater than end, or setSpan throws.
     */
    fun buildColorSpannable(
        textContent: String,
        colorId: Int,
        start: Int,
        end: Int
    ): SpannableString? {
        val result = SpannableString(textContent)
        result.setSpan(ForegroundColorSpan(colorId), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return result
    }

    fun buildUserMessageSpannable(
        fromUser: UserOperatorPrivilegeBean,
        msg: String?
    ): SpannableString? {
        // The nickname plus ": " is both the prefix and the colored range, and a null msg adds
        // nothing: "Amy" with "hi" gives "Amy: hi" with 0..5 colored.
        val nickname = fromUser.nickname + ": "
        var showContent = nickname
        showContent += msg ?: ""
        return buildNickHighlightSpannable(showContent, fromUser.isMale, nickname)
    }

    fun buildGreenSpannable(textContent: String): SpannableString? {
        val result = SpannableString(textContent)
        val colorId = AppEnv.getContext().resources.getColor(R.color.color_green_a9eada)
        result.setSpan(ForegroundColorSpan(colorId), 0, textContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return result
    }

    /**
     * Here colorId is a color resource id, resolved through the application resources.
     */
    fun buildColorResSpannable(textContent: String, colorId: Int): SpannableString? {
        val result = SpannableString(textContent)
        result.setSpan(
            ForegroundColorSpan(
                AppEnv.getContext().resources.getColor(
                    colorId
                )
            ), 0, textContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return result
    }

    /**
     * Joins nickname and content with a space, colors the name by isMale through
     * buildColorSpannable, and colors the content yellow. For example, "Amy" and "joined" give
     * "Amy joined", with 0..3 gender-colored and 4..10 yellow.
     */
    fun buildHighlightSpannable(
        content: String,
        isMale: Boolean,
        nickname: String
    ): SpannableString? {
        val showContent = "$nickname $content"
        val colorId = AppEnv.getContext().resources.getColor(R.color.color_red_faafba)
        val nickColor =
            if (isMale) AppEnv.getContext().resources.getColor(R.color.color_blue_95bffd) else colorId
        val nickStart = showContent.indexOf(nickname)
        val nickEnd = nickStart + nickname.length
        val spannableString = buildColorSpannable(showContent, nickColor, nickStart, nickEnd)
        val contentStart = showContent.indexOf(content)
        val contentEnd = contentStart + content.length
        val contentColor = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
        spannableString?.setSpan(
            ForegroundColorSpan(contentColor),
            contentStart,
            contentEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Colors only the first match of nickname in showContent. The nickname must occur there,
     * because no match gives start -1 and buildColorSpannable then throws.
     */
    fun buildNickHighlightSpannable(
        showContent: String,
        isMale: Boolean,
        nickname: String
    ): SpannableString? {
        val colorId = AppEnv.getContext().resources.getColor(R.color.color_red_faafba)
        val nickColor =
            if (isMale) AppEnv.getContext().resources.getColor(R.color.color_blue_95bffd) else colorId
        val nickStart = showContent.indexOf(nickname)
        val nickEnd = nickStart + nickname.length
        return buildColorSpannable(showContent, nickColor, nickStart, nickEnd)
    }


    fun buildYellowSpannable(textContent: String): SpannableString? {
        val result = SpannableString(textContent)
        val colorId = AppEnv.getContext().resources.getColor(R.color.color_yellow_fce68b)
        result.setSpan(ForegroundColorSpan(colorId), 0, textContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return result
    }

    /**
     * 守护团媒婆入场提示
     */
    fun buildMatchmakerChatEntity(enterBean: MsgEnterRoomBean): TCChatEntity? {
        // Builds an entity only when tip_type is 1, the tip list is non-empty and operate_by is
        // present; in every other case it returns null.
        if (enterBean.tip_type == 1 && (enterBean.matchmaker_tip?.size ?: 0) > 0) {
            enterBean.operate_by?.let {
                val entity = TCChatEntity()
                entity.setAvatar(it.avatar)
                entity.setAvatarFrame(it.avatar_frame)
                // A null gender is stored as 0.
                entity.setGender(it.gender ?: 0)
                // The tips are laid out by buildColoredSpannable, which also writes offsets into
                // these tip beans.
                entity.setContent(buildColoredSpannable(enterBean.matchmaker_tip!!))
                val spans = LiveSpanArrayWrapperBuilder.build(it)
                entity.setSpans(spans)
                entity.setType(-201)
                entity.setUid(it.uid)
                return entity
            }
        }
        return null
    }

    // 目前对任何 uid 都返回 true
    fun isValidMsgUid(msgUid: String?): Boolean {
        return true
    }
}
