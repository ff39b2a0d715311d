/*
 * Keeps an in-memory, sorted cache of one-to-one chat conversations from the Tencent IM SDK and
 * hands it to UI listeners. preloadConversation empties the cache and pages through the SDK list.
 * Each page goes through buildConversationInfos, which turns each V2TIMConversation into a
 * WDConversationInfo or drops it, sometimes deleting it through the SDK. mergeConversations then
 * folds the results into conversationMap, rebuilds the sorted conversationList, notifies
 * get-listeners and recomputes the unread list. Once paging ends, an SDK conversation listener
 * sends later additions and changes down the same merge path, while online status is subscribed,
 * throttled through a WeakHandler and stored in StateCache. mergeUserInfo fills entries from the
 * local user repository, StateCache and server account states, and clearAll resets the state for
 * the next account.
 */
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
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean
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
import com.google.gson.Gson
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.message.model.JDRepository
import com.alvevo.wedding.user.model.NamePlateBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A single shared object, also reachable from Java as WDConversationManager.instance. It
 * implements WeakHandler.IHandler so that the delayed flush of queued status requests can be
 * posted to itself and handled in handleMessage.
 */
object WDConversationManager : WeakHandler.IHandler {
    @JvmField
    val instance: WDConversationManager = this

    private const val TAG = "WDConversationManager"

    /**
     * Upper bound kept by trimConversationList: entries sorted after this position are removed
     * from both caches and deleted through the SDK.
     */
    private const val MAX_CONVERSATION_COUNT = 3000

    /**
     * Used both as the page size for getConversationList and as the number of leading entries
     * whose users notifyGetListeners subscribes for online status.
     */
    private const val PAGE_SIZE = 100

    /**
     * Batch size that trimConversationList uses when it groups removed conversation ids for
     * deleteConversations.
     */
    private const val EXPIRE_BATCH_SIZE = 50

    /**
     * Minimum gap, in elapsedRealtime milliseconds, between direct status queries in
     * getUserStatusThrottled. Calls that come closer together are queued in pendingUserIds and
     * flushed later by the handler.
     */
    private const val STATUS_REQUEST_INTERVAL = 280L

    /**
     * When queued ids plus incoming ids reach this count, the queue is sent at once rather than
     * waiting for the delayed handler message.
     */
    private const val MAX_STATUS_BATCH_SIZE = 500

    /**
     * The only message what-code handled in handleMessage, and also the one checked with
     * hasMessages so that at most one delayed flush is pending.
     */
    private const val MSG_USER_STATUS = 5001

    private const val GIFT_DEFAULT_AVATAR = "https://image.example/male.jpg"

    /**
     * elapsedRealtime of the last status request, stamped by every path that sends one. Starting
     * at zero means the first throttled call normally goes straight to the SDK.
     */
    private var lastStatusRequestTime = 0L

    /**
     * Guards preloadConversation so the list is loaded once until clearAll or setPreloaded(false)
     * clears it.
     */
    private var isPreloaded = false

    /**
     * Becomes true when paging ends or fails, which is the moment the SDK conversation listener is
     * registered; clearAll sets it back to false.
     */
    private var isSynced = false

    /**
     * Switched on by resetSortState; while set, preloadConversation records recentStartTime before
     * loading.
     */
    private var isRecentOnly = false

    /**
     * Unix time in seconds, not milliseconds, written only by preloadConversation.
     */
    private var recentStartTime = 0L

    /**
     * Wall-clock milliseconds of the last real preload; it is only written to the log line in
     * preloadConversation.
     */
    private var lastPreloadTime = 0L

    /**
     * Receives the freshly sorted unread list every time refreshUnreadList runs; setting null
     * silences it.
     */
    private var unreadListener: ConversationUnreadListener? = null

    /**
     * Ids waiting for a throttled status query. As a HashSet it collapses duplicates, so an id
     * asked for twice inside one interval is queried once.
     */
    private val pendingUserIds = HashSet<String>()

    /**
     * Keyed by peer userId, so a newer info for the same user replaces the older one.
     * conversationList is always rebuilt from this map's values.
     */
    internal val conversationMap = HashMap<String, WDConversationInfo>()

    /**
     * Sorted list of the map's values, rebuilt in full on every merge and re-sorted in place when
     * the sort type changes. trimConversationList and removeConversation also shrink it directly.
     */
    private val conversationList: MutableList<WDConversationInfo> =
        Collections.synchronizedList(ArrayList<WDConversationInfo>())

    /**
     * Read-only type over the same mutable list object, so readers see every later rebuild, clear
     * and re-sort.
     */
    internal val wdConversationList: List<WDConversationInfo>
        get() = conversationList

    /**
     * Uid of the logged-in user, captured at preload time. timConversationToInfo deletes any C2C
     * conversation whose peer equals this uid.
     */
    private var currentUid = ""

    /**
     * Delivers MSG_USER_STATUS back to this object's handleMessage.
     */
    private val handler = WeakHandler(this)

    private val userService = UserService()

    /**
     * Listeners that receive whole-list snapshots. addGetListener ignores null and duplicate
     * entries.
     */
    private val getListeners = ArrayList<ConversationGetListener>()

    /**
     * Listeners that receive only the infos changed in a single SDK callback, not the whole list.
     */
    private val changeListeners = ArrayList<ConversationChangeListener>()

    /**
     * Rebuilt by refreshUnreadList; getUnreadConversations hands out this same instance, so its
     * contents change underneath callers.
     */
    private val unreadConversations = ArrayList<WDConversationInfo>()

    /**
     * Fixed entry for the MsgUtil.specialUid360 user, filled once in init with a name text, a
     * placeholder last message and a drawable.
     */
    private val assistantInfo = WDConversationInfo()

    /**
     * Current sort mode. It starts as TimeDescend, and resetSortState puts it back there.
     */
    private var sortType = ConversationSortType.TimeDescend.ordinal

    /**
     * Comparator applied to conversationList by mergeConversations and setSortType.
     */
    private var sortComparator: Comparator<WDConversationInfo> = ConversationTimeComparator()

    /**
     * Comparator for the unread list. It stays time-based because setSortType only replaces
     * sortComparator.
     */
    private var unreadSortComparator: Comparator<WDConversationInfo> = ConversationTimeComparator()

    /**
     * Registered with the SDK only after the initial paging. Both callbacks build infos with
     * isOptimize true, merge them into the cache and pass only those infos to change listeners.
     */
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

