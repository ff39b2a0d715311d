/*
 * Runs the host's side of a room. Calling updateForwardSn starts the room on the server once, and
 * a successful answer starts the TRTC push through the lazily made engine. init registers for IM
 * messages and initLive attaches the engine listener; initLiveView must come before initLinkView,
 * which builds the LinkLiveManager that owns the seat views. That manager reads this ViewModel's
 * LiveData getters, which seat answers from server polling and IM messages both feed. Two
 * main-thread Handler loops re-read link info and room info, and onCleared stops them, stops the
 * push and releases listeners.
 */
package com.alvevo.wedding.live.model

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TCloudListener
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.tencent.TXVideoConfig
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.gift.GiftPanelListener
import com.alvevo.wedding.live.LinkLiveManager
import com.alvevo.wedding.live.LiveViewListener
import com.alvevo.wedding.live.request.PKCancelRequest
import com.alvevo.wedding.live.request.PKInfoRequest
import com.alvevo.wedding.live.request.PKMatchRequest
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgContributionsBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.MsgLinkBalanceNoEnoughBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgPKAutoBean
import com.alvevo.wedding.message.msgbean.MsgPKBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.share.ShareService
import com.alvevo.wedding.share.ShareUtil
import com.alvevo.wedding.share.WDShareType
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.watch.model.LiveBannerService
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.request.IRequest
import java.util.ArrayList

/**
 * The host's room: it opens the room on the server and pushes the stream, drives the seats through
 * LinkLiveManager, turns the room's IM messages into LiveData (or EventBus posts the screen
 * subscribes to), and closes the room.
 */
class LiveViewModel : ViewModel(), WedChatListener, TCloudListener {

    private val liveService = LiveService()
    /**
     * Bound to the main looper, so the polling runnables and the LiveData writes they trigger run
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first use by initLive, initLinkView or startPush.
     */
    private val engine: TXLiveCloudEngine by lazy { TXLiveCloudEngine() }
    /**
     * Stays null until initLinkView runs with a root view; every use goes through ?., so seat
     * actions do nothing before then.
     */
    private var linkLiveManager: LinkLiveManager? = null
    private var rootView: View? = null
    private var liveViewListener: LiveViewListener? = null
    private var giftPanelListener: GiftPanelListener? = null

    private var liveId: String? = null
    /**
     * Holds the last sn from updateForwardSn and serves as the stream name when the start answer
     * has no forward_sn.
     */
    private var forwardSn: String? = null
    private var pushToSingle = false
    /**
     * Stays -1 until updateShareType is called, and is sent to the server as share_type.
     */
    private var shareType = -1
    /** An encrypted private room opens with the password its host gave. */
    var password: String? = null
    /**
     * Set while a start request is in flight so that a second updateForwardSn cannot send another
     * request.
     */
    private var starting = false
    /**
     * True from startPush until stopPush or onExitRoom; it gates stopPublish and video capture
     * changes.
     */
    private var pushing = false
    private var firstLive = false

    val liveType = MutableLiveData<Int>()
    val liveInfo = MutableLiveData<LiveInfoBean>()
    val prepareInfo = MutableLiveData<LivePrepareBean>()
    val hostDetail = MutableLiveData<UserDetailBean>()
    val startLiveResult = MutableLiveData<Either<Failure, LiveInfoBean>>()
    val stopLiveResult = MutableLiveData<Either<Failure, LiveArchiveBean>>()
    val checkLiveInfoResult = MutableLiveData<Either<Failure.FailureCodeMsg, LiveInfoBean>>()
    val enterRoomMsg = MutableLiveData<MsgEnterRoomBean>()
    val sayHelloMsg = MutableLiveData<MsgSayHelloBean>()
    val giftMsg = MutableLiveData<MsgGiftBean>()
    val linkApplyMsg = MutableLiveData<MsgLinkApplyBean>()
    /**
     * Grows by one for each link apply message (type 201).
     */
    val linkApplyCount = MutableLiveData<Int>()
    val linkInviteResult = MutableLiveData<Either<Failure, LiveResultBean>>()
    val linkInviteCancelResult = MutableLiveData<Either<Failure, LiveResultBean>>()
    val firstChargeVisible = MutableLiveData<Boolean>()
    val bannerData = MutableLiveData<LiveBannerBean?>()
    val liveConfig = MutableLiveData<LiveConfigBean?>()
    val pkInfo = MutableLiveData<PKInfoBean?>()
    val voiceMode = MutableLiveData<Boolean>()
    val linkMuteState = MutableLiveData<Boolean>()
    val hasLinkUser = MutableLiveData<Boolean>()
    val beautyParams = MutableLiveData<Map<String, Float>>()
    val balance = MutableLiveData<Long>()
    private val linkSync = MutableLiveData<MsgLinkSyncBean>()
    private val muteResult = MutableLiveData<Either<Failure, Boolean>>()
    private val switchStates = MutableLiveData<Map<String, Boolean>>()
    private val leftSeatStatus = MutableLiveData<Boolean>()
    private val rightSeatStatus = MutableLiveData<Boolean>()
    private val contributions = MutableLiveData<ContributionsBean>()

