/*
 * Runs one two-party link session, keeping call state in plain fields and publishing results to
 * observers through MutableLiveData. Once registerListeners has run, custom chat messages arrive
 * through customMsgListener; most are turned into typed beans, filtered by age or by the current
 * linkId, and posted on the shared EventBus rather than applied here. The link actions apply,
 * accept, connect, cancel, reject, disconnect and toggleMenglian each block re-entry with a
 * private in-progress flag, call CPLinkService, and report back by setting linkStatusLiveData,
 * retryLiveData or quitLiveData. Gift, backpack, wallet and discount-card data flow from their
 * services into separate LiveData fields, and unregisterListeners detaches the chat, panel and
 * balance listeners.
 */
package com.alvevo.wedding.cp.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.UserPermissionService
import com.alvevo.wedding.cp.isLinkExpired
import com.alvevo.wedding.gift.GetGiftPanelListener
import com.alvevo.wedding.gift.GiftDataSource
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackService
import com.alvevo.wedding.gift.model.GiftActivityBean
import com.alvevo.wedding.gift.model.GiftCategory
import com.alvevo.wedding.gift.request.GiftGetActivityRequest
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgCPNoMoneyBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.model.UserService
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener
import com.alvevo.wedding.wallet.model.WalletBalanceBean
import com.alvevo.wedding.wallet.model.WalletListener
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

/**
 * Implements WalletListener and DiscountCardListener so that BalanceService can push balance and
 * card updates into onWalletUpdated and onDiscountCardChanged after registerListeners adds this
 * instance.
 */
class CPViewModel : ViewModel(), WalletListener, DiscountCardListener {
    var isShown = false
    var ticketBoundFlag = false
    var isCaller = false
    var isWaitingReply = false
    var isLinked = false
    var callerUid: String? = null
    var isMenglian = false
    var isMenglianOther = false
    var isVoiceOnly = false
    var callFrom: String? = null
    var isNoMoney = false
    /**
     * loadLinkInfo, disconnectLink and toggleMenglian all return early while this is null. Message
     * types 660 and 50 are forwarded only when their link_id or live_id equals it.
     */
    var linkId: String? = null
    var incomeText: String? = null
    var firstTip: MsgIMFirstTipBean? = null

    /**
     * When this holds true, acceptLink drops a failed accept silently, with no toast, retry or
     * quit.
     */
    var pendingLiveData = MutableLiveData<Boolean>()
        private set
    /**
     * Observers read the posted CPQuit value as the reason to leave the session. Several paths can
     * post more than once in a row, as connectLink's failure branch does.
     */
    val quitLiveData = MutableLiveData<CPQuit>()
    val callLiveData = MutableLiveData<CPCallBean>()
    var linkStatusLiveData = MutableLiveData<CPLinkStatus>()
        private set
    val musicMutedLiveData = MutableLiveData<Boolean>()
    val muteLiveData = MutableLiveData<Boolean>()
    val cleanLiveData = MutableLiveData<Boolean>()
    val retryLiveData = MutableLiveData<Boolean>()
    val beautyLiveData = MutableLiveData<Map<String, Float>>()
    val menglianLiveData = MutableLiveData<Boolean>()
    val menglianOtherLiveData = MutableLiveData<Boolean>()
    val violationLiveData = MutableLiveData<Boolean>()
    val miniCardLiveData = MutableLiveData<UserMiniCardBean>()
    /**
     * These getters return the same LiveData instances as the backing fields, not copies, so
     * observing either name sees the same updates.
     */
    val mute get() = muteLiveData
    val clean get() = cleanLiveData
    val menglian get() = menglianLiveData
    val menglianOther get() = menglianOtherLiveData
    val callBean get() = callLiveData

    val giftCategoryLiveData = MutableLiveData<GiftCategory>()
    val backpackLiveData = MutableLiveData<BackpackBean>()
    val balanceLiveData = MutableLiveData<Long>()
    val giftActivityLiveData = MutableLiveData<GiftActivityBean>()
    val videoCardLiveData = MutableLiveData<Long>()

    private val callMode = 1
    private val linkService = CPLinkService()
    private val userService = UserService()
    private val backpackService = BackpackService()
    private val userPermissionService = UserPermissionService()
    /**
     * Each flag is set just before its service call and cleared in the callback on both the
     * failure and success branches, so a repeat call made while a request is in flight is ignored.
     */
    private var acceptInProgress = false
    private var applyInProgress = false
    private var cancelInProgress = false
    private var connectInProgress = false
    private var disconnectInProgress = false
    private var linkInfoLoading = false
    private var menglianInProgress = false
    private var rejectInProgress = false