    /**
     * Created with no replay and no extra buffer. The collector started in init ignores each
     * emitted bean and only runs notifyGetListeners, so an emission works purely as a refresh
     * signal.
     */
    private val conversationFlow = MutableSharedFlow<IMConversationBean>()

    init {
        // The collection runs on the main thread in GlobalScope for the lifetime of the object, so
        // every refresh signal notifies get-listeners on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            conversationFlow.collect {
                notifyGetListeners()
            }
        }
        assistantInfo.userId = MsgUtil.specialUid360
        assistantInfo.nickname = "\u5c0f\u52a9\u624b"
        assistantInfo.lastMsgText = "\u6682\u65e0\u6d88\u606f"
        assistantInfo.avatarRes = R.drawable.common_icon_message_xiaozhushou
    }

    /**
     * Only the first call after the flag is cleared does any work: it records the uid, clears both
     * caches and starts paging from sequence 0. While the flag stays set, later calls only write
     * the log line.
     */
    fun preloadConversation() {
        this.currentUid = UserUtils.getUserUid()
        LogManager.getInstance()
            .log(
                "WDConversationManager",
                "preloadConversation, isPreload:" + this.isPreloaded + ", lastTime:" + this.lastPreloadTime + ", currentTime:" + System.currentTimeMillis()
            )
        if (!this.isPreloaded) {
            this.isPreloaded = true
            this.lastPreloadTime = System.currentTimeMillis()
            this.conversationList.clear()
            this.conversationMap.clear()
            if (this.isRecentOnly) {
                // Subtracts 604800 seconds, which is seven days. For example, a current time of
                // 1700000000 s gives recentStartTime 1699395200.
                this.recentStartTime = System.currentTimeMillis() / 1000 - 604800
            }
            loadConversations(true, 0L)
        }
    }

    /**
     * Lets callers force or suppress the next preloadConversation without touching the cached
     * lists.
     */
    fun setPreloaded(flag: Boolean) {
        this.isPreloaded = flag
    }

    fun isPreloaded(): Boolean {
        return this.isPreloaded
    }

    /**
     * Pages recursively: each successful page is merged straight away, so listeners see the list
     * grow and get re-sorted page by page. The next call is made with the nextSeq the SDK
     * returned.
     */
    private fun loadConversations(
        isFirstLoad: Boolean,
        nextSeq: Long
    ) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) {
                // A null result ends paging silently: isSynced stays false and no SDK listener is
                // registered.
                if (result == null) {
                    return
                }
                mergeConversations(buildConversationInfos(result.conversationList, isFirstLoad))
                if (!result.isFinished) {
                    // Later pages pass isFirstLoad false. buildConversationInfos uses it as
                    // isOptimize, so special-group conversations are built only on the first page.
                    loadConversations(false, result.nextSeq)
                } else {
                    isSynced = true
                    // The change listener is registered only after the last page or an error.
                    // Incremental updates therefore start once the full list has been merged. A
                    // null result stops paging, leaving isSynced false and no listener registered.
                    V2TIMManager.getConversationManager().addConversationListener(onLoadConversationListener)
                }
            }

            // On failure, the pages merged so far stay cached, and the listener is still
            // registered so that later changes keep arriving.
            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "getConversationList fail $code, $desc")
                isSynced = true
                V2TIMManager.getConversationManager().addConversationListener(onLoadConversationListener)
            }
        })
    }

    /**
     * Infos with no userId are dropped. An empty batch changes nothing and notifies nobody.
     * Otherwise the list is rebuilt from every map value, so its order comes only from
     * sortComparator. For example, a map holding A and B merged with B' and C becomes A, B', C
     * before sorting.
     */
    private fun mergeConversations(infos: List<WDConversationInfo>) {
        if (infos.isNotEmpty()) {
            for (info in infos) {
                val userId = info.userId
                if (userId != null) {
                    this.conversationMap[userId] = info
                }
            }
            this.conversationList.clear()
            this.conversationList.addAll(this.conversationMap.values)
            Collections.sort(this.conversationList, this.sortComparator)
            notifyGetListeners()
            // The unread list is rebuilt after listeners get the new list, so both are derived
            // from the same merged state.
            refreshUnreadList()
        }
    }

    /**
     * Turns the service's either-result into a single nullable callback, where null stands for any
     * failure.
     */
    private fun getUserStates(userIds: List<String>, onResult: (AccountStatesBean?) -> Unit) {
        userService.loadAccountStatesWithCallback(userIds) { result -> result.either({ onResult(null) }, { states -> onResult(states) }) }
    }

    /**
     * 拉取这些用户的名片存入本地用户库，下次补全会话时用
     */
    private fun refreshUserProfiles(userIds: List<String>) {
        for (uid in userIds) {
            userService.fetchUser(uid) { result ->
                result.either({}, { user -> GlobalScope.launch { JDRepository().saveUser(user) } })
            }
        }
    }

    /**
     * Returns null for every conversation that is not kept. Checks run in order: non-C2C
     * conversations and conversations with the current user are deleted by conversation id, the
     * administrator conversation is deleted, specialUid777 is skipped, and special-group uids are
     * built only when isOptimize is true. Everything left is built from its last message.
     */
    fun timConversationToInfo(
        tim: V2TIMConversation,
        isOptimize: Boolean
    ): WDConversationInfo? {
        var conversationInfo: WDConversationInfo? = null
        if (tim.type != V2TIMConversation.V2TIM_C2C || TextUtils.equals(tim.userID, this.currentUid)) {
            val conversationID = tim.conversationID
            // The deletion result is ignored here; the conversation just yields no info.
            deleteConversation2(conversationID) { success: Boolean -> }
        } else if (MsgUtil.isAdministrator(tim.userID)) {
            deleteAdminConversation()
        } else if (MsgUtil.isSpecialUid777(tim.userID)) {
            // such conversations are skipped
        } else if (isOptimize || !MsgUtil.isSpecialUidGroup(tim.userID)) {
            // Peer ids shorter than four characters that are not special-group ids are deleted
            // with the result logged. For example, peer "abc" deletes "c2c_abc", built from the
            // user id rather than taken from conversationID.
            if (tim.userID != null && tim.userID.length < 4 && !MsgUtil.isSpecialUidGroup(tim.userID)) {
                deleteConversation2("c2c_" + tim.userID) { success: Boolean ->
                    LogManager.getInstance().log(TAG, "delete conversation " + tim.userID + ": " + success)
                }
            } else if (tim.lastMessage == null) {
                // With no last message, the conversation is marked read if it has unread messages
                // and is shown as a placeholder entry.
                markUnknownMessageRead(tim, tim.lastMessage)
                conversationInfo = buildEmptyConversationInfo(tim)
            } else {
                val userMessage = tim.lastMessage
                // A last message marked as deleted yields no info; the conversation is only marked
                // read.
                if (userMessage != null && userMessage.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    // Text, image and sound use the plain builder, custom messages use the custom
                    // builder (which may return null), and any other element type gets the
                    // placeholder from buildUpgradeConversationInfo.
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

    /**
     * lastMsgTime and lastMsgId are left unset. The operatorBean carries only the user id and show
     * name, which keeps mergeUserInfo from replacing it later.
     */
    private fun buildEmptyConversationInfo(tim: V2TIMConversation): WDConversationInfo {
        val info = WDConversationInfo()
        info.userId = tim.userID
        info.imConversationId = tim.conversationID
        info.pinned = tim.isPinned
        info.unreadCount = tim.unreadCount
        info.nickname = tim.showName
        info.avatar = tim.faceUrl
        // The specialUid360 peer always shows the system-notification name and the helper
        // drawable, whatever the SDK reports.
        if (MsgUtil.isSpecialUid360(info.userId)) {
            info.nickname = StringUtils.getString(R.string.system_notification)
            info.avatarRes = R.drawable.common_icon_message_xiaozhushou
        }
        info.lastMsgText = "\u6682\u65e0\u6d88\u606f"
        val bean = UserOperatorBean(tim.userID, tim.showName, null, null, null, null, null, null, null, null)
        info.operatorBean = bean
        return info
    }

    /**
     * SDK fields are set first. A peer operatorBean parsed from the message's cloud data then
     * overrides nickname (only when non-null), avatar and isMale. tim.faceUrl is never used here,
     * so with no operatorBean the avatar stays unset.
     */
    private fun buildTextConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage, elemType: Int): WDConversationInfo {
        val info = WDConversationInfo()
        info.userId = tim.userID
        info.imConversationId = tim.conversationID
        info.pinned = tim.isPinned
        info.lastMsgTime = lastMessage.getTimestamp()
        info.unreadCount = tim.unreadCount
        info.nickname = tim.showName
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            info.lastMsgText = "[\u8bed\u97f3]"
            // A voice message from the peer whose local custom int is still UnRead is marked
            // through voiceUnread.
            if (!lastMessage.isSelf() && lastMessage.getLocalCustomInt() == LocalStatus.UnRead.ordinal) {
                info.voiceUnread = true
            }
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.lastMsgText = lastMessage.getTextElem().text
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.lastMsgText = "[\u56fe\u7247]"
        }
        // peerRead is read only for messages the current user sent, because it refers to the other
        // side having read them.
        if (lastMessage.isSelf()) {
            info.selfSent = true
            info.peerRead = lastMessage.isPeerRead()
        }
        // The receiver is taken when the current user sent the message and the sender otherwise,
        // so operatorBean always describes the other party.
        val cloudCustomBean = parsePointCloudMsg(lastMessage, false, false)
        if (cloudCustomBean != null) {
            if (lastMessage.isSelf()) {
                info.operatorBean = cloudCustomBean.receiver
            } else {
                info.operatorBean = cloudCustomBean.sender
            }
        }
        info.lastMsgStatus = lastMessage.getStatus()
        // blocked starts as the message's isSelf flag, as in the other builders. mergeUserInfo may
        // later replace it with the server's is_blocked value.
        info.blocked = lastMessage.isSelf()
        info.lastMsgId = lastMessage.getMsgID()
        val operatorBean = info.operatorBean
        if (operatorBean != null) {
            if (operatorBean.nickname != null) {
                info.nickname = operatorBean.nickname
            }
            // avatar and isMale are copied even when null, replacing whatever was there before.
            info.avatar = operatorBean.avatar
            info.isMale = operatorBean.isMale
        }
        return info
    }

    /**
     * Shared SDK fields are set first. The custom payload is then parsed, and types below 101 or
     * payloads that fail to parse return null. Most branches convert the payload into a typed
     * bean, copy the peer's profile from targetUser, choose lastMsgText and store the bean as
     * imMessage.
     */
    private fun buildCustomConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage): WDConversationInfo? {
        val conversationInfo = WDConversationInfo()
        conversationInfo.userId = tim.userID
        conversationInfo.imConversationId = tim.conversationID
        conversationInfo.pinned = tim.isPinned
        conversationInfo.lastMsgTime = lastMessage.getTimestamp()
        conversationInfo.unreadCount = tim.unreadCount
        conversationInfo.nickname = tim.showName
        conversationInfo.lastMsgId = lastMessage.getMsgID()
        conversationInfo.blocked = lastMessage.isSelf()
        val timCustomElem = lastMessage.getCustomElem()
        val mBaseCustomMsgBean = MsgUtil.parseCustomMsg(timCustomElem.data)
        if (mBaseCustomMsgBean != null && mBaseCustomMsgBean.type >= 101) {
            when (mBaseCustomMsgBean.type) {
                // Types that return null, such as 193, keep the conversation out of the list
                // entirely.
                151, 153, 154, 155, 156 -> {
                    // 互动通知：点赞、评论、回复，及删除它们的通知
                    val interactBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMInteractBean::class.java)
                    // Type 151 uses a fixed text; the other interaction types take the bean's
                    // text, which can be null.
                    conversationInfo.nickname = StringUtils.getString(R.string.interaction_notification)
                    conversationInfo.avatarRes = R.drawable.common_icon_message_hudong
                    conversationInfo.lastMsgText = if (mBaseCustomMsgBean.type == 151) "\u8d5e\u4e86\u4f60\u7684\u52a8\u6001" else interactBean?.text
                    conversationInfo.imMessage = interactBean
                    return conversationInfo
                }
                162 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkTicketBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    // The uid is read fresh from UserUtils rather than from currentUid, so the
                    // comparison follows the current login even before a preload.
                    val isYou = isCurrentUser(linkInviteBean?.source_id)
                    val reason = linkInviteBean?.reason
                    // A reason equal to 3 selects the second pair of texts; any other value,
                    // including null, selects the first pair. isYou then picks one text within
                    // that pair.
                    if (reason == null || reason != 3) {
                        conversationInfo.lastMsgText = if (isYou) "\u5df2\u53d6\u6d88" else "\u5bf9\u65b9\u5df2\u53d6\u6d88"
                    } else {
                        conversationInfo.lastMsgText = if (isYou) "\u5bf9\u65b9\u672a\u5e94\u7b54" else "\u672a\u5e94\u7b54"
                    }
                    // Anything that is not a voice invite, including a bean that failed to
                    // convert, gets the video call text.
                    if (linkInviteBean != null && linkInviteBean.isVoice()) {
                        conversationInfo.callText = "\u8bed\u97f3\u9080\u8bf7"
                    } else {
                        conversationInfo.callText = "\u89c6\u9891\u9080\u8bf7"
                    }
                    conversationInfo.imMessage = linkInviteBean
                    return conversationInfo
                }
                165 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkTicketBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    val isYou = isCurrentUser(linkInviteBean?.source_id)
                    // A busy bean selects the first pair of texts, anything else the second pair,
                    // and isYou chooses within the pair.
                    if (linkInviteBean != null && linkInviteBean.isBusy()) {
                        conversationInfo.lastMsgText = if (isYou) "\u5bf9\u65b9\u5fd9\u788c\u4e2d" else "\u901a\u8bdd\u4e2d\uff0c\u65e0\u6cd5\u63a5\u542c"
                    } else {
                        conversationInfo.lastMsgText = if (isYou) "\u5bf9\u65b9\u5df2\u62d2\u7edd" else "\u5df2\u62d2\u7edd"
                    }
                    conversationInfo.imMessage = linkInviteBean
                    if (linkInviteBean != null && linkInviteBean.isVoice()) {
                        conversationInfo.callText = "\u8bed\u97f3\u9080\u8bf7"
                    } else {
                        conversationInfo.callText = "\u89c6\u9891\u9080\u8bf7"
                    }
                    return conversationInfo
                }
                168 -> {
                    val closeBeanBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkCloseBean::class.java)
                    applyUserInfo(closeBeanBean?.targetUser, conversationInfo, false)
                    val durStr = closeBeanBean?.dur
                    // Without a duration, no lastMsgText is set, but the entry is still returned
                    // with its message bean.
                    if (closeBeanBean != null && durStr != null) {
                        // isUser selects the first pair of duration texts and anything else the
                        // second; isVoice picks within each pair and also chooses callText.
                        val time = TimeUtils.formatDuration(false, durStr)
                        if (closeBeanBean.isUser()) {
                            if (closeBeanBean.isVoice()) {
                                conversationInfo.lastMsgText = "\u901a\u8bdd\u65f6\u957f " + time
                            } else {
                                conversationInfo.lastMsgText = "\u89c6\u9891\u65f6\u957f " + time
                            }
                        } else if (closeBeanBean.isVoice()) {
                            conversationInfo.lastMsgText = "\u901a\u8bdd\u4e2d\u65ad " + time
                        } else {
                            conversationInfo.lastMsgText = "\u89c6\u9891\u4e2d\u65ad " + time
                        }
                        if (closeBeanBean.isVoice()) {
                            conversationInfo.callText = "\u8bed\u97f3\u901a\u8bdd"
                        } else {
                            conversationInfo.callText = "\u89c6\u9891\u901a\u8bdd"
                        }
                    }
                    conversationInfo.imMessage = closeBeanBean
                    return conversationInfo
                }
                172 -> {
                    val alertBeanBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMAlertBean::class.java)
                    applyUserInfo(alertBeanBean?.targetUser, conversationInfo, false)
                    // An empty or missing desc falls back to the conversation_notice resource
                    // string.
                    if (TextUtils.isEmpty(alertBeanBean?.desc)) {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_notice)
                    } else {
                        conversationInfo.lastMsgText = alertBeanBean?.desc
                    }
                    conversationInfo.imMessage = alertBeanBean
                    return conversationInfo
                }
                174 -> {
                    val linkInviteBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMLinkInviteBean::class.java)
                    applyUserInfo(linkInviteBean?.targetUser, conversationInfo, false)
                    // A null bean skips the self branch and ends in the final else, so it shows
                    // the peer-invite video text.
                    if (linkInviteBean != null && linkInviteBean.isSelf()) {
                        if (linkInviteBean.is_voice == true) {
                            conversationInfo.lastMsgText = "\u9080\u8bf7\u5bf9\u65b9\u8bed\u97f3\u804a\u5929"
                        } else {
                            conversationInfo.lastMsgText = "\u9080\u8bf7\u5bf9\u65b9\u89c6\u9891\u804a\u5929"
                        }
                    } else if (linkInviteBean?.is_voice == true) {
                        conversationInfo.lastMsgText = "\u9080\u8bf7\u4f60\u8bed\u97f3\u804a\u5929"
                    } else {
                        conversationInfo.lastMsgText = "\u9080\u8bf7\u4f60\u89c6\u9891\u804a\u5929"
                    }
                    conversationInfo.imMessage = linkInviteBean
                    return conversationInfo
                }
                199 -> {
                    val systemBean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMSystemBean::class.java)
                    // A bean whose product passes MsgUtil.isValid is shown as a system
                    // notification with sweetOc fixed at 100.0f.
                    if (MsgUtil.isValid(systemBean?.product)) {
                        conversationInfo.nickname = StringUtils.getString(R.string.system_notification)
                        conversationInfo.avatarRes = R.drawable.common_icon_message_xiaozhushou
                        conversationInfo.lastMsgText = systemBean?.text
                        conversationInfo.imMessage = systemBean
                        conversationInfo.sweetOc = 100.0f
                        return conversationInfo
                    }
                    // An invalid product deletes the last message through the SDK and then falls
                    // out of the when, so the method returns null.
                    deleteMessage(lastMessage, "invalid product system")
                }
                701 -> {
                    val copyWriteBean = MsgIMGiftGuideBean.parseGiftGuideBean(mBaseCustomMsgBean)
                    applyUserInfo(copyWriteBean?.targetUser, conversationInfo, false)
                    // title is used only when desc is empty or missing.
                    if (TextUtils.isEmpty(copyWriteBean?.desc)) {
                        conversationInfo.lastMsgText = copyWriteBean?.title
                    } else {
                        conversationInfo.lastMsgText = copyWriteBean?.desc
                    }
                    conversationInfo.imMessage = copyWriteBean
                    return conversationInfo
                }
                101, 195, 197 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    // Only type 101 marks a self-sent message with selfSent and peer-read state.
                    // Types 195 and 197 share the parsing but skip this step.
                    if (mBaseCustomMsgBean.type == 101 && bean != null && bean.isSelf()) {
                        conversationInfo.selfSent = true
                        conversationInfo.peerRead = lastMessage.isPeerRead()
                    }
                    conversationInfo.lastMsgText = bean?.text
                    conversationInfo.imMessage = bean
                    return conversationInfo
                }
                102 -> {
                    val giftBean = MsgIMGiftBean.parseGiftBean(mBaseCustomMsgBean)
                    // isGift true is what makes applyUserInfo clear the placeholder avatar for
                    // this type.
                    applyUserInfo(giftBean?.targetUser, conversationInfo, true)
                    if (giftBean != null && giftBean.isSelf()) {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_gift_send)
                    } else {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_gift)
                    }
                    conversationInfo.imMessage = giftBean
                    return conversationInfo
                }
                103 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMImageBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    // The same isSelf test chooses the sent or received picture text and decides
                    // whether selfSent and peerRead are filled.
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_pic_send)
                    } else {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_pic)
                    }
                    conversationInfo.imMessage = bean
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.selfSent = true
                        conversationInfo.peerRead = lastMessage.isPeerRead()
                    }
                    return conversationInfo
                }
                176, 177 -> {
                    val dashanGiftBean = MsgIMDashanGiftBean.parseDashanGiftMsg(mBaseCustomMsgBean)
                    applyUserInfo(dashanGiftBean?.targetUser, conversationInfo, false)
                    conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_dashan_gift)
                    conversationInfo.imMessage = dashanGiftBean
                    return conversationInfo
                }
                178 -> {
                    val dashanGiftBean = MsgIMDashanGiftBean.parseDashanGiftMsg(mBaseCustomMsgBean)
                    applyUserInfo(dashanGiftBean?.targetUser, conversationInfo, false)
                    conversationInfo.lastMsgText = StringUtils.getString(R.string.conversation_sweet_gift)
                    conversationInfo.imMessage = dashanGiftBean
                    return conversationInfo
                }
                // Type 193 never yields an entry. Unless UserManager reports a newbie, it also
                // marks the specialUid362 conversation read.
                193 -> {
                    if (!UserManager.isNewbie()) {
                        markC2CRead(MsgUtil.specialUid362)
                    }
                    return null
                }
                // Unlike types 195 and 197, this type marks any self-sent bean with selfSent and
                // peerRead.
                194 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    if (bean != null && bean.isSelf()) {
                        conversationInfo.selfSent = true
                        conversationInfo.peerRead = lastMessage.isPeerRead()
                    }
                    conversationInfo.lastMsgText = bean?.text
                    conversationInfo.imMessage = bean
                    return conversationInfo
                }
                196 -> {
                    val bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMTextBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    // Only a request from the other side is shown; a self-sent or unconvertible
                    // bean returns null.
                    if (bean != null && !bean.isSelf()) {
                        conversationInfo.lastMsgText = StringUtils.getString(R.string.opposite_apply_friends)
                        conversationInfo.imMessage = bean
                        return conversationInfo
                    }
                    return null
                }
                else -> {
                    // Any other type from 101 upward is still shown, with the not_support_message
                    // text, and its raw type, timestamp and data are logged under the tag "im-no".
                    var bean = MsgUtil.convertMsgBean(mBaseCustomMsgBean, MsgIMBean::class.java)
                    applyUserInfo(bean?.targetUser, conversationInfo, false)
                    conversationInfo.lastMsgText = StringUtils.getString(R.string.not_support_message)
                    conversationInfo.imMessage = bean
                    LogManager.getInstance().log(
                        "im-no", "type:" + mBaseCustomMsgBean.type +
                                ", time:" + mBaseCustomMsgBean.timestamp +
                        ", data:" + mBaseCustomMsgBean.data
                    )
                    return conversationInfo
                }
            }
        }
        // Reached for types below 101, unparsable payloads, and type 199 with an invalid product.
        return null
    }

    /**
     * Used for element types that the other builders do not handle. It keeps time, id and unread
     * count so the entry sorts and counts like any other, with a fixed text in place of the
     * content.
     */
    private fun buildUpgradeConversationInfo(tim: V2TIMConversation, lastMessage: V2TIMMessage): WDConversationInfo {
        val info = WDConversationInfo()
        info.userId = tim.userID
        info.imConversationId = tim.conversationID
        info.pinned = tim.isPinned
        info.lastMsgTime = lastMessage.getTimestamp()
        info.unreadCount = tim.unreadCount
        info.nickname = tim.showName
        info.avatar = tim.faceUrl
        info.lastMsgText = "[\u5347\u7ea7\u540e\u67e5\u770b]"
        val bean = UserOperatorBean(tim.userID, tim.showName, null, null, null, null, null, null, null, null)
        info.operatorBean = bean
        info.lastMsgId = lastMessage.getMsgID()
        info.blocked = lastMessage.isSelf()
        return info
    }

    /**
     * A null bean leaves info untouched. Empty nickname or avatar values never overwrite existing
     * ones, but isMale and levelPlate are always copied, even when null.
     */
    private fun applyUserInfo(
        bean: UserOperatorBean?,
        info: WDConversationInfo,
        isGift: Boolean
    ) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.nickname)) {
                info.nickname = bean.nickname!!
            }
            if (!TextUtils.isEmpty(bean.avatar)) {
                info.avatar = bean.avatar
                // gift conversations drop the default placeholder avatar
                if (isGift && TextUtils.equals(bean.avatar, GIFT_DEFAULT_AVATAR)) {
                    info.avatar = null
                }
            }
            info.isMale = bean.isMale
            info.levelPlate = bean.level_plate
        }
    }

    private fun isCurrentUser(sourceId: String?): Boolean {
        return TextUtils.equals(sourceId, UserUtils.getUserUid())
    }

    /**
     * Setting the current type returns without re-sorting. A value that matches none of the four
     * types is stored but keeps the old comparator and notifies nobody. A matching type re-sorts
     * the list in place and notifies get-listeners.
     */
    fun setSortType(sortType: Int) {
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

    /**
     * A new listener gets an immediate snapshot copy, so it never has to wait for the next merge
     * to fill its UI.
     */
    fun addGetListener(listener: ConversationGetListener?) {
        if (listener != null && !this.getListeners.contains(listener)) {
            this.getListeners.add(listener)
            val infos = ArrayList<WDConversationInfo>()
            infos.addAll(this.conversationList)
            listener.onConversationsGot(infos)
        }
    }

    /**
     * Passing null removes every get-listener rather than none.
     */
    fun removeGetListener(listener: ConversationGetListener?) {
        if (listener != null) {
            if (this.getListeners.contains(listener)) {
                this.getListeners.remove(listener)
            }
        } else {
            this.getListeners.clear()
        }
    }

    /**
     * A single copy of the list is made and shared by all get-listeners, so they never hold the
     * live list. Every call also subscribes status for the leading users again, even ones
     * subscribed before.
     */
    private fun notifyGetListeners() {
        val conversations = ArrayList<WDConversationInfo>()
        conversations.addAll(this.conversationList)
        // For example, 250 cached entries give count 100, and 40 entries give 40; entries without
        // a userId are skipped inside that range.
        var count = conversations.size
        if (count > PAGE_SIZE) {
            count = PAGE_SIZE
        }
        // only the first page of users is subscribed for online status
        val userIds = ArrayList<String>()
        for (i in 0 until count) {
            val info = conversations[i]
            val userId = info.userId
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

    /**
     * Each change listener receives the same list the SDK callback produced, not a copy.
     */
    private fun notifyChangeListeners(conversations: List<WDConversationInfo>, isLoadover: Boolean) {
        if (isLoadover) {
            for (conversation in conversations) {
                val info = conversation
                val userId = info.userId
                if (userId != null && !MsgUtil.isSpecialUid(userId) && !info.blocked) {
                    val sweetOc = info.sweetOc?.toFloat()
                }
            }
        }
        for (listener in this.changeListeners) {
            listener.onConversationsChanged(conversations)
        }
    }

    /**
     * Removes the entry from the local caches only; nothing is deleted through the SDK. Removal
     * from the list matches by equality, removal from the map by userId.
     */
    fun removeConversation(info: WDConversationInfo) {
        this.conversationList.remove(info)
        info.userId?.let { this.conversationMap.remove(it) }
        refreshUnreadList()
        notifyGetListeners()
    }

    /**
     * Rebuilt from the current sorted list on every call, so the unread list never holds an entry
     * that the main list lost.
     */
    private fun refreshUnreadList() {
        this.unreadConversations.clear()
        for (info in this.conversationList) {
            // An entry counts as unread when unreadCount is positive. The builders fill it from
            // the SDK unreadCount. The 360 special conversation is never counted.
            if (info.unreadCount > 0 && !TextUtils.equals(info.userId, MsgUtil.specialUid360)) {
                this.unreadConversations.add(info)
            }
        }
        // Sorted after filtering with unreadSortComparator, independent of the sort mode chosen
        // for the main list.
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


    /**
     * Reports the outcome only through onResult and logs failures. pinConversation does the same
     * job but also shows toasts.
     */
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
        // Conversations whose last message is more than a minute old are shown read at once.
        val time = (System.currentTimeMillis() / 1000) - 60
        // The cutoff is in seconds and is handed to MarkAllReadCallback. For example,
        // 1700000000500 ms becomes 1700000000 s after integer division, and the cutoff becomes
        // 1699999940.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(null, MarkAllReadCallback(time))
    }

    /**
     * Success is ignored and failure is only logged, so callers get no result.
     */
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
        // Nothing is sent when the conversation has no unread messages. lastMessage may be null
        // here and is passed on to the callback unchanged.
        if (tim.unreadCount > 0) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(tim.userID, MarkUnknownReadCallback(tim, lastMessage))
        }
    }

    fun deleteAdminConversation() {
        // Always deletes the conversation with the fixed id "c2c_administrator", whatever
        // conversation triggered the call.
        V2TIMManager.getConversationManager().deleteConversation("c2c_administrator", DeleteAdminConversationCallback())
    }

    fun deleteConversation2(conversationID: String, onResult: Function1<Boolean, Unit>) {
        // The SDK result is handed to DeleteConversationCallback together with the id and
        // onResult.
        V2TIMManager.getConversationManager().deleteConversation(conversationID, DeleteConversationCallback(conversationID, onResult))
    }

    /**
     * The from text appears only in the failure log, so that log shows which case asked for the
     * deletion.
     */
    fun deleteMessage(lastMessage: V2TIMMessage, from: String) {
        V2TIMManager.getMessageManager().deleteMessages(listOf(lastMessage), object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "deleteMessages $from fail $code, $desc")
            }
        })
    }

    /**
     * A null SDK list gives an empty result. SDK order is kept, and conversations that
     * timConversationToInfo rejects are left out.
     */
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


    fun createEmptyList(): List<WDConversationInfo> {
        return ArrayList()
    }

    /**
     * Resumes true once every id reports success, or false at the first error. The cont.isActive
     * checks turn later callbacks into no-ops. For three ids answered success, error, success, the
     * result is false and the third answer is ignored.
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

    /**
     * onComplete gets true or false and is called once for either SDK outcome; failures are also
     * logged.
     */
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

    /**
     * Returns the live synchronized list, not a copy.
     */
    fun getConversations(): List<WDConversationInfo> {
        return this.conversationList
    }

    fun getCurrentSortType(): Int {
        return this.sortType
    }

    /**
     * Reads only the cache, so the result is null before the preload has merged this user.
     */
    fun getConversation(userId: String): WDConversationInfo? {
        return this.conversationMap[userId]
    }

    /**
     * Leaves the SDK conversation listener registered, clears the listener lists and caches, and
     * resets the sort state, which also turns isRecentOnly on for the next preload.
     */
    fun clearAll() {
        this.conversationList.clear()
        this.conversationMap.clear()
        this.isPreloaded = false
        this.isSynced = false
        // The SDK listener outlives the account: a uid left here would drop the next user's chat with it.
        this.currentUid = ""
        this.getListeners.clear()
        this.changeListeners.clear()
        this.unreadConversations.clear()
        this.unreadListener = null
        resetSortState()
    }

    /**
     * Does not re-sort or notify, so the list keeps its old order until the next merge.
     */
    fun resetSortState() {
        this.sortType = ConversationSortType.TimeDescend.ordinal
        this.sortComparator = ConversationTimeComparator()
        this.isRecentOnly = true
    }

    /**
     * Sends every queued id as one query tagged "msg". The time is stamped first, so the next
     * throttled call is measured from this flush.
     */
    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            if (msg.what == MSG_USER_STATUS) {
                val userIds = this.pendingUserIds
                if (userIds.size > 0) {
                    this.lastStatusRequestTime = SystemClock.elapsedRealtime()
                    queryUserStatus(userIds.toList(), "msg")
                    userIds.clear()
                }
            }
        }
    }

    /**
     * Posts a single ConversationChangeEvent per call when at least one status is reported; a null
     * or empty list posts nothing.
     */
    fun onUserStatusChanged(statuses: List<V2TIMUserStatus>?) {
        var hasContent = false
        if (statuses != null) {
            for (status in statuses) {
                val userId = status.userID
                // Every reported status goes into StateCache, even for users not in the
                // conversation cache. Only cached entries get onlineStatus.
                StateCache.updateOnlineStatus(userId, status.statusType)
                hasContent = true
                val info = this.conversationMap[status.userID]
                if (info != null) {
                    info.onlineStatus = status.statusType
                }
            }
        }
        if (hasContent) {
            EventBusManager.getInstance().getEventBus().post(ConversationChangeEvent())
        }
    }

    /**
     * Results go to WaitUserStatusCallback together with the ids and the from tag that names the
     * path that sent them.
     */
    private fun queryUserStatus(userIds: List<String>, from: String) {
        V2TIMManager.getInstance().getUserStatus(userIds, WaitUserStatusCallback(userIds, from))
    }

    // Requests are throttled: within the interval, ids are queued and flushed later by the handler
    internal suspend fun getUserStatusThrottled(userIds: List<String>): Boolean = suspendCancellableCoroutine { cont ->
        val now = SystemClock.elapsedRealtime()
        // Returns true only when a direct query succeeds. For example, a last request 300 ms ago
        // is more than 280 ms, so the query is sent now and the coroutine waits for its answer.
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
            // For example, 480 pending ids plus 30 new ones reach 500: the 480 are sent at once
            // tagged "over", and only then are the 30 queued.
            if (this.pendingUserIds.size + userIds.size >= MAX_STATUS_BATCH_SIZE) {
                this.lastStatusRequestTime = SystemClock.elapsedRealtime()
                queryUserStatus(this.pendingUserIds.toList(), "over")
                this.pendingUserIds.clear()
            }
            this.pendingUserIds.addAll(userIds)
            // The delay is whatever remains of the interval. For example, a last request 100 ms
            // ago gives 280 - 100 = 180 ms; right after the overflow flush above, it is about 280
            // ms.
            if (!this.handler.hasMessages(MSG_USER_STATUS)) {
                this.handler.sendEmptyMessageDelayed(MSG_USER_STATUS, STATUS_REQUEST_INTERVAL - (SystemClock.elapsedRealtime() - this.lastStatusRequestTime))
            }
            // Queued ids resolve false at once; their results arrive later through
            // WaitUserStatusCallback and onUserStatusChanged.
            cont.resume(false)
        }
    }

    /**
     * The callback always runs exactly once, with an empty list on error or a null result. Neither
     * cache is updated on this path.
     */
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

    /**
     * Failures are logged with the number of ids; success is ignored.
     */
    private fun subscribeUserStatus2(userIds: List<String>) {
        V2TIMManager.getInstance().subscribeUserStatus(userIds, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogManager.getInstance().log(TAG, "subscribeUserStatus " + userIds.size + " fail $code, $desc")
            }
        })
    }

    /**
     * source is not used. The emission runs in a new GlobalScope coroutine, so the caller never
     * waits for the collector.
     */
    fun refreshConversation(bean: IMConversationBean, source: String) {
        GlobalScope.launch { conversationFlow.emit(bean) }
    }

    /**
     * Keeps the first MAX_CONVERSATION_COUNT entries in the current sort order, removes the rest
     * from both caches, and deletes them through the SDK in batches. Get-listeners and the unread
     * list are refreshed even when nothing was trimmed. For example, 3120 entries remove 120.
     */
    fun trimConversationList() {
        val removedData = ArrayList<WDConversationInfo>()
        var removedCount: Int
        try {
            val rawList = this.conversationList
            val original = rawList.size
            if (original > MAX_CONVERSATION_COUNT) {
                removedData.addAll(rawList.subList(MAX_CONVERSATION_COUNT, original))
                // toList copies the kept range first, because a subList is a view of rawList and
                // would be emptied by the clear below.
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
            var batchIds = ArrayList<String>()
            var batchCount = 0
            for (info in removedData) {
                val userId = info.userId
                if (userId != null) {
                    // Removing the map entry keeps getConversation and later merges from bringing
                    // the trimmed entry back into the rebuilt list.
                    this.conversationMap.remove(userId)
                }
                if (batchCount >= EXPIRE_BATCH_SIZE) {
                    removedIds.add(batchIds)
                    batchIds = ArrayList()
                    batchIds.add(info.imConversationId)
                    batchCount = 0
                } else {
                    batchIds.add(info.imConversationId)
                    batchCount++
                }
            }
            // The last, partly filled batch is always added, so every removed id ends up in some
            // batch.
            removedIds.add(batchIds)
            // Batches are deleted one after another in a single coroutine; each waits for its
            // deleteConversations result, and those results are ignored.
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

    /**
     * Same behaviour as refreshConversation without the unused source argument.
     */
    fun onRefreshConversation(bean: IMConversationBean) {
        GlobalScope.launch {
            conversationFlow.emit(bean)
        }
    }

    /**
     * 用本地用户信息与状态缓存补全会话信息，fetchState 为 true 时再向服务端拉取账号状态
     */
    fun mergeUserInfo(infos: List<WDConversationInfo>, fetchState: Boolean, onComplete: () -> Unit) {
        // The work runs on the IO dispatcher. System users are excluded from the lookups but stay
        // in infos untouched.
        GlobalScope.launch(Dispatchers.IO) {
            val uids = ArrayList<String>()
            for (info in infos) {
                val uid = info.userId
                if (uid != null && !MsgUtil.isSystemUser(uid)) {
                    uids.add(uid)
                }
            }
            // Reads stored profiles from the local JDRepository, the same store that
            // refreshUserProfiles fills.
            val users = JDRepository().getUsers(uids)
            if (users != null && users.isNotEmpty()) {
                for (info in infos) {
                    // For each info, the first user with a matching uid wins, and the break ends
                    // the search for that info.
                    for (user in users) {
                        if (info.userId != null && TextUtils.equals(user?.uid, info.userId)) {
                            if (user != null) {
                                info.avatar = user.avatar
                                info.isMale = user.isMale
                                info.nameVerified = user.name_verified
                                info.peopleVerified = user.people_verified
                                info.matchmakerLevel = user.matchmaker_level
                                // namePlate comes from extraData1 and levelPlate from the mini
                                // card parsed out of extraData3.
                                info.namePlate = JSONUtils.fromJson(NamePlateBean::class.java, user.extraData1)
                                val miniCard: UserMiniCardBean? = Gson()
                                    .fromJson(user.extraData3, UserMiniCardBean::class.java)
                                info.levelPlate = miniCard?.level_plate
                                val nickname = user.nickname
                                if (nickname != null) {
                                    info.nickname = nickname
                                }
                                // operatorBean is filled only when neither it nor customOperator
                                // is set; the mini card is preferred over the plain user record.
                                if (info.operatorBean == null && info.customOperator == null) {
                                    if (miniCard != null) {
                                        info.operatorBean = miniCard.toOperatorBean()
                                        break
                                    }
                                    info.operatorBean = user.toOperatorBean()
                                }
                            }
                            break
                        }
                    }
                }
            }
            // Without fetchState, cached state overrides nickname (when non-empty), sweetOc and
            // onlineStatus (defaulting to 0), and isFriend, and the method needs no network call.
            if (!fetchState) {
                for (info in infos) {
                    if (info.userId != null) {
                        val cached = StateCache.get(info.userId!!)
                        if (cached != null) {
                            if (!TextUtils.isEmpty(cached.nickname)) {
                                info.nickname = cached.nickname!!
                            }
                            info.sweetOc = cached.sweet_oc ?: 0.0f
                            info.onlineStatus = cached.online_status ?: 0
                            info.isFriend = cached.isFriend()
                        }
                    }
                }
            } else if (uids.size > 0) {
                // With fetchState, stored profiles are refreshed in the background for the next
                // call. This call still uses the profiles read above.
                refreshUserProfiles(uids)
            }
            // Every branch below ends in onComplete, so the caller always gets exactly one
            // completion.
            withContext(Dispatchers.Main) {
                if (!fetchState) {
                    onComplete()
                    return@withContext
                }
                if (uids.size > 0) {
                    // A failed state request gives null: infos keep what the local pass set, and
                    // onComplete still runs.
                    getUserStates(uids) { statesBean: AccountStatesBean? ->
                        if (statesBean != null) {
                            val states = statesBean.states
                            if (states != null) {
                                for (state in states) {
                                    for (info in infos) {
                                        if (TextUtils.equals(info.userId, state.uid)) {
                                            // The state is cached before it is applied to the
                                            // info, so the StateCache read further down sees this
                                            // put.
                                            StateCache.put(state.toCacheStateBean())
                                            if (state.is_blocked != null) {
                                                info.blocked = state.is_blocked
                                            }
                                            info.liveId = state.live_id
                                            if (state.live_type != null) {
                                                info.liveType = state.live_type
                                            }
                                            info.isFriend = state.isFriend()
                                            if (state.prentice != null) {
                                                info.prentice = state.prentice
                                            }
                                            // As in the local pass, a server state fills
                                            // operatorBean only when no operator is set yet.
                                            if (info.operatorBean == null && info.customOperator == null) {
                                                info.operatorBean = state.toOperatorBean()
                                            }
                                            if (!TextUtils.isEmpty(state.nickname)) {
                                                info.nickname = state.nickname!!
                                            }
                                            if (state.gender != null) {
                                                info.isMale = state.gender == 1
                                            }
                                            if (!TextUtils.isEmpty(state.avatar)) {
                                                info.avatar = state.avatar
                                            }
                                            // onlineStatus is read back from StateCache after the
                                            // put rather than taken from the state object.
                                            val cached = StateCache.get(state.uid)
                                            if (cached != null) {
                                                info.onlineStatus = cached.online_status ?: 0
                                            }
                                            val sweetOc = state.sweet_oc
                                            if (sweetOc != null) {
                                                info.sweetOc = sweetOc
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        onComplete()
                    }
                } else {
                    onComplete()
                }
            }
        }
    }

    /**
     * Toggles the cached pinned flag. For a user not in the cache, isPinned stays false and an
     * unpin is requested. The callback gets the new state only on success and nothing on failure,
     * and the cached info is not updated here.
     */
    fun pinByUserId(userId: String, callback: (Boolean) -> Unit) {
        var isPinned = false
        conversationMap[userId]?.let { isPinned = !it.pinned }
        pinConversation("c2c_$userId", isPinned) { success ->
            if (success) {
                callback(isPinned)
            }
        }
    }

    /**
     * Shows a toast on either outcome. On error the callback runs before logging and the toast,
     * and it gets false.
     */
    fun pinConversation(conversationId: String, isPined: Boolean, callback: (Boolean) -> Unit) {
        V2TIMManager.getConversationManager().pinConversation(conversationId, isPined, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                callback(false)
                LogManager.getInstance().log(
                    "WDConversationManager",
                    "pinConversation failed, id:$conversationId, isPined:$isPined, code:$code, desc:$desc"
                )
                // 51012：置顶会话数量已达上限
                if (code == 51012) {
                    ToastUtils.showToast(AppEnv.getContext(), "置顶人数已达上限，请先取消其他置顶")
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), desc)
                }
            }

            override fun onSuccess() {
                if (isPined) {
                    ToastUtils.showToast(AppEnv.getContext(), "已成功置顶")
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), "已取消置顶")
                }
                callback(true)
            }
        })
    }

    /**
     * Same subscription as subscribeUserStatus2, but both outcomes are ignored and nothing is
     * logged.
     */
    fun subscribeUserStatus(uids: List<String>) {
        V2TIMManager.getInstance().subscribeUserStatus(uids, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {}

            override fun onSuccess() {}
        })
    }

    /**
     * Any pinConversation call made here also shows its toasts, because those do not depend on the
     * no-op callback.
     */
    private fun timConversation2ConversationInfo(conversation: V2TIMConversation): WDConversationInfo {
        val info = buildEmptyConversationInfo(conversation)
        // 本地置顶状态与 IM 不一致时同步给 IM，结果无需处理
        if (conversation.isPinned && !info.pinned) {
            pinConversation(conversation.conversationID, false) { }
        } else if (!conversation.isPinned && info.pinned) {
            pinConversation(conversation.conversationID, true) { }
        }
        return info
    }

    /**
     * Deletes the batches one after another on the IO dispatcher, pausing 100 ms after each.
     * WDConversationUnreadManager is then asked to refresh the unread count 500 ms later, and the
     * log line is written whatever the batch results were.
     */
    private fun tryDeleteExpireConversation(batches: ArrayList<List<String>>) {
        GlobalScope.launch(Dispatchers.IO) {
            for (batch in batches) {
                deleteConversations(batch)
                delay(100L)
            }
            ThreadUtils.postDelayed(Runnable {
                WDConversationUnreadManager.refreshUnreadCount()
            }, 500L)
            LogManager.getInstance().log("WDConversationManager", "delete expire over, last success")
        }
    }
}
