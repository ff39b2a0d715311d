package com.alvevo.wedding.message.tencentim.conversation2

import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.StringUtils
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkInviteBean
import com.alvevo.wedding.cp.model.MsgIMLinkTicketBean
import com.alvevo.wedding.dispatch.model.ConversationChangeEvent
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgIMBean
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftGuideBean
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message2.parsePointCloudMsg
import com.alvevo.wedding.message2.model.LocalStatus
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountStatesBean
import com.alvevo.wedding.user.model.UserService
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet

object WDConversationManager : WeakHandler.IHandler {
    private const val TAG = "WDConversationManager"

    private const val MAX_CONVERSATION_COUNT = 3000

    private const val PAGE_SIZE = 100

    private const val EXPIRE_BATCH_SIZE = 50

    private const val STATUS_REQUEST_INTERVAL = 280L

    private const val MAX_STATUS_BATCH_SIZE = 500

    private const val MSG_USER_STATUS = 5001

    private const val GIFT_DEFAULT_AVATAR = "https://image.example/male.jpg"

    private var lastStatusRequestTime = 0L

    private var isPreloaded = false

    private var isSynced = false

    private var isRecentOnly = false

    private var recentStartTime = 0L

    private var lastPreloadTime = 0L

    private var unreadListener: ConversationUnreadListener? = null

    private val pendingUserIds = HashSet<String>()

    private val conversationMap = HashMap<String, WDConversationInfo>()

    private val conversationList: MutableList<WDConversationInfo> =
        Collections.synchronizedList(ArrayList<WDConversationInfo>())

    private var currentUid = ""

    private val handler = WeakHandler(this)

    private val userService = UserService()

    private val getListeners = ArrayList<ConversationGetListener>()

    private val changeListeners = ArrayList<ConversationChangeListener>()

    private val unreadConversations = ArrayList<WDConversationInfo>()

    private val assistantInfo = WDConversationInfo()

    private var sortType = ConversationSortType.TimeDescend.ordinal

    private var sortComparator: Comparator<WDConversationInfo> = ConversationTimeComparator()

    private var unreadSortComparator: Comparator<WDConversationInfo> = ConversationTimeComparator()