    /**
     * Only panel data for platform "1" is stored, which is the platform loadGiftPanel asks
     * GiftDataSource for.
     */
    private val giftPanelListener = object : GetGiftPanelListener {
        override fun onGetGiftPanel(platform: String, giftPanelData: GiftCategory) {
            if (platform == "1") {
                giftCategoryLiveData.value = giftPanelData
            }
        }
    }

    /**
     * Routes each incoming custom message by its numeric type. A bean that fails to convert ends
     * the handling through the elvis return. Unknown types fall through the when and are dropped.
     */
    private val customMsgListener = object : WedChatListener {
        override fun onCustomMsg(bean: BaseCustomMsgBean) {
            when (bean?.type) {
                161 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkApplyBean::class.java)
                        ?: return
                    // Messages whose timestamp isLinkExpired rejects are logged with their ticket
                    // id and never reach the EventBus.
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "161 expire, ticketId:" + msg.ticket_id + ", time:" + bean?.timestamp
                        )
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                // Uses if/else instead of an early return, but the outcome matches the other
                // expiry checks: logged when expired, posted otherwise.
                164 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkTicketBean::class.java)
                        ?: return
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "164 expire, ticketId:" + msg.ticket_id + ", time:" + bean?.timestamp
                        )
                    } else {
                        EventBusManager.getInstance().eventBus.post(msg)
                    }
                }
                // Types 164, 162 and 165 all decode into MsgIMLinkTicketBean and go through the
                // same expiry check before being posted.
                162 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkTicketBean::class.java)
                        ?: return
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "162 expire, ticketId:" + msg.ticket_id + ", time:" + bean?.timestamp
                        )
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                165 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkTicketBean::class.java)
                        ?: return
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "165 expire, ticketId:" + msg.ticket_id + ", time:" + bean?.timestamp
                        )
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                // Types 188 and 187 have no expiry check, so they are posted whatever their
                // timestamp.
                188 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkIncomeBean::class.java)
                        ?: return
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                187 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMFirstTipBean::class.java)
                        ?: return
                    EventBusManager.getInstance().eventBus.post(msg)
                }

                167 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkIdBean::class.java)
                        ?: return
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "167 expire, linkId:" + msg.link_id + ", time:" + bean?.timestamp
                        )
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                168 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkCloseBean::class.java)
                        ?: return
                    if (isLinkExpired(bean.timestamp)) {
                        LogManager.getInstance().log(
                            "cp_activity",
                            "168 expire, linkId:" + msg.link_id + ", time:" + bean?.timestamp
                        )
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                // Type 4 is also posted without an expiry or link check.
                4 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgPrivateInfoBean::class.java)
                        ?: return
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                189 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMLinkMaskBean::class.java)
                        ?: return
                    // The mask state is applied only when this user is the receiver and the flag
                    // is present. It goes straight to menglianOtherLiveData rather than the EventBus.
                    if (TextUtils.equals(msg.receiver?.uid, UserUtils.getUserUid()) && msg.is_masked != null) {
                        menglianOtherLiveData.value = msg.is_masked
                    }
                }
                // Type 102 is parsed by MsgIMGiftBean.parseGiftPrivilegeBean instead of
                // MsgUtil.convertMsgBean, and a null result drops it.
                102 -> {
                    val msg = MsgIMGiftBean.parseGiftPrivilegeBean(bean)
                        ?: return
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                660 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgCPNoMoneyBean::class.java)
                        ?: return
                    // TextUtils.equals treats two nulls as equal, so while linkId is null a
                    // message whose link_id is also null is still posted.
                    if (!TextUtils.equals(linkId, msg.link_id)) {
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
                50 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgEmotionBean::class.java)
                        ?: return
                    // Type 50 is matched on live_id against linkId, the same way type 660 uses
                    // link_id.
                    if (!TextUtils.equals(linkId, msg.live_id)) {
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }

                172 -> {
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMAlertBean::class.java)
                        ?: return
                    // Alerts that isCPAlert rejects are dropped, so only CP alerts reach the
                    // EventBus.
                    if (!msg.isCPAlert()) {
                        return
                    }
                    EventBusManager.getInstance().eventBus.post(msg)
                }
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread like the other direct LiveData writes here.
     */
    fun setLinkStatus(status: CPLinkStatus) {
        linkStatusLiveData.value = status
    }

    fun getCallUid(): String? {
        return callLiveData.value?.uid
    }

    fun isLinkConnected(): Boolean {
        // Uses an identity check against the enum constant. It is true only after connectLink
        // succeeds and stays true until some other status is set.
        return linkStatusLiveData.value === CPLinkStatus.CONNECT
    }

    fun isTicketMatch(id: String?): Boolean {
        val current = callLiveData.value?.linkTicket?.ticket_id
        // Because TextUtils.equals is used, a null id matches when the current call has no ticket
        // or no ticket_id.
        return TextUtils.equals(current, id)
    }

    /**
     * Asks the server for the state of the current link. If the status counts as ended it posts
     * LinkInvalidQuit. A failure only clears the loading flag, with no message shown.
     */
    fun loadLinkInfo() {
        val linkId = linkId ?: return
        // Stops overlapping lookups. The flag is cleared in both callback branches.
        if (linkInfoLoading) {
            return
        }
        linkInfoLoading = true
        linkService.getLinkedInfo(linkId) { result ->
            result.either({
                linkInfoLoading = false
            }, { info ->
                if (CPBeanKt.isLinkStatusEnded(info.status)) {
                    quitLiveData.value = CPQuit.LinkInvalidQuit
                }
                linkInfoLoading = false
            })
        }
    }

    fun requestGiftActivity() {
        val request = GiftGetActivityRequest()
        HttpEngineFactory.createEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    // Only response code 200 yields a bean. Any other code posts null, so
                    // observers also see a value when the request fails.
                    if (response.code == 200) {
                        giftActivityLiveData.value = response.data as GiftActivityBean
                    } else {
                        giftActivityLiveData.value = null
                    }
                }
            })
        }.get()
    }

    /**
     * Accepts the incoming call's ticket. It needs both a call bean and its linkTicket, and
     * returns quietly if either is missing.
     */
    fun acceptLink() {
        if (acceptInProgress) {
            return
        }
        val call = callLiveData.value ?: return
        val ticket = call.linkTicket ?: return
        acceptInProgress = true
        LogManager.getInstance().log("cp_activity", "linkAccept, ticket_id:" + ticket.ticket_id)
        linkService.linkAccept(ticket.ticket_id) { result ->
            result.either({ failure ->
                acceptInProgress = false
                if (pendingLiveData.value == true) {
                    return@either Unit
                }
                // Code 104 shows the message and asks for a retry through retryLiveData instead of
                // quitting.
                if (failure.code == 104) {
                    ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                    retryLiveData.value = true
                    return@either Unit
                }
                // Code 8204 is ignored: no toast, no retry and no quit.
                if (failure.code == 8204) {
                    return@either Unit
                }
                // Any other failure code, for example 500, shows the server message and ends the
                // session with AcceptFailedQuit.
                ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                quitLiveData.value = CPQuit.AcceptFailedQuit
            }, {
                acceptInProgress = false
                // The ACCEPT status is set before the uid lookup, so a missing uid skips only the
                // analytics report and leaves the status in place.
                setLinkStatus(CPLinkStatus.ACCEPT)
                val uid = callLiveData.value?.uid ?: return@either Unit
                // Voice calls report voice_price and video calls report video_price, chosen by
                // isVoiceOnly.
                if (isVoiceOnly) {
                    FinderEventManager.reportVoiceAnswer(
                        callFrom,
                        UserUtils.getUserUid(),
                        uid,
                        ticket.ticket_id,
                        ticket.voice_price
                    )
                } else {
                    FinderEventManager.reportVideoAnswer(
                        callFrom,
                        UserUtils.getUserUid(),
                        uid,
                        ticket.ticket_id,
                        ticket.video_price
                    )
                }
            })
        }
    }

    /**
     * Starts an outgoing call to call.uid, using call.isVoice. The returned ticket is stored by
     * replacing callLiveData, and accept, cancel, connect and reject later read their ticket_id
     * from that bean.
     */
    fun applyLink() {
        if (applyInProgress) {
            return
        }
        val call = callLiveData.value ?: return
        applyInProgress = true
        LogManager.getInstance().log("cp_activity", "linkApply, $call")
        linkService.linkApply(call.uid, call.isVoice) { result ->
            result.either({ failure ->
                applyInProgress = false
                // Code 104 requests a retry. Every other failure code quits with ApplyFailedQuit.
                if (failure.code == 104) {
                    retryLiveData.value = true
                } else {
                    quitLiveData.value = CPQuit.ApplyFailedQuit
                }
            }, { ticketBean ->
                val current = callLiveData.value
                // If callLiveData was cleared while the request was in flight, the returned ticket
                // is dropped.
                if (current != null) {
                    callLiveData.value = current.createNewCPCallBean(ticketBean)
                }
                applyInProgress = false
            })
        }
    }

    fun cancelLinkApply(reason: Int) {
        if (cancelInProgress) {
            return
        }
        val ticket = callLiveData.value?.linkTicket ?: return
        cancelInProgress = true
        LogManager.getInstance().log(
            "cp_activity",
            "linkApplyCancel, ticket_id:" + ticket.ticket_id + ", reason:" + reason
        )
        // This callback receives a bare integer code instead of an Either, so success is checked
        // by comparing it with 200.
        linkService.linkCancel(reason, ticket.ticket_id) { result ->
            cancelInProgress = false
            when (result) {
                200 -> {
                    // A 200 response ends the session only while the link is not connected. Once
                    // connected, the cancel succeeds with no status change and no quit.
                    if (!isLinkConnected()) {
                        setLinkStatus(CPLinkStatus.CANCEL)
                        // Only the ACT reason shows the cancel toast. Other reasons quit silently.
                        if (reason == CPCancelReason.ACT.code) {
                            ToastUtils.showToastRes(AppEnv.getAppContext(), R.string.cp_call_cancel)
                        }
                        quitLiveData.value = CPQuit.ApplyCancelQuit
                    }
                }
                else -> {
                    // For a code other than 200, the session quits only if the code is positive
                    // and no ticket has been bound. For example, 0 or -1 changes nothing, and 500
                    // quits while ticketBoundFlag is false.
                    if (result > 0 && !ticketBoundFlag) {
                        quitLiveData.value = CPQuit.ApplyCancelQuit
                    }
                }
            }
        }
    }

    fun connectLink() {
        if (connectInProgress) {
            return
        }
        val ticketId = callLiveData.value?.linkTicket?.ticket_id ?: return
        connectInProgress = true
        // Sends the current menglian choice with the connect request, treating an unset value as
        // false.
        val menglian = menglianLiveData.value ?: false
        LogManager.getInstance().log("cp_activity", "linkConnect, ticket_id:" + ticketId)
        linkService.linkConnect(ticketId, menglian) { result ->
            result.either({ failure ->
                connectInProgress = false
                ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                // On failure the apply is cancelled (only when isCaller) and the link
                // disconnected before quitting. If linkId is null, disconnectLink posts
                // DisconnectQuit first, and ConnectFailedQuit then replaces it as the final value.
                if (isCaller) {
                    cancelLinkApply(CPCancelReason.NoConnect.code)
                }
                disconnectLink(CPDisconnectReason.NoConnect.code)
                quitLiveData.value = CPQuit.ConnectFailedQuit
            }, {
                connectInProgress = false
                setLinkStatus(CPLinkStatus.CONNECT)
            })
        }
    }

    /**
     * 断开连接
     */
    fun disconnectLink(reason: Int) {
        if (disconnectInProgress) {
            return
        }
        // Without a linkId there is no server link to close, so the quit is posted here and the
        // next line returns before any request is made.
        if (linkId == null) {
            quitLiveData.value = CPQuit.DisconnectQuit
        }
        val linkId = linkId ?: return
        disconnectInProgress = true
        LogManager.getInstance().log("cp_activity", "linkDisconnect, linkId:" + linkId + ", reason:" + reason)
        linkService.linkDisconnect(true, reason, linkId) { result ->
            disconnectInProgress = false
            // A successful disconnect only sets the DISCONNECT status. Posting a quit is left to
            // other code unless the failure code below applies.
            if (result.success) {
                setLinkStatus(CPLinkStatus.DISCONNECT)
            } else {
                // 返回码139时直接退出
                if (result.code == 139) {
                    quitLiveData.value = CPQuit.DisconnectQuit
                }
            }
        }
    }

    /**
     * Flips the state before the request. For example, null or false becomes true and shows the
     * first toast. The failure branch only shows the server message, so menglianLiveData keeps the
     * new value.
     */
    fun toggleMenglian() {
        if (menglianInProgress) {
            return
        }
        val linkId = linkId ?: return
        menglianInProgress = true
        val target = !(menglianLiveData.value ?: false)
        menglianLiveData.value = target
        if (target) {
            ToastUtils.showToast(AppEnv.getAppContext(), "画面已关闭")
        } else {
            ToastUtils.showToast(AppEnv.getAppContext(), "画面已开启")
        }
        linkService.linkMenglian(linkId, target) { result ->
            result.either({ failure ->
                menglianInProgress = false
                ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
            }, {
                menglianInProgress = false
            })
        }
    }

    /**
     * Rejects the incoming call's ticket with its own re-entry guard. A failed reject only clears
     * the flag, so the session stays open.
     */
    fun rejectLink(reason: Int, reportAnalytics: Boolean) {
        if (rejectInProgress) {
            return
        }
        val ticket = callLiveData.value?.linkTicket ?: return
        rejectInProgress = true
        LogManager.getInstance().log(
            "cp_activity",
            "linkReject, ticket_id:" + ticket.ticket_id + ", reason:" + reason
        )
        linkService.linkReject(reason, ticket.ticket_id, true) { success ->
            rejectInProgress = false
            if (success) {
                // The analytics report is optional and also needs a uid. Voice or video reporting
                // and the price it sends are chosen by isVoiceOnly, as in acceptLink.
                if (reportAnalytics) {
                    val uid = callLiveData.value?.uid
                    if (uid != null) {
                        if (isVoiceOnly) {
                            FinderEventManager.reportVoiceReject(
                                callFrom,
                                UserUtils.getUserUid(),
                                uid,
                                ticket.ticket_id,
                                ticket.voice_price
                            )
                        } else {
                            FinderEventManager.reportVideoReject(
                                callFrom,
                                UserUtils.getUserUid(),
                                uid,
                                ticket.ticket_id,
                                ticket.video_price
                            )
                        }
                    }
                }
                setLinkStatus(CPLinkStatus.REJECT)
                quitLiveData.value = CPQuit.RejectQuit
                ToastUtils.showToastRes(AppEnv.getAppContext(), R.string.cp_call_me_reject)
            }
        }
    }

    /**
     * Rejects a ticket given by id instead of the current call's. It passes false where rejectLink
     * passes true, has no re-entry guard, and ignores the result.
     */
    fun rejectOtherLink(reason: Int, ticketId: String) {
        linkService.linkReject(reason, ticketId, false) { success ->
        }
    }

    fun loadBackpackData() {
        backpackService.getBackpack { result ->
            result.either({
                // On failure a placeholder BackpackBean(null, -1) is posted, so observers always
                // get a value.
                backpackLiveData.value = BackpackBean(null, -1)
            }, { backpack ->
                backpackLiveData.value = backpack
            })
        }
    }

    fun loadGiftPanel() {
        // Requests the panel only when none is cached yet. The answer arrives through
        // giftPanelListener, which keeps only platform "1".
        if (giftCategoryLiveData.value == null) {
            GiftDataSource.loadGiftPanel("1", giftPanelListener)
        }
    }

    fun refreshWalletBalance() {
        // The new balance comes back through onWalletUpdated, and only while this instance is
        // registered.
        BalanceService.getWallet()
    }

    fun fetchUserMiniCard(): MutableLiveData<Either<Failure, UserMiniCardBean>> {
        // Returns the user service's LiveData as it is. reportCallUser asks the same service to
        // load a mini card for the caller's uid.
        return userService.getMiniCardLiveData()
    }

    /**
     * The gift panel listener is not added here. loadGiftPanel hands it to GiftDataSource, and
     * unregisterListeners removes it along with the rest.
     */
    fun registerListeners() {
        WedChatManager.register(customMsgListener)
        BalanceService.addWalletListener(this)
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterListeners() {
        WedChatManager.unregister(customMsgListener)
        GiftDataSource.removePanelListener(giftPanelListener)
        BalanceService.removeWalletListener(this)
        BalanceService.removeDiscountCardListener(this)
    }

    fun refreshBalance() {
        // Shows the cached count right away. getDiscountCard later updates it through
        // onDiscountCardChanged.
        videoCardLiveData.value = BalanceService.getVideoCard()
        BalanceService.getDiscountCard(false)
    }

    override fun onWalletUpdated(wallet: WalletBalanceBean) {
        // A wallet with a null balance is skipped, so the last posted balance stays in place.
        wallet.balance?.let {
            balanceLiveData.value = it.toLong()
        }
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        // A card bean with no video_card posts 0 instead of leaving the old count.
        videoCardLiveData.value = cardBean.video_card ?: 0L
    }

    fun reportCallUser() {
        val uid = callLiveData.value?.uid
        // Nothing is requested when there is no current call uid.
        if (uid != null) {
            userService.loadMiniCard(uid, null)
        }
    }

    fun release() {

    }
}
