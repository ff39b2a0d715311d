/*
 * Turns incoming room message beans, plus a few locally generated notices, into ChatMsgBean rows
 * for the party chat list. Each factory picks a type code: either the bean's own type, or a fixed
 * negative code from -203 to -206 for local notices. It then builds styled content through MsgUtil
 * or a SpannableStringBuilder and fills display fields such as bgRes, bgUrl, preSpan and uid.
 * Factories that need a sender return null when operate_by is missing, so callers must skip null
 * results. The object keeps no state of its own, but createImAlertMsg writes offsets back into the
 * alert's elements and createEnterRoomMsg can set welcomed on its input bean.
 */
package com.alvevo.wedding.party

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.bralefen.env.AppEnv
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmojiBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgGroupFreeMicBean
import com.alvevo.wedding.message.msgbean.MsgGroupSilenceBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgKickOutBean
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserCancelBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgRedPackageBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSelfSilenceBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.message.msgbean.MsgWelcomeBean
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.party.ui.ChatMsgBean
import com.alvevo.wedding.span.LiveSpanArrayWrapperBuilder
import com.ralratra.laiyu.R

object ChatMsgUtil {

    /**
     * Concatenates the alert's elements into one string and records each element's start and end
     * offsets on the element itself. For example, elements "Hi" and "there" get 0..2 and 2..7. It
     * returns null only when content is null; an empty list still yields an empty row of type
     * -206.
     */
    fun createImAlertMsg(bean: MsgIMAlertBean): ChatMsgBean? {
        val elements = bean.content ?: return null
        val spanBuilder = SpannableStringBuilder()
        elements.forEach { element ->
            element.start = spanBuilder.length
            element.end = spanBuilder.length + element.text.length
            spanBuilder.append(element.text)
        }
        // One color span covers the whole text; SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted
        // at the end take the same color.
        spanBuilder.setSpan(
            ForegroundColorSpan(AppEnv.getContext().resources.getColor(R.color.color_red_f6c95c)),
            0,
            spanBuilder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Emoji replacement runs on the already colored builder, after the element offsets were
        // recorded.
        FaceManager.replaceEmoji(spanBuilder)
        // Type -206 and this background are shared with createTipMsg, so both kinds of notice use
        // the same row type and background.
        val msgBean = ChatMsgBean(-206, null, spanBuilder)
        msgBean.bgRes = R.drawable.shape_corner_8_alpha30_ff4388
        return msgBean
    }

    /**
     * Local notice of type -203 saying the other side's balance is low. The call ends in the given
     * number of seconds, inserted as-is, so 30 gives "...30秒后断开".
     */
    fun createBalanceInsufficientMsg(seconds: Long): ChatMsgBean {
        val msg = "对方余额不足，通话将在${seconds}秒后断开"
        val bean = ChatMsgBean(-203, null, MsgUtil.instance.buildColorResSpannable(msg, R.color.color_red_f6c95c))
        bean.bgRes = R.drawable.shape_corner_8_alpha30_ff4388
        return bean
    }

    /**
     * Type -205 with plain String content; from tags where the notice belongs, and no background
     * resource is set.
     */
    fun createFreeCardEndingMsg(from: String): ChatMsgBean {
        val msg = "免费卡即将结束，充值后\n继续畅聊"
        val bean = ChatMsgBean(-205, null, msg)
        bean.from = from
        return bean
    }

    /**
     * Type -204 variant of the low-balance notice with plain text and a from tag instead of
     * colored content and a background.
     */
    fun createBalanceInsufficientFromMsg(seconds: Long, from: String): ChatMsgBean {
        val msg = "余额不足\n通话将在${seconds}秒后断开"
        val bean = ChatMsgBean(-204, null, msg)
        bean.from = from
        return bean
    }

    /**
     * Wraps arbitrary tip text in the same red color, type -206 and background used for IM alerts.
     */
    fun createTipMsg(tip: String): ChatMsgBean {
        val bean = ChatMsgBean(-206, null, MsgUtil.instance.buildColorResSpannable(tip, R.color.color_red_f6c95c))
        bean.bgRes = R.drawable.shape_corner_8_alpha30_ff4388
        return bean
    }

    /**
     * Falls back to the plain text when text_element is null or empty; otherwise it builds styled
     * content from the elements. Several factories below repeat this same choice.
     */
    fun createKickOutMsg(msgBean: MsgKickOutBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.msg_id = msgBean.msg_id
        bean.bgRes = R.drawable.shape_corner_8_blackalpha20
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Drops the barrage when there is no sender. The repeated !! calls rest on that check at the
     * top.
     */
    fun createBarrageMsg(msgBean: MsgBarrageBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.msg_id = msgBean.msg_id
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by!!)
        bean.uid = msgBean.operate_by!!.uid
        bean.bgUrl = msgBean.operate_by!!.room_bubble_box?.uri
        bean.content = MsgUtil.instance.buildMsgSpannable(msgBean)
        return bean
    }

    /**
     * Same steps as createBarrageMsg, applied to an emoji barrage.
     */
    fun createEmojiBarrageMsg(msgBean: MsgEmojiBarrageBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.msg_id = msgBean.msg_id
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by!!)
        bean.uid = msgBean.operate_by!!.uid
        bean.bgUrl = msgBean.operate_by!!.room_bubble_box?.uri
        bean.content = MsgUtil.instance.buildMsgSpannable(msgBean)
        return bean
    }

