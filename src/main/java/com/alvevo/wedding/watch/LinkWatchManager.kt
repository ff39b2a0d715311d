/*
 * Drives the watcher's side of a three-seat co-hosting session: it keeps seat views, stream
 * playback and the apply/accept/connect state in step with a shared WatchDetailViewModel, and
 * hands user actions back through LinkWatchListener. View-model LiveData drives almost everything:
 * live-info and sync updates feed updateSeats, which rebuilds seatMap and uidViewMap. Each status
 * change made by applyStatus republishes the status, and the link-status observer then moves every
 * seat between stream playback and RTC playback. A successful accept joins an RTC room, and a
 * successful connect moves to CONNECT, starts the duration clock and schedules the 1/3/5-minute
 * report messages. Invites and self-applications pass permission, real-name and balance checks
 * before reaching the view model, and engine callbacks drive speaking animations and beauty
 * parameters.
 */
package com.alvevo.wedding.watch

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.faceunity.nama.repo.FaceBeautySource
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TCloudListener
import com.bralefen.video_render.tencent.TRTCCallback
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.tencent.TXVideoConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.home.InviteRecordManager
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.ui.LinkViewConfig
import com.alvevo.wedding.live.ui.LiveLinkView
import com.alvevo.wedding.live.ui.LiveLinkViewListener
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.watch.bean.LinkIdBean
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.alvevo.wedding.watch.ui.DialogConfirmSwitchLiveType
import com.alvevo.wedding.watch.ui.DialogLinkConfirm
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.alvevo.wedding.watch.ui.WatchDetailItemFragment
import com.ralratra.laiyu.R
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics

import java.lang.ref.WeakReference

/**
 * Registers itself as the engine's cloud listener, as each seat view's listener and as the
 * WeakHandler target, so engine events, seat clicks and delayed timer messages all arrive here.
 * Construct it on the main thread with a rootView whose context is a FragmentActivity, since the
 * constructor casts the context and starts observing LiveData.
 */