    var maleApplyDialogShowing = false
    var femaleApplyDialogShowing = false
    var pkTipCount = 0

    /**
     * The seats indexed by seat_id, null where a seat is empty.
     */
    val linkSeats: List<LinkSeat?>?
        get() {
            // Returns null while there is no LinkLiveManager, which is different from a list with
            // every seat empty.
            val seats = linkLiveManager?.seatMapValue ?: return null
            // Always three entries. For example, a map holding seats 0 and 2 gives [host, null,
            // guest].
            return (0..2).map { seats[it] }
        }

    /**
     * Re-reads the room every CHECK_INTERVAL and publishes the answer; once liveId is null it
     * returns before rescheduling, which ends the loop.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            val id = liveId ?: return
            liveService.getLiveInfo(id, null) { either ->
                either.either({ checkLiveInfoResult.value = Either.Left(it as Failure.FailureCodeMsg) },
                    { checkLiveInfoResult.value = Either.Right(it) })
            }
            // Reschedules without waiting for the answer, so the next check runs 30 s after this
            // one whatever the reply time.
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    /**
     * Unlike the check loop, this one keeps rescheduling every 10 s even while liveId is null,
     * only skipping the fetch.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            liveId?.let { fetchLinkInfo(it, UserUtils.getUid()) }
            handler.postDelayed(this, POLL_INTERVAL)
        }
    }

    fun init() {
        // After this, onCustomMsg receives the room's IM messages until release unregisters.
        WedChatManager.register(this)
    }

    fun initLive() {
        // Engine events now reach the TCloudListener overrides below; release sets the listener
        // back to null.
        engine.setCloudListener(this)
    }

    fun initLiveView(rootView: View, listener: LiveViewListener) {
        this.rootView = rootView
        this.liveViewListener = listener
    }

    fun initLinkView() {
        // Needs initLiveView first; without a root view it returns and no manager is built.
        val root = rootView ?: return
        // Built only once, so a later call with a different rootView keeps the first manager.
        if (linkLiveManager == null) {
            linkLiveManager = LinkLiveManager(root, engine)
        }
    }

    fun updatePushToSingle(push: Boolean) {
        pushToSingle = push
    }

    fun updateShareType(type: Int) {
        shareType = type
    }

    /**
     * The prepare bean names the stream to push: the room opens on the server with it, once.
     */
    fun updateForwardSn(sn: String?) {
        // The sn is stored on every call, but a request goes out only when none is in flight and
        // no room id is set. A second prepare answer that arrives while starting is true only
        // replaces forwardSn.
        forwardSn = sn
        if (!starting && liveId == null) {
            starting = true
            startLive()
        }
    }

    private fun startLive() {
        val params = HashMap<String, Any?>()
        params["forward_sn"] = forwardSn
        // Whatever type the screen last put in liveType; null if it has set none.
        params["live_type"] = liveType.value
        params["push_single"] = pushToSingle
        params["share_type"] = shareType
        params["password"] = password
        liveService.startLive(params) { either ->
            starting = false
            either.either({}, {
                firstLive = it.first_live == true
                // The push starts before startLiveResult is posted, so observers already see
                // pushing as true.
                startPush(it)
            })
            startLiveResult.value = either
        }
    }

