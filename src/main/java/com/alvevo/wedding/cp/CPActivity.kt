package com.alvevo.wedding.cp

import android.content.Intent
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.AlertDialogListener
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.CustomAlertDialog
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.model.CPCancelReason
import com.alvevo.wedding.cp.model.CPDisconnectReason
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.cp.model.CPRejectReason
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPAudioReceiveView
import com.alvevo.wedding.cp.ui.CPCallListener
import com.alvevo.wedding.cp.ui.CPMatchListener
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.cp.ui.CPMsgListAdapter
import com.alvevo.wedding.cp.ui.CPReceiveListener
import com.alvevo.wedding.cp.ui.CPVideoCallView
import com.alvevo.wedding.cp.ui.CPVideoReceiveView
import com.alvevo.wedding.cp.ui.ICPCallView
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.VerifyRealNameActivity
import com.alvevo.wedding.wallet.CPNoMoneyRechargeActivity
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.getCallRechargeTitle
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.ralratra.laiyu.R

/**
 * Screen that hosts the match, outgoing-call and incoming-call views; each listener below turns
 * view events into CPViewModel calls.
 */
class CPActivity : SnackBarActivity(), WeakHandler.IHandler, TCChatMsgListAdapter.OnItemClickListener {

    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private lateinit var bannerViewModel: ActivityBannerViewModel

    private var inCall: Boolean = false
    private var inBackground: Boolean = false
    private var isCallConnected: Boolean = false
    private var isAnswering: Boolean = false
    private var callActive: Boolean = false
    private var callEnded: Boolean = false

    private var matchStartTime: Long = 0
    private var mediaPlayer: MediaPlayer? = null
    private var linkId: String? = null
    private var cameraMirrored: Boolean = false

    private var linkManager: CPLinkManager? = null
    private var deductManager: CPDeductManager? = null
    private var viewManager: CPViewManager? = null

    private val handler = WeakHandler(this)
    /**
     * The heartbeat reads the link state on demand; the value is null until linkManager is set.
     */
    private var heartBeatManager =
        CPHeartBeatManager(object : CPHeartBeatListener {
            override fun currentLinkValue(): Int? {
                return linkManager?.getLinkState()
            }
        })
    private lateinit var msgListAdapter: CPMsgListAdapter

    private lateinit var audioCallView: CPAudioCallView
    private lateinit var videoCallView: CPVideoCallView
    private lateinit var audioReceiveView: CPAudioReceiveView
    private lateinit var videoReceiveView: CPVideoReceiveView
    private lateinit var matchView: CPMatchView
    private var callView: ICPCallView? = null
    private var receiveView: ICPReceiveView? = null

    private var bottomDialog: CustomBottomDialog? = null
    private var callConnected: Boolean = false

    private var linkListener: CPLinkListener = object : CPLinkListener {
        override fun onConnected() {
            viewModel.loadLinkInfo()
        }

        override fun onEnterRoom() {
            // Any pending message 105 is dropped first, so a repeated onEnterRoom never leaves two
            // timers running.
            handler.removeMessages(105)
            val isLinkingConnected: Boolean = viewModel.isLinkConnected()
            // Schedule message 105 in 30 seconds unless the link is already connected
            if (!isLinkingConnected) handler.sendEmptyMessageDelayed(105, 30000L)
            viewModel.connectLink()
            // The stored mute flag is applied to the link on entry, and null counts as unmuted.
            // This is how the outgoing-call mute toggle reaches the link.
            linkManager?.setMuted(viewModel.mute.value ?: false)
            LogManager.getInstance().log("cp_activity", "onEnterRoomSuccess, mute:" + viewModel.mute.value)
        }

        override fun onError(errCode: Int, s: String?) {
            // Errors that arrive while the screen is finishing are ignored.
            if (isFinishing) return
            // Only error code 1 for the peer's uid on an already connected link forces a quit. All
            // other errors are dropped.
            if (errCode == 1 && viewModel.isLinkConnected() && TextUtils.equals(s, viewModel.callLiveData.value?.uid)) {
                viewModel.quitLiveData.value = CPQuit.DisconnectQuit
            }
        }
    }

    private val matchListener = object : CPMatchListener {
        override fun onMatchEnd() {
            stopMatch()
            releaseMatch()
            finish()
        }

        override fun onMatchMuteToggle() {
            // Flips loadingLiveData, with null counting as false, and hands the new value to
            // CPMatchView.setMute.
            val cancel = viewModel.loadingLiveData.value == true
            val b = !cancel
            viewModel.loadingLiveData.value = b
            CPMatchView.setMute(b)
        }
    }

