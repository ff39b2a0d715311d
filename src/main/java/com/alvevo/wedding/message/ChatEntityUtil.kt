/*
 * Turns parsed room message beans into `TCChatEntity` rows for the room chat list. Each function
 * gets the row's styled text from `MsgUtil.instance` or builds it locally, copies sender fields
 * such as uid and bubble uri (and for some types avatar, frame, gender and background), and
 * attaches badge spans built by `LiveSpanArrayWrapperBuilder`. Most functions whose sender is
 * required return null when it is missing, while the rest fill the sender fields with null. Some
 * keep the bean's own type as `msgType`, others set a fixed code. The object keeps no state, so
 * calls can come in any order.
 */
package com.alvevo.wedding.message

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.emotion.ui.EmotionChatBean
import com.alvevo.wedding.message.msgbean.MsgAngelCrownBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.span.LiveSpanArrayWrapperBuilder
import com.alvevo.wedding.user.model.CpLevel
import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.watch.bean.TCChatEntity

object ChatEntityUtil {
    /**
     * Always returns a row; a null nickname becomes empty so the highlight builder gets a string.
     * `msgType` is fixed at 31 whatever the bean says.
     */
    fun fromEmotion(emotionChatBean: EmotionChatBean): TCChatEntity {
        val nickname = emotionChatBean.operator.nickname ?: ""
        val text = emotionChatBean.text

        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildHighlightSpannable(text, emotionChatBean.operator.isMale, nickname)
            )
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(emotionChatBean.operator)
            avatar = emotionChatBean.operator.avatar
            setAvatar_frame(emotionChatBean.operator.avatar_frame)
            buble = emotionChatBean.operator.room_bubble_box?.uri
            msgType = 31
            userId = emotionChatBean.operator.uid
        }
    }

    /**
     * Returns null without `operate_by`; text, bubble, uid and badges all come from that one user.
     */
    fun fromRoomShare(roomShareBean: MsgRoomShareBean): TCChatEntity? {
        if (roomShareBean.operate_by == null) return null
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildUserMessageSpannable(roomShareBean.operate_by, roomShareBean.text)
            )
            msgType = roomShareBean.type
            buble = roomShareBean.operate_by.room_bubble_box?.uri
            userId = roomShareBean.operate_by.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(roomShareBean.operate_by)
        }
    }

    /**
     * Returns null for a null or empty element list. Otherwise the elements are concatenated and
     * each one is styled over its own range. No uid, bubble or badges are set, so the row carries
     * no sender.
     */
    fun fromSystem(systemBean: MsgSystemBean): TCChatEntity? {
        if (systemBean.text_element.isNullOrEmpty()) return null
        return TCChatEntity().apply {
            val sb = SpannableStringBuilder()
            var start = 0
            val defaultSize = DisplayUtils.dpToPx(14F)
            // Elements with null or empty text are skipped and do not move the offsets. `start` is
            // the running end of the built text, and each element's spans cover `start - length`
            // to `start`. For example, "Hi" then "there" give ranges 0–2 and 2–7.
            systemBean.text_element?.forEach { bean ->
                if (!TextUtils.isEmpty(bean.text)) {
                    val text = bean.text ?: ""
                    sb.append(bean.text)
                    start += text.length
                    // An element size of 18 becomes `dpToPx(18f)` pixels, and a missing size falls
                    // back to 14 dp.
                    val textSize = if (bean.size != null) DisplayUtils.dpToPx(bean.size.toFloat()) else defaultSize
                    // The size and color spans are exclusive-inclusive, so text inserted right at
                    // an element's end takes on its size and color. The bold span below is
                    // exclusive-exclusive and does not grow that way.
                    sb.setSpan(
                        AbsoluteSizeSpan(textSize),
                        start - text.length,
                        start,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // A color that `parseColor` cannot use falls back to white.
                    sb.setSpan(
                        ForegroundColorSpan(
                            BitmapUtils.parseColor(
                                bean.color,
                                android.graphics.Color.WHITE
                            )
                        ),
                        start - text.length, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    if (bean.bold == true) {
                        sb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start - text.length,
                            start,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            setText(sb)
            msgType = systemBean.type
        }
    }

    /**
     * Both `operate_by` and `receiver` must be present. Only `operate_by` supplies the bubble, uid
     * and badges.
     */
    fun fromLinkSuccess(linkBeginBean: MsgLinkSuccessBean): TCChatEntity? {
        if (linkBeginBean.operate_by == null || linkBeginBean.receiver == null) return null
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildLinkSuccessSpannable(linkBeginBean)
            )
            msgType = linkBeginBean.type
            buble = linkBeginBean.operate_by.room_bubble_box?.uri
            userId = linkBeginBean.operate_by.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(linkBeginBean.operate_by)
        }
    }

    /**
     * Takes the same bean type as `fromLinkReject` and builds its text from the bean's `text`
     * field.
     */
    fun fromLinkRefuse(rejectBean: MsgLinkUserRejectBean): TCChatEntity? {
        if (rejectBean.operate_by == null) return null
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildUserMessageSpannable(rejectBean.operate_by, rejectBean.text)
            )
            msgType = rejectBean.type
            buble = rejectBean.operate_by.room_bubble_box?.uri
            userId = rejectBean.operate_by.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(rejectBean.operate_by)
        }
    }

    /**
     * Returns null without `operate_by`. A null gender is stored as 0.
     */
    fun fromBarrage(barrageBean: MsgBarrageBean): TCChatEntity? {
        if (barrageBean.operate_by == null) return null
        return TCChatEntity().apply {
            avatar = barrageBean.operate_by.avatar
            setAvatar_frame(barrageBean.operate_by.avatar_frame)
            gender = barrageBean.operate_by.gender ?: 0
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(barrageBean.operate_by)
            // Background 4 applies only when the cp level equals the diamond constant's ordinal,
            // so reordering `CpLevel` changes which level matches. A null `cp` gives 0.
            backgroundType =
                if (barrageBean.operate_by.cp?.level == CpLevel.CP_LEVEL_DIAMOND.ordinal) 4 else 0
            buble = barrageBean.operate_by.room_bubble_box?.uri
            setText(
                MsgUtil.instance.buildMsgSpannable(barrageBean)
            )
            msgType = barrageBean.type
            userId = barrageBean.operate_by.uid
        }
    }

    /**
     * Always returns a row. When `operate_by` is null, bubble and uid stay null and the badge
     * builder receives null.
     */
    fun fromRoomFriend(roomFriendBean: MsgRoomFriendBean): TCChatEntity {
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildRoomFriendSpannable(roomFriendBean)
            )
            msgType = roomFriendBean.type
            buble = roomFriendBean.operate_by?.room_bubble_box?.uri
            userId = roomFriendBean.operate_by?.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(roomFriendBean.operate_by)
        }
    }

    /**
     * Returns null without `operate_by`. `msgType` is forced to 31.
     */
    fun fromEnterRoom(enterRoomBean: MsgEnterRoomBean): TCChatEntity? {
        if (enterRoomBean.operate_by == null) return null
        return TCChatEntity().apply {
            avatar = enterRoomBean.operate_by.avatar
            setAvatar_frame(enterRoomBean.operate_by.avatar_frame)
            gender = enterRoomBean.operate_by.gender ?: 0
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(enterRoomBean.operate_by)
            // Only background codes 0 to 3 are kept; anything outside that range, or null, becomes
            // 0. For example, 2 stays 2 and 5 becomes 0.
            backgroundType = if (enterRoomBean.bg_type != null) {
                if (enterRoomBean.bg_type > 3 || enterRoomBean.bg_type < 0) {
                    0
                } else {
                    enterRoomBean.bg_type
                }
            } else {
                0
            }
            // A non-empty element list is rendered by `buildSelfSpannable` with the entering
            // user's uid. Otherwise the whole bean goes to `buildMsgSpannable`.
            if (!enterRoomBean.text_element.isNullOrEmpty()) {
                setText(
                    MsgUtil.instance.buildSelfSpannable(
                        enterRoomBean.text_element,
                        enterRoomBean.operate_by.uid
                    )
                )
            } else {
                setText(
                    MsgUtil.instance.buildMsgSpannable(enterRoomBean)
                )
            }

            buble = enterRoomBean.operate_by.room_bubble_box?.uri
            msgType = 31
            userId = enterRoomBean.operate_by.uid
        }
    }

    /**
     * Always returns a row with `msgType` 52. The listener is passed into the span builder for tap
     * handling. No bubble is set here, unlike in `fromGift`.
     */
    fun createAngelCrownEntity(msgAngelCrownBean: MsgAngelCrownBean, clickUserListener: ClickUserListener): TCChatEntity {
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .builderCrownNoticeSpannableString(
                        msgAngelCrownBean, clickUserListener
                    )
            )
            msgType = 52
            userId = msgAngelCrownBean.sender?.uid
            gift = msgAngelCrownBean.gift
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(msgAngelCrownBean.sender)
        }
    }

    /**
     * Badges come from the matchmaker, converted to an operator bean, while `userId` and `gift`
     * still come from the crown bean's sender. A null matchmaker passes null to the badge builder.
     */
    fun createAngelCrownEntityWithMatchmaker(msgAngelCrownBean: MsgAngelCrownBean, matchmakerInfoBean: MatchmakerInfoBean?, clickUserListener: ClickUserListener): TCChatEntity {
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .builderCrownSpannableString(
                        matchmakerInfoBean, msgAngelCrownBean, clickUserListener
                    )
            )
            msgType = 52
            userId = msgAngelCrownBean.sender?.uid
            gift = msgAngelCrownBean.gift
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(matchmakerInfoBean?.toPrivilegeOperator())
        }
    }

    /**
     * Always returns a row with `msgType` 51. A null sender leaves bubble, uid and badges empty.
     */
    fun fromGift(msgGiftBean: MsgGiftBean, clickUserListener: ClickUserListener): TCChatEntity {
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .builderGiftSpannableString(
                        msgGiftBean, clickUserListener
                    )
            )
            msgType = 51
            buble = msgGiftBean.sender?.room_bubble_box?.uri
            userId = msgGiftBean.sender?.uid
            gift = msgGiftBean.gift
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(msgGiftBean.sender)
        }
    }

    /**
     * Always returns a row. `msgType`, bubble, uid and badges follow the bean and its possibly
     * null `operate_by`.
     */
    fun fromJoinSingleGroup(msgJoinSingleHoodBean: MsgJoinSingleHoodBean): TCChatEntity {
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance
                    .buildJoinSingleHoodSpannable(msgJoinSingleHoodBean)
            )
            msgType = msgJoinSingleHoodBean.type
            buble = msgJoinSingleHoodBean.operate_by?.room_bubble_box?.uri
            userId = msgJoinSingleHoodBean.operate_by?.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(msgJoinSingleHoodBean.operate_by)
        }
    }

    /**
     * The text is assembled here rather than in `MsgUtil`. Nickname "Ann" and text "hi" give "Ann:
     * hi", with "Ann:" passed as the part to highlight. The `return` inside `also` leaves the
     * function, so null is reached only when `operate_by` is null.
     */
    fun fromLinkApply(linkBeginBean: MsgLinkApplyBean): TCChatEntity? {
        linkBeginBean.operate_by?.also {
            val nickname = it.nickname + ":"
            val showContent = nickname + " " + linkBeginBean.text
            return TCChatEntity().apply {
                setText(
                    MsgUtil.instance.buildNickHighlightSpannable(showContent, it.isMale, nickname)
                )
                msgType = 201
                userId = it.uid
                buble = it.room_bubble_box?.uri
                msgSpanArrayWrapper =
                    LiveSpanArrayWrapperBuilder.build(it)
            }
        }
        return null
    }

    /**
     * Returns null without `operate_by`. Unlike `fromBarrage` and `fromEnterRoom`, it sets no
     * avatar, frame or gender.
     */
    fun fromLinkReject(rejectLinkBean: MsgLinkUserRejectBean): TCChatEntity? {
        if (rejectLinkBean.operate_by == null) return null
        // Unlike fromLinkRefuse, the text comes from buildMsgSpannable rather than
        // buildUserMessageSpannable.
        return TCChatEntity().apply {
            setText(
                MsgUtil.instance.buildMsgSpannable(rejectLinkBean)
            )
            buble = rejectLinkBean.operate_by.room_bubble_box?.uri
            msgType = rejectLinkBean.type
            userId = rejectLinkBean.operate_by.uid
            msgSpanArrayWrapper =
                LiveSpanArrayWrapperBuilder.build(rejectLinkBean.operate_by)
        }
    }

    /**
     * Always returns a row with `msgType` 31. Avatar, frame, gender and badges are set only when
     * `operate_by` exists, but the text is built in either case.
     */
    fun fromSayHello(msgSayHelloBean: MsgSayHelloBean): TCChatEntity {
        return TCChatEntity().apply {
            msgSayHelloBean.operate_by?.also {
                avatar = it.avatar
                setAvatar_frame(it.avatar_frame)
                gender = it.gender ?: 0
                msgSpanArrayWrapper =
                    LiveSpanArrayWrapperBuilder.build(it)
            }
            setText(
                MsgUtil.instance.buildMsgSpannable(msgSayHelloBean)
            )
            msgType = 31
            userId = msgSayHelloBean.operate_by?.uid
            buble = msgSayHelloBean.operate_by?.room_bubble_box?.uri
        }
    }
}

/** A matchmaker as the sender whose badges a room chat line draws. */
private fun MatchmakerInfoBean.toPrivilegeOperator() =
    UserOperatorPrivilegeBean(uid, nickname, avatar, gender, age, avatar_frame, matchmaker_level = matchmaker_level)