    /**
     * Same steps as createBarrageMsg, applied to an emotion message.
     */
    fun createEmotionMsg(msgBean: MsgEmotionBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.msg_id = msgBean.msg_id
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by!!)
        bean.uid = msgBean.operate_by!!.uid
        bean.bgUrl = msgBean.operate_by!!.room_bubble_box?.uri
        bean.content = MsgUtil.instance.buildMsgSpannable(msgBean)
        return bean
    }

    /**
     * Never returns null. When sender is null, bgUrl is null and buildUserSpans receives null. The
     * listener is only passed on to the gift spannable builder.
     */
    fun createGiftMsg(it: MsgGiftBean, clickUserListener: ClickUserListener): ChatMsgBean {
        val bean = ChatMsgBean(it.type, it)
        bean.msg_id = it.msg_id
        bean.content = MsgUtil.instance.builderGiftSpannableString(it, clickUserListener)
        bean.bgUrl = it.sender?.room_bubble_box?.uri
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(it.sender)
        return bean
    }

    /**
     * Like createKickOutMsg: it keeps msg_id and uses the dimmed background, with the same text
     * fallback.
     */
    fun createGroupSilenceMsg(msgBean: MsgGroupSilenceBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.msg_id = msgBean.msg_id
        bean.bgRes = R.drawable.shape_corner_8_blackalpha20
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Sets neither msg_id nor a background; content uses the text-or-elements fallback.
     */
    fun createLinkApplyMsg(msgBean: MsgLinkApplyBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Same shape as createLinkApplyMsg.
     */
    fun createGroupFreeMicMsg(msgBean: MsgGroupFreeMicBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Same shape as createLinkApplyMsg.
     */
    fun createLinkSuccessMsg(msgBean: MsgLinkSuccessBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Requires operate_by even though the content built here does not read it.
     */
    fun createLinkUserCancelMsg(msgBean: MsgLinkUserCancelBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Same sender requirement and content choice as createLinkUserCancelMsg.
     */
    fun createLinkUserRejectMsg(msgBean: MsgLinkUserRejectBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Same steps as createBarrageMsg, except the null sender check is the only guard before
     * building the spans.
     */
    fun createRedPackageMsg(msgBean: MsgRedPackageBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by!!)
        bean.uid = msgBean.operate_by!!.uid
        bean.msg_id = msgBean.msg_id
        bean.bgUrl = msgBean.operate_by!!.room_bubble_box?.uri
        bean.content = MsgUtil.instance.buildMsgSpannable(msgBean)
        return bean
    }

    /**
     * Unlike the other sender-based factories, this one keeps the row when operate_by is null,
     * leaving uid and bgUrl null.
     */
    fun createRoomFriendMsg(msgBean: MsgRoomFriendBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content = MsgUtil.instance.buildRoomFriendSpannable(msgBean)
        bean.bgUrl = msgBean.operate_by?.room_bubble_box?.uri
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by)
        bean.uid = msgBean.operate_by?.uid
        return bean
    }

    /**
     * Content combines the sender with the share text through buildUserMessageSpannable.
     */
    fun createRoomShareMsg(msgBean: MsgRoomShareBean): ChatMsgBean? {
        if (msgBean.operate_by == null) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.content = MsgUtil.instance.buildUserMessageSpannable(msgBean.operate_by!!, msgBean.text)
        bean.bgUrl = msgBean.operate_by!!.room_bubble_box?.uri
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(msgBean.operate_by!!)
        bean.uid = msgBean.operate_by!!.uid
        return bean
    }

    /**
     * Uses the dimmed background but does not copy msg_id.
     */
    fun createSelfSilenceMsg(msgBean: MsgSelfSilenceBean): ChatMsgBean {
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.bgRes = R.drawable.shape_corner_8_blackalpha20
        bean.content =
            if (msgBean.text_element.isNullOrEmpty()) msgBean.text else MsgUtil.instance.buildElementsSpannable(msgBean.text_element)
        return bean
    }

    /**
     * Returns null for a missing or empty element list. Elements with empty text are skipped, so
     * offsets count only appended text. For example, "A", "", "BC" gives spans 0..1 and 1..3.
     */
    fun createSystemMsg(msgBean: MsgSystemBean): ChatMsgBean? {
        if (msgBean.text_element.isNullOrEmpty()) return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        val spanBuilder = SpannableStringBuilder()
        var startLength = 0
        // The 14dp default is converted to pixels once and reused for elements without a size.
        val defaultSize = DisplayUtils.dpToPx(14f)
        msgBean.text_element?.forEach {
            if (!TextUtils.isEmpty(it.text)) {
                spanBuilder.append(it.text)
                val end = startLength + it.text.length
                // Per-element sizes are in dp and are converted here; AbsoluteSizeSpan takes
                // pixels.
                val size = if (it.size != null) DisplayUtils.dpToPx(it.size!!) else defaultSize
                spanBuilder.setSpan(
                    AbsoluteSizeSpan(size),
                    startLength,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Color.WHITE is passed as the fallback to parseColor for this element's color.
                spanBuilder.setSpan(
                    ForegroundColorSpan(BitmapUtils.parseColor(it.color, Color.WHITE)),
                    startLength,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Bold only when bold is exactly true; null counts as not bold. This span uses
                // EXCLUSIVE_EXCLUSIVE, unlike the size and color spans.
                if (it.bold == true) {
                    spanBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startLength,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The next element starts where this one ended.
                startLength = end
            }
        }
        bean.content = spanBuilder
        return bean
    }

    fun createEnterRoomMsg(msgBean: MsgEnterRoomBean): ChatMsgBean? {
        val operateBy = msgBean.operate_by ?: return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(operateBy)

        // Background levels outside 0..3 fall back to the default background
        val bgType = msgBean.bg_type ?: 0
        val level = if (bgType in 0..3) bgType else 0
        // bg_type 2 maps to bg_chat_level_2. Both 0 and out-of-range values such as 5 end in the
        // else branch of getChatLevelBgRes and get the dimmed default.
        bean.bgRes = getChatLevelBgRes(level)

        bean.uid = operateBy.uid
        // With no elements the generic builder is used; otherwise the elements are styled with the
        // sender's uid passed along.
        if (msgBean.text_element.isNullOrEmpty()) {
            bean.content = MsgUtil.instance.buildMsgSpannable(msgBean)
        } else {
            bean.content = MsgUtil.instance.buildSelfSpannable(msgBean.text_element, operateBy.uid)
        }
        bean.bgUrl = operateBy.room_bubble_box?.uri
        // Side effect on the input: when the entering user is the current user, the bean is marked
        // welcomed.
        if (TextUtils.equals(operateBy.uid, UserUtils.getUid())) {
            msgBean.welcomed = true
        }
        return bean
    }

    fun createWelcomeMsg(msgBean: MsgWelcomeBean): ChatMsgBean? {
        val operateBy = msgBean.operate_by ?: return null
        val bean = ChatMsgBean(msgBean.type, msgBean)
        bean.uid = operateBy.uid
        bean.preSpan = LiveSpanArrayWrapperBuilder.buildUserSpans(operateBy)
        bean.bgRes = R.drawable.shape_corner_8_blackalpha20

        val nickname = operateBy.nickname
        // The full-width colon is appended only when a nickname exists, so a null nickname leaves
        // the prefix empty.
        val namePrefix = if (nickname == null) {
            ""
        } else {
            "${operateBy.nickname}："
        }
        if (msgBean.text_element.isNullOrEmpty()) {
            // A null text becomes an empty string, so the row shows just the prefix.
            bean.content = MsgUtil.instance.buildNameContentSpannable(namePrefix, msgBean.text ?: "", operateBy.gender, operateBy.age)
        } else {
            bean.content = MsgUtil.instance.buildNicknameSpannable(namePrefix, operateBy.gender, msgBean.text_element)
        }
        bean.bgUrl = operateBy.room_bubble_box?.uri
        return bean
    }

    /**
     * Maps levels 1 to 3 to their own drawables; any other value, including 0, gets the dimmed
     * rounded default.
     */
    private fun getChatLevelBgRes(level: Int): Int {
        return when (level) {
            1 -> R.drawable.bg_chat_level_1
            2 -> R.drawable.bg_chat_level_2
            3 -> R.drawable.bg_chat_level_3
            else -> R.drawable.shape_corner_8_blackalpha20
        }
    }
}