    private fun startPush(info: LiveInfoBean) {
        val uid = UserUtils.getUid()
        // The uid is passed both as text and as an Int, so it must be numeric or toInt throws.
        val roomInfo = TXRoomInfo(
            uid, uid.toInt(), info.forward_sn ?: forwardSn ?: "", UserUtils.getUserTimSign(),
            TRTCCloudDef.TRTCRoleAnchor, TXVideoConfig.COMMON_CONFIG,
            info.live_type != LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value
        )
        engine.startPublish(roomInfo)
        pushing = true
        linkLiveManager?.resetFirstLinkView()
    }

    fun updateLiveId(id: String) {
        liveId = id
    }

    fun currentLiveId(): String? = liveId

    fun isFirstLive(): Boolean = firstLive

    fun stopPush() {
        // The guard makes repeated calls harmless, which matters because exitRoom, reconnect and
        // onCleared all call it.
        if (pushing) {
            engine.stopPublish()
            pushing = false
        }
    }

    fun reconnect() {
        // Does nothing until liveInfo holds a room; changeLiveType fills it here, or the screen
        // does.
        liveInfo.value?.let {
            stopPush()
            startPush(it)
        }
    }

    /**
     * Ends the room on the server; the answer carries the figures of the finish page.
     */
    fun stopLive() {
        val id = liveId
        if (id == null) {
            // Without a room id the screen still gets an answer: a Left with code -1.
            stopLiveResult.value = Either.Left(Failure.FailureCodeMsg(-1, "关播失败"))
            return
        }
        liveService.stopLive(id) { stopLiveResult.value = it }
    }

    fun exitRoom() {
        // Only stops the local push; it sends no exit or stop call to the server.
        stopPush()
    }

    fun release() {
        // Seats are released first; then IM and engine callbacks are detached so that no late
        // event reaches a cleared model.
        linkLiveManager?.releaseAllSeats()
        WedChatManager.unregister(this)
        engine.setCloudListener(null)
    }

    fun startCheckLiveInfo(activity: Activity, liveId: String) {
        // The id is shared state, so this also changes the room that every other call here uses.
        this.liveId = liveId
        // Removing any pending run first keeps at most one check scheduled.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, CHECK_INTERVAL)
    }

    fun startPolling() {
        handler.removeCallbacks(pollRunnable)
        handler.postDelayed(pollRunnable, POLL_INTERVAL)
    }

    fun stopPolling() {
        // Stops both loops, the link poll and the room check.
        handler.removeCallbacks(pollRunnable)
        handler.removeCallbacks(checkRunnable)
    }

    fun onActivityStart() {
        if (pushing) {
            // Capture resumes in the foreground only for non-voice room types, judged from
            // liveType rather than liveInfo.
            engine.setVideoCaptureEnabled(liveType.value != LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value)
        }
    }

    fun onActivityStop() {
        if (pushing) {
            engine.setVideoCaptureEnabled(false)
        }
    }

    fun fetchLiveConfig() {
        // A failure keeps the previous config, so canShowRecommend stays false until a config with
        // has_recommend_user true has arrived.
        liveService.getLiveConfig { either -> either.either({}, { liveConfig.value = it }) }
    }

    fun fetchBanner() {
        val id = liveId ?: return
        LiveBannerService().getBannerWithCallback(id) { either ->
            either.either({ bannerData.value = null }, { bannerData.value = it })
        }
    }

    fun fetchLinkInfo(liveId: String, uid: String) {
        liveService.getLinkInfo(liveId) { either ->
            either.either({}, { info ->
                linkSync.value = MsgLinkSyncBean(info.live_id, info.seats)
                // The current user's mute state changes only when they hold a seat; a null muted
                // counts as not muted.
                info.seats?.firstOrNull { TextUtils.equals(it.user_info?.uid, uid) }?.let {
                    linkMuteState.value = it.muted ?: false
                }
            })
        }
    }