    private val onLoadConversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            val infos = buildConversationInfos(conversationList, true)
            mergeConversations(infos)
            notifyChangeListeners(infos, true)
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            val infos = buildConversationInfos(conversationList, true)
            mergeConversations(infos)
            notifyChangeListeners(infos, true)
        }
    }

    private val conversationFlow = MutableSharedFlow<IMConversationBean>()

    init {
        // This collector lives for the whole process. Each emission from refreshConversation
        // re-notifies all get listeners.
        GlobalScope.launch {
            conversationFlow.collect {
                notifyGetListeners()
            }
        }
        assistantInfo.setUserId(MsgUtil.getSpecialUid360())
        assistantInfo.setDraft("\u5c0f\u52a9\u624b")
        assistantInfo.setNickname("\u6682\u65e0\u6d88\u606f")
        assistantInfo.setUnreadNum(R.drawable.common_icon_message_xiaozhushou)
    }

    fun preloadConversation() {
        this.currentUid = UserUtils.getUserUid()
        LogManager.getInstance()
            .log(
                "WDConversationManager",
                "preloadConversation, isPreload:" + this.isPreloaded + ", lastTime:" + this.lastPreloadTime + ", currentTime:" + System.currentTimeMillis()
            )
        // Loading runs once until setPreloaded(false) or clearAll resets the flag. The cache is
        // emptied before the first page arrives.
        if (!this.isPreloaded) {
            this.isPreloaded = true
            this.lastPreloadTime = System.currentTimeMillis()
            this.conversationList.clear()
            this.conversationMap.clear()
            if (this.isRecentOnly) {
                // 604800 seconds is seven days. The value is in seconds because currentTimeMillis
                // is divided by 1000.
                this.recentStartTime = System.currentTimeMillis() / 1000 - 604800
            }
            loadConversations(true, 0L)
        }
    }

    fun setPreloaded(flag: Boolean) {
        this.isPreloaded = flag
    }

    fun isPreloaded(): Boolean {
        return this.isPreloaded
    }

    private fun loadConversations(
        isFirstLoad: Boolean,
        nextSeq: Long
    ) {
        // Pages through the SDK conversation list PAGE_SIZE entries at a time, following nextSeq
        // until the result reports it is finished.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) {
                if (result == null) {
                    return
                }
                mergeConversations(buildConversationInfos(result.conversationList, isFirstLoad))
                if (!result.isFinished) {
                    loadConversations(false, result.nextSeq)
                } else {
                    isSynced = true
                    // The change listener is registered only after the last page. Incremental
                    // updates therefore start once the full list has been merged. A null result or
                    // an error stops paging, leaving isSynced false and no listener registered.
                    V2TIMManager.getConversationManager().addConversationListener(onLoadConversationListener)
                }
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "getConversationList fail $code, $desc")
            }
        })
    }

    /**
     * conversationMap is keyed by user id, so a newer info for the same user replaces the older
     * one and duplicates never reach the list. Infos with a null user id are dropped. An empty
     * batch changes nothing and notifies no one.
     */
    private fun mergeConversations(infos: List<WDConversationInfo>) {
        if (infos.isNotEmpty()) {
            for (info in infos) {
                val userId = info.getUserId()
                if (userId != null) {
                    this.conversationMap[userId] = info
                }
            }
            // The list is rebuilt from the map values and re-sorted on every merge, rather than
            // patched in place. Listeners and the unread list are refreshed after the sort.
            this.conversationList.clear()
            this.conversationList.addAll(this.conversationMap.values)
            Collections.sort(this.conversationList, this.sortComparator)
            notifyGetListeners()
            refreshUnreadList()
        }
    }

    private fun getUserStates(userIds: List<String>, onResult: (AccountStatesBean) -> Unit) {
        userService.getAccountStates(userIds) { states -> onResult(states) }
    }

    fun timConversationToInfo(
        tim: V2TIMConversation,
        isOptimize: Boolean
    ): WDConversationInfo? {
        var conversationInfo: WDConversationInfo? = null
        // Anything that is not a one-to-one chat, or is a chat with the current user, is deleted
        // from the SDK and yields no info.
        if (tim.type != V2TIMConversation.V2TIM_C2C || TextUtils.equals(tim.userID, this.currentUid)) {
            val conversationID = tim.conversationID
            deleteConversation2(conversationID) { success: Boolean -> }
        } else if (MsgUtil.isAdministrator(tim.userID)) {
            deleteAdminConversation()
        } else if (MsgUtil.isSpecialUid777(tim.userID)) {
            // such conversations are skipped
        } else if (isOptimize || !MsgUtil.isSpecialUidGroup(tim.userID)) {
            // User ids shorter than four characters that are not in the special group are deleted
            // as "c2c_" + id and never shown.
            if (tim.userID != null && tim.userID.length < 4 && !MsgUtil.isSpecialUidGroup(tim.userID)) {
                deleteConversation2("c2c_" + tim.userID) { success: Boolean ->
                    LogManager.getInstance().log(TAG, "delete conversation " + tim.userID + ": " + success)
                }
            } else if (tim.lastMessage == null) {
                markUnknownMessageRead(tim, tim.lastMessage)
                conversationInfo = buildEmptyConversationInfo(tim)
            } else {
                val userMessage = tim.lastMessage
                // A last message with deleted status produces no entry; only its unread count is
                // cleared.
                if (userMessage != null && userMessage.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    when (userMessage.elemType) {
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
                        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE,
                        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> conversationInfo = buildTextConversationInfo(tim, userMessage, userMessage.elemType)
                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> conversationInfo = buildCustomConversationInfo(tim, userMessage)
                        else -> conversationInfo = buildUpgradeConversationInfo(tim, userMessage)
                    }
                } else {
                    markUnknownMessageRead(tim, userMessage)
                }
            }
        }
        return conversationInfo
    }

    private fun buildEmptyConversationInfo(tim: V2TIMConversation): WDConversationInfo {
        val info = WDConversationInfo()
        info.setUserId(tim.userID)
        info.setDisplayName(tim.conversationID)
        info.setFlagged(tim.isPinned)
        info.setSortType(tim.unreadCount)
        info.setDraft(tim.showName)
        info.setLastMsgText(tim.faceUrl)
        if (MsgUtil.isSpecialUid360(info.getUserId())) {
            info.setDraft(StringUtils.getString(R.string.system_notification))
            info.setUnreadNum(R.drawable.common_icon_message_xiaozhushou)
        }
        info.setNickname("\u6682\u65e0\u6d88\u606f")
        val bean = UserOperatorBean(tim.userID, tim.showName, null, null, null, null, null, null, null, null)
        info.setOperatorBean(bean)
        return info
    }

    private fun buildTextConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage, elemType: Int): WDConversationInfo {
        val info = WDConversationInfo()
        info.setUserId(tim.userID)
        info.setDisplayName(tim.conversationID)
        info.setFlagged(tim.isPinned)
        info.setLastMsgTime(lastMessage.getTimestamp())
        info.setSortType(tim.unreadCount)
        info.setDraft(tim.showName)
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            info.setNickname("[\u8bed\u97f3]")
            // A voice message from the peer whose local custom int is still UnRead is flagged
            // through setDeleted(true).
            if (!lastMessage.isSelf() && lastMessage.getLocalCustomInt() == LocalStatus.UnRead.ordinal) {
                info.setDeleted(true)
            }
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setNickname(lastMessage.getTextElem().text)
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.setNickname("[\u56fe\u7247]")
        }
        if (lastMessage.isSelf()) {
            info.setTopped(true)
            info.setPeerRead(lastMessage.isPeerRead())
        }
        // The cloud custom data carries both parties. The receiver is used when the current user
        // sent the message, and the sender otherwise, so the entry always describes the peer.
        val cloudCustomBean = parsePointCloudMsg(lastMessage, false, false)
        if (cloudCustomBean != null) {
            if (lastMessage.isSelf()) {
                info.setOperatorBean(cloudCustomBean.receiver)
            } else {
                info.setOperatorBean(cloudCustomBean.sender)
            }
        }
        info.setBadgeCount(lastMessage.getStatus())
        info.setBlocked(lastMessage.isSelf())
        info.setExtraText(lastMessage.getMsgID())
        val operatorBean = info.getOperatorBean()
        if (operatorBean != null) {
            // The operator nickname overrides the SDK showName only when present. The avatar and
            // isMale values are copied even when they are null.
            if (operatorBean.nickname != null) {
                info.setDraft(operatorBean.nickname)
            }
            info.setLastMsgText(operatorBean.avatar)
            info.setReady(operatorBean.isMale())
        }
        return info
    }

    private fun buildCustomConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage): WDConversationInfo? {
        val conversationInfo = WDConversationInfo()
        conversationInfo.setUserId(tim.userID)
        conversationInfo.setDisplayName(tim.conversationID)
        conversationInfo.setFlagged(tim.isPinned)
        conversationInfo.setLastMsgTime(lastMessage.getTimestamp())
        conversationInfo.setSortType(tim.unreadCount)
        conversationInfo.setDraft(tim.showName)
        conversationInfo.setExtraText(lastMessage.getMsgID())
        conversationInfo.setBlocked(lastMessage.isSelf())
        val timCustomElem = lastMessage.getCustomElem()
        val mBaseCustomMsgBean = MsgUtil.parseCustomMsg(timCustomElem.data)
        // A custom payload that fails to parse, or has a type below 101, yields null, so the
        // conversation is not listed.
        if (mBaseCustomMsgBean != null && mBaseCustomMsgBean.type >= 101) {
            when (mBaseCustomMsgBean.type) {
                // Types that return null, such as 151, 153 to 156 and 193, keep the conversation
                // out of the list entirely.
                151 -> return null
                162 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkTicketBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    val isYou = isCurrentUser(linkInviteBean?.source_id)
                    val reason = linkInviteBean?.reason
                    if (reason == null || reason != 3) {
                        conversationInfo.setNickname(if (isYou) "\u5df2\u53d6\u6d88" else "\u5bf9\u65b9\u5df2\u53d6\u6d88")
                    } else {
                        conversationInfo.setNickname(if (isYou) "\u5bf9\u65b9\u672a\u5e94\u7b54" else "\u672a\u5e94\u7b54")
                    }
                    if (linkInviteBean != null && linkInviteBean.isVoice()) {
                        conversationInfo.setAvatarUrl("\u8bed\u97f3\u9080\u8bf7")
                    } else {
                        conversationInfo.setAvatarUrl("\u89c6\u9891\u9080\u8bf7")
                    }
                    conversationInfo.setAvatarUrl("")
                    conversationInfo.setImMessage(linkInviteBean)
                    return conversationInfo
                }
                165 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkTicketBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    val isYou = isCurrentUser(linkInviteBean?.source_id)
                    if (linkInviteBean != null && linkInviteBean.isBusy()) {
                        conversationInfo.setNickname(if (isYou) "\u5bf9\u65b9\u5fd9\u788c\u4e2d" else "\u901a\u8bdd\u4e2d\uff0c\u65e0\u6cd5\u63a5\u542c")
                    } else {
                        conversationInfo.setNickname(if (isYou) "\u5bf9\u65b9\u5df2\u62d2\u7edd" else "\u5df2\u62d2\u7edd")
                    }
                    conversationInfo.setImMessage(linkInviteBean)
                    if (linkInviteBean != null && linkInviteBean.isVoice()) {
                        conversationInfo.setAvatarUrl("\u8bed\u97f3\u9080\u8bf7")
                    } else {
                        conversationInfo.setAvatarUrl("\u89c6\u9891\u9080\u8bf7")
                    }
                    return conversationInfo
                }
                168 -> {
                    val closeBeanBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkCloseBean::class.java)
                    applyUserInfo(closeBeanBean?.targetUser, conversationInfo, false)
                    val durStr = closeBeanBean?.dur
                    // Without a duration, no nickname text is set, but the entry is still returned
                    // with its message bean.
                    if (closeBeanBean != null && durStr != null) {
                        val time = TimeUtils.formatDuration(false, durStr)
                        if (closeBeanBean.isUser()) {
                            if (closeBeanBean.isVoice()) {
                                conversationInfo.setNickname("\u901a\u8bdd\u65f6\u957f " + time)
                            } else {
                                conversationInfo.setNickname("\u89c6\u9891\u65f6\u957f " + time)
                            }
                        } else if (closeBeanBean.isVoice()) {
                            conversationInfo.setNickname("\u901a\u8bdd\u4e2d\u65ad " + time)
                        } else {
                            conversationInfo.setNickname("\u89c6\u9891\u4e2d\u65ad " + time)
                        }
                        if (closeBeanBean.isVoice()) {
                            conversationInfo.setAvatarUrl("\u8bed\u97f3\u901a\u8bdd")
                        } else {
                            conversationInfo.setAvatarUrl("\u89c6\u9891\u901a\u8bdd")
                        }
                    }
                    conversationInfo.setImMessage(closeBeanBean)
                    return conversationInfo
                }
                172 -> {
                    val alertBeanBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMAlertBean::class.java)
                    applyUserInfo(alertBeanBean?.targetUser, conversationInfo, false)
                    if (TextUtils.isEmpty(alertBeanBean?.desc)) {
                        conversationInfo.setNickname(StringUtils.getString(R.string.conversation_notice))
                    } else {
                        conversationInfo.setNickname(alertBeanBean?.desc)
                    }
                    conversationInfo.setImMessage(alertBeanBean)
                    return conversationInfo
                }
                174 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkInviteBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    if (linkInviteBean != null && linkInviteBean.isSelf()) {
                        if (linkInviteBean.is_voice == true) {
                            conversationInfo.setNickname("\u9080\u8bf7\u5bf9\u65b9\u8bed\u97f3\u804a\u5929")
                        } else {
                            conversationInfo.setNickname("\u9080\u8bf7\u5bf9\u65b9\u89c6\u9891\u804a\u5929")
                        }
                    } else if (linkInviteBean?.is_voice == true) {
                        conversationInfo.setNickname("\u9080\u8bf7\u4f60\u8bed\u97f3\u804a\u5929")
                    } else {
                        conversationInfo.setNickname("\u9080\u8bf7\u4f60\u89c6\u9891\u804a\u5929")
                    }
                    conversationInfo.setImMessage(linkInviteBean)
                    return conversationInfo
                }
                199 -> {
                    val systemBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMSystemBean::class.java)
                    if (MsgUtil.isValid(systemBean?.product)) {
                        conversationInfo.setDraft(StringUtils.getString(R.string.system_notification))
                        conversationInfo.setUnreadNum(R.drawable.common_icon_message_xiaozhushou)
                        conversationInfo.setNickname(systemBean?.text)
                        conversationInfo.setImMessage(systemBean)
                        conversationInfo.setMatchScore(100.0f)
                        return conversationInfo
                    }
                    // This is only reached when the product check fails. The offending message is
                    // deleted, and execution falls out of the when to return null.
                    deleteMessage(lastMessage, "invalid product system")
                }
                701 -> {
                    val copyWriteBean = MsgIMGiftGuideBean.parseGiftGuideMsg(mBaseCustomMsgBean)
                    applyUserInfo(copyWriteBean?.targetUser, conversationInfo, false)
                    if (TextUtils.isEmpty(copyWriteBean?.desc)) {
                        conversationInfo.setNickname(copyWriteBean?.title)
                    } else {
                        conversationInfo.setNickname(copyWriteBean?.desc)
                    }
                    conversationInfo.setImMessage(copyWriteBean)
                    return conversationInfo
                }
                101, 195, 197 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    // Only type 101 marks a self-sent message with topped and peer-read state.
                    // Types 195 and 197 share the parsing but skip this step.
                    if (mBaseCustomMsgBean.type == 101 && bean != null && bean.isSelf()) {
                        conversationInfo.setTopped(true)
                        conversationInfo.setPeerRead(lastMessage.isPeerRead())
                    }
                    conversationInfo.setNickname(bean?.text)
                    conversationInfo.setImMessage(bean)
                    return conversationInfo
                }
                102 -> {
                    val giftBean = MsgIMGiftBean.parseGiftBean(mBaseCustomMsgBean)
                    // This is the only caller that passes isGift as true, so the default-avatar
                    // check applies only to type 102.
                    applyUserInfo(giftBean?.targetUser, conversationInfo, true)
                    if (giftBean != null && giftBean.isSelf()) {
                        conversationInfo.setNickname(StringUtils.getString(R.string.conversation_gift_send))
                    } else {
                        conversationInfo.setNickname(StringUtils.getString(R.string.conversation_gift))
                    }
                    conversationInfo.setImMessage(giftBean)
                    return conversationInfo
                }
                103 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMImageBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.setNickname(StringUtils.getString(R.string.conversation_pic_send))
                    } else {
                        conversationInfo.setNickname(StringUtils.getString(R.string.conversation_pic))
                    }
                    conversationInfo.setImMessage(bean)
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.setTopped(true)
                        conversationInfo.setPeerRead(lastMessage.isPeerRead())
                    }
                    return conversationInfo
                }
                153, 154, 155, 156 -> return null
                176, 177 -> {
                    val dashanGiftBean = MsgIMDashanGiftBean.parseDashanGiftMsg(mBaseCustomMsgBean)
                    applyUserInfo(dashanGiftBean?.targetUser, conversationInfo, false)
                    conversationInfo.setNickname(StringUtils.getString(R.string.conversation_dashan_gift))
                    conversationInfo.setImMessage(dashanGiftBean)
                    return conversationInfo
                }
                178 -> {
                    val dashanGiftBean = MsgIMDashanGiftBean.parseDashanGiftMsg(mBaseCustomMsgBean)
                    applyUserInfo(dashanGiftBean?.targetUser, conversationInfo, false)
                    conversationInfo.setNickname(StringUtils.getString(R.string.conversation_sweet_gift))
                    conversationInfo.setImMessage(dashanGiftBean)
                    return conversationInfo
                }
                193 -> {
                    // The special 362 conversation is marked read here unless the user is a
                    // newbie. The type itself still yields no entry.
                    if (!UserManager.isNewbie()) {
                        markC2CRead(MsgUtil.getSpecialUid362())
                    }
                    return null
                }
                194 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.setTopped(true)
                        conversationInfo.setPeerRead(lastMessage.isPeerRead())
                    }
                    conversationInfo.setNickname(bean?.text)
                    conversationInfo.setImMessage(bean)
                    return conversationInfo
                }
                196 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    // A type 196 entry is shown only when the peer sent it; one sent by the
                    // current user yields null.
                    if (bean != null && !bean.isSelf()) {
                        conversationInfo.setNickname(StringUtils.getString(R.string.opposite_apply_friends))
                        conversationInfo.setImMessage(bean)
                        return conversationInfo
                    }
                    return null
                }
                else -> {
                    // Unknown types above 100 still get an entry with a placeholder text. Their
                    // raw type, timestamp and data are logged under "im-no".
                    var bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    conversationInfo.setNickname(StringUtils.getString(R.string.not_support_message))
                    conversationInfo.setImMessage(bean)
                    LogManager.getInstance().log(
                        "im-no", "type:" + mBaseCustomMsgBean.type +
                                ", time:" + mBaseCustomMsgBean.timestamp +
                        ", data:" + mBaseCustomMsgBean.data
                    )
                    return conversationInfo
                }
            }
        }
        return null
    }

    private fun buildUpgradeConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage): WDConversationInfo {
        val info = WDConversationInfo()
        info.setUserId(tim.userID)
        info.setDisplayName(tim.conversationID)
        info.setFlagged(tim.isPinned)
        info.setLastMsgTime(lastMessage.getTimestamp())
        info.setSortType(tim.unreadCount)
        info.setDraft(tim.showName)
        info.setLastMsgText(tim.faceUrl)
        info.setNickname("[\u5347\u7ea7\u540e\u67e5\u770b]")
        val bean = UserOperatorBean(tim.userID, tim.showName, null, null, null, null, null, null, null, null)
        info.setOperatorBean(bean)
        info.setExtraText(lastMessage.getMsgID())
        info.setBlocked(lastMessage.isSelf())
        return info
    }

    private fun applyUserInfo(
        bean: UserOperatorBean?,
        info: WDConversationInfo,
        isGift: Boolean
    ) {
        if (bean != null) {
            // Empty nickname or avatar values leave the fields from the SDK conversation in place
            // rather than blanking them.
            if (!TextUtils.isEmpty(bean.nickname)) {
                info.setDraft(bean.nickname!!)
            }
            if (!TextUtils.isEmpty(bean.avatar)) {
                info.setLastMsgText(bean.avatar)
                // gift conversations drop the default placeholder avatar
                if (isGift && TextUtils.equals(bean.avatar, GIFT_DEFAULT_AVATAR)) {
                    info.setLastMsgText(null)
                }
            }
            info.setReady(bean.isMale())
            info.setLevelPlate(bean.level_plate)
        }
    }

    private fun isCurrentUser(sourceId: String?): Boolean {
        return TextUtils.equals(sourceId, UserUtils.getUserUid())
    }

    fun setSortType(sortType: Int) {
        // Setting the current type again does nothing. An unknown type is still stored, but it
        // keeps the old comparator and triggers no re-sort.
        if (sortType == this.sortType) {
            return
        } else {
            this.sortType = sortType
            var shouldSort = false
            if (sortType == ConversationSortType.TimeDescend.value) {
                this.sortComparator = ConversationTimeComparator()
                shouldSort = true
            } else if (sortType == ConversationSortType.Unread.value) {
                this.sortComparator = ConversationUnreadComparator()
                shouldSort = true
            } else if (sortType == ConversationSortType.Online.value) {
                this.sortComparator = ConversationOnlineComparator()
                shouldSort = true
            } else if (sortType == ConversationSortType.Sweet.value) {
                this.sortComparator = ConversationSweetComparator()
                shouldSort = true
            }
            if (shouldSort) {
                Collections.sort(this.conversationList, this.sortComparator)
                notifyGetListeners()
            }
        }
    }

    fun getSortType(): Int {
        return this.sortType
    }

    fun addGetListener(listener: ConversationGetListener?) {
        // A newly added listener immediately receives a copy of the current list. Existing
        // listeners are not notified.
        if (listener != null && !this.getListeners.contains(listener)) {
            this.getListeners.add(listener)
            val infos = ArrayList<WDConversationInfo>()
            infos.addAll(this.conversationList)
            listener.onConversationsGot(infos)
        }
    }

    fun removeGetListener(listener: ConversationGetListener?) {
        // Passing null removes every get listener.
        if (listener != null) {
            if (this.getListeners.contains(listener)) {
                this.getListeners.remove(listener)
            }
        } else {
            this.getListeners.clear()
        }
    }

    private fun notifyGetListeners() {
        // Listeners get a snapshot copy, so later changes to conversationList do not change a list
        // they already hold.
        val conversations = ArrayList<WDConversationInfo>()
        conversations.addAll(this.conversationList)
        var count = conversations.size
        // Online status is subscribed only for the first PAGE_SIZE entries in the current sort
        // order. For example, with 250 conversations only the top 100 ids are subscribed.
        if (count > PAGE_SIZE) {
            count = PAGE_SIZE
        }
        // only the first page of users is subscribed for online status
        val userIds = ArrayList<String>()
        for (i in 0 until count) {
            val info = conversations[i]
            val userId = info.getUserId()
            if (userId != null) {
                userIds.add(userId)
            }
        }
        if (userIds.size > 0) {
            subscribeUserStatus2(userIds)
        }

        for (listener in this.getListeners) {
            listener.onConversationsGot(conversations)
        }
    }

    private fun notifyChangeListeners(conversations: List<WDConversationInfo>, isLoadover: Boolean) {
        if (isLoadover) {
            for (conversation in conversations) {
                val info = conversation
                val userId = info.getUserId()
                if (userId != null && !MsgUtil.isSpecialUid(userId) && !info.getBlocked()) {
                    val matchScore = info.getMatchScore()?.toFloat()
                }
            }
        }
        // Change listeners get only the changed batch, not the full sorted list.
        for (listener in this.changeListeners) {
            listener.onConversationsChanged(conversations)
        }
    }

    fun removeConversation(info: WDConversationInfo) {
        this.conversationList.remove(info)
        info.getUserId()?.let { this.conversationMap.remove(it) }
        refreshUnreadList()
    }

    private fun refreshUnreadList() {
        this.unreadConversations.clear()
        for (info in this.conversationList) {
            // An entry counts as unread when getSortType() is positive. The builders fill it from
            // the SDK unreadCount. The 360 special conversation is never counted.
            if (info.getSortType() > 0 && !TextUtils.equals(info.getUserId(), MsgUtil.getSpecialUid360())) {
                this.unreadConversations.add(info)
            }
        }
        Collections.sort(this.unreadConversations, this.unreadSortComparator)
        val listener = this.unreadListener
        listener?.onUnreadChanged(this.unreadConversations)
    }

    fun getUnreadConversations(): List<WDConversationInfo> {
        return this.unreadConversations
    }

    fun setUnreadListener(listener: ConversationUnreadListener?) {
        this.unreadListener = listener
    }

    fun pinByUserId(
        userId: String,
        onResult: Function1<Boolean, Unit>
    ) {
        val info = this.conversationMap[userId]
        // Pinning needs a cached conversation. Without one, a toast is shown and onResult is never
        // called.
        if (info == null) {
            ToastUtils.showToast(AppEnv.getContext(), "\u4f60\u4eec\u8fd8\u672a\u4e92\u52a8\u8fc7\uff0c\u7f6e\u9876\u5931\u8d25\uff0c\u5feb\u53d1\u4e2a\u6d88\u606f\u5427~")
            return
        }
        // This toggles the current pin state, using getDisplayName() as the conversation id, which
        // the builders set from conversationID.
        var isPinned = !info.getFlagged()
        pinConversation2(
            info.getDisplayName(),
            isPinned
        ) { success: Boolean ->
            onResult(success)
        }
    }

    fun pinConversation2(
        conversationId: String,
        isPinned: Boolean,
        onResult: Function1<Boolean, Unit>
    ) {
        V2TIMManager.getConversationManager().pinConversation(
            conversationId,
            isPinned,
            object : V2TIMCallback {
                override fun onSuccess() {
                    onResult(true)
                }

                override fun onError(code: Int, desc: String?) {
                    LogManager.getInstance().log(TAG, "pinConversation $conversationId $isPinned fail $code, $desc")
                    onResult(false)
                }
            }
        )
    }

    fun markAllRead() {
        // The computed time is used only in the error log.
        val time = (System.currentTimeMillis() / 1000) - 60
        V2TIMManager.getMessageManager().markC2CMessageAsRead(null, object : V2TIMCallback {
            override fun onSuccess() {
                refreshUnreadList()
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "markAllMessageAsRead fail $code, $desc, time:$time")
            }
        })
    }

    private fun markC2CRead(userId: String?) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "markMessageAsRead fail $code, $desc")
            }
        })
    }

    private fun markUnknownMessageRead(
        tim: V2TIMConversation,
        lastMessage: V2TIMMessage?
    ) {
        // An SDK read request is made only when something is unread, which avoids a call for
        // already-read conversations.
        if (tim.unreadCount > 0) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(tim.userID, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                    LogManager.getInstance().log(TAG, "markUnknownMessageAsRead " + tim.userID + " " + lastMessage?.msgID + " fail $code, $desc")
                }
            })
        }
    }

    fun deleteAdminConversation() {
        V2TIMManager.getConversationManager().deleteConversation("c2c_administrator", object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "deleteAdminConversation fail $code, $desc")
            }
        })
    }

    fun deleteConversation2(conversationID: String, onResult: Function1<Boolean, Unit>) {
        V2TIMManager.getConversationManager().deleteConversation(conversationID, object : V2TIMCallback {
            override fun onSuccess() {
                onResult(true)
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "deleteConversation $conversationID fail $code, $desc")
                onResult(false)
            }
        })
    }

    fun deleteMessage(lastMessage: V2TIMMessage, from: String) {
        V2TIMManager.getMessageManager().deleteMessages(listOf(lastMessage), object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "deleteMessages $from fail $code, $desc")
            }
        })
    }

    private fun buildConversationInfos(
        timConversations: List<V2TIMConversation>?,
        isOptimize: Boolean
    ): List<WDConversationInfo> {
        val infos = ArrayList<WDConversationInfo>()
        if (timConversations != null) {
            for (tim in timConversations) {
                val info = timConversationToInfo(tim, isOptimize)
                if (info != null) {
                    infos.add(info)
                }
            }
        }
        return infos
    }

    fun mergeUserInfo(list: List<WDConversationInfo>, fromSearch: Boolean, onComplete: () -> Unit) {
        // The ids are collected off the calling thread. onComplete runs once the account states
        // return, whatever their content.
        GlobalScope.launch {
            val userIds = ArrayList<String>()
            for (info in list) {
                info.getUserId()?.let { userIds.add(it) }
            }
            getUserStates(userIds) { onComplete() }
        }
    }

    fun createEmptyList(): List<WDConversationInfo> {
        return ArrayList()
    }

    /**
     * Resumes true only after every delete has succeeded, because each success lowers the counter
     * and only zero resumes. The first error resumes false, and the isActive checks make any later
     * callbacks no-ops instead of a second resume.
     */
    internal suspend fun deleteConversations(ids: List<String>): Boolean = suspendCancellableCoroutine { cont ->
        var count = ids.size
        for (id in ids) {
            V2TIMManager.getConversationManager().deleteConversation(id, object : V2TIMCallback {
                override fun onSuccess() {
                    count--
                    if (count == 0 && cont.isActive) {
                        cont.resume(true)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    LogManager.getInstance().log(TAG, "deleteConversation fail $code, $desc")
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }
            })
        }
    }

    fun clearC2CHistory(userId: String, onComplete: Function1<Boolean, Unit>) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(userId, object : V2TIMCallback {
            override fun onSuccess() {
                onComplete(true)
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "clearC2CHistoryMessage $userId fail $code, $desc")
                onComplete(false)
            }
        })
    }

    fun getConversations(): List<WDConversationInfo> {
        return this.conversationList
    }

    fun getCurrentSortType(): Int {
        return this.sortType
    }

    fun getConversation(userId: String): WDConversationInfo? {
        return this.conversationMap[userId]
    }

    fun clearAll() {
        this.conversationList.clear()
        this.conversationMap.clear()
        this.isPreloaded = false
        this.isSynced = false
        // All listeners are dropped, so screens must register again after a reset.
        this.getListeners.clear()
        this.changeListeners.clear()
        this.unreadConversations.clear()
        this.unreadListener = null
        // isRecentOnly is switched on here, so the next preloadConversation also sets
        // recentStartTime. The unread comparator is left unchanged.
        resetSortState()
    }

    fun resetSortState() {
        this.sortType = ConversationSortType.TimeDescend.ordinal
        this.sortComparator = ConversationTimeComparator()
        this.isRecentOnly = true
    }

    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            if (msg.what == MSG_USER_STATUS) {
                // This flushes the ids queued by getUserStatusThrottled. It also stamps the
                // request time so the next throttle window starts from this flush.
                val userIds = this.pendingUserIds
                if (userIds.size > 0) {
                    this.lastStatusRequestTime = SystemClock.elapsedRealtime()
                    // A copy is passed because the set is cleared right after, while the request
                    // is still in flight.
                    queryUserStatus(userIds.toList(), "msg")
                    userIds.clear()
                }
            }
        }
    }

    fun onUserStatusChanged(statuses: List<V2TIMUserStatus>?) {
        var hasContent = false
        if (statuses != null) {
            for (status in statuses) {
                val userId = status.userID
                // Every reported status goes into StateCache, even for users not in the
                // conversation cache. Only cached entries get setPriority.
                StateCache.updateOnlineStatus(userId, status.statusType)
                hasContent = true
                val info = this.conversationMap[status.userID]
                if (info != null) {
                    info.setPriority(status.statusType)
                }
            }
        }
        // One event is posted per non-empty batch, not one per user.
        if (hasContent) {
            EventBusManager.getInstance().getEventBus().post(ConversationChangeEvent())
        }
    }

    private fun queryUserStatus(userIds: List<String>, from: String) {
        V2TIMManager.getInstance().getUserStatus(userIds, object : V2TIMValueCallback<List<V2TIMUserStatus>> {
            override fun onSuccess(statuses: List<V2TIMUserStatus>?) {
                onUserStatusChanged(statuses)
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "getUserStatus $from fail $code, $desc")
            }
        })
    }

    // Requests are throttled: within the interval, ids are queued and flushed later by the handler
    internal suspend fun getUserStatusThrottled(userIds: List<String>): Boolean = suspendCancellableCoroutine { cont ->
        val now = SystemClock.elapsedRealtime()
        if (now - this.lastStatusRequestTime > STATUS_REQUEST_INTERVAL) {
            this.lastStatusRequestTime = SystemClock.elapsedRealtime()
            V2TIMManager.getInstance().getUserStatus(userIds, object : V2TIMValueCallback<List<V2TIMUserStatus>> {
                override fun onSuccess(statuses: List<V2TIMUserStatus>?) {
                    onUserStatusChanged(statuses)
                    cont.resume(true)
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resume(false)
                }
            })
        } else {
            // Before the queue would reach MAX_STATUS_BATCH_SIZE, the ids already pending are sent
            // at once. This keeps one request from exceeding the limit; the new ids then start a
            // fresh queue.
            if (this.pendingUserIds.size + userIds.size >= MAX_STATUS_BATCH_SIZE) {
                this.lastStatusRequestTime = SystemClock.elapsedRealtime()
                queryUserStatus(this.pendingUserIds.toList(), "over")
                this.pendingUserIds.clear()
            }
            this.pendingUserIds.addAll(userIds)
            if (!this.handler.hasMessages(MSG_USER_STATUS)) {
                // The delay is whatever is left of the interval since the last request. For
                // example, if the last request was 100 ms ago, the flush fires 180 ms from now.
                // Only one flush message is ever queued at a time.
                this.handler.sendEmptyMessageDelayed(MSG_USER_STATUS, STATUS_REQUEST_INTERVAL - (SystemClock.elapsedRealtime() - this.lastStatusRequestTime))
            }
            cont.resume(false)
        }
    }

    fun queryUserStatuses(userIds: List<String>, callback: Function1<List<V2TIMUserStatus>, Unit>) {
        V2TIMManager.getInstance().getUserStatus(userIds, object : V2TIMValueCallback<List<V2TIMUserStatus>> {
            override fun onSuccess(statuses: List<V2TIMUserStatus>?) {
                callback(statuses ?: emptyList())
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "getUserStatus $userIds fail $code, $desc")
                callback(emptyList())
            }
        })
    }

    private fun subscribeUserStatus2(ok: List<String>) {
        V2TIMManager.getInstance().subscribeUserStatus(ok, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "subscribeUserStatus " + ok.size + " fail $code, $desc")
            }
        })
    }

    fun refreshConversation(bean: IMConversationBean, source: String) {
        // The bean's content and the source are not used. Each emission only makes the collector
        // in init re-send the full list to the get listeners. The shared flow has no replay, so an
        // emission made while nothing is collecting is dropped.
        GlobalScope.launch { conversationFlow.emit(bean) }
    }

    fun trimConversationList() {
        val removedData = ArrayList<WDConversationInfo>()
        var removedCount: Int
        try {
            val rawList = this.conversationList
            val original = rawList.size
            // The first MAX_CONVERSATION_COUNT entries are kept in the current sort order, and the
            // rest are dropped from the cache and then deleted from the SDK.
            if (original > MAX_CONVERSATION_COUNT) {
                // The overflow is copied out before clearing, because subList is a view over the
                // same list.
                removedData.addAll(rawList.subList(MAX_CONVERSATION_COUNT, original))
                // toList copies the kept range for the same reason: the view would be invalid once
                // rawList is cleared.
                val trimmed: List<WDConversationInfo> = rawList.subList(0, MAX_CONVERSATION_COUNT).toList()
                rawList.clear()
                rawList.addAll(trimmed)
                removedCount = removedData.size
            } else {
                removedCount = 0
            }
        } catch (throwable: Throwable) {
            LogManager.getInstance().logException(TAG, throwable)
            removedCount = 0
        }
        if (removedCount > 0) {
            val removedIds = ArrayList<MutableList<String>>()
            var paidAttentionId = ArrayList<String>()
            var batchCount = 0
            for (info in removedData) {
                val userId = info.getUserId()
                if (userId != null) {
                    this.conversationMap.remove(userId)
                }
                // Batches are cut every EXPIRE_BATCH_SIZE entries, but the first batch counts its
                // ids from zero and later batches start with one id already in them. With 120
                // removed entries this gives batches of 50, 51 and 19.
                if (batchCount >= EXPIRE_BATCH_SIZE) {
                    removedIds.add(paidAttentionId)
                    paidAttentionId = ArrayList()
                    paidAttentionId.add(info.getDisplayName())
                    batchCount = 0
                } else {
                    paidAttentionId.add(info.getDisplayName())
                    batchCount++
                }
            }
            // The last partial batch is always added. It is never empty here, because this branch
            // runs only when at least one entry was removed.
            removedIds.add(paidAttentionId)
            // The SDK deletes run one batch after another in the background. Their results are not
            // checked, and the cache has already been trimmed.
            GlobalScope.launch {
                for (ids in removedIds) {
                    deleteConversations(ids)
                }
            }
        }
        notifyGetListeners()
        refreshUnreadList()
    }

    fun reserveHook(value: Int) {
    }
}
