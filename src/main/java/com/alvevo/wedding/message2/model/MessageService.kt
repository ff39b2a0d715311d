/*
 * Turns Tencent IM V2TIMMessage objects from a one-to-one chat into the MessageInfo rows a chat
 * list shows. Both history loaders fetch a page of 20 from the SDK and hand it to
 * processHistoryMsgs. That method runs each message through parseMessage, carrying along the
 * timestamp of the last added row, so a time separator row can be placed before any message that
 * comes more than 7200 seconds after the previous one. handleNewMessage sends one incoming message
 * through the same parser, starting from the newest real row already shown. parseMessage branches
 * on element type and, for custom messages, on the parsed custom type, and applyPointInfo adds
 * point values from the message and from IMCache.
 */
package com.alvevo.wedding.message2.model

import android.text.TextUtils
import android.util.SparseBooleanArray
import com.bralefen.manager.LogManager
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkInviteBean
import com.alvevo.wedding.cp.model.MsgIMLinkTicketBean
import com.alvevo.wedding.message.IMCache
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftGuideBean
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean
import com.alvevo.wedding.message.msgbean.MsgIMTXBean
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message2.PointCloudBean
import com.alvevo.wedding.message2.parsePointCloudMsg
import com.alvevo.wedding.message2.toMessageElemType
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.video.DurationUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MessageService {

    /**
     * Set while a C2C history request is pending, so a second loadC2cHistoryMessages call in that
     * time returns without calling onResult; both SDK callbacks clear it before reporting.
     */
    private val c2cLoading = AtomicBoolean(false)
    /**
     * Does the same job as c2cLoading, but for loadHistoryMessages; the two flags are separate, so
     * one request of each kind can be pending at once.
     */
    private val historyLoading = AtomicBoolean(false)
    /**
     * Read once when the service is built and not changed in this class; every isSelf test and
     * every choice between point and receiver_point compares against it.
     */
    private var myUid = UserUtils.getUid()
    private val isMale = UserManager.isMale()
    private val typeFlags = SparseBooleanArray()

    /**
     * 两条消息的时间间隔大于2小时(7200s)，插入时间戳
     */
    private fun addTimeSeparator(info: MessageInfo, lastTimestamp: Long, array: ArrayList<MessageInfo>) {
        if (info.timestamp - lastTimestamp > 7200) {
            val time = MessageInfo().apply {
                uuid = info.uuid
                type = MessageSubType.TIME.value
                timestamp = info.timestamp
            }
            array.add(time)
        }
    }

    private fun isSelfUid(uid: String?): Boolean = TextUtils.equals(uid, myUid)

    private fun isOperatedBySelf(operator: UserOperatorBean?): Boolean {
        return TextUtils.equals(operator?.uid, myUid)
    }

    /**
     * Adds the optional separator before the message, so the list keeps the order separator then
     * message, and returns the message's timestamp for the caller to use as the next lastTime.
     */
    private fun addMessage(info: MessageInfo, lastTime: Long, array: ArrayList<MessageInfo>): Long {
        addTimeSeparator(info, lastTime, array)
        array.add(info)
        return info.timestamp
    }

    /**
     * Appends zero or more rows for one message to array and returns the timestamp the next
     * message should be compared against. A message that adds no row returns lastTime unchanged,
     * so the gap is measured from the last row actually shown.
     */
    private fun parseMessage(msg: V2TIMMessage?, array: ArrayList<MessageInfo>, lastTime: Long): Long {
        // Null, deleted and element-less messages add nothing and leave the separator baseline
        // unchanged.
        if (msg == null || msg.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || msg.elemType == V2TIMElem.V2TIM_ELEM_TYPE_NONE) {
            return lastTime
        }

        var time = lastTime

        when (msg.elemType) {
            V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM -> {
                try {
                    // A custom payload that MsgUtil cannot parse is dropped the same way.
                    val bean = MsgUtil.parseCustomMsg(msg.customElem.data) ?: return time

                    val msgType = bean.type

                    // custom types below 101 are not shown in the chat
                    if (msgType < 101) {
                        return time
                    }

                    // This shared row is filled in by each branch below; branches that return
                    // early or skip addMessage leave it out of the list.
                    val info = MessageInfo().apply {
                        uuid = msg.msgID
                        timestamp = msg.timestamp
                        timMessage = msg
                        type = msgType
                    }

                    when (msgType) {
                        101 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            if (info.isSelf) {
                                info.isVisible = true
                                // For own messages, isPeerRead holds the peer's read flag.
                                info.isPeerRead = msg.isPeerRead
                            }
                            info.extraText = imBean?.operate_by?.im_bubble_box?.uri
                            time = addMessage(info, time, array)
                            // cloudData is set after the row was added, which still works because
                            // the list holds this same object. applyPointInfo may then replace the
                            // value with point data from the message or from IMCache, and it
                            // passes false so that imBean stays the parsed text bean.
                            info.cloudData = imBean?.getPointStr(myUid)
                            applyPointInfo(msg, info, false)
                        }
                        194 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            info.extraText = imBean?.operate_by?.im_bubble_box?.uri
                            if (info.isSelf) {
                                info.isVisible = true
                                info.isPeerRead = msg.isPeerRead
                            }
                            info.cloudData = imBean?.getPointStr(myUid)
                            time = addMessage(info, time, array)
                        }
                        177 -> {
                            val imBean = MsgIMDashanGiftBean.parseDashanGiftMsg(bean)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            time = addMessage(info, time, array)
                            // Messages of type 177 are tracked under a different event name than
                            // 176 and 178, with the bean's source as the value.
                            imBean?.source?.let { EventManager.trackValueEvent("message_gift_get", it) }
                        }
                        176, 178 -> {
                            val imBean = MsgIMDashanGiftBean.parseDashanGiftMsg(bean)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            time = addMessage(info, time, array)
                            imBean?.source?.let { EventManager.trackValueEvent("message_gift", it) }
                        }
                        195 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            // Types 195 and 196 are listed only when someone else operated them;
                            // the user's own copies are dropped and the time stays the same.
                            if (!info.isSelf) {
                                time = addMessage(info, time, array)
                            }
                        }
                        196 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            if (!info.isSelf) {
                                time = addMessage(info, time, array)
                            }
                        }
                        197 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            time = addMessage(info, time, array)
                        }
                        102 -> {
                            val imBean = MsgIMGiftBean.parseGiftBean(bean)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            time = addMessage(info, time, array)
                        }
                        199 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMSystemBean::class.java)
                            val systemProduct = imBean?.product
                            // A system message whose product fails MsgUtil.isValid is dropped
                            // completely.
                            if (!MsgUtil.isValid(systemProduct)) {
                                return time
                            }
                            info.imBean = imBean
                            // The bean can pick the final row type; if there is no bean, the
                            // custom type is kept.
                            info.type = imBean?.getMsgType() ?: msgType
                            time = addMessage(info, time, array)
                        }

                        174 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMLinkInviteBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            time = addMessage(info, time, array)
                        }
                        162 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMLinkTicketBean::class.java)
                            info.imBean = imBean
                            // isSelf is true when self is the source, which picks the self-view
                            // wording below. Reason 3 selects the no-answer wording.
                            info.isSelf = isSelfUid(imBean?.source_id)
                            info.extraText = imBean?.operate_by?.im_bubble_box?.uri
                            when {
                                imBean?.reason == 3 && info.isSelf -> {
                                    info.cloudData = "对方未应答"
                                }
                                imBean?.reason == 3 -> {
                                    info.cloudData = "未应答"
                                }
                                info.isSelf -> {
                                    info.cloudData = "已取消"
                                }
                                else -> {
                                    info.cloudData = "对方已取消"
                                }
                            }
                            time = addMessage(info, time, array)
                        }
                        165 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMLinkTicketBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isSelfUid(imBean?.source_id)
                            info.extraText = imBean?.operate_by?.im_bubble_box?.uri
                            when {
                                // isBusy picks the busy pair of labels; otherwise the refusal
                                // labels are used, and isSelf picks the wording within each pair.
                                imBean?.isBusy() == true && info.isSelf -> {
                                    info.cloudData = "对方忙碌中"
                                }
                                imBean?.isBusy() == true -> {
                                    info.cloudData = "通话中，无法接听"
                                }
                                info.isSelf -> {
                                    info.cloudData = "对方已拒绝"
                                }
                                else -> {
                                    info.cloudData = "已拒绝"
                                }
                            }
                            time = addMessage(info, time, array)
                        }
                        168 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMLinkCloseBean::class.java)
                            val isVoice = imBean?.isVoice() ?: false
                            val linkTime = imBean?.dur
                            info.imBean = imBean
                            info.isSelf = isSelfUid(imBean?.source_id)
                            info.extraText = imBean?.operate_by?.im_bubble_box?.uri
                            // The label is set only when both the bean and dur exist. isUser picks
                            // between the two pairs of labels, isVoice picks the voice or video
                            // label, and the duration from TimeUtils.formatDuration is added at
                            // the end.
                            if (imBean != null && linkTime != null) {
                                info.cloudData = if (imBean.isUser()) {
                                    if (isVoice) "通话时长 ${TimeUtils.formatDuration(false, linkTime)}"
                                    else "视频时长 ${TimeUtils.formatDuration(false, linkTime)}"
                                } else {
                                    if (isVoice) "通话中断 ${TimeUtils.formatDuration(false, linkTime)}"
                                    else "视频中断 ${TimeUtils.formatDuration(false, linkTime)}"
                                }
                            }
                            time = addMessage(info, time, array)
                        }
                        172 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMAlertBean::class.java)
                            info.imBean = imBean
                            info.type = imBean?.getMsgType() ?: msgType
                            time = addMessage(info, time, array)

                            // The dot value is tracked only when it is non-null and non-empty.
                            imBean?.dot?.let {
                                if (!TextUtils.isEmpty(it)) {
                                    EventManager.trackValueEvent("message_guide", it)
                                }
                            }
                        }
                        778 -> {
                            // The payload is only stored in IMCache; no row is added and the time
                            // stays the same.
                            IMCache.saveUpdates(bean.data)
                        }
                        701 -> {
                            val imBean = MsgIMGiftGuideBean.parseGiftGuideBean(bean)
                            // A gift guide that is missing or fails isValid is dropped.
                            if (imBean == null || !imBean.isValid()) {
                                return time
                            }
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean.operate_by)

                            // skip a gift guide that directly follows another one
                            if (array.size - 1 <= -1 || array[array.size - 1].type != 701) {

                                time = addMessage(info, time, array)

                                imBean.source?.let { EventManager.trackValueEvent("message_guide", it) }
                            }
                        }
                        103 -> {
                            val imBean = MsgUtil.convertMsgBean(bean, MsgIMImageBean::class.java)
                            info.imBean = imBean
                            info.isSelf = isOperatedBySelf(imBean?.operate_by)
                            if (info.isSelf) {
                                info.isVisible = true
                                info.isPeerRead = msg.isPeerRead
                            }
                            // An image row without an image value is dropped, but cloudData is
                            // still set on it below.
                            if (!TextUtils.isEmpty(imBean?.image)) {
                                time = addMessage(info, time, array)
                            }
                            info.cloudData = imBean?.getPointStr(myUid)
                        }
                        else -> {
                            // Other custom types of 101 or more are listed without a time
                            // separator and without moving the baseline forward.
                            array.add(info)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in a custom branch is printed and stops that message; rows
                    // added before the failure stay in the list, and the returned time keeps the
                    // last value it reached.
                    e.printStackTrace()
                }
            }
            V2TIMElem.V2TIM_ELEM_TYPE_TEXT,
            V2TIMElem.V2TIM_ELEM_TYPE_IMAGE,
            V2TIMElem.V2TIM_ELEM_TYPE_SOUND -> {
                val info = MessageInfo().apply {
                    uuid = msg.msgID
                    timestamp = msg.timestamp
                    timMessage = msg
                    // Text, image and sound elements keep the SDK's own isSelf and peer-read
                    // flags, since there is no operator bean here.
                    type = toMessageElemType(msg.elemType)
                    normalizeImageMessage()
                    isSelf = msg.isSelf
                    if (msg.isSelf) {
                        isVisible = true
                        isPeerRead = msg.isPeerRead
                    }
                }
                // A message the SDK reports as failed gets the Failed status and is hidden, even
                // if it is the user's own.
                if (msg.status == MessageStatus.Failed.ordinal) {
                    info.status = MessageStatus.Failed.ordinal
                    info.isVisible = false
                }
                // applyPointInfo returns true in every case, so these rows are always added; the
                // call passes true so that imBean becomes a MsgIMTXBean.
                if (applyPointInfo(msg, info, true)) {
                    time = addMessage(info, time, array)
                }
            }
            else -> {
                // Any other element type is still listed, with type -5 and a time separator when
                // one applies.
                val info = MessageInfo().apply {
                    uuid = msg.msgID
                    timestamp = msg.timestamp
                    timMessage = msg
                    type = -5
                }
                time = addMessage(info, time, array)
            }
        }
        return time
    }

    /**
     * Builds the rows for one SDK page. minTimestamp is the starting point for the first separator
     * check, so with 0 the first message with a timestamp over 7200 always gets a separator.
     */
    private fun processHistoryMsgs(
        userId: String,
        messages: List<V2TIMMessage>?,
        minTimestamp: Long,
        markRead: Boolean
    ): List<MessageInfo> {
        // Only the C2C path (markRead true) marks the conversation read. Errors are ignored.
        if (markRead) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
        }

        val resultList = ArrayList<MessageInfo>()
        var lastTimestamp = minTimestamp

        messages?.let {
            // The page is copied before it is reversed, so the caller's list stays as it was, and
            // it is parsed in the reverse of the order the SDK gave; each separator check compares
            // a message with the one parsed just before it.
            val sortedList = ArrayList<V2TIMMessage>().apply { addAll(it) }
            sortedList.reverse()
            for (msg in sortedList) {
                lastTimestamp = parseMessage(msg, resultList, lastTimestamp)
            }
        }

        return resultList
    }

    /**
     * Parses one incoming message into rows for adding to oldList and marks the conversation read.
     */
    fun handleNewMessage(
        timMessage: V2TIMMessage,
        oldList: ArrayList<MessageInfo>,
        userId: String
    ): List<MessageInfo> {
        val resultList = ArrayList<MessageInfo>()
        var minTimestamp = 0L
        var lastType = -1

        if (oldList.size > 0) {
            // Walks back from the end to the newest row with an SDK message and a positive
            // timestamp. This skips separator rows, which have no timMessage, and gives both the
            // separator baseline and the type used by the gift guide check.
            for (i in oldList.size - 1 downTo 0) {
                if (oldList[i].timMessage != null && oldList[i].timestamp > 0) {
                    minTimestamp = oldList[i].timestamp
                    lastType = oldList[i].type
                    break
                }
            }
        }

        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            userId,
            object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                    LogManager.getInstance().log("ChatHelper", "markC2CMessageAsRead failed, userId = $userId, code = $code, desc = $desc")
                }
            }
        )

        // The returned timestamp is not needed here, since every new message is parsed on its own
        // starting from oldList.
        parseMessage(timMessage, resultList, minTimestamp)

        // This stops a gift guide from being added right after a gift guide already shown. An
        // empty list is returned, so the caller adds nothing.
        if (lastType == 701
            && resultList.size > 0
            && resultList[0].type == 701
        ) {
            return ArrayList()
        }

        return resultList
    }

    /**
     * 加载消息记录
     */
    fun loadHistoryMessages(
        userId: String,
        onResult: (success: Boolean, hasMore: Boolean, result: List<MessageInfo>?) -> Unit
    ) {
        // Returns at once, without calling onResult, while an earlier request is pending.
        if (historyLoading.get()) return
        historyLoading.set(true)

        DurationUtil.start()

        V2TIMManager.getMessageManager().getHistoryMessageList(
            V2TIMMessageListGetOption().apply {
                this.userID = userId
                this.count = 20
                // Asks for up to 20 older messages from local storage, with no anchor message, and
                // does not mark the conversation read.
                this.getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
            },
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(t: List<V2TIMMessage>?) {
                    DurationUtil.apply {
                        logDuration("history")
                        start()
                    }

                    val result = processHistoryMsgs(userId, t, 0, false)
                    DurationUtil.logDuration("parseHistoryResult")

                    // The flag is cleared before onResult runs, so the callback can start the next
                    // page right away.
                    historyLoading.set(false)
                    // hasMore is true only when a full page came back. For example, 20 results
                    // report true and 7 report false; if the last page has exactly 20, the next
                    // call gets 0 results and reports false.
                    onResult(true, (t?.size ?: 0) >= 20, result)
                }

                override fun onError(code: Int, desc: String?) {
                    historyLoading.set(false)
                    onResult(false, false, null)
                    LogManager.getInstance().log("ChatHelper", "loadChatMessages getHistoryMessageList failed, code = $code, desc = $desc")
                }
            }
        )
    }

    /**
     * Loads the C2C page older than lastMsg and marks the conversation read. lastMsg's timestamp,
     * or 0 when it is null, becomes the separator baseline for the first message in the page.
     */
    fun loadC2cHistoryMessages(
        userId: String,
        lastMsg: V2TIMMessage?,
        onResult: (success: Boolean, hasMore: Boolean, result: List<MessageInfo>?) -> Unit
    ) {
        if (c2cLoading.get()) return
        c2cLoading.set(true)

        DurationUtil.start()

        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            userId,
            20,
            lastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(t: List<V2TIMMessage>?) {
                    DurationUtil.apply {
                        logDuration("c2cHistory")
                        start()
                    }

                    val result = processHistoryMsgs(userId, t, lastMsg?.timestamp ?: 0, true)
                    DurationUtil.logDuration("parseResult")

                    c2cLoading.set(false)
                    onResult(true, (t?.size ?: 0) >= 20, result)
                }

                override fun onError(code: Int, desc: String?) {
                    c2cLoading.set(false)
                    onResult(false, false, null)
                    LogManager.getInstance().log("ChatHelper", "loadChatMessages getC2CHistoryMessageList failed, code = $code, desc = $desc")
                }
            }
        )
    }

    /**
     * Fills cloudData, and sometimes subType and imBean, from point data. Values from IMCache are
     * applied second, so they override values parsed from the message. The sender field selects
     * point, and the userID field selects receiver_point.
     */
    private fun applyPointInfo(
        timMessage: V2TIMMessage,
        info: MessageInfo,
        updateImBean: Boolean
    ): Boolean {
        val pointCloudBean = parsePointCloudMsg(timMessage, false, true)
        val cloudBean = IMCache.getBeanById(info.uuid)

        if (pointCloudBean is PointCloudBean) {
            if (updateImBean) {
                // Only the plain text, image and sound branch asks for this, so its row gets a
                // bean that wraps the SDK message and its point data.
                info.imBean = MsgIMTXBean(timMessage, pointCloudBean)
            }
            if (TextUtils.equals(myUid, timMessage.sender)) {
                info.cloudData = pointCloudBean.point
            } else if (TextUtils.equals(myUid, timMessage.userID)) {
                info.cloudData = pointCloudBean.receiver_point
            }
        }
        if (cloudBean != null) {
            if (TextUtils.equals(myUid, timMessage.sender)) {
                info.cloudData = cloudBean.point
                // icon_type comes only from the cached bean; point data parsed from the message
                // never sets subType.
                info.subType = cloudBean.icon_type
            } else if (TextUtils.equals(myUid, timMessage.userID)) {
                info.cloudData = cloudBean.receiver_point
                info.subType = cloudBean.icon_type
            }
        }

        // Returns true every time, including when neither source gives any point data.
        return true
    }

    companion object
}