    fun refreshLink() {
        liveId?.let { fetchLinkInfo(it, UserUtils.getUid()) }
    }

    fun refreshBalance() {
        balance.value = BalanceService.getBalance()
        BalanceService.getWallet()
    }

    fun canShowRecommend(): Boolean = liveConfig.value?.has_recommend_user == true

    fun changeLiveType(type: Int) {
        val id = liveId ?: return
        liveService.changeLiveType(id, type) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, {
                // Falls back to the requested type when the answer has no live_type.
                liveType.value = it.live_type ?: type
                liveInfo.value = it
            })
        }
    }

    fun sendChatMsg(msg: String) {
        val id = liveId ?: return
        // Blank or whitespace-only text is not sent; other text is sent untrimmed.
        if (TextUtils.isEmpty(msg.trim())) {
            return
        }
        liveService.sendChat(id, msg) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, {})
        }
    }

    fun share(activity: Activity, type: Int) {
        share(activity, type, liveId)
    }

    fun bindGiftPanelListener(listener: GiftPanelListener) {
        giftPanelListener = listener
    }

    /**
     * The gift panel opens on a user; without one, on the host's room.
     */
    fun showGiftPanel(user: UserInfoBean?, pending: Boolean) {
        // The target is the given user, else the host from liveInfo; with neither, no panel opens.
        val target = user?.uid ?: liveInfo.value?.matchmaker_info?.uid ?: return
        // Only an explicit false blocks the panel; with no listener, the calls below do nothing.
        if (giftPanelListener?.canSendGift(target) == false) {
            return
        }
        giftPanelListener?.beforePanelShow()
        giftPanelListener?.onPanelShow()
    }

    fun sendGiftTo(user: UserInfoBean) {
        showGiftPanel(user, false)
    }

    fun showEmotion(bean: MsgEmotionBean) {
        linkLiveManager?.showEmotion(bean)
    }

    fun updateFriendState(uid: String, friend: Boolean) {
        LogManager.getInstance().writeLog(TAG, "room friend $uid $friend")
    }

    fun isLinkUser(uid: String): Boolean = linkLiveManager?.findSeatByUid(uid) != null

    /**
     * Whether a guest holds a seat; null before the seats are known.
     */
    fun isLinking(): Boolean? = hasLinkUser.value

    fun showLinkApplyList(invite: Boolean) {
        linkLiveManager?.showHonoredGuestDialog(invite)
    }

    fun acceptLinkApply(liveId: String?, seatId: Int?, ticketId: String?) {
        // An id passed in wins over the stored one.
        val id = liveId ?: this.liveId ?: return
        liveService.link("accept_apply", mapOf("live_id" to id, "seat_id" to seatId, "ticket_id" to ticketId), LiveResultBean::class.java) {
            it.either({ failure -> ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message) }, {})
            // The result is posted on success and failure alike, after a failure toast.
            linkInviteResult.value = it
        }
    }

    fun rejectLinkApply(liveId: String?, ticketId: String) {
        val id = liveId ?: this.liveId ?: return
        liveService.link("reject_apply", mapOf("live_id" to id, "ticket_id" to ticketId), LiveResultBean::class.java) {
            linkInviteCancelResult.value = it
        }
    }

    fun kickLinkUser(uid: String) {
        val id = liveId ?: return
        liveService.link("kick", mapOf("live_id" to id, "uid" to uid), LiveResultBean::class.java) {
            it.either({ failure -> ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message) }, {
                refreshLink()
            })
        }
    }

    fun setSeatMuted(seat: LinkSeat, muted: Boolean) {
        val id = liveId ?: return
        // The seat is sent by its seat_id, not by user.
        liveService.link("mute", mapOf("live_id" to id, "seat_id" to seat.seat_id, "muted" to muted), LiveResultBean::class.java) {
            it.either({ failure -> muteResult.value = Either.Left(failure) }, {
                // Changes the seat object in place; linkMuteState changes only when that seat
                // belongs to the current user.
                seat.muted = muted
                if (TextUtils.equals(seat.user_info?.uid, UserUtils.getUid())) {
                    linkMuteState.value = muted
                }
                muteResult.value = Either.Right(muted)
            })
        }
    }

    fun switchLinkMute() {
        linkLiveManager?.toggleMute()
    }

    fun startPkMatch() {
        pkCall(PKMatchRequest())
    }

    fun cancelPkMatch() {
        pkCall(PKCancelRequest())
    }

    fun fetchPkInfo() {
        pkCall(PKInfoRequest())
    }

    /**
     * A PK answer replaces the PK shown; a refusal (no room to match, say) is shown as a toast.
     */
    private fun pkCall(request: IRequest) {
        val http = HttpEngineFactory.create()
        http.setRequest(request)
        // Any 200 with data replaces pkInfo; for every request type the body is parsed as a
        // PKInfoBean.
        http.setRequestListener { _, response ->
            if (response.code == 200 && response.data != null) {
                pkInfo.value = JSONUtils.fromJson(PKInfoBean::class.java, response.data.toString())
            } else {
                ToastUtils.showToast(AppEnv.getContext(), response.toFailureCodeMsg().message)
            }
        }
        http.postJson()
    }

    fun reportClick(position: Int) {
        EventManager.trackValueEvent("anchor_livingroom_click", position.toString())
    }

    fun onAction(action: Int) {
        reportClick(action)
    }

    // The seat calls of LinkLiveManager.

    fun liveInfoData(): MutableLiveData<LiveInfoBean> = liveInfo

    fun liveTypeData(): MutableLiveData<Int> = liveType

    fun linkSyncData(): MutableLiveData<MsgLinkSyncBean> = linkSync

    fun applyCountData(): MutableLiveData<Int> = linkApplyCount

    fun muteResultData(): MutableLiveData<Either<Failure, Boolean>> = muteResult

    fun switchStatesData(): MutableLiveData<Map<String, Boolean>> = switchStates

    fun effectParamsData(): MutableLiveData<Map<String, Float>> = beautyParams

    fun leftSeatStatusData(): MutableLiveData<Boolean> = leftSeatStatus

    fun rightSeatStatusData(): MutableLiveData<Boolean> = rightSeatStatus

    fun contributionsData(): MutableLiveData<ContributionsBean> = contributions

    fun myMutedData(): MutableLiveData<Boolean> = linkMuteState

    fun hasGuestData(): MutableLiveData<Boolean> = hasLinkUser

    fun onLinkViewsUpdated() {
        // True when more than one seat is filled, meaning the host plus at least one guest; [host,
        // null, guest] gives 2 > 1.
        hasLinkUser.value = (linkSeats?.count { it != null } ?: 0) > 1
    }

    fun onVoiceOnlyChanged(silent: Boolean) {
        voiceMode.value = silent
    }

    fun onUserClick(uid: String) {
        liveViewListener?.onClickUid(uid)
    }

    fun showUserInfo(user: UserInfoBean) {
        liveViewListener?.onClickUser(user)
    }

    fun showUserCard(user: UserInfoBean) {
        liveViewListener?.onClickUser(user)
    }

    fun showEmotionPanel(user: UserInfoBean) {
        liveViewListener?.onClickEmotion()
    }

    fun showMyLinkPanel() {
        liveViewListener?.onClickMore()
    }

    fun kickOffSeat(user: UserInfoBean) {
        liveViewListener?.onClickKick(user)
    }

    fun applyLink() {
        showLinkApplyList(false)
    }

    /**
     * The room's IM messages: the ones the screen shows from LiveData go there, the others are
     * posted for its EventBus subscriber.
     */
    override fun onCustomMsg(bean: BaseCustomMsgBean) {
        // Types with no branch here are dropped.
        when (bean.type) {
            21 -> MsgUtil.convertMsgBean(bean, MsgEnterRoomBean::class.java)?.let { enterRoomMsg.value = it }
            33 -> MsgUtil.convertMsgBean(bean, MsgSayHelloBean::class.java)?.let { sayHelloMsg.value = it }
            51 -> MsgGiftBean.parseGiftMsg(bean)?.let { giftMsg.value = it }
            38 -> MsgContributionsBean.parseContributionsMsg(bean)?.let { contributions.value = it.contributions }
            201 -> MsgUtil.convertMsgBean(bean, MsgLinkApplyBean::class.java)?.let {
                // The count rises before the message is posted, so an observer of linkApplyMsg
                // already sees the new count.
                linkApplyCount.value = (linkApplyCount.value ?: 0) + 1
                linkApplyMsg.value = it
            }
            207 -> MsgUtil.convertMsgBean(bean, MsgLinkSyncBean::class.java)?.let { linkSync.value = it }
            // Passed raw to the screen listener without conversion.
            1002 -> liveViewListener?.onH5Msg(bean)
            // Posted as the raw bean, without conversion.
            5 -> post(bean)
            31 -> post(MsgUtil.convertMsgBean(bean, MsgBarrageBean::class.java))
            32 -> post(MsgUtil.convertMsgBean(bean, MsgRoomFriendBean::class.java))
            34 -> post(MsgUtil.convertMsgBean(bean, MsgLinkSuccessBean::class.java))
            35 -> post(MsgUtil.convertMsgBean(bean, MsgLinkBalanceNoEnoughBean::class.java))
            37 -> post(MsgUtil.convertMsgBean(bean, MsgSystemBean::class.java))
            41, 42 -> post(MsgUtil.convertMsgBean(bean, MsgJoinSingleHoodBean::class.java))
            50 -> post(MsgUtil.convertMsgBean(bean, MsgEmotionBean::class.java))
            71 -> post(MsgUtil.convertMsgBean(bean, MsgRoomShareBean::class.java))
            205, 223 -> post(MsgUtil.convertMsgBean(bean, MsgLinkUserRejectBean::class.java))
            430, 431, 432, 435 -> post(MsgUtil.convertMsgBean(bean, MsgPKBean::class.java))
            436 -> post(MsgUtil.convertMsgBean(bean, MsgPKAutoBean::class.java))
        }
    }

    private fun post(bean: BaseCustomMsgBean?) {
        // A failed conversion yields null and nothing is posted.
        bean?.let { EventBusManager.getInstance().getEventBus().post(it) }
    }

    // TRTC events of the host's push.

    override fun onEnterRoom() {
        LogManager.getInstance().writeLog(TAG, "push entered room")
    }

    override fun onExitRoom() {
        // The engine left the room, so a later stopPush does not call stopPublish again.
        pushing = false
    }

    override fun onRemoteUserLeaveRoom(errCode: Int, errMsg: String?) {
        LogManager.getInstance().writeLog(TAG, "push error $errCode $errMsg")
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
        linkLiveManager?.onVolumeChanged(userVolumes)
    }

    override fun onStatistics(statistics: TRTCStatistics?) {
    }

    override fun onWarning(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        LogManager.getInstance().writeLog(TAG, "push warning $errCode $errMsg")
    }

    override fun onCleared() {
        // The loops are stopped first so that no runnable fires against a cleared model.
        stopPolling()
        stopPush()
        release()
        super.onCleared()
    }

    companion object {
        private const val TAG = "LiveViewModel"
        /**
         * The room check runs every 30 s and the link poll every 10 s.
         */
        private const val CHECK_INTERVAL = 30 * 1000L
        private const val POLL_INTERVAL = 10 * 1000L

        /** A room's share card goes to WeChat: the host's and the viewers' share sheets call it. */
        fun share(activity: Activity, type: Int, liveId: String?) {
            // The content is fetched for the share type and room; a failure is shown as a toast.
            ShareService().getShareContent(type, liveId) { either ->
                either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { content ->
                    val listener = object : ShareCallBackListener {
                        override fun onShareResult(result: ShareResult) {
                            // The share is reported to the server whatever the ShareResult holds.
                            ShareService().shareResult(type, liveId) {}
                        }
                    }
                    // Only WX_GROUP goes to the timeline; every other type is shared to a chat
                    // session.
                    if (type == WDShareType.WX_GROUP.ordinal) {
                        ShareUtil.shareContentToTimeline(activity, content, listener)
                    } else {
                        ShareUtil.shareContentToSession(activity, content, listener)
                    }
                })
            }
        }
    }
}