class LinkWatchManager(
    private val rootView: View,
    val txLiveCloudEngine: TXLiveCloudEngine,
    val linkWatchListener: LinkWatchListener
) : TRTCCallback, TCloudListener, LiveLinkViewListener, WeakHandler.IHandler {

    /**
     * Seat views indexed by seat id. Seat ids 0..2 are the only ones with a view, and every lookup
     * by seat id relies on that range.
     */
    private val linkViews: ArrayList<LiveLinkView> = ArrayList()
    private val normalBottomContainerView =
        rootView.findViewById<View>(R.id.normal_bottom_container)
    private val applyContainer =
        rootView.findViewById<View>(R.id.watch_link_apply_container)
    private val applyTitle =
        rootView.findViewById<TextView>(R.id.watch_link_apply_title)
    private val applyDesc =
        rootView.findViewById<TextView>(R.id.watch_link_apply_desc)
    private val exclusiveBorderView =
        rootView.findViewById<View>(R.id.watch_link_zhuanshu_border)
    private val exclusiveBottomContainerView =
        rootView.findViewById<View>(R.id.exclusive_bottom_container)
    private val exclusiveRenewalContainer =
        rootView.findViewById<View>(R.id.watch_exclusive_renewal_container)
    private val hangupView =
        rootView.findViewById<View>(R.id.watch_exclusive_hangup_iv)
    private val renewalView =
        rootView.findViewById<View>(R.id.watch_exclusive_renewal_iv)
    /**
     * Current link phase. applyStatus is the only writer, and stopSeatPlayback, updateSeatView and
     * updateSeatStream read it to choose between RTC playback and stream playback.
     */
    private var status = LinkWatchStatus.IDLE
    /**
     * Last known occupant per seat id. updateSeats diffs against it to stop or release seats that
     * changed hands or disappeared.
     */
    private val seatMap = HashMap<Int, LinkSeat>()
    /**
     * Maps occupant uid to its seat view for volume animations and emotions. It is cleared and
     * rebuilt on every updateSeats call and holds only seats 0..2.
     */
    private val uidViewMap = HashMap<String, LiveLinkView>()
    private val myUId = UserUtils.getUid()
    private val isMale = UserManager.isMale()

    /**
     * Held weakly so pending callbacks such as invites or failed connects can finish the activity
     * without keeping it alive.
     */
    private val activityRef: WeakReference<FragmentActivity> =
        WeakReference(rootView.context as FragmentActivity)

    /**
     * Elapsed-realtime start of the connected period, or the negative CONNECT_TIME_INIT sentinel
     * when no period is being timed; reportLinkDuration reports only positive values.
     */
    private var connectStartTime: Long = CONNECT_TIME_INIT
    private var liveInfo: LiveInfoBean? = null
    /**
     * The seat occupied by the current user, set while views or streams are updated and cleared at
     * the start of each updateSeats; toggleMute acts on it.
     */
    private var currentSeat: LinkSeat? = null
    /**
     * Delivers the delayed timer messages back to handleMessage.
     */
    private val handler = WeakHandler(this)
    /**
     * Seat index set by onFirstFrameRendered and used to pick which seat view receives beauty data.
     */
    private var beautySeatIndex: Int? = null
    //上一次直播间类型
    private var liveType = LiveTypeBean.LIVE_TYPE_UNSPECIFIED.value

    /**
     * Scoped to the listener fragment when it is a WatchDetailItemFragment, otherwise to the
     * activity; the observers below still use the activity as their lifecycle owner.
     */
    private var viewModel: WatchDetailViewModel
    init {
        viewModel = if (linkWatchListener is WatchDetailItemFragment) {
            ViewModelProviders.of(linkWatchListener).get(WatchDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(rootView.context as FragmentActivity)
                .get(WatchDetailViewModel::class.java)
        }

        linkViews.add(rootView.findViewById(R.id.link_live_view_0))
        linkViews.add(rootView.findViewById<LiveLinkView>(R.id.link_live_view_1))
        linkViews.add(rootView.findViewById<LiveLinkView>(R.id.link_live_view_2))
        //设置视频圆角
        val userContainer =
            rootView.findViewById<ViewGroup>(R.id.link_live_user_container)
        // The 8dp corner radius is applied to the whole seat container by clipping to its outline,
        // which rounds all the video views inside it.
        val cornerRadius = DisplayUtils.dp2px(8f).toFloat()
        userContainer.outlineProvider =
            TextureVideoViewOutlineProvider(
                cornerRadius
            )
        userContainer.clipToOutline = true

        //两个预览视频宽度 = （屏幕宽度 - 两侧间距） / 2
        val canvasWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16f)) / 2
        // Height is the 180:220 preview ratio plus a 12dp margin. For example, a 1080px-wide
        // screen at density 3 gives (1080 - 48) / 2 = 516, then 516 * 220 / 180 = 630.67,
        // truncated to 630, plus 36, so the border height is 666px.
        val canvasHeight = (canvasWidth * 220 / 180f).toInt() + DisplayUtils.dp2px(12f)
        val layoutParams = exclusiveBorderView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = canvasHeight
        }

        val isMale = UserManager.isMale()
        linkViews[0].setupLink(
            LinkViewConfig(false, 0, isMale),
            true,
            false,
            this
        )

        linkViews[1].setupLink(
            LinkViewConfig(false, 1, isMale),
            false,
            true,
            this
        )

        linkViews[2].setupLink(
            LinkViewConfig(false, 2, isMale),
            false,
            false,
            this
        )
        val activity = rootView.context as FragmentActivity
        // Draws the initial IDLE apply state before any data arrives.
        updateApplyButtons()

        // Reacts to every live-info post, including those made by this class after a connect or a
        // live-type switch. The live-type field still holds the previous value until the end of
        // the handler, so the transition checks compare old against new.
        viewModel.observableLiveInfo.observe(activity, object : Observer<LiveInfoBean> {
            override fun onChanged(t: LiveInfoBean) {
                this@LinkWatchManager.liveInfo = t
                // A null live type counts as normal.
                val newLiveType = t.live_type ?: LiveTypeBean.LIVE_TYPE_NORMAL.value
                for (view in linkViews) {
                    view.setLiveType(newLiveType)
                    view.updateLayoutForLiveType()
                }
                if (isConnected) {
                    val streamBean = viewModel.observableLinkStream.value
                    val seatId = streamBean?.seat_id
                    if (seatId != null) {
                        // While connected, the user's own seat view goes back to its sound state
                        // before the new type's layout takes effect.
                        linkViews[seatId].resetToSoundState()
                    }
                    LogManager.getInstance().log(
                        "TXLiveCloudEngine",
                        "---watch, linked try switch liveType, last:$liveType, new:$newLiveType"
                    )
                    //上次普通房，本次变更语音或者视频房
                    if (LiveTypeBean.LIVE_TYPE_NORMAL.value == liveType && (LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value == newLiveType || LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value == newLiveType)) {
                        // Moving from a normal room to either exclusive type passes true only for
                        // exclusive voice. It then ends the current timed period, which reports
                        // its duration and cancels the pending timers, and starts a new one with
                        // fresh timers.
                        txLiveCloudEngine.stopVideoPublish(LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value == newLiveType)
                        //防止重复上报duration
                        reportAndResetLinkTime()
                        scheduleTimers()
                        connectStartTime = SystemClock.elapsedRealtime()
                    }
                    //语音房专属变更为视频房
                    else if (LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value == liveType && LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value == newLiveType) {
                        // Exclusive voice to exclusive video passes false here; other transitions
                        // make no engine call.
                        txLiveCloudEngine.stopVideoPublish(false)
                    }
                }
                // Updated only after the transition checks, so the next post compares against this
                // value.
                liveType = newLiveType

                t.matchmaker_info?.let {
                    linkViews[0].setMatchmakerLevel(it.matchmaker_level ?: 1, it.isMale)
                }
                // Seats go to the local views before they go to the view model, and the member uid
                // list is built from the freshly updated seatMap.
                updateSeats(t.seats)
                viewModel.updateLinkSeats(t.seats)
                viewModel.updateLinkUids(linkMemberUids)
                if (isExclusiveLiveType(t.live_type)) {
                    linkViews[1].updateVoiceBackground()
                    linkViews[2].updateVoiceBackground()
                    exclusiveBorderView.visibility = View.VISIBLE
                    normalBottomContainerView.visibility = View.GONE
                    exclusiveBottomContainerView.visibility = View.VISIBLE
                    // The renewal entry is shown only to male users in exclusive rooms.
                    exclusiveRenewalContainer.visibility =
                        if (UserManager.isMale()) View.VISIBLE else View.GONE
                } else {
                    linkViews[1].updateBackground()
                    linkViews[2].updateBackground()
                    exclusiveBorderView.visibility = View.GONE
                    normalBottomContainerView.visibility = View.VISIBLE
                    exclusiveBottomContainerView.visibility = View.GONE
                }
            }
        })

        viewModel.observableLinkSync.observe(
            activity
        ) { updateSeats(it.seats) }

        // Fired by each applyStatus call. It re-routes every known seat's playback to match the
        // new status, and the status field has already been assigned by then.
        viewModel.observableLinkStatus.observe(
            activity
        ) {
            if (it != null) {
                for (entry in seatMap.entries) {
                    updateSeatStream(entry.value, entry.value.seat_id)
                }
            }
        }

        viewModel.observableSeatStatus.observe(activity) {
            linkViews[0].handleStatusMap(it)
            linkViews[1].handleStatusMap(it)
            linkViews[2].handleStatusMap(it)
        }

        viewModel.observableContributions.observe(activity, Observer {
            updateContributionViews(it)
        })

        // The free-card count is read directly from its value elsewhere; this observer keeps the
        // LiveData active.
        viewModel.freecardNumber.observe(activity, NoOpIntegerObserver)
        observeLinkService(activity)
        observeSwitchLiveType(activity)

        applyContainer.setOnClickListener {
            linkWatchListener.onLinkEntryClick("shangmai")
        }

        hangupView.setOnClickListener {
            linkWatchListener.onHangupClick()
        }

        // Renewal opens the half-screen recharge through the activity passed here.
        renewalView.setOnClickListener(HalfRechargeClickListener(activity))

        this.txLiveCloudEngine.setCloudListener(this)

    }

    fun resetSwitchState() {
    }
    /**
     * Seat roles 0, 1 and 2 map to different entry sources; any other role is ignored.
     */
    private fun notifyRoleSelected(role: Int) {
        when (role) {
            0 -> linkWatchListener.onLinkEntryClick("fangzhu")
            1 -> linkWatchListener.onLinkEntryClick("nanjiabing")
            2 -> linkWatchListener.onLinkEntryClick("nvjiabing")
        }
    }

    private fun updateApplyButtons() {
        // A male user's apply state shows on seat 1, others on seat 2. In CONNECT no seat
        // apply state is touched.
        when (status) {
            // Only IDLE leaves the entry container selected with its description shown.
            LinkWatchStatus.IDLE -> {
                applyContainer?.isSelected = true
                applyTitle?.setText(R.string.link_empty_apply_text)
                applyDesc?.visibility = View.VISIBLE
                if (isMale) {
                    linkViews[1].updateApplyButton(false, true)
                }
                else {
                    linkViews[2].updateApplyButton(false, false)
                }
            }
            LinkWatchStatus.APPLY -> {
                applyContainer?.isSelected = false
                applyDesc?.visibility = View.GONE
                applyTitle?.setText(R.string.link_apply_text_applied)
                if (isMale) {
                    linkViews[1].updateApplyButton(true, true)
                }
                else {
                    linkViews[2].updateApplyButton(true, false)
                }
            }
            LinkWatchStatus.CONNECT -> {
                applyContainer?.isSelected = false
                applyDesc?.visibility = View.GONE
                applyTitle?.setText(R.string.link_apply_text_connect)
            }
            else -> {
            }
        }
    }

    /**
     * A null list means no seats: every seat view is cleared, all previous seats are released and
     * the map is emptied. Otherwise seats present in both lists are kept, and seats missing from
     * the new list are released after the loop. For example, old {0:A, 1:B, 2:C} and new [0:A,
     * 1:D] stop B's playback, keep seat 1 as D and release seat 2.
     */
    private fun updateSeats(seats: List<LinkSeat>?) {
        uidViewMap.clear()
        if (seats == null) {
            for (seatId in 0..2) {
                updateSeatView(null, seatId)
            }
            currentSeat = null
            for (seat in seatMap.values) {
                releaseSeat(seat)
            }
            seatMap.clear()
        } else {
            val oldSeats = ArrayList<LinkSeat>()
            oldSeats.addAll(seatMap.values)
            // Cleared so that updateSeatView can set it again if the user still holds a seat in
            // the new list.
            currentSeat = null
            val count = seats.size
            for (i in 0 until count) {
                val seat = seats[i]
                val seatId = seat.seat_id
                updateSeatView(seat, seatId)
                if (seatMap.containsKey(seatId)) {
                    // Removing the matched old seat from the release list keeps this seat id from
                    // being released after the loop.
                    seatMap[seatId]?.let { oldSeats.remove(it) }
                    // A seat taken over by someone else: the previous occupant's playback stops,
                    // unless that user moved to another seat of this list.
                    val old = seatMap[seatId]
                    val oldUid = old?.user_info?.uid
                    if (oldUid != null && seats.none { TextUtils.equals(oldUid, it.user_info?.uid) }) {
                        stopSeatPlayback(old)
                    }
                }
                seatMap[seatId] = seat
                // Seats outside 0..2 stay in seatMap but get no uid mapping, so they show no voice
                // animation or emotion.
                if (seatId > -1 && seatId < 3) {
                    seat.user_info?.uid?.let { uidViewMap[it] = linkViews[seatId] }
                }
            }
            for (seat in oldSeats) {
                seatMap.remove(seat.seat_id)
                releaseSeat(seat)
            }
        }
    }

    /**
     * For other users' seats in CONNECT, it plays the occupant over RTC with audio mute taken from
     * the seat. Outside CONNECT it plays the seat's stream, and only when that stream exists. For
     * the user's own seat it publishes the mute state and records currentSeat instead of playing
     * anything.
     */
    private fun updateSeatView(seat: LinkSeat?, seatId: Int) {
        if (seatId > 2 || seatId < 0) {
            return
        }
        val seatView = linkViews[seatId]
        seatView.updateLinkSeat(seat, myUId)
        if (seat != null) {
            if (!isSelfSeat(seat)) {
                if (status == LinkWatchStatus.CONNECT) {
                    val uid = seat.user_info?.uid
                    if (uid != null) {
                        txLiveCloudEngine.startPlayRTC(uid, seatView.getPlayerView())
                        // A null muted flag is treated as false.
                        txLiveCloudEngine.setUserAudioPlayback(uid, seat.muted ?: false)
                        //仅语音房专属不播放视频
                        val liveType = liveInfo?.live_type
                        // The flag passed here is true only when the live type is known and equals
                        // exclusive voice.
                        txLiveCloudEngine.setUserVideoPlayback(
                            uid,
                            null != liveType && LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value == liveType
                        )
                    }
                } else {
                    if (seat.stream != null) {
                        val uid = seat.user_info?.uid
                        if (uid != null) {
                            val stream = seat.stream

                            txLiveCloudEngine.startPlay(
                                uid,
                                stream,
                                seat.muted ?: false,
                                seatView.getPlayerView(),
                                true,
                                this
                            )
                        }
                    }
                }
            } else {
                viewModel.observableMuteState.value = seat.muted
                currentSeat = seat
            }
        }
    }

    //麦位人员的贡献榜数据
    private fun updateContributionViews(bean: ContributionsBean) {
        linkViews[0].updateContributions(bean)
        linkViews[1].updateContributions(bean)
        linkViews[2].updateContributions(bean)
    }


    /**
     * Only volumes above 5 trigger the speaking animation, so 5 does nothing and 6 animates. Uids
     * not in uidViewMap are ignored.
     */
    override fun onAudioVolume(uid: String, volume: Int) {
        if (volume > 5) {
            uidViewMap[uid]?.playVoiceAnim()
        }
    }

    /**
     * Applies the same above-5 rule as onAudioVolume to each entry of a batched volume report; a
     * null list is ignored.
     */
    override fun onUserVoiceVolume(arrayList: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
        if (arrayList != null) {
            for (trtcVolumeInfo in arrayList) {
                if (trtcVolumeInfo.volume > 5) {
                    uidViewMap[trtcVolumeInfo.userId]?.playVoiceAnim()
                }
            }
        }
    }


    //麦位流更新
    private fun updateSeatStream(seat: LinkSeat?, seatId: Int) {
        // Unlike updateSeatView, it first stops the playback path that is no longer wanted before
        // starting the other one, because it runs on a status change for seats that may already be
        // playing.
        if (seatId > 2 || seatId < 0 || seat == null) {
            return
        }
        if (!isSelfSeat(seat)) {
            //展示TRTC数据流
            if (status == LinkWatchStatus.CONNECT) {
                val uid = seat.user_info?.uid
                if (uid != null) {
                    seat.stream?.let {
                        // Entering CONNECT stops the stream playback first, so the occupant is not
                        // played over both paths.
                        txLiveCloudEngine.stopPlay(it, this)
                    }
                    txLiveCloudEngine.startPlayRTC(uid, linkViews[seatId].getPlayerView())
                    txLiveCloudEngine.setUserAudioPlayback(uid, seat.muted ?: false)
                }
            } else if (seat.stream != null) {
                val uid = seat.user_info?.uid
                if (uid != null) {
                    //关闭TRTC数据流播放
                    txLiveCloudEngine.stopPlayRTC(uid)
                    txLiveCloudEngine.startPlay(
                        uid,
                        seat.stream,
                        seat.muted ?: false,
                        linkViews[seatId].getPlayerView(),
                        true,
                        this
                    )
                }
            }
        } else {
            viewModel.observableMuteState.value = seat.muted
            currentSeat = seat
        }
    }

    /**
     * Only when linked in an exclusive voice room with the mute state explicitly false; a null
     * mute state does not restart the animation.
     */
    fun resumeSeatPlayback() {
        if (viewModel.isLinked() && LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value == viewModel.getLiveType()) {
            //未闭麦
            if (viewModel.observableMuteState.value == false) {
                val streamBean = viewModel.observableLinkStream.value
                val seatId = streamBean?.seat_id
                if (seatId != null) {
                    linkViews[seatId].playVoiceAnim()
                }
            }
        }
    }

    /**
     * Publishing stops unconditionally, but the view model is asked to stop the link only while
     * connected. The own seat view is cleared when a link stream with a seat id is known.
     */
    fun stopLinkSession() {
        val streamBean = viewModel.observableLinkStream.value
        val seatId = streamBean?.seat_id
        txLiveCloudEngine.stopPublish()
        if (isConnected) {
            viewModel.stopLink()
        }
        if (seatId != null) {
            linkViews[seatId].resetToEmpty()
        }
    }

    /**
     * Stops every seat's playback, clears every seat view in range, then reports the connected
     * duration and cancels the timers.
     */
    fun releaseAllSeats() {
        for (seat in seatMap.values) {
            releaseSeat(seat)
        }
        seatMap.clear()
        reportAndResetLinkTime()
    }

    /**
     * Unlike clearLinkStatus, it also redraws the apply buttons.
     */
    fun resetToIdle() {
        applyStatus(LinkWatchStatus.IDLE)
        updateApplyButtons()
    }

    //观众端，仅仅停止推流，不用停止播流
    fun stopForcePublish() {
        LogManager.getInstance().log("LinkWatchManager", "force stopPublish")
        txLiveCloudEngine.stopPublish()
    }

    /**
     * Sets IDLE and notifies listeners without redrawing the apply buttons.
     */
    fun clearLinkStatus() {
        applyStatus(LinkWatchStatus.IDLE)
    }

    /**
     * Wires the results of the view model's link requests, each an Either of failure or success,
     * to status changes. The usual sequence is apply, then accept, then connect, then stop.
     */
    private fun observeLinkService(context: FragmentActivity) {
        viewModel.observableLinkApply.observe(context) {
            // Failed applications are ignored; success stores the ticket and switches to APPLY.
            it.either({ }, { linkTicketBean ->
                applyStatus(LinkWatchStatus.APPLY)
                viewModel.observableLinkTicket.value = linkTicketBean
                ToastUtils.showToast(AppEnv.getContext(), "相亲申请已发送，等待同意")
                updateApplyButtons()
            })
        }
        viewModel.observableLinkAccept.observe(context) {
            it.either({ failure ->
                if (failure is Failure.FailureCodeMsg){
                    LivingLog.error(
                        "LinkWatchManager",
                        "---observableLinkAccept--- errcode:" + failure.code + ",errmsg:" + failure.message
                    )
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }else{
                    LivingLog.error(
                        "LinkWatchManager",
                        "---observableLinkAccept--- errmsg:$failure"
                    )
                    ToastUtils.showToast(AppEnv.getContext(),StringUtils.getString(R.string.network_request_failure_later_retry))
                }
                // Any accept failure returns to IDLE, and in an exclusive room the activity is
                // closed as well.
                applyStatus(
                    LinkWatchStatus.IDLE
                )
                updateApplyButtons()
                if (viewModel.isExclusive()) {
                    //3人专属预连接失败，直接关闭3人专属页面
                    activityRef.get()?.finish()
                }
            }, { linkStreamBean ->
                val forwardSn = linkStreamBean.forward_sn
                // Without a forward_sn the status stays unchanged and no room is joined, but the
                // success toast can still appear.
                if (forwardSn != null) {
                    applyStatus(LinkWatchStatus.ACCEPT)
                    viewModel.observableLinkStream.value = linkStreamBean
                    // The forward_sn serves as the RTC room id when joining.
                    joinTrtcRoom(linkStreamBean.seat_id, forwardSn)
                }
                if (!viewModel.isAutoAccept()) {
                    ToastUtils.showToast(AppEnv.getContext(), "接受邀请成功")
                }
            })
        }
        viewModel.observableLinkCancel.observe(context) {
            it.either({ }, {
                applyStatus(LinkWatchStatus.IDLE)
                updateApplyButtons()
            })
        }

        // A connect failure only shows the error and closes an exclusive room; the status is left
        // unchanged.
        viewModel.observableLinkConnect.observe(context) {
            it.either({ failure ->
                val isExclusive = viewModel.isExclusive()
                if (failure is Failure.FailureCodeMsg){
                    LogManager.getInstance().log(
                        "LinkWatchManager",
                        "---observableLinkConnect--- errcode:" + failure.code + ",errmsg:" + failure.message + " exclusive:" + isExclusive
                    )
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }else{
                    LogManager.getInstance().log(
                        "LinkWatchManager",
                        "---observableLinkConnect--- errmsg:$failure exclusive:$isExclusive"
                    )
                    ToastUtils.showToast(AppEnv.getContext(),StringUtils.getString(R.string.network_request_failure_later_retry))
                }
                if (isExclusive) {
                    activityRef.get()?.finish()
                }
            }, { liveInfoBean ->
                applyStatus(LinkWatchStatus.CONNECT)
                // The connected period is timed from this moment for the duration report and the
                // minute timers.
                connectStartTime = SystemClock.elapsedRealtime()
                updateApplyButtons()

                // Posting here runs the live-info observer with the status already CONNECT, which
                // refreshes seats and may restart the timers on a type transition.
                viewModel.observableLiveInfo.value = liveInfoBean
                liveInfoBean.myLinkId?.let { myLinkId ->
                    viewModel.observableLinkId.value = LinkIdBean(liveInfoBean.live_id, myLinkId)
                }
                // Clearing before scheduling leaves at most one pending message of each timer
                // kind, even if the live-info observer just scheduled them.
                removeTimerMessages()

                scheduleTimers()
                reportLigatureSuccess(liveInfoBean.live_type?:LiveTypeBean.LIVE_TYPE_NORMAL.value,liveInfoBean.live_id,liveInfoBean.matchmaker_info?.uid)
            })
        }
        viewModel.observableLinkStop.observe(context) {
            it.either({ }, {
                // A successful stop returns to IDLE, then reports the duration and resets the
                // clock.
                applyStatus(LinkWatchStatus.IDLE)
                reportAndResetLinkTime()
                updateApplyButtons()
            })
        }

        viewModel.observableLinkRefuse.observe(context) {
        }

        // Beauty parameters go only to the seat recorded by onFirstFrameRendered, and nothing
        // happens before a first frame.
        viewModel.observableBeautyData.observe(context) {
            if (beautySeatIndex != null) {
                // beautySeatIndex must be 0..2.
                linkViews[beautySeatIndex!!].updateEffectParams(it)
            }
        }
    }

    private fun observeSwitchLiveType(context: FragmentActivity) {
        // Only switches to an exclusive type are handled; any other type in the event is ignored.
        viewModel.observableSwitchLiveType.observe(context) {
            if (isExclusiveLiveType(it.live_type)) {
                val liveTypeText =
                    if (it.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) "语音" else "视频"
                // A viewer who is not connected cannot stay in an exclusive room, so the activity
                // finishes after the toast.
                if (!isConnected) {
                    val operatorBean = it.operate_by
                    val isMale = operatorBean?.isMale ?: false
                    val sex = UserManager.getMatchmakerTitle(isMale)
                    ToastUtils.showToast(AppEnv.getContext(), "${sex}将房间转为${liveTypeText}专属房，不支持围观，看看其他直播间吧~")
                    context.finish()
                    return@observe
                }
                //匹配人的uid
                val matchUid = liveInfo?.matchmaker_info?.uid
                if (UserManager.isMale()) {
                    var female: UserItemBean? = null
                    // Picks a female occupant other than the matchmaker for the dialog. If several
                    // match, the last one in map iteration order wins.
                    for (seat in seatMap.values) {
                        if (TextUtils.equals(seat.user_info?.uid, matchUid)) {
                            continue
                        }
                        if (seat.user_info?.isMale == false) {
                            female = seat.user_info
                        }
                    }
                    val dialog = DialogConfirmSwitchLiveType(it, female,
                        object : ConfirmDialogListener {
                            override fun onConfirm() {
                                val videoPrice = GlobalConfigService.getExclusiveLinkPrice()
                                val linkPrice =
                                    if (it.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
                                        GlobalConfigService.getExclusiveVoiceLinkPrice()
                                    } else {
                                        videoPrice
                                    }
                                //余额不足，那么弹出半屏充值提示
                                if (BalanceService.getBalance() < linkPrice) {
                                    resetSwitchState()
                                    ToastUtils.showToast(
                                        AppEnv.getContext(),
                                        "账户余额不足，请充值"
                                    )
                                    val title =
                                        StringUtils.getString(R.string.recharge_title_exclusive)
                                    //3人专属充值半屏
                                    HalfRechargeActivity.start(
                                        context,
                                        "invest_3ren_zhuanshu",
                                        title
                                    )
                                    context.finish()
                                    return
                                }
                                val liveInfo = viewModel.observableLiveInfo.value
                                // Mutates the current LiveInfo in place and re-posts it, so the
                                // live-info observer runs the type transition. Nothing is applied
                                // when there is no current LiveInfo.
                                liveInfo?.live_type = it.live_type
                                viewModel.observableLiveInfo.value = liveInfo
                                viewModel.observableLiveTypeChanged.value = it
                            }

                            override fun onCancel() {
                                resetSwitchState()
                                context.finish()
                            }
                        })
                    val ft = context.supportFragmentManager.beginTransaction()
                    // Any dialog already shown under the same tag is removed in the same
                    // transaction, so only one switch dialog is on screen.
                    val prev =
                        context.supportFragmentManager.findFragmentByTag("dialog_switch_live_type")
                    if (null != prev) {
                        ft.remove(prev)
                    }
                    dialog.show(ft, "dialog_switch_live_type")

                    EventManager.trackEventFrom("change_exclusive_invite_popup", if (it.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) "语音房" else "视频房")
                } else {
                    // Users who are not male get no confirmation or balance check; the switch is
                    // applied at once.
                    val liveInfo = viewModel.observableLiveInfo.value
                    liveInfo?.live_type = it.live_type
                    viewModel.observableLiveInfo.value = liveInfo
                    viewModel.observableLiveTypeChanged.value = it
                    ToastUtils.showToast(AppEnv.getContext(), "红娘已切换至${liveTypeText}专属房")
                }
            }
        }
    }

    /**
     * Notifies the listener and resets the seat view first. Publishing happens only when the
     * matchmaker uid is known.
     */
    private fun joinTrtcRoom(seatId: Int, roomId: String) {
        linkWatchListener.onLinkStart()
        linkViews[seatId].resetToSoundState()
        liveInfo?.matchmaker_info?.uid?.let {
            val uid = UserUtils.getUid()
            val enableVideo: Boolean =
                LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value != liveInfo?.live_type
            // The matchmaker uid serves as the numeric host room id; a non-numeric uid makes
            // parseInt throw NumberFormatException.
            val hostRoomId = Integer.parseInt(it)
            val userSig = UserUtils.getUserTimSign()
            val videoConfig = TXVideoConfig.COMMON_CONFIG
            val roomInfo =
                TXRoomInfo(uid, hostRoomId, roomId, userSig, TRTCCloudDef.TRTCRoleAnchor, videoConfig, enableVideo)
            txLiveCloudEngine.startPublish(roomInfo)
        }
    }


    internal fun refuseLinkInvite(it: MsgLinkInviteBean) {
        // Passes true as the third argument, whereas a rejection from the invite dialog passes
        // false.
        viewModel.refuseLinkInvite(it.live_id, it.ticket_id, true)
    }

    private fun removeTimerMessages() {
        handler.removeMessages(HANDLER_TIME_1_MIN)
        handler.removeMessages(HANDLER_TIME_3_MIN)
        handler.removeMessages(HANDLER_TIME_5_MIN)
    }

    /**
     * For example, a start of 1,000,000 ms and a current 1,125,500 ms report "125" seconds; a null
     * live type is reported as "0".
     */
    private fun reportLinkDuration() {
        if (connectStartTime > 0) {
            val duration =
                ((SystemClock.elapsedRealtime() - connectStartTime) / 1000).toString()
            val liveTypeStr = (liveInfo?.live_type ?: 0).toString()
            sendLigatureTimeEvent(duration, liveTypeStr, viewModel.observableLiveInfo.value)
        }
    }

    private fun scheduleTimers() {
        handler.sendEmptyMessageDelayed(HANDLER_TIME_1_MIN, 60 * 1000L)
        handler.sendEmptyMessageDelayed(HANDLER_TIME_3_MIN, 3 * 60 * 1000L)
        handler.sendEmptyMessageDelayed(HANDLER_TIME_5_MIN, 5 * 60 * 1000L)
    }

    /**
     * Every status change goes through here. It publishes the status, which triggers the stream
     * re-routing observer, tells the listener whether the state is other than CONNECT, and sets
     * the global meet-room mode only for CONNECT.
     */
    private fun applyStatus(newStatus: LinkWatchStatus) {
        status = newStatus
        viewModel.observableLinkStatus.value = newStatus
        linkWatchListener.onLinkStateChanged(newStatus != LinkWatchStatus.CONNECT)
        ActivityConstants.setMeetRoomMode(newStatus == LinkWatchStatus.CONNECT)
    }

    /**
     * A denied permission refuses the invite. When real-name verification is required and missing,
     * the invite is refused and the prompt is shown; otherwise it moves on to the balance check.
     */
    internal fun checkPermissionAndInvite(context: Activity, it: MsgLinkInviteBean) {
        PermissionManager().requestPermission(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onDenied() {
                refuseLinkInvite(it)
            }

            override fun onGranted() {
                if (GlobalConfigService.isLinkRealname() && !UserUtils.isNameVerified()) {
                    refuseLinkInvite(it)
                    showRealNameDialog(context)
                } else {
                    handleInviteWithBalance(context, it)
                }
            }
        })
    }

    /**
     * Male users in exclusive rooms need a balance of at least the type's price; in normal rooms
     * they need a free card or a balance of at least the normal price. For example, 0 cards and a
     * balance of 50 against a price of 60 refuse the invite, while 1 card accepts it whatever the
     * balance. Other users accept directly.
     */
    private fun handleInviteWithBalance(context: Activity, it: MsgLinkInviteBean) {


        if (UserManager.isMale()) {
            if (isExclusiveLiveType(it.live_type)) {
                val linkPrice =
                    if (it.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
                        GlobalConfigService.getExclusiveVoiceLinkPrice()
                    } else {
                        GlobalConfigService.getExclusiveLinkPrice()
                    }
                if (BalanceService.getBalance() < linkPrice) {
                    refuseLinkInvite(it)
                    ToastUtils.showToast(AppEnv.getContext(), "账户余额不足，请充值")
                    val title = StringUtils.getString(R.string.recharge_title_exclusive)
                    //3人专属充值半屏
                    HalfRechargeActivity.start(context, "invest_3ren_zhuanshu", title)
                    EventManager.trackValueEvent("invest_money_evnet_click", "上麦弹窗")
                    // Only the exclusive branch closes the activity after opening recharge.
                    context.finish()
                } else {
                    //具备专属上麦能力
                    viewModel.acceptLinkInvite(it.live_id, it.ticket_id)
                }
            } else {
                //普通房邀请分为免费卡连麦和需要消费的连麦
                val freeCardNumber = viewModel.freecardNumber.value ?: 0
                if (freeCardNumber <= 0 && BalanceService.getBalance() < GlobalConfigService.getNormalLinkPrice().toLong() ) {
                    //免费卡不足，余额不足充值弹窗
                    refuseLinkInvite(it)
                    ToastUtils.showToast(AppEnv.getContext(), "账户余额不足，请充值")
                    val title = StringUtils.getString(R.string.recharge_title_normal_link)
                    //普通房连麦充值半屏
                    HalfRechargeActivity.start(context, "invest_apply_for_ligature", title)
                    EventManager.trackValueEvent("invest_money_evnet_click", "上麦弹窗")
                } else {
                    //具备普通房上麦配置
                    viewModel.acceptLinkInvite(it.live_id, it.ticket_id)
                }
            }
        } else {
            //女性用户直接调用上麦
            viewModel.acceptLinkInvite(it.live_id, it.ticket_id)
        }
    }

    /**
     * Both dialog callbacks are empty, so the prompt only informs.
     */
    private fun showRealNameDialog(context: Activity) {
        val confirmDialog = ConfirmDialog(context, object : ConfirmDialogListener {
            override fun onConfirm() {
            }

            override fun onCancel() {
            }
        })
        confirmDialog.setTitleText("实名认证提示")
        confirmDialog.setContent("需要先进行实名认证才可以\n上麦聊天哦~")
        confirmDialog.setSureText("去认证")
        confirmDialog.show()
    }

    /**
     * Does nothing once the activity is gone. Auto-link invites, and invites arriving while an
     * application is pending, go straight to the permission flow; the rest are confirmed in a
     * dialog and recorded.
     */
    fun onLinkInvite(linkInviteBean: MsgLinkInviteBean) {
        val activity = activityRef.get()
        if (activity != null) {
            if (linkInviteBean.autoLink == true) {
                checkPermissionAndInvite(activity, linkInviteBean)
            } else if (isApplying) {
                checkPermissionAndInvite(activity, linkInviteBean)
            } else {
                val dialog = DialogLinkConfirm(activity, { _, _ ->
                    checkPermissionAndInvite(activity, linkInviteBean)
                }) { viewModel.refuseLinkInvite(it.live_id, it.ticket_id, false) }
                val freeCardNumber = viewModel.freecardNumber.value ?: 0
                dialog.setInviteData(linkInviteBean, freeCardNumber, viewModel.getSlideMaskState())
                dialog.show()

                InviteRecordManager.addInviteRecord(linkInviteBean)
            }
        }
    }

    /**
     * Does nothing once the activity is gone. Otherwise it starts the permission, real-name and
     * balance checks before the view model is asked to apply.
     */
    fun applyLink() {
        val activity = activityRef.get()
        if (activity != null) {
            requestApplyPermission(activity)
        }
    }

    private fun requestApplyPermission(context: Activity) {
        PermissionManager().requestPermission(context, object : PermissionManager.PermissionRequstCallBack {
            // A denied permission drops the application silently.
            override fun onDenied() {}
            override fun onGranted() {
                if (GlobalConfigService.isLinkRealname() && !UserUtils.isNameVerified()) {
                    showRealNameDialog(context)
                } else {
                    checkBalanceAndApply(context)
                }
            }
        })
    }

    /**
     * Uses the normal-room rule from handleInviteWithBalance: male users need a free card or a
     * balance of at least the normal price, and others apply directly. The activity is not closed
     * here.
     */
    private fun checkBalanceAndApply(context: Activity) {
        if (UserManager.isMale()) {
            val freeCardNumber = viewModel.freecardNumber.value ?: 0
            if (freeCardNumber <= 0 && BalanceService.getBalance() < GlobalConfigService.getNormalLinkPrice().toLong() ) {
                //免费卡不足，余额不足充值弹窗
                ToastUtils.showToast(AppEnv.getContext(), "账户余额不足，请充值")
                val title = StringUtils.getString(R.string.recharge_title_normal_link)
                //普通房连麦充值半屏
                HalfRechargeActivity.start(context, "invest_apply_for_ligature", title)
                EventManager.trackValueEvent("invest_money_evnet_click", "直播间上麦图标")
            } else {
                //具备普通房上麦配置
                viewModel.applyLink()
            }
        } else {
            //女性用户走免费上麦流程
            viewModel.applyLink()
        }
    }

    /**
     * Counterpart of stopStreamPublish: restores the own seat view and resumes the stream with the
     * current audio and video mute states.
     */
    fun refreshStreamPublish() {
        if (viewModel.isLinked()) {
            val streamBean = viewModel.observableLinkStream.value
            val seatId = streamBean?.seat_id
            if (seatId != null) {
                linkViews[seatId].resetToSoundState()
            }
            streamBean?.forward_sn?.let {
                val muteAudio = viewModel.observableMuteState.value ?: false
                val muteVideo = viewModel.observableMuteVideoState.value ?: false
                txLiveCloudEngine.notifyStart(it, muteAudio, muteVideo)
            }
        }
        // These playback options are set even when the user is not linked.
        txLiveCloudEngine.setPlaybackOptions(false, viewModel.observableMuteVideoState.value ?: false, false)
    }

    /**
     * Only acts in CONNECT with a known own seat. A null muted flag counts as unmuted, so the
     * request and the mic both switch to muted.
     */
    fun toggleMute() {
        if (status == LinkWatchStatus.CONNECT) {
            val seat = currentSeat
            if (seat != null) {
                val mute = seat.muted ?: false
                viewModel.updateSeatMute(seat, !mute)
                txLiveCloudEngine.setMicMuted(!mute)
            }
        }
    }

    /**
     * Stops the own stream via notifyStop and clears the own seat view. It pairs with
     * refreshStreamPublish.
     */
    fun stopStreamPublish() {
        if (viewModel.isLinked()) {
            val streamBean = viewModel.observableLinkStream.value
            val seatId = streamBean?.seat_id
            if (seatId != null) {
                linkViews[seatId].resetToEmpty()
            }
            txLiveCloudEngine.notifyStop()
        }
        // These playback options are set even when the user is not linked.
        txLiveCloudEngine.setPlaybackOptions(true, true, true)
    }


    /**
     * Invalid emotions, and emotions from users not seated in 0..2, are dropped.
     */
    fun onEmotionReceived(emotionMsg: MsgEmotionBean) {
        if (emotionMsg.isValid) {
            emotionMsg.operate_by?.uid?.let {
                uidViewMap[it]?.showEmotion(emotionMsg)
            }
        }
    }

    /**
     * The mute button: on the own seat it switches the mic; on another, roles 0..2 trigger an
     * entry click and other values do nothing.
     */
    override fun onMuteClick(role: Int) {
        if (isConnected && currentSeat?.seat_id == role) toggleMute() else notifyRoleSelected(role)
    }

    override fun onUserInfoClick(role: Int) {
        notifyRoleSelected(role)
    }

    override fun onIncomeClick(role: Int) {
        notifyRoleSelected(role)

    }

    override fun onContentClick(role: Int) {
        notifyRoleSelected(role)
    }

    override fun onContributionClick(role: Int) {
        notifyRoleSelected(role)
    }

    /**
     * The role is ignored; every empty seat reports the same event and entry source.
     */
    override fun onEmptyClick(role: Int) {
        reportLigatureApply("ligature_applyfor_video_button", viewModel.getSlideMaskState())
        linkWatchListener.onLinkEntryClick("xiangqin")
    }

    override fun onFaceClick(role: Int) {
        viewModel.handleSeatAction()
    }

    /**
     * Records the seat that rendered and posts the current beauty parameters, so the beauty
     * observer applies them to that seat's view.
     */
    override fun onFirstFrameRendered(seatIndex: Int) {
        beautySeatIndex = seatIndex
        viewModel.observableBeautyData.value = FaceBeautySource.getFaceBeautyParams()
    }


    /**
     * The three messages differ only in event name, and each reads the live type and mask state
     * when it fires, not when it was scheduled.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            HANDLER_TIME_1_MIN -> {
                val liveType = viewModel.getLiveType().toString()
                val have_slide_mask = viewModel.getSlideMaskState()
                sendLiveEvent(
                    "living_ligature_time_1min_event",
                    liveType,
                    have_slide_mask,
                    viewModel.observableLiveInfo.value
                )
            }

            HANDLER_TIME_3_MIN -> {
                val liveType = viewModel.getLiveType().toString()
                val have_slide_mask = viewModel.getSlideMaskState()
                sendLiveEvent(
                    "living_ligature_time_3min_event",
                    liveType,
                    have_slide_mask,
                    viewModel.observableLiveInfo.value
                )
            }

            HANDLER_TIME_5_MIN -> {
                val liveType = viewModel.getLiveType().toString()
                val have_slide_mask = viewModel.getSlideMaskState()
                sendLiveEvent(
                    "living_ligature_time_5min_event",
                    liveType,
                    have_slide_mask,
                    viewModel.observableLiveInfo.value
                )
            }
        }
    }

    /**
     * Reports the duration only if a period was running, cancels the pending timers, and puts the
     * sentinel back so a second call reports nothing.
     */
    private fun reportAndResetLinkTime() {
        LivingLog.trace("link-time")
        reportLinkDuration()
        removeTimerMessages()
        connectStartTime = CONNECT_TIME_INIT
    }

    val isConnected: Boolean get() = status == LinkWatchStatus.CONNECT

    /**
     * Uids of all known seats in map iteration order, skipping null or empty uids, and including
     * seat ids that have no view.
     */
    val linkMemberUids: List<String>
        get() {
            val uids = mutableListOf<String>()
            for (seat in seatMap.values) {
                val uid = seat.user_info?.uid
                if (uid != null && !TextUtils.isEmpty(uid)) {
                    uids.add(uid)
                }
            }
            return uids
        }

    fun getConnectTime() = connectStartTime

    val isAccepted: Boolean get() = status == LinkWatchStatus.ACCEPT
    val isApplying: Boolean get() = status == LinkWatchStatus.APPLY

    /**
     * Own seat means its occupant's uid equals the uid captured when this manager was created.
     */
    private fun isSelfSeat(seat: LinkSeat): Boolean {
        return TextUtils.equals(seat.user_info?.uid, myUId)
    }

    /**
     * Stops the seat's playback, then clears the seat view. Seat ids outside 0..2 have no view to
     * clear.
     */
    private fun releaseSeat(seat: LinkSeat) {
        stopSeatPlayback(seat)
        if (seat.seat_id in 0..2) {
            linkViews[seat.seat_id].resetLink()
        }
    }

    /**
     * Stops whichever playback path the current status would have used for the seat's occupant.
     */
    private fun stopSeatPlayback(seat: LinkSeat) {
        if (status == LinkWatchStatus.CONNECT) {
            val uid = seat.user_info?.uid
            if (uid != null) {
                txLiveCloudEngine.stopPlayRTC(uid)
            }
        } else {
            seat.stream?.let {
                txLiveCloudEngine.stopPlay(it, this)
            }
        }
    }

    companion object {
        /**
         * What values of the three timer messages, sent by scheduleTimers and handled in
         * handleMessage.
         */
        private const val HANDLER_TIME_1_MIN: Int = 100001
        private const val HANDLER_TIME_3_MIN: Int = 100002
        private const val HANDLER_TIME_5_MIN: Int = 100003
        /**
         * Negative, so reportLinkDuration's positive check treats it as "not timing".
         */
        private const val CONNECT_TIME_INIT: Long = -100
    }

    /**
     * True only when linked and the own seat's camera, once switched, is the front one.
     */
    val isFrontCameraAfterSwitch: Boolean
        get() {
            // Reading this property calls switchCamera on the own seat view, so each read switches
            // the camera.
            if (viewModel.isLinked()) {
                val streamBean = viewModel.observableLinkStream.value
                val seatId = streamBean?.seat_id
                if (seatId != null) {
                    return linkViews[seatId].switchCamera()
                }
            }
            return false
        }

    override fun onEnterRoom() {
    }

    override fun onExitRoom() {
    }

    override fun onRemoteUserLeaveRoom(code: Int, msg: String?) {
    }

    override fun onWarning(code: Int, msg: String?, bundle: Bundle?) {
    }

    override fun onStatistics(statistics: TRTCStatistics?) {
    }

    override fun onError(code: Int, msg: String) {
    }

}
