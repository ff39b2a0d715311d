package com.alvevo.wedding.cp

import android.content.ComponentName
import android.media.MediaPlayer
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bralefen.base.WeakHandler
import com.bralefen.manager.LogManager
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPLinkStatus
import com.alvevo.wedding.cp.model.CPMatchStatus
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPAudioReceiveView
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.cp.ui.CPVideoReceiveView
import com.alvevo.wedding.cp.ui.ICPCallView
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.getCallRechargeTitle
import com.alvevo.wedding.wallet.getMatchRechargeTitle
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter

class CPActivity : SnackBarActivity(),
    TCChatMsgListAdapter.OnItemClickListener, WeakHandler.IHandler {

    private lateinit var binding: ActivityCpBinding

    // For cp manager
    private var linkManager: CPLinkManager? = null

    private var linkId: String? = null

    // ViewModel
    private lateinit var viewModel: CPViewModel
    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private lateinit var bannerViewModel: ActivityBannerViewModel

    // View
    private var callView: ICPCallView? = null
    private var audioCallView: CPAudioCallView? = null
    private var receiveView: ICPReceiveView? = null
    private var audioReceiveView: CPAudioReceiveView? = null

    private var isCallConnected = false

    private var callActive = false

    private var matchStartTime = 0L

    private val handler = WeakHandler(this)

    private var callEnded = false

    private var inCall = false

    private var mediaPlayer: MediaPlayer? = null

    private var heartBeatManager = CPHeartBeatManager(
        object : CPHeartBeatListener {
            override fun getLinkState(): Int? {
                return linkManager?.getLinkState()
            }
        }
    )

    private val connection = object :ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogManager.getInstance().writeLog("cp_activity", "onServiceConnected")

            // The binder only becomes available here, so any call observed before binding saw a
            // null link manager; re-posting the current call value makes the call observer run
            // again now that it can reach the manager.
            linkManager = CPLinkManager((service as CPLinkManager.CPBinder).getService()).init(this@CPActivity, backgroundHandler)

            // An active call also dials the device before the observer re-runs; a linked session
            // is re-posted only once it already has a media id.
            if (viewModel.isCallActive) {
                linkManager?.callDevice()
                viewModel.callLiveData.postValue(viewModel.callLiveData.value)
            } else if (viewModel.isLinked && viewModel.getMediaId() != null) {
                viewModel.callLiveData.postValue(viewModel.callLiveData.value)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogManager.getInstance().writeLog("cp_activity", "onServiceDisconnected")
            // Every use of the link manager is a safe call, so after disconnect those steps
            // silently do nothing until the service binds again.
            linkManager = null
        }
    }

    private val clickUserListener = object :ClickUserListener() {
        override fun invoke(uid: String) {
            UserMiniCardDialogFragment.newInstance(uid).show(supportFragmentManager)
        }
    }

    private var bottomDialog: CustomBottomDialog? = null

    private var inBackground = false

    companion object

    private var callConnected = false


    private fun initData() {
        // The branches are checked in order: a pending match, then restoring from the float
        // window, then an incoming link, then an outgoing call. Only the first that matches runs.
        viewModel.callLiveData.observe(this) { call ->
            if (call == null) return@observe
            userViewModel.targetUid = call.uid

            if (viewModel.pendingLiveData.value == true) {
                if (matchViewModel.matchStatus.value == CPMatchStatus.INVITE) {
                    checkCallPermission(
                        this,
                        !call.isVoice()
                    ) { granted ->
                        if (granted) {
                            viewModel.acceptLink()
                        } else {
                            finish()
                        }
                    }
                } else if (matchViewModel.matchStatus.value == CPMatchStatus.ACCEPT) {
                    checkCallPermission(
                        this,
                        !call.isVoice()
                    ) { granted ->
                        if (!granted) finish()
                    }
                }
            } else if (callEnded) {
                // Restore the call that was kept running in the float window
                CPFloatWindowManager.getFloatWrapper()?.let { wrapper ->
                    deductManager = wrapper.deductManager
                    // The deduct and heartbeat managers are taken over from the float wrapper so
                    // the running call keeps its state, and the wrapper is detached only after all
                    // its fields are copied.
                    heartBeatManager = wrapper.heartBeatManager

                    viewModel.setLinkStatus(CPLinkStatus.CONNECT)
                    viewModel.linkId = wrapper.linkId
                    CPFloatWindowManager.detachWrapper()

                    deductManager?.setListener(deductListener)

                    if (call.isVoice()) {
                        binding.cpFullVideoContainer.visibility = View.GONE
                        binding.cpSmallVideoContainer.visibility = View.GONE
                        initAudioReceiveView()
                    } else {
                        binding.cpFullVideoContainer.visibility = View.VISIBLE
                        binding.cpSmallVideoContainer.visibility = View.VISIBLE
                        initVideoReceiveView()
                    }
                    linkManager?.showRemoteUser(
                        call.uid, wrapper.linkReady,
                        wrapper.paused, wrapper.masked, !call.isVoice()
                    )
                    viewModel.cancelLiveData.value = wrapper.cameraOn
                    viewModel.closeLiveData.value = wrapper.online
                    viewModel.setMediaId(wrapper.sessionId)
                    receiveView?.bindCall(binding.cpBgView, call)
                    receiveView?.updateCancelState(wrapper.cameraOn)
                    receiveView?.updateCloseState(wrapper.online)
                    // The view model always takes the wrapper's session id, but the receive view
                    // gets it only when it is non-empty.
                    if (!TextUtils.isEmpty(wrapper.sessionId)) {
                        receiveView?.setMediaId(wrapper.sessionId)
                    }
                    (receiveView as? CPVideoReceiveView)?.let {
                        if (viewModel.menglianLiveData.value == true) {
                            it.updateMenglian(true)
                        }
                    }
                    bindMsgAdapter()
                    onTimerTick()
                    if (!call.isVoice()) {
                        // Marks the camera as pending for video calls only.
                        linkManager?.pendingCamera = true
                    }
                }
                // This runs on the restore branch even when there is no float wrapper to restore.
                setSpeakerOn(false)
            } else if (viewModel.isLinked) {
                if (viewModel.isVoiceOnly) {
                    binding.cpSmallVideoContainer.visibility = View.GONE
                } else {
                    binding.cpFullVideoContainer.visibility = View.VISIBLE
                    binding.cpSmallVideoContainer.visibility = View.VISIBLE
                }
                checkCallPermission(
                    this,
                    !call.isVoice()
                ) { grand ->
                    if (grand) {
                        dispatchReceive(call)
                    } else {
                        finish()
                    }
                }
            } else {
                if (call.isVoice()) {
                    initAudioCallView()
                    binding.cpFullVideoContainer.visibility = View.GONE
                } else {
                    binding.cpFullVideoContainer.visibility = View.VISIBLE
                    initVideoCallView()
                    if (viewModel.isWaitingReply) {
                        viewModel.refreshBalance()
                    }
                }
                checkCallPermission(
                    this,
                    !call.isVoice()
                ) { grand ->
                    if (grand) {
                        dispatchCall(call)
                    } else {
                        finish()
                    }
                }
            }
            viewModel.reportCallUser()
            userViewModel.loadUserStatus()

            userViewModel.removeFromBlockList()
        }

        viewModel.pendingLiveData.observe(this) {
            if (it) {
                initMatchView()
                matchView?.startMatch(
                    binding.cpBgView,
                    matchViewModel.useFilter
                )
                viewModel.loadingLiveData.value = CPMatchView.initialLoading()

                if (viewModel.isCallActive) {
                    // When the call is already active, no matching starts here; message 110 is
                    // posted after 2 s instead, and a different wait event value is tracked.
                    handler.sendEmptyMessageDelayed(110, 2000L)

                    EventManager.trackValueEvent(
                        if (viewModel.isVoiceOnly) "voice_match_wait" else "video_match_wait",
                        "余额不足"
                    )
                } else {
                    startMatching()
                    EventManager.trackValueEvent(
                        if (viewModel.isVoiceOnly) "voice_match_wait" else "video_match_wait",
                        "匹配中"
                    )

                    // The balance is refreshed only when matching runs without the filter and a
                    // reply is awaited.
                    if (!matchViewModel.useFilter && viewModel.isWaitingReply) {
                        viewModel.refreshBalance()
                    }
                }

                onMatchStarted()
            }
        }

        viewModel.cancelLiveData.observe(this) { cancel ->
            if (viewModel.isLinkConnected) {
                receiveView?.updateCancelState(cancel)
            } else {
                callView?.updateCancelState(cancel)
            }
        }

        viewModel.closeLiveData.observe(this) { close ->
            if (viewModel.isLinkConnected) {
                receiveView?.updateCloseState(close)
            }
        }

        viewModel.retryLiveData.observe(this) {
            if (it) {
                HalfRechargeActivity.start(
                    context = this,
                    source = linkId ?: if (viewModel.isVoiceOnly) "语音接听" else "视频接听",
                    title = getCallRechargeTitle(viewModel.isVoiceOnly),
                    buy = false,
                    showGiftBag = true,
                    anchor = viewModel.callUid
                )
            }
        }

        viewModel.menglianLiveData.observe(this) { enable ->
            if (viewModel.isLinkConnected && receiveView != null && receiveView is CPVideoReceiveView) {
                (receiveView as CPVideoReceiveView).updateMenglian(enable)
            }
        }

        viewModel.quitLiveData.observe(this) {
            LogManager.getInstance().writeLog("cp_activity", "quit type: $it")
            // Local resources are released first, then the link manager, and the screen is
            // finished last.
            releaseBeforeQuit()
            linkManager?.release()
            finish()
        }

        matchViewModel.matchResult.observe(this) { result ->
            result.bean?.let { user ->
                matchView?.showMatchUser(user)
            }

            // Code 129 while waiting for a reply opens the recharge page and closes this screen,
            // and the match timeout is not re-armed.
            if (result.code == 129 && viewModel.isWaitingReply) {
                HalfRechargeActivity.start(
                    context = this,
                    source = if (viewModel.isVoiceOnly) "语音接听" else "视频接听",
                    title = getMatchRechargeTitle(viewModel.isVoiceOnly),
                    buy = false,
                    showGiftBag = null,
                    anchor = viewModel.callUid
                )
                finish()
            } else {
                // Frequency is in seconds and replaces the timeout only when it is above 1. For
                // example, 5 gives 5000 ms, while a missing value, 0 or 1 keeps the previous
                // timeout.
                val freq = result.bean?.frequency ?: 0L
                if (freq > 1) {
                    matchViewModel.matchTimeout = freq * 1000L
                }

                // Removing before sending keeps at most one pending timeout 102, so each new
                // result restarts the countdown.
                handler.removeMessages(102)
                handler.sendEmptyMessageDelayed(102, matchViewModel.matchTimeout)
            }
        }

        matchViewModel.fakeUsers.observe(this) { users ->
            users?.let {
                matchView?.showFakeUsers(it)
            }

            // Message 111 is re-armed for 5 s on every emission, including a null list.
            handler.removeMessages(111)
            handler.sendEmptyMessageDelayed(111, 5000L)
        }

        viewModel.fetchUserMiniCard().observe(this) {
            it.either({ _ ->

                }, { card ->
                    viewModel.miniCardLiveData.value = card
                })
        }

        viewModel.miniCardLiveData.observe(this) { card ->
            if (card.nickname != null && !TextUtils.equals(card.nickname, viewModel.callLiveData.value?.nickname)) {
                // The call object is changed in place without posting, so the call observer is not
                // run again for a nickname change.
                viewModel.callLiveData.value?.nickname = card.nickname

                // The nickname was checked non-null above; `!!` is needed because it is read again
                // here.
                callView?.updateNickname(card.nickname!!)
                receiveView?.updateNickname(card.nickname!!)
            }
        }

        viewModel.loadingLiveData.observe(this) { loading ->
            matchView?.setLoading(loading)

            if (loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        bannerViewModel.banners.observe(this) { banners ->
            receiveView?.showBanner(banners, linkId)
        }
        observeViewModels()

        // Device changes are acted on only while ringing. States 0 and 1 both route audio and ring
        // to the device, 2 routes them to the speaker, and other values are ignored.
        DeviceState.getAudioDeviceState().observe(this, Observer {
            if (isRinging()) {
                when (it) {
                    0 -> {
                        routeAudioToDevice()
                        refreshRingForDevice()
                    }
                    1 -> {
                        routeAudioToDevice()
                        refreshRingForDevice()
                    }
                    2 -> {
                        routeAudioToSpeaker()
                        refreshRingForSpeaker()
                    }
                }
            }
        })

        viewModel.videoCardLiveData.observe(this) { card ->
            card?.let {
                callView?.updateVideoCard(it)
                matchView?.updateVideoCard(it)
            }
        }

        viewModel.linkStatusLiveData.observe(this) {
            // Only the accept status is forwarded to the call view, along with whether the user is
            // already in a call.
            if (it == CPLinkStatus.ACCEPT) {
                callView?.onAccepted(inCall)
            }
        }
    }

}