    private val callListener = object : CPCallListener {
        override fun onSpeakerToggle(isAutoAccept: Boolean): Boolean {
            clearMessage106()
            val isMenglian = viewModel.menglianLiveData.value == true
            val menglian = !isMenglian
            viewModel.menglianLiveData.value = menglian
            // When the toggle was not auto-accepted, it also accepts the link. The returned value
            // is the new menglian state.
            if (!isAutoAccept) {
                viewModel.acceptLink()
            }
            return menglian
        }

        override fun onMuteToggle() {
            // Only the view-model flag changes here; the link manager is not told, unlike the
            // incoming-call toggle.
            val mute = viewModel.mute.value ?: false
            viewModel.mute.value = !mute
            LogManager.getInstance().log("cp_activity", "call, mute:" + !mute)
        }

        override fun onRefuse(isMenglianAutoHangUp: Boolean) {
            // The ring stops before either request, so it never keeps playing after a refusal.
            stopRing()
            // An automatic hang-up cancels the apply with the ACT reason. A user refusal rejects
            // with the User reason and is tracked only for matched calls.
            if (isMenglianAutoHangUp) {
                viewModel.cancelLinkApply(CPCancelReason.ACT.value)
            } else {
                val callType = if (viewModel.isVoiceOnly()) "voice_match_refuse" else "video_match_refuse"
                if (viewModel.callLiveData.value?.is_match == true) {
                    EventManager.trackValueEvent(callType, "主动拒绝")
                }
                viewModel.rejectLink(CPRejectReason.User.value, true)
            }
        }

        override fun onAnswer() {
            clearMessage106()
            // Returning here leaves the call unanswered, so the user has to finish verification
            // and tap answer again.
            if (GlobalConfigService.needRealNameVerify() && !UserUtils.isNameVerified()) {
                val alertDialog = CustomAlertDialog(this@CPActivity, object : AlertDialogListener {
                    override fun onConfirm() {
                        startActivity(Intent(this@CPActivity, VerifyRealNameActivity::class.java))
                    }
                })
                alertDialog.setTitleText("实名认证")
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                val content = if (viewModel.isVoiceOnly()) {
                    "语音聊天功能需要实名认证后才能使用，请前往实名认证"
                } else {
                    "视频聊天功能需要实名认证后才能使用，请前往实名认证"
                }
                alertDialog.setContent(content)
                alertDialog.setSureText("立即认证")
                alertDialog.show()
                return
            }
            if (viewModel.isWaitingReply()) {
                // Only a call still waiting for a reply is checked against the balance. A missing
                // price counts as 0, so it never blocks. For example, a voice price of 30 with a
                // balance of 20 opens the recharge sheet and returns before acceptLink.
                val price = if (viewModel.isVoiceOnly()) {
                    viewModel.callLiveData.value?.linkTicket?.voice_price
                } else {
                    viewModel.callLiveData.value?.linkTicket?.video_price
                }
                // A video answer skips the balance check while a free card is available
                val alertNoMatchBalance = (viewModel.isVoiceOnly() || BalanceService.getFreeCardCount() < 1L) &&
                        (price ?: 0) > BalanceService.getBalance()
                if (alertNoMatchBalance) {
                    ToastUtils.show(AppEnv.getContext(), "余额不足 请先充值再接听吧~")
                    val title = if (viewModel.isVoiceOnly()) "语音接听" else "视频接听"
                    HalfRechargeActivity.start(this@CPActivity, title, getCallRechargeTitle(viewModel.isVoiceOnly()), false, true, viewModel.getCallUid())
                    return
                }
            }
            // The guard and the reset to 0 make the answer timing event fire only once per match.
            // For example, 12500 ms after the match started this reports "12" whole seconds.
            if ((viewModel.callLiveData.value?.is_match == true) && matchStartTime > 0) {
                val callType = if (viewModel.isVoiceOnly()) "voice_match_answer" else "video_match_answer"
                EventManager.trackTimeEvent(callType, ((System.currentTimeMillis() - matchStartTime) / 1000).toString())
                matchStartTime = 0
            }
            viewModel.acceptLink()
        }

        override fun onFloatWindow() {
            showFloatWindow()
        }

        override fun onAcceptTimeout() {
            val callType = if (viewModel.isVoiceOnly()) "voice_match_refuse" else "video_match_refuse"
            EventManager.trackValueEvent(callType, "超时")
            // Setting the quit reason is what ends the screen on an accept timeout; no reject
            // request is sent from here.
            viewModel.quitLiveData.value = CPQuit.SupeiAcceptTimeOutQuit
        }

        override fun onMinimize() {
            minimize()
        }
    }

