package com.alvevo.wedding.cp

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.contact.PayContactSuccessEvent
import com.alvevo.wedding.cp.model.CPAcceptBean
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.dispatch.model.RechargeQuitEvent
import com.alvevo.wedding.home.model.ActivityBannerSource
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.service.LivePlayerService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CPActivity : SnackBarActivity(), TCChatMsgListAdapter.OnItemClickListener, WeakHandler.IHandler {
    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private lateinit var bannerViewModel: ActivityBannerViewModel
    private lateinit var userViewModel: CPUserViewModel
    private var linkManager: CPLinkManager? = null
    private var deductManager: CPDeductManager? = null
    private val handler = WeakHandler(this)
    /**
     * Reports linkManager's linkState as the current server time; it is null until a link manager
     * has been assigned.
     */
    private var heartBeatManager = CPHeartBeatManager(object : CPHeartBeatListener {
        override fun getCurrentServerTime(): Int? {
            return linkManager?.linkState
        }
    })
    private var inCall: Boolean = false
    private var callConnected: Boolean = false

    private var callEnded = false
    private var isCallConnected = false
    private var cameraMirrored = false
    private var linkId: String? = null
    private var isAnswering = false

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the call window out of screenshots and screen recordings.
        // FLAG_KEEP_SCREEN_ON stops the display sleeping during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ActivityConstants.setBackgroundPlaying(true)
        // Asks other players to close. The CP type ordinal tells receivers which screen sent the
        // request.
        EventBusManager.getInstance().eventBus.post(ClosePlayEvent(PlayEventType.TYPE_CP.ordinal))
        this.binding = ActivityCpBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(CPViewModel::class.java)
        matchViewModel = ViewModelProviders.of(this).get(CPMatchViewModel::class.java)
        bannerViewModel = ViewModelProviders.of(this).get(ActivityBannerViewModel::class.java)
        userViewModel = ViewModelProviders.of(this).get(CPUserViewModel::class.java)
        bannerViewModel.setSource(ActivityBannerSource.ACTIVITY_BANNER_SOURCE_IM_CALL.ordinal.toString())
        setContentView(binding.getRoot())
        initViews()
        // Coming back from the minimized state sets both flags from one extra. That stops masking
        // being reapplied below and stops onStart from ringing again.
        if (intent.hasExtra("key_minimize")) {
            callEnded = intent.getBooleanExtra("key_minimize", false)
            callConnected = callEnded
        }
        viewModel.registerListeners()
        initData()

        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
        if (UserManager.instance.hasUserFlag()) {
            RecommendManager.reset()
            RecommendManager.setEnabled(true)
        }

        // Cleared when the launch intent carries nothing usable; the activity then finishes
        var launched = true
        when {
            intent.hasExtra("key_call_bean") -> {
                val callBean = intent.getParcelableExtra<CPCallBean?>("key_call_bean")
                callBean?.let {
                    val fromLander = intent.getBooleanExtra("key_call_nomoney", false)
                    // A call bean with isCall set marks this side as the caller, still waiting for
                    // the other side to reply.
                    viewModel.isCpEnabled = callBean.isCall
                    viewModel.isWaitingReply = callBean.isCall
                    viewModel.isVoiceOnly = callBean.isVoice
                    // Masking only applies to video calls, and only on a fresh launch rather than
                    // a return from minimized.
                    if (!viewModel.isVoiceOnly && !callEnded) {
                        viewModel.menglianLiveData.value = callBean.is_masked ?: false
                    }
                    if (fromLander) {
                        viewModel.retryLiveData.value = fromLander
                    }
                    viewModel.callLiveData.value = callBean

                    LogManager.getInstance().log(
                        "cp_activity",
                        "onCreate,activity:" + this + ", ticket_id:" +
                                callBean.linkTicket?.ticket_id + ", isVoice:" + callBean.isVoice
                    )
                } ?: run { launched = false }
            }

            intent.hasExtra("key_match_voice") -> {
                val voiceOnly = intent.getBooleanExtra("key_match_voice", false)
                viewModel.isVoiceOnly = voiceOnly
                matchViewModel.isUseFilter = voiceOnly
                if (intent.hasExtra("key_match_nomoney")) {
                    viewModel.isMatchRetry = intent.getBooleanExtra("key_match_nomoney", false)
                }
                viewModel.pendingLiveData.value = true
            }

            intent.hasExtra("key_accept_bean") -> {
                val acceptBean = intent.getParcelableExtra<CPAcceptBean?>("key_accept_bean")
                acceptBean?.let {
                    val masked = acceptBean.is_masked ?: false
                    viewModel.isLinked = true
                    viewModel.setCallerUid(acceptBean.roomId)
                    viewModel.isCpEnabled = acceptBean.isCall
                    viewModel.isWaitingReply = acceptBean.isCall
                    // While waiting for a reply, the masked flag sets isMuted; otherwise it sets
                    // isHidden. The rebuilt call bean always carries isMuted.
                    if (viewModel.isWaitingReply) {
                        viewModel.isMuted = masked
                    } else {
                        viewModel.isHidden = masked
                    }
                    viewModel.isVoiceOnly = acceptBean.isVoice
                    viewModel.callLiveData.value = CPCallBean(
                        acceptBean.uid,
                        acceptBean.nickname,
                        acceptBean.avatar,
                        acceptBean.isMale,
                        acceptBean.linkTicket,
                        acceptBean.isVoice,
                        acceptBean.isCall,
                        viewModel.isMuted,
                        acceptBean.source_sn
                    )
                } ?: run { launched = false }
            }

            else -> {
                finish()
                launched = false
            }
        }
        // This is read whatever branch ran above. The tracked event name follows the voice flag
        // those branches set.
        if (intent.hasExtra("key_from")) {
            val from = intent.getStringExtra("key_from")
            linkId = from
            from?.let {
                // linkId holds the same non-null value as from here.
                viewModel.sessionId = linkId!!
                if (viewModel.isVoiceOnly) {
                    EventManager.trackValueEvent("1v1_voice_call", it)
                } else {
                    EventManager.trackValueEvent("1v1_video_call", it)
                }
            }
        }

        if (!launched) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued handler messages are dropped so none are handled after the activity is gone.
        handler.removeMessages(109)
        stopLiveService()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
        DeviceState.getStateLiveData().removeObservers(this)
        cancelMessages100And101()
        cancelMessage106()
        cancelMessage105()
        cancelMessages103And110()
        // While isAnswering is set, the background-playing flag, link, deduction and heartbeat are
        // left running.
        if (!isAnswering) {
            ActivityConstants.setBackgroundPlaying(false)
            linkManager?.release()
            deductManager?.release()
            heartBeatManager.stop()
        }
        viewModel.unregisterListeners()
        // A match still pending is reset and its check cancelled, so matching does not continue
        // without this screen.
        if (viewModel.pendingLiveData.value == true) {
            resetMatch()
            cancelMatchCheck()
        }
        endCall()
        if (UserManager.instance.hasUserFlag()) {
            RecommendManager.reset()
            RecommendManager.setEnabled(false)
        }
        handler.removeMessages(108)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: RechargeSuccessEvent) {
        // After a recharge, the balance is refreshed and deduction starts counting again.
        viewModel.balanceLiveData.value = BalanceService.getBalance()
        deductManager?.reset()
        // A retry waiting on the recharge re-checks the link state, but only if no quit has been
        // decided yet.
        if (viewModel.retryLiveData.value == true) {
            viewModel.retryLiveData.value = false
            if (viewModel.isWaitingReply) {
                if (viewModel.quitLiveData.value == null) {
                    checkLinkState()
                }
            }
        }
        // If no link is up and no reply is awaited, the link is resumed when already in a call, or
        // started otherwise.
        if (!viewModel.isWaitingReply && !viewModel.isLinkConnected) {
            if (inCall) {
                callListener.continueLink(false)
            } else {
                callListener.startLink()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // This releases the player service that onStop may have bound.
        stopLiveService()
        // The flag is handled once per resume. Without overlay permission, auto-minimize is turned
        // off so it is not attempted again.
        if (cameraMirrored) {
            cameraMirrored = false
            if (CPMinimizeHelper.instance.checkOverlayPermission()) {
                showFloatWindow();
            } else {
                ToastUtils.showToast(AppEnv.getContext(), R.string.cp_float_refuse_permission_toast);
                PreferenceManager.setBoolean("cp_auto_minimize", false) // 用户拒绝权限就关闭最小化配置
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is skipped while answering or while cameraMirrored is set. The ringtone only plays
        // for an incoming call that is neither matching, enabled, linked nor already connected.
        if (!isAnswering && !cameraMirrored) {
            linkManager?.resume()
            if (viewModel.pendingLiveData.value != true) {
                if (!viewModel.isCpEnabled && !viewModel.isLinkConnected) {
                    if (!callConnected) {
                        startRingtoneOrVibrate()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isAnswering && !cameraMirrored) {
            linkManager?.pause()
            if (viewModel.pendingLiveData.value != true) {
                // An incoming call that is still ringing is ended when the screen goes to the
                // background.
                if (!viewModel.isCpEnabled && !viewModel.isLinkConnected) {
                    endCall()
                }
            }
        }
        // The service is only bound on Android O and later, and only when the activity is not
        // finishing. Any throwable is logged so onStop always completes.
        if (!this.isFinishing) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val userName = UserUtils.getUserNickname()
                    val intent = Intent(AppEnv.getContext(), LivePlayerService::class.java)
                    intent.putExtra(LivePlayerService.EXTRA_USER_NAME, userName)
                    this.isCallConnected =
                        bindService(intent, this.connection, BIND_AUTO_CREATE or BIND_AUTO_CREATE)
                    LogManager.getInstance().log("cp_activity", " onStop")
                }
            } catch (exp: Throwable) {
                LogManager.getInstance().log("cp_activity", "startForegroundService, " + exp.message)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: RechargeQuitEvent) {
        if (viewModel.retryLiveData.value == true) {
            if (viewModel.isWaitingReply) {
                // A recharge abandoned while waiting for a reply, before any link ticket exists,
                // ends the call as a failed apply.
                if (viewModel.callLiveData.value?.linkTicket == null) {
                    viewModel.quitLiveData.value = CPQuit.ApplyFailedQuit
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(paySuccess: PayContactSuccessEvent) {
        throw NullPointerException()
    }
}