    private val receiveListener = object : CPReceiveListener {
        override fun onCopyUid() {
            val linkId = viewModel.getLinkId()
            // Nothing is copied when the view model has no link id yet.
            if (linkId != null) {
                copyLinkId(linkId)
            }
        }

        override fun onIncomeAnimToggle(onStart: Boolean) {
            if (onStart) {
                binding.cpVideoIncomeAnim.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadResource(binding.cpVideoIncomeAnim, R.drawable.common_shouyi_anim)
            } else {
                binding.cpVideoIncomeAnim.visibility = View.INVISIBLE
            }
        }

        override fun onCleanChange(from: String) {
            // Null counts as not clean. The event label describes the new state: "清屏" when
            // entering clean mode, "恢复" when leaving it.
            val enableShowLocalVideo = viewModel.clean.value ?: false
            viewModel.clean.value = !enableShowLocalVideo
            if (!enableShowLocalVideo) {
                EventManager.trackEventFromValue("1v1_clean", from, "清屏")
            } else {
                EventManager.trackEventFromValue("1v1_clean", from, "恢复")
            }
        }

        override fun onFloatWindow() {
            showFloatWindow()
        }

        override fun onFloatWindowRequest() {
            tryShowFloatWindow()
        }

        override fun onHangupClick() {
            val type = if (viewModel.isVoiceOnly()) "语音通话" else "视频通话"
            EventManager.trackValueEvent("1v1_hangup_click", type)
            // The link is disconnected only after the user confirms; cancelling keeps the call.
            val dialog = ConfirmDialog(this@CPActivity, object : ConfirmDialogListener {
                override fun onConfirm() {
                    viewModel.disconnectLink(CPRejectReason.User.value)
                }

                override fun onCancel() {}
            })
            dialog.setContent("是否狠心挂断通话？")
            dialog.show()
        }

        override fun onMuteToggle() {
            val mute = viewModel.mute.value ?: false
            viewModel.mute.value = !mute
            linkManager?.setMuted(!mute)
            LogManager.getInstance().log("cp_activity", "received mute:" + !mute)
        }

        override fun onMinimize() {
            minimize()
        }

        override fun onPresentClick() {
            val callType = if (viewModel.isVoiceOnly()) "voice" else "video"
            EventManager.trackValueEvent("1v1_present_icon_click", callType)
            viewModel.callLiveData.value?.toUserInfo()?.let {
                viewManager?.updateCpInfo(it, false)
            }
        }

        override fun onMengLianClick() {
            // While videoLiveData is true, the toggle is refused with a toast.
            val isViolation = viewModel.videoLiveData.value == true
            if (isViolation) {
                ToastUtils.show(AppEnv.getContext(), "您当前涉及违规，整改后可使用该功能")
                return
            }
            triggerMengLianToggle()
        }

        override fun onCallEndRequest() {
            endCall()
        }

        override fun onRenewClick() {
            EventManager.trackEvent("1v1_xufei_icon_click")
            HalfRechargeActivity.startWithUid(this@CPActivity, "通话续费", "", viewModel.getCallUid())
        }
    }

    private val deductListener = object : CPDeductListener {
        override fun onDeductText(text: String) {
            receiveView?.setDurationText(text)
        }

        override fun onTimeUpdate(time: Long) {
            updateTime(time)
        }

        override fun onTickNoop(waitTIme: Long) {
        }

        override fun onTick(time: Long) {
            // The prompt appears only at tick times flagged by deductManager and never in proom
            // mode. When the first-recharge offer is available, it takes the place of the no-money
            // screen.
            if (deductManager?.isTipTimeAt(time) == true && !ActivityConstants.isProomMode()) {
                val type = if (viewModel.isVoiceOnly()) "语音通话" else "视频通话"
                val firstCharge = FirstRechargeActivity.isFirstRechargeAvailable()
                if (firstCharge) {
                    HalfRechargeActivity.start(this@CPActivity, type, getCallRechargeTitle(viewModel.isVoiceOnly()), false, true, viewModel.getCallUid())
                    return
                }
                CPNoMoneyRechargeActivity.start(this@CPActivity, type, viewModel.getCallUid())
            }
        }

        override fun onDeductFailed() {
            // Both failure paths disconnect first and then set the quit reason. They differ only
            // in the disconnect reason sent.
            viewModel.disconnectLink(CPDisconnectReason.System.value)
            viewModel.quitLiveData.value = CPQuit.DeductFailed
        }

        override fun onNoMoney() {
            viewModel.disconnectLink(CPDisconnectReason.NoMoney.value)
            viewModel.quitLiveData.value = CPQuit.DeductNoMoney
        }
    }

    private val clickUserListener = object : UserInfoClickListener {
        override fun onAvatarClick(avatarUrl: String) {
        }
    }
}
