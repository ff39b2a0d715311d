/*
 * Runs a one-to-one voice or video call screen. It can start as a random match, an outgoing or
 * incoming call, an already accepted call, or a call restored from the float window, and onCreate
 * picks the path from the launch intent's extras. onCreate fills CPViewModel and CPMatchViewModel,
 * and the LiveData observers registered in initData turn those values into the match, call or
 * receive view inside cpContainer, then request permissions, ring or join the room. Server IM
 * messages arrive through the EventBus handler and move the link through accept, connect and
 * close, while delayed WeakHandler messages drive timeouts, match polling and chat tips. The link,
 * deduction and heartbeat managers are released on quit, unless showFloatWindow handed the call to
 * the float window and set isMinimized.
 */
package com.alvevo.wedding.cp

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.AlertDialogListener
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.CustomAlertDialog
import com.alvevo.wedding.baseui.CustomWarnDialog
import com.alvevo.wedding.baseui.WarnDialogListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.contact.PayContactSuccessEvent
import com.alvevo.wedding.cp.model.CPAcceptBean
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPCancelReason
import com.alvevo.wedding.cp.model.CPDisconnectReason
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPLinkStatus
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPMatchStatus
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.cp.model.CPRejectReason
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.model.MsgIMFirstTipBean
import com.alvevo.wedding.cp.model.MsgIMLinkApplyBean
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkIdBean
import com.alvevo.wedding.cp.model.MsgIMLinkIncomeBean
import com.alvevo.wedding.cp.model.MsgIMLinkTicketBean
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
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.dispatch.model.RechargeQuitEvent
import com.alvevo.wedding.dispatch.model.StopSoundEvent
import com.alvevo.wedding.emotion.EmotionDialog
import com.alvevo.wedding.floatwindow.CPFloatState
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.home.model.ActivityBannerSource
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.live.ui.ChooseBeauty2Listener
import com.alvevo.wedding.live.ui.DialogChooseBeauty2
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgCPNoMoneyBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.party.ChatMsgUtil
import com.alvevo.wedding.party.ui.ChatMsgBean
import com.alvevo.wedding.service.LivePlayerService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.VerifyRealNameActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.wallet.CPNoMoneyRechargeActivity
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.getCallRechargeTitle
import com.alvevo.wedding.wallet.getMatchRechargeTitle
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyWindowInsetsMargin
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CPActivity : SnackBarActivity(), WeakHandler.IHandler, TCChatMsgListAdapter.OnItemClickListener {

    companion object {
        /**
         * Same text as the literal tag passed by the other log calls in this class; only the
         * match-accept log in the 164 branch uses the constant.
         */
        private const val LOG_TAG = "cp_activity"

        /**
         * Handler what codes that have names. The remaining codes (102, 103, 105, 107 to 111) are
         * written as bare numbers in the sendEmptyMessageDelayed and handleMessage calls, so a new
         * code must not reuse any of these values.
         */
        private const val WHAT_MATCH_NOT_NOTIFY_100 = 100
        private const val WHAT_MATCH_DEDUCT_101 = 101

        private const val WHAT_MATCH_OVERTIME_106 = 106

        private const val WHAT_TAG_ADD_FREE_CARD = 112
        /**
         * Extra keys written by the starters below. onCreate reads them back through string
         * literals with the same text, so renaming one here also needs the literal there changed.
         */
        private const val KEY_FROM = "key_from"
        private const val KEY_MATCH_VOICE = "key_match_voice"
        private const val KEY_MATCH_NOMONEY = "key_match_nomoney"
        private const val KEY_MINIMIZE = "key_minimize"
        private const val KEY_CALL_BEAN = "key_call_bean"
        private const val KEY_CALL_NOMONEY = "key_call_nomoney"

        /**
         * 开始CP通话
         */
        @JvmStatic
        fun startCall(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            // Any global match and playing sound are stopped before the call screen opens. finish
            // later calls GlobalMatchManager.restartMatch, which pairs with this stopMatch.
            GlobalMatchManager.stopMatch()

            EventBusManager.getInstance().getEventBus().post(StopSoundEvent())

            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            // Starting an activity from a non-Activity context, such as a service or the
            // application context, needs FLAG_ACTIVITY_NEW_TASK, so callers outside an activity
            // pass true.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            intent.putExtra(KEY_CALL_BEAN, callBean)

            context.startActivity(intent)
        }

        /**
         * 开始CP通话，直接最小化
         */
        @JvmStatic
        fun startMinimized(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            // Unlike startCall, this neither stops the global match nor posts StopSoundEvent. The
            // key_minimize extra makes onCreate set fromMinimized, so the callLiveData observer
            // restores the running call from CPFloatWindowManager.floatWrapper instead of ringing
            // or joining again.
            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            intent.putExtra(KEY_MINIMIZE, true)
            intent.putExtra(KEY_CALL_BEAN, callBean)

            context.startActivity(intent)
        }

        /**
         * 快速匹配
         */
        @JvmStatic
        fun startMatch(context: Context, voice: Boolean, noMoney: Boolean, from: String?) {
            // No call bean is passed. onCreate sees key_match_voice, marks this side as caller and
            // waiting for a reply, and sets pendingLiveData, whose observer shows the match view.
            // No FLAG_ACTIVITY_NEW_TASK is added here, unlike the call starters.
            GlobalMatchManager.stopMatch()
            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            intent.putExtra(KEY_MATCH_VOICE, voice)
            intent.putExtra(KEY_MATCH_NOMONEY, noMoney)
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }

            context.startActivity(intent)
        }

        /**
         * 开始CP通话，透传无资费提示
         */
        @JvmStatic
        fun startCallNoMoney(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            GlobalMatchManager.stopMatch()
            EventBusManager.getInstance().getEventBus().post(StopSoundEvent())

            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            intent.putExtra(KEY_CALL_BEAN, callBean)

            // onCreate copies this flag into retryLiveData, whose observer opens
            // HalfRechargeActivity once the screen starts. A later RechargeSuccessEvent clears it
            // and calls checkLinkState, which applies for the link when the bean has no ticket. A
            // RechargeQuitEvent instead quits with ApplyFailedQuit.
            intent.putExtra(KEY_CALL_NOMONEY, true)

            context.startActivity(intent)
        }

        /**
         * A call bean without a ticket (the chat's apply answered 104) opens on the recharge prompt, as startWithoutTicket does.
         */
        @JvmStatic
        fun start(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) =
            if (callBean.linkTicket == null) startCallNoMoney(context, newTask, callBean, from) else startCall(context, newTask, callBean, from)

        /**
         * Plain alias of startCall; the bean's linkTicket is not checked.
         */
        @JvmStatic
        fun startWithTicket(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) = startCall(context, newTask, callBean, from)

        /**
         * A call without a ticket (the apply answered 104): the screen opens on the recharge prompt and applies after it.
         */
        @JvmStatic
        fun startWithoutTicket(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) = startCallNoMoney(context, newTask, callBean, from)

        /**
         * Alias of startCallNoMoney, the same as startWithoutTicket.
         */
        @JvmStatic
        fun startCallWithoutTicket(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) = startCallNoMoney(context, newTask, callBean, from)
    }

    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private lateinit var bannerViewModel: ActivityBannerViewModel

    // 用户是否正在通话中
    private var inCall: Boolean = false
    private var isVibrating: Boolean = false
    // 播放服务是否已绑定
    private var isServiceBound: Boolean = false
    // 是否已最小化到悬浮窗
    private var isMinimized: Boolean = false
    /**
     * Set by startRingtoneOrVibrate and cleared by stopRinging. The audio-device observer in
     * initData switches between ringtone and vibration only while it is true.
     */
    private var isRinging: Boolean = false
    // 是否从最小化恢复
    private var fromMinimized: Boolean = false

    /**
     * Millis at which a matched call began (set in handleCall). onAnswer turns it into whole
     * seconds for tracking and puts it back to 0, so the wait is reported once per call.
     */
    private var matchStartTime: Long = 0
    /**
     * One player shared by the match music and the ringtone. stopMediaPlayer sets it to null, so
     * the next play builds a fresh player.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Value of the key_from extra. It is the source for answer tracking in the 167 branch and the
     * recharge "from" when retryLiveData turns true; when it is null, a mode label is used
     * instead.
     */
    private var callFrom: String? = null
    /**
     * Set when the user agrees to grant overlay permission from showFloatWindow. onResume then
     * retries showFloatWindow, and onStart and onStop leave the link and ringing untouched while
     * it is set.
     */
    private var waitingForPermission: Boolean = false

    // For cp manager
    private var linkManager: CPLinkManager? = null
    /**
     * Created when the link connects (message 167 or a cached link id in handleReceive), or taken
     * over from the float wrapper. showFloatWindow does nothing while it is null.
     */
    private var deductManager: CPDeductManager? = null
    private var viewManager: CPViewManager? = null

    /**
     * Routes delayed messages to handleMessage. finish and onDestroy remove the pending codes so
     * none fires on a closing screen.
     */
    private val handler = WeakHandler(this)
    /**
     * A var because restoring from the float window replaces it with the wrapper's heartManager.
     * The RTT it reads comes from linkManager and is null until that manager exists.
     */
    private var heartBeatManager =
        CPHeartBeatManager(object : CPHeartBeatListener {
            override fun getRtt(): Int? {
                return linkManager?.getRtt()
            }
        })
    /**
     * Built lazily by initMsgAdapter and given to whichever receive view is current. appendChatMsg
     * adds nothing while it is null.
     */
    private var msgListAdapter: CPMsgListAdapter? = null

    /**
     * Each view is built once and reused by the show methods. callView and receiveView point at
     * the call or receive view shown last and keep that value after the container is cleared.
     */
    private var audioCallView: CPAudioCallView? = null
    private var videoCallView: CPVideoCallView? = null
    private var audioReceiveView: CPAudioReceiveView? = null
    private var videoReceiveView: CPVideoReceiveView? = null
    private var matchView: CPMatchView? = null
    private var callView: ICPCallView? = null
    private var receiveView: ICPReceiveView? = null

    /**
     * Built on first use by showBottomDialog; later shows only rebuild its items.
     */
    private var bottomDialog: CustomBottomDialog? = null
    /**
     * True only when the screen was launched from the minimized window. onStart then skips ringing
     * on the called side, because the call is already running.
     */
    private var callConnected: Boolean = false

    /**
     * Passed into gift chat messages built in the type 51 branch.
     */
    private val clickUserListener: ClickUserListener = CPActivityClickUserListener()

    /**
     * Bound in onStop while the screen goes to the background and unbound by stopLiveService. On
     * Android O and later, a successful connection also starts LivePlayerService as a foreground
     * service; any failure is logged and not thrown.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(
                        AppEnv.getContext(),
                        LivePlayerService::class.java
                    )
                    startForegroundService(intent)
                }
            } catch (e: Throwable) {
                LogManager.getInstance().log("cp_activity", "startLiveService," + e.message)
            }
        }
    }

    /**
     * Callbacks from CPLinkManager about the audio/video room.
     */
    private var linkListener: CPLinkListener = object : CPLinkListener {
        override fun onDisconnected() {
            // A room-level disconnect only asks the view model to reload link info; it does not
            // end the screen here.
            viewModel.loadLinkInfo()
        }

        override fun onEnterRoom() {
            // Removing first means that entering the room again restarts the 30 s window instead
            // of stacking a second 105. When 105 fires it disconnects with the System reason; the
            // 167 branch cancels it for the receiver once the link connects.
            handler.removeMessages(105)
            val isLinkingConnected: Boolean = viewModel.isLinkConnected()
            // Schedule message 105 in 30 seconds unless the link is already connected
            if (!isLinkingConnected) handler.sendEmptyMessageDelayed(105, 30000L)
            // The link manager's mute is set from the LiveData on entry, so a mute toggled on the
            // call view before the room was joined is applied now.
            viewModel.connectLink()
            linkManager?.setMuted(viewModel.mute.value ?: false)
            LogManager.getInstance().log("cp_activity", "onEnterRoomSuccess, mute:" + viewModel.mute.value)
        }

        override fun onError(errCode: Int, s: String?) {
            if (isFinishing) return
            // Only error code 1 whose text equals the partner's uid ends the call, and only once
            // the link is connected; other errors are ignored. The quitLiveData observer then
            // releases the link and finishes.
            if (errCode == 1 && viewModel.isLinkConnected() && TextUtils.equals(s, viewModel.callLiveData.value?.uid)) {
                viewModel.quitLiveData.value = CPQuit.DisconnectQuit
            }
        }
    }

    private val matchListener = object : CPMatchListener {
        // Stops real matching (removing the busy-tip message 103) and the fake-user loop (removing
        // 111) before finishing; finish then restarts the global match.
        override fun onCloseClick() {
            cancelMatch()
            cancelMatchCheck()
            finish()
        }

        override fun onMusicClick() {
            // Flips musicMutedLiveData, with null counting as false, and hands the new value to
            // CPMatchView.setMuted.
            val muted = viewModel.musicMutedLiveData.value == true
            val b = !muted
            viewModel.musicMutedLiveData.value = b
            CPMatchView.setMuted(b)
        }
    }

    private val callListener = object : CPCallListener {
        override fun onMenglianToggle(isOutgoing: Boolean): Boolean {
            // Removing 106 keeps the 62 s system reject from firing once the toggle has been used.
            cancelMessage106()
            val isMenglian = viewModel.menglianLiveData.value == true
            val menglian = !isMenglian
            viewModel.menglianLiveData.value = menglian
            // On the called side the toggle also accepts the link. The returned value
            // is the new menglian state.
            if (!isOutgoing) {
                viewModel.acceptLink()
            }
            return menglian
        }

        override fun onMuteToggle() {
            // Only the LiveData changes here. The muteLiveData observer updates the call view's
            // icon while the link is not connected, and onEnterRoom later passes the value to the
            // link manager.
            val mute = viewModel.mute.value ?: false
            viewModel.mute.value = !mute
            LogManager.getInstance().log("cp_activity", "call, mute:" + !mute)
        }

        override fun onRefuse(isOutgoing: Boolean) {
            stopRinging()
            // The calling side cancels its apply with the ACT reason. The called side rejects
            // with the User reason, tracked only for matched calls.
            if (isOutgoing) {
                viewModel.cancelLinkApply(CPCancelReason.ACT.code)
            } else {
                val callType = if (viewModel.isVoiceOnly) "voice_match_refuse" else "video_match_refuse"
                if (viewModel.callLiveData.value?.is_match == true) {
                    EventManager.trackValueEvent(callType, "主动拒绝")
                }
                viewModel.rejectLink(CPRejectReason.User.code, true)
            }
        }

        override fun onAnswer() {
            cancelMessage106()
            // The real-name rule comes first. When the global config requires it and the user is
            // not verified, a cancelable dialog leading to VerifyRealNameActivity is shown and
            // nothing else runs.
            if (GlobalConfigService.isLinkRealname() && !UserUtils.isNameVerified()) {
                val alertDialog = CustomAlertDialog(this@CPActivity, object : AlertDialogListener {
                    override fun onConfirm() {
                        startActivity(Intent(this@CPActivity, VerifyRealNameActivity::class.java))
                    }
                })
                alertDialog.setTitleText("实名认证")
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                val content = if (viewModel.isVoiceOnly) {
                    "语音聊天功能需要实名认证后才能使用，请前往实名认证"
                } else {
                    "视频聊天功能需要实名认证后才能使用，请前往实名认证"
                }
                alertDialog.setContent(content)
                alertDialog.setSureText("立即认证")
                alertDialog.show()
                return
            }
            if (viewModel.isWaitingReply) {
                // Only the side with isWaitingReply set checks its balance. The price comes from
                // the ticket for the current mode, and a missing ticket counts as 0, so the check
                // passes. Example: voice_price 30 with a balance of 20 gives 30 > 20, so the
                // answer stops at the toast and the half-screen recharge.
                val price = if (viewModel.isVoiceOnly) {
                    viewModel.callLiveData.value?.linkTicket?.voice_price
                } else {
                    viewModel.callLiveData.value?.linkTicket?.video_price
                }
                // A video answer skips the balance check while a free card is available
                val alertNoMatchBalance = (viewModel.isVoiceOnly || BalanceService.getVideoCard() < 1L) &&
                        (price ?: 0) > BalanceService.getMyWalletBalance()
                if (alertNoMatchBalance) {
                    ToastUtils.show(AppEnv.getContext(), "余额不足 请先充值再接听吧~")
                    val title = if (viewModel.isVoiceOnly) "语音接听" else "视频接听"
                    HalfRechargeActivity.start(this@CPActivity, title, getCallRechargeTitle(viewModel.isVoiceOnly), false, true, viewModel.getCallUid())
                    return
                }
            }
            // Time from the matched call's start to the answer, in whole seconds. A start 12 500
            // ms earlier is reported as "12".
            if ((viewModel.callLiveData.value?.is_match == true) && matchStartTime > 0) {
                val callType = if (viewModel.isVoiceOnly) "voice_match_answer" else "video_match_answer"
                EventManager.trackTimeEvent(callType, ((System.currentTimeMillis() - matchStartTime) / 1000).toString())
                matchStartTime = 0
            }
            // Past every check, the view model accepts the link; the server's 164 and 167 messages
            // then carry the call into the connected state.
            viewModel.acceptLink()
        }

        override fun onFloatWindow() {
            showFloatWindow()
        }

        override fun onAcceptTimeout() {
            // No answer in time is tracked as a refusal with "超时", and the quit observer ends the
            // screen.
            val callType = if (viewModel.isVoiceOnly) "voice_match_refuse" else "video_match_refuse"
            EventManager.trackValueEvent(callType, "超时")
            viewModel.quitLiveData.value = CPQuit.SupeiAcceptTimeOutQuit
        }

        override fun onCameraSwitchClick() {
            switchCamera()
        }

        override fun onBeautyClick() {
            showBeautyDialog()
        }

        override fun onMinimize() {
            showFloatWindow()
        }
    }

    private val receiveListener = object : CPReceiveListener {
        override fun onCopyLinkId() {
            // linkId is set only once the link connects, so before that the copy does nothing.
            val linkId = viewModel.linkId
            if (linkId != null) {
                copyLinkId(linkId)
            }
        }

        // The income animation is hidden with INVISIBLE rather than GONE, so it keeps its layout
        // space.
        override fun onIncomeAnim(onStart: Boolean) {
            if (onStart) {
                binding.cpVideoIncomeAnim.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadResource(binding.cpVideoIncomeAnim, R.drawable.common_shouyi_anim)
            } else {
                binding.cpVideoIncomeAnim.visibility = View.INVISIBLE
            }
        }

        override fun onCleanScreenClick(from: String) {
            // isClean is the old value, so turning clean mode on tracks "清屏" and turning it off
            // tracks "恢复".
            val isClean = viewModel.clean.value ?: false
            viewModel.clean.value = !isClean
            if (!isClean) {
                EventManager.trackEventFromValue("1v1_clean", from, "清屏")
            } else {
                EventManager.trackEventFromValue("1v1_clean", from, "恢复")
            }
        }

        override fun onFloatWindow() {
            showFloatWindow()
        }

        override fun onFloatWindowRequest() {
            showFloatWindow()
        }

        override fun onHangupClick() {
            // The hangup click is tracked before the confirm. Only confirming disconnects with the
            // User reason; cancel leaves the call as it is.
            val type = if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
            EventManager.trackValueEvent("1v1_hangup_click", type)
            val dialog = ConfirmDialog(this@CPActivity, object : ConfirmDialogListener {
                override fun onConfirm() {
                    viewModel.disconnectLink(CPRejectReason.User.code)
                }

                override fun onCancel() {}
            })
            dialog.setContent("是否狠心挂断通话？")
            dialog.show()
        }

        override fun onMuteClick() {
            // Unlike callListener.onMuteToggle, this also sets the link manager's mute at once,
            // besides flipping the LiveData.
            val mute = viewModel.mute.value ?: false
            viewModel.mute.value = !mute
            linkManager?.setMuted(!mute)
            LogManager.getInstance().log("cp_activity", "received mute:" + !mute)
        }

        override fun onMinimizeClick() {
            showFloatWindow()
        }

        override fun onGiftClick() {
            val callType = if (viewModel.isVoiceOnly) "voice" else "video"
            EventManager.trackValueEvent("1v1_present_icon_click", callType)
            // The gift panel opens only when a call bean exists and converts to user info.
            viewModel.callLiveData.value?.toUserInfo()?.let {
                viewManager?.showGiftPanel(it, false)
            }
        }

        override fun onMengmianClick() {
            // While violationLiveData is true, the toggle is refused with a toast.
            val isViolation = viewModel.violationLiveData.value == true
            if (isViolation) {
                ToastUtils.show(AppEnv.getContext(), "您当前涉及违规，整改后可使用该功能")
                return
            }
            showMengLianDialog()
        }

        override fun onCallEndRequest() {
            // Only the ringing is stopped; the link is left as it is.
            stopRinging()
        }

        override fun onMoreClick() {
            showBottomDialog()
        }

        override fun onInteractClick() {
            // A null linkId reaches EmotionDialog as an empty string through showEmotionFragment.
            showEmotionFragment(viewModel.linkId)
        }

        override fun onCameraSwitchClick() {
            switchCamera()
        }

        override fun onBeautyClick() {
            showBeautyDialog()
        }

        override fun onPaymentClick() {
            // Opens the half-screen recharge for the current partner, with an empty title.
            EventManager.trackEventWithParams("1v1_xufei_icon_click", HashMap())
            HalfRechargeActivity.startWithUid(this@CPActivity, "通话续费", "", viewModel.getCallUid())
        }
    }

    /**
     * Callbacks from CPDeductManager while connected. When a call is restored from the float
     * window, this listener is attached to the wrapper's manager again with setListener.
     */
    private val deductListener = object : CPDeductListener {
        override fun onDurationText(text: String) {
            // Duration text goes to the receive view; before one exists it is dropped.
            receiveView?.setDurationText(text)
        }

        override fun onDeductDue(time: Long) {
            // A coming deduction is shown as a balance tip in the chat list and tracked with the
            // call type.
            addInvestTip(time)
        }

        override fun onRemaining(remainingTime: Long) {
        }

        override fun onElapsed(time: Long) {
            // The prompt appears only at tick times flagged by deductManager and never while a
            // recharge page is open. When the first-recharge offer is available, it takes the
            // place of the no-money screen.
            if (deductManager?.isTipTimeAt(time) == true && !ActivityConstants.isRechargeShowing()) {
                val type = if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
                val firstCharge = FirstRechargeActivity.isFirstRechargeAvailable()
                if (firstCharge) {
                    HalfRechargeActivity.start(this@CPActivity, type, getCallRechargeTitle(viewModel.isVoiceOnly), false, true, viewModel.getCallUid())
                    return
                }
                CPNoMoneyRechargeActivity.start(this@CPActivity, type, viewModel.getCallUid())
            }
        }

        override fun onDeductStopped() {
            // A failed deduction disconnects with the System reason and quits with DeductFailed;
            // onBalanceShort does the same with the NoMoney reason and DeductNoMoney. Setting
            // quitLiveData runs releaseBeforeQuit, releases the link and finishes.
            viewModel.disconnectLink(CPDisconnectReason.System.code)
            viewModel.quitLiveData.value = CPQuit.DeductFailed
        }

        override fun onBalanceShort() {
            viewModel.disconnectLink(CPDisconnectReason.NoMoney.code)
            viewModel.quitLiveData.value = CPQuit.DeductNoMoney
        }
    }

    /**
     * Shows the private-tips banner with the given text, or hides it with GONE; message 107 and
     * the close button hide it.
     */
    private fun showPrivateTips(show: Boolean, content: String?) {
        if (show) {
            binding.cpPrivateTipsContainer.visibility = View.VISIBLE
            binding.cpPrivateTips.text = content
        } else {
            binding.cpPrivateTipsContainer.visibility = View.GONE
        }
    }

    /**
     * The tracked value is the target state written as a string: with the mask now on, "false" is
     * tracked. Only confirming calls toggleMenglian, and the title and text follow the current
     * state.
     */
    private fun showMengLianDialog() {
        val isOn = viewModel.menglian.value ?: false
        EventManager.trackValueEvent(
            "menglian_switch_click",
            if (isOn) "false" else "true"
        )
        val dialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                viewModel.toggleMenglian()
            }

            override fun onCancel() {
            }

        })
        if (isOn) {
            dialog.setTitleText("关闭蒙面模式")
            dialog.setContent("恢复自己的画面让对方看到吗？")
        } else {
            dialog.setTitleText("开启蒙面模式")
            dialog.setContent("不让对方看到自己的画面吗？")
        }
        dialog.setCancelText("取消")
        dialog.setSureText("确定")
        dialog.show()
    }

    /**
     * Opens the violation report for the partner's uid, passed as both account and related id; it
     * does nothing without a call bean.
     */
    private fun reportUser() {
        viewModel.callLiveData.value?.uid?.let { uid ->
            ViolationActivity.start(
                this,
                uid,
                uid,
                null,
                RelatedType.Related_Type_Account.ordinal,
                ViolationFrom.Report_From_Im.ordinal
            )
        }
    }

    /**
     * isRinging is set before the output is chosen, so the audio-device observer can switch
     * outputs later. Ringer-mode values 0 and 1 vibrate; 2 and any other value play the looped
     * ringtone.
     */
    private fun startRingtoneOrVibrate() {
        isRinging = true
        when (DeviceState.getRingerMode().value) {
            0 -> {
                startVibration()
            }
            1 -> {
                startVibration()
            }
            2 -> {
                playRingtone()
            }
            else -> {
                playRingtone()
            }

        }
    }

    /**
     * After this, the fake-users observer polls every 5 s through message 111 until
     * cancelMatchCheck.
     */
    private fun enableFakeMatch() {
        matchViewModel.enableFakeMatch()
    }

    /**
     * Starts matching and, after 10 s, message 103 shows busy tips on the match view, unless
     * cancelMatch or resetMatch removes it first.
     */
    private fun startMatchTimeout() {
        matchViewModel.startMatch()
        handler.sendEmptyMessageDelayed(103, 10000)
    }

    /**
     * Loops the bundled match track. If a track is already playing, only its volume is set back to
     * full, which is how unmuting works. Otherwise the asset is loaded, looped, prepared
     * synchronously and started.
     */
    private fun playSupeiMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.setVolume(1f, 1f)
                return
            }
            val assetFileDescriptor =
                resources.assets.openFd("supei_music.mp3")
            mediaPlayer?.let {
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.declaredLength
                )
                // MediaPlayer allows the caller to close the descriptor as soon as setDataSource
                // returns.
                assetFileDescriptor.close()
                it.isLooping = true
                it.prepare()
                it.start()
            }
            // While the music is muted the looped track keeps playing at zero volume. A later call
            // restores the volume through the isPlaying branch above.
            if (viewModel.musicMutedLiveData.value == true) {
                mediaPlayer?.setVolume(0f, 0f)
            }
        } catch (e: IOException) {
            // IO failures while loading the asset are only printed; the screen goes on without
            // music.
            e.printStackTrace()
        }
    }

    /**
     * isVibrating is set here and cleared in stopVibration. It pairs start and stop, so repeated
     * calls start only one vibration and cancel runs only after a start.
     */
    private fun startVibration() {
        if (isVibrating) {
            return
        }
        isVibrating = true
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        // The pattern starts with a wait: 500 ms off, 1000 ms on, 500 ms off, 1000
                        // ms on. Repeat index 0 loops from the start, a 3 s cycle, until
                        // stopVibration cancels it.
                        val pattern =
                            longArrayOf(500, 1000, 500, 1000)
                        vibrator.vibrate(pattern, 0)
                    }
                }

                override fun onDenied() {
                }
            })
    }

    /**
     * The same load-and-loop steps as playSupeiMusic with the ringtone asset. A player that is
     * already playing is left alone, so repeated calls start no second track.
     */
    private fun playRingtone() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            if (mediaPlayer?.isPlaying == true) {
                return
            }
            val assetFileDescriptor =
                resources.assets.openFd("weixin_sound.mp3")
            mediaPlayer?.let {
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.declaredLength
                )
                assetFileDescriptor.close()
                it.isLooping = true
                it.prepare()
                it.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the link id on the clipboard as plain text labelled "link_id" and confirms with a
     * toast.
     */
    private fun copyLinkId(linkId: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link_id", linkId))
        ToastUtils.show(AppEnv.getContext(), "已复制")
    }

    /**
     * Used with false when a call is restored from the float window.
     */
    private fun setSpeakerOn(on: Boolean) {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn = on
    }

    /**
     * Ends ringing, deduction and heartbeat before the link manager is released on quit.
     */
    private fun releaseBeforeQuit() {
        stopRinging()
        deductManager?.release()
        heartBeatManager.stop()
    }

    private fun stopRinging() {
        // isRinging is cleared before sound and vibration are stopped. stopVibration returns at
        // once if no vibration was started.
        isRinging = false
        stopMediaPlayer()
        stopVibration()
    }

    /**
     * Stop and release run only while playing. The reference is cleared in every case, so the next
     * play starts from a new player.
     */
    private fun stopMediaPlayer() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
        mediaPlayer = null
    }

    /**
     * Ends the fake-user loop: fake matching is turned off and the pending 111 poll is removed.
     */
    private fun cancelMatchCheck() {
        matchViewModel.disableFakeMatch()
        handler.removeMessages(111)
    }

    private fun stopLiveService() {
        // Unbinds only when isServiceBound is set. The flag is cleared only after unbindService
        // returns, so a failed unbind leaves it true and a later call tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isServiceBound) {
                try {
                    val intent = Intent(
                        AppEnv.getContext(),
                        LivePlayerService::class.java
                    )
                    unbindService(connection)
                    LogManager.getInstance().log("cp_activity", "stopLiveService")
                    isServiceBound = false
                } catch (e: Throwable) {
                    LogManager.getInstance().log("cp_activity", "stopService," + e.message)
                }
            }
        }
    }

    private fun resetMatch() {
        // Stops matching and removes the 10 s busy-tip message, as cancelMatch does, and then also
        // handles the pending flag below.
        matchViewModel.stopMatch()
        handler.removeMessages(103)
        // Reads pendingLiveData before the next step clears it. matchViewModel.cancelMatch runs only for a match
        // that was still pending.
        if (viewModel.pendingLiveData.value == true) {
            matchViewModel.cancelMatch()
        }
        viewModel.pendingLiveData.value = false
    }

    /**
     * The mirror of startVibration. It returns unless a vibration was marked started, clears the
     * flag, then cancels the vibrator through the same permission request.
     */
    private fun stopVibration() {
        if (!isVibrating) {
            return
        }
        isVibrating = false
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        vibrator.cancel()
                    }
                }

                override fun onDenied() {
                }
            })
    }

    /**
     * Keeps the partner's blocked state. The block-list result seeds it, and a successful block or
     * unblock sets it to true or false. Failures, the first branch of either, are ignored.
     * showBottomDialog reads it for item 2.
     */
    private fun observeViewModels() {
        userViewModel.getBlockedUsers().observe(this, Observer { result ->
            result.either({ }, userViewModel::setBlockedState)
        })
        userViewModel.getBlockResult().observe(this, Observer { result ->
            result.either({ }, { userViewModel.setBlocked(true) })
        })
        userViewModel.getUnblockResult().observe(this, Observer { result ->
            result.either({ }, { userViewModel.setBlocked(false) })
        })
    }

    /**
     * Camera switching is refused with a toast while the mask is on; otherwise it is tracked and
     * passed to the link manager.
     */
    private fun switchCamera() {
        if (viewModel.menglian.value == true) {
            ToastUtils.showToast(AppEnv.getContext(), "蒙面中，无法切换相机~")
            return
        }
        EventManager.trackSexEvent("1v1_fanzhuan_icon_click")
        linkManager?.switchCamera()
    }

    /**
     * Lighter than resetMatch: the pending flag and the view model's match are left untouched.
     */
    private fun cancelMatch() {
        matchViewModel.stopMatch()
        handler.removeMessages(103)
    }

    /**
     * Only confirming unfollows; the result and cancel callbacks do nothing.
     */
    private fun showUnfollowDialog() {
        var customDialogNew = CustomDialogNew(this)
        customDialogNew.setContentText("是否取消关注")
        customDialogNew.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                userViewModel.unfollowUser()
            }

            override fun onResult(result: Any?) {
            }

            override fun onCancel() {
            }

        })
        customDialogNew.show()
    }

    /**
     * Asks for the link permissions. The result goes to onResult first; for video (linkAfterGrant)
     * the camera is then marked pending and started. Every caller finishes the activity when
     * permission is denied.
     */
    private fun requestPermissionAndLink(
        activity: Activity,
        linkAfterGrant: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        PermissionManager().requestLinkPermissions(activity, object : PermissionManager.PermissionRequstCallBack {
            override fun onDenied() {
                onResult(false)
            }

            override fun onGranted() {
                onResult(true)
                if (linkAfterGrant) {
                    linkManager?.setPendingCamera(true)
                    linkManager?.startCamera()
                }
            }
        })
    }

    /**
     * Runs after a recharge clears the retry. A pending match restarts matching with its busy-tip
     * timer. Otherwise, a call bean without a ticket applies for the link, and one with a ticket
     * needs nothing here.
     */
    private fun checkLinkState() {
        viewModel.retryLiveData.value = false
        if (viewModel.pendingLiveData.value == true) {
            startMatchTimeout()
        } else if (viewModel.callLiveData.value?.linkTicket == null) {
            viewModel.applyLink()
        }
    }

    /**
     * Puts the cached audio call view, full size, in place of whatever cpContainer held and makes
     * it the target of callView updates.
     */
    private fun showAudioCallView() {
        binding.cpContainer.removeAllViews()
        if (audioCallView == null) {
            audioCallView =
                CPAudioCallView(this, callListener)
        }
        binding.cpContainer.addView(
            audioCallView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        callView = audioCallView
    }

    /**
     * Besides swapping in the receive view, this refreshes the wallet balance, loads banners and
     * ends any match and fake-user loop, since the receive view belongs to a connecting or
     * connected call. showVideoReceiveView does the same.
     */
    private fun showAudioReceiveView() {
        binding.cpContainer.removeAllViews()
        if (audioReceiveView == null) {
            audioReceiveView =
                CPAudioReceiveView(this, receiveListener)
        }
        binding.cpContainer.addView(
            audioReceiveView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        receiveView = audioReceiveView
        viewModel.refreshWalletBalance()
        bannerViewModel.loadBanner()
        resetMatch()
        cancelMatchCheck()
    }

    /**
     * Leaves callView and receiveView pointing at their old views.
     */
    private fun showMatchView() {
        binding.cpContainer.removeAllViews()
        if (matchView == null) {
            matchView = CPMatchView(this, matchListener)
        }
        binding.cpContainer.addView(
            matchView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun showVideoCallView() {
        binding.cpContainer.removeAllViews()
        if (videoCallView == null) {
            videoCallView =
                CPVideoCallView(this, callListener)
        }
        binding.cpContainer.addView(
            videoCallView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        callView = videoCallView
    }

    private fun showVideoReceiveView() {
        binding.cpContainer.removeAllViews()
        if (videoReceiveView == null) {
            videoReceiveView =
                CPVideoReceiveView(this, receiveListener)
        }
        binding.cpContainer.addView(
            videoReceiveView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        receiveView = videoReceiveView
        viewModel.refreshWalletBalance()
        bannerViewModel.loadBanner()
        resetMatch()
        cancelMatchCheck()
    }

    /**
     * Runs for the call view once permissions are granted. An empty source_sn means no room is
     * known yet, so this side rings and starts its timers. A known source_sn joins the room at
     * once, with video unless voice-only, and does not ring.
     */
    private fun handleCall(callBean: CPCallBean) {
        if (callBean.is_match == true) {
            matchStartTime = System.currentTimeMillis()
            EventManager.trackSexEvent(if (callBean.isVoice) "voice_match_call" else "video_match_call")
        }
        // The call view shows the partner over cpBgView before any timer or ringing starts.
        callView?.bindCallInfo(binding.cpBgView, callBean)

        // Clears older 100 and 101 messages, so running handleCall again leaves no duplicate
        // timers.
        cancelMessages100And101()

        if (TextUtils.isEmpty(callBean.source_sn)) {
            // retry is true when retryLiveData is not true. For the caller with no recharge
            // pending, 100 is due after 10 s and 101 after 60 s. 101 cancels the apply with the
            // TIMEOUT reason and shows the auto-quit toast; 100 only removes itself.
            val retry = viewModel.retryLiveData.value != true
            if (callBean.isCall) {
                if (retry) {
                    handler.sendEmptyMessageDelayed(
                        WHAT_MATCH_NOT_NOTIFY_100, 10 * 1000L
                    )
                    handler.sendEmptyMessageDelayed(
                        WHAT_MATCH_DEDUCT_101, 60 * 1000L
                    )
                }
            } else {
                // The called side has 62 s before message 106 rejects the link with the System
                // reason. Answering or using the menglian toggle removes it first.
                handler.sendEmptyMessageDelayed(
                    WHAT_MATCH_OVERTIME_106, 62 * 1000L
                )
            }
            startRingtoneOrVibrate()
        } else {
            linkManager?.joinRoom(callBean.uid, callBean.source_sn!!, !viewModel.isVoiceOnly)
        }
    }

    /**
     * Sets up the receive screen for a call launched from an accept bean. Both source_sn and
     * callerUid are needed to join the room, so if either is missing the screen finishes.
     */
    private fun handleReceive(callBean: CPCallBean) {
        if (callBean.source_sn == null || viewModel.callerUid == null) {
            finish()
            return
        }

        // The price for the current mode from the ticket, 0 when absent. It reaches the deduct
        // manager only if the cached link id below matches.
        var price = 0
        if (viewModel.isVoiceOnly) {
            binding.cpSmallVideoContainer.visibility = View.GONE

            showAudioReceiveView()

            if (callBean.linkTicket?.voice_price != null) {
                price = callBean.linkTicket!!.voice_price!!
            }
        } else {
            binding.cpFullVideoContainer.visibility = View.VISIBLE
            binding.cpSmallVideoContainer.visibility = View.VISIBLE
            // For video, the preview is swapped so that the full-size container holds the other
            // view.
            linkManager?.swapFullPreview()

            showVideoReceiveView()

            if (callBean.linkTicket?.video_price != null) {
                price = callBean.linkTicket!!.video_price!!
            }
        }
        receiveView?.bindTargetInfo(binding.cpBgView, callBean)

        val muted = viewModel.mute.value ?: false
        receiveView?.updateMuteState(muted)
        if (receiveView is CPVideoReceiveView) {
            if (viewModel.menglianLiveData.value == true) {
                (receiveView as CPVideoReceiveView).setMengmianSelected(true)
            }
        }

        // 显示消息列表，并加入系统消息等待IM消息
        initMsgAdapter()
        addSystemMsg()

        // 加入音视频房间
        linkManager?.joinRoom(viewModel.callerUid!!, callBean.source_sn!!, !viewModel.isVoiceOnly)

        // A first-tip message may arrive before this screen exists. It is kept in
        // GlobalMatchManager and applied only when its link_id equals this ticket's id.
        val firstTipBean = GlobalMatchManager.firstTipBean
        //处理首条消息
        if (firstTipBean != null) {
            if (TextUtils.equals(firstTipBean.link_id, callBean.linkTicket?.ticket_id)) {
                handleFirstTip(firstTipBean)
            }
        }

        // 处理缓存中已接收的连接ID
        if (!viewModel.isLinkConnected()) {
            // A link-id message received earlier is replayed here, as if message 167 had arrived.
            // The link is marked connected, deduction starts with the price above and the
            // partner's stream plays. Example: a cached link_id equal to the ticket_id starts
            // deduction with that id and, for a voice ticket priced 20, the price 20.
            val linkIdBean = GlobalMatchManager.linkIdBean
            if (linkIdBean != null) {
                if (TextUtils.equals(linkIdBean.link_id, callBean.linkTicket?.ticket_id)) {
                    viewModel.setLinkStatus(CPLinkStatus.CONNECT)
                    viewModel.linkId = linkIdBean.link_id

                    if (deductManager == null) {
                        deductManager = CPDeductManager(deductListener)
                    }
                    // isWaitingReply tells the deduct manager which side of the call this is.
                    deductManager?.start(linkIdBean.link_id, price, viewModel.isWaitingReply)
                    linkManager?.playUser(callBean.uid)
                    if (!viewModel.isVoiceOnly) {
                        // isMenglian takes precedence over isMenglianOther, so at most one of the two flags is
                        // set.
                        if (viewModel.isMenglian) {
                            viewModel.menglianLiveData.value = true
                        } else if (viewModel.isMenglianOther) {
                            viewModel.menglianOtherLiveData.value = true
                        }
                    }
                    val incomeText = viewModel.incomeText
                    if (!TextUtils.isEmpty(incomeText)) {
                        receiveView?.setIncomeText(incomeText)
                    }
                    // Only the waiting side runs the heartbeat; the 168 branch stops it on close.
                    if (viewModel.isWaitingReply) {
                        heartBeatManager.start(linkIdBean.link_id)
                    }
                }
            }
        }
    }

    /**
     * Turns the deadline from message 660 into a balance-insufficient chat line.
     */
    private fun addTimeTip(time: Long) {
        val bean = ChatMsgUtil.createBalanceInsufficientMsg(time)
        appendChatMsg(bean)
    }

    /**
     * Marks the first tip as shown, so the 167 branch does not replay it. The waiting side gets
     * male_msg_tip. The other side gets female_msg_tip and, when first_income_time is positive, a
     * receive-view timer with that value.
     */
    private fun handleFirstTip(bean: MsgIMFirstTipBean) {
        viewModel.isShown = true
        if (viewModel.isWaitingReply) {
            if (!bean.male_msg_tip.isNullOrEmpty())
                addTipMsg(bean.male_msg_tip!!)
        } else {
            if (!bean.female_msg_tip.isNullOrEmpty())
                addTipMsg(bean.female_msg_tip!!)
            if (bean.first_income_time?.toLong() ?: 0L > 0L) {
                receiveView?.startTimer(bean.first_income_time!!.toLong())
            }
        }
        // free_card_deadline is in seconds: 30 schedules message 112 after 30 000 ms, and 112
        // appends the free-card tip.
        if (bean.free_card_deadline?.toLong() ?: 0L > 0L) {
            handler.sendEmptyMessageDelayed(
                WHAT_TAG_ADD_FREE_CARD,
                bean.free_card_deadline!!.toLong() * 1000
            )
        }
    }

    private fun addTipMsg(tip: String) {
        val bean = ChatMsgUtil.createTipMsg(tip)
        appendChatMsg(bean)
    }

    /**
     * Adds the balance tip for a coming deduction and tracks it under the call type.
     */
    private fun addInvestTip(time: Long) {
        val type =
            if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
        val bean = ChatMsgUtil.createBalanceInsufficientFromMsg(time, type)
        appendChatMsg(bean)
        EventManager.trackEventFrom("1v1_invest_tips", type)
    }

    /**
     * The waiting side gets the free-card-ending message for its mode. The other side gets a plain
     * tip that the partner's free card is ending and full price follows.
     */
    private fun addFreeCardTip() {
        if (viewModel.isWaitingReply) {
            val type =
                if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
            val bean = ChatMsgUtil.createFreeCardEndingMsg(type)
            appendChatMsg(bean)
        } else {
            val bean = ChatMsgUtil.createTipMsg("对方免费卡即将结束，后续将按原价扣费")
            appendChatMsg(bean)
        }
    }

    /**
     * Every receive screen begins with the configured safety text as a green chat line, built with
     * the -202 code.
     */
    private fun addSystemMsg() {
        val content = GlobalConfigService.safeMsg1v1
        val msgBean = ChatMsgBean(
            -202,
            null,
            MsgUtil.buildGreenSpannable(content)
        )
        appendChatMsg(msgBean)
    }

    /**
     * Registers every LiveData observer. onCreate calls it before the extras set the first values.
     * LiveData delivers to a lifecycle owner only once it is started, so the first callLiveData
     * and pendingLiveData values are handled when the screen starts.
     */
    private fun initData() {
        viewModel.callLiveData.observe(this) { call ->
            if (call == null) return@observe
            // The target uid is set first for each non-null call bean, so the user view model's
            // later loads and block checks apply to this partner.
            userViewModel.setTargetUid(call.uid)

            // Four launch paths are told apart: a pending match, a restore from the float window,
            // an accepted call (isLinked), and a plain outgoing or incoming call.
            if (viewModel.pendingLiveData.value == true) {
                // INVITE makes this side accept after permissions. ACCEPT is set by the 164 branch
                // when the partner accepted, so only permissions are needed, and the room join
                // happens in that branch.
                if (matchViewModel.getMatchStatus().value == CPMatchStatus.INVITE) {
                    requestPermissionAndLink(
                        this,
                        !call.isVoice
                    ) { granted ->
                        if (granted) {
                            viewModel.acceptLink()
                        } else {
                            finish()
                        }
                    }
                } else if (matchViewModel.getMatchStatus().value == CPMatchStatus.ACCEPT) {
                    requestPermissionAndLink(
                        this,
                        !call.isVoice
                    ) { granted ->
                        if (!granted) finish()
                    }
                }
            } else if (fromMinimized) {
                // Restore the call that was kept running in the float window
                CPFloatWindowManager.floatWrapper?.let { wrapper ->
                    deductManager = wrapper.deductManager
                    heartBeatManager = wrapper.heartManager

                    // The wrapper's managers, link id and states are taken over. The wrapper is
                    // then detached, so the float window no longer holds them, and the deduct
                    // listener points back at this activity.
                    viewModel.setLinkStatus(CPLinkStatus.CONNECT)
                    viewModel.linkId = wrapper.linkId
                    CPFloatWindowManager.detachWrapper()

                    deductManager?.setListener(deductListener)

                    if (call.isVoice) {
                        binding.cpFullVideoContainer.visibility = View.GONE
                        binding.cpSmallVideoContainer.visibility = View.GONE
                        showAudioReceiveView()
                    } else {
                        binding.cpFullVideoContainer.visibility = View.VISIBLE
                        binding.cpSmallVideoContainer.visibility = View.VISIBLE
                        showVideoReceiveView()
                    }
                    // Remote video comes back with the preview layout and mask flags saved when
                    // the call was minimized.
                    linkManager?.showRemoteUser(
                        call.uid, wrapper.fullPreview,
                        wrapper.menglian, wrapper.masked, !call.isVoice
                    )
                    viewModel.muteLiveData.value = wrapper.muted
                    viewModel.cleanLiveData.value = wrapper.clean
                    viewModel.incomeText = wrapper.incomeText
                    receiveView?.bindTargetInfo(binding.cpBgView, call)
                    receiveView?.updateMuteState(wrapper.muted)
                    (receiveView as? CPVideoReceiveView)?.setCleanMode(wrapper.clean)
                    // The view model always takes the wrapper's income text, but the receive view
                    // gets it only when it is non-empty.
                    if (!TextUtils.isEmpty(wrapper.incomeText)) {
                        receiveView?.setIncomeText(wrapper.incomeText)
                    }
                    (receiveView as? CPVideoReceiveView)?.let {
                        if (viewModel.menglianLiveData.value == true) {
                            it.setMengmianSelected(true)
                        }
                    }
                    initMsgAdapter()
                    if (!call.isVoice) {
                        linkManager?.setPendingCamera(true)
                    }
                }
                // The speakerphone is turned off after a restore.
                setSpeakerOn(false)
            } else if (viewModel.isLinked) {
                // Accepted-call path: the video containers follow the mode, and handleReceive runs
                // after permissions or the screen finishes.
                if (viewModel.isVoiceOnly) {
                    binding.cpSmallVideoContainer.visibility = View.GONE
                } else {
                    binding.cpFullVideoContainer.visibility = View.VISIBLE
                    binding.cpSmallVideoContainer.visibility = View.VISIBLE
                }
                requestPermissionAndLink(
                    this,
                    !call.isVoice
                ) { granted ->
                    if (granted) {
                        handleReceive(call)
                    } else {
                        finish()
                    }
                }
            } else {
                // Call not yet connected: the call view for the mode is shown, and a video call on
                // the waiting side refreshes its balance. handleCall runs only once permissions
                // are granted.
                if (call.isVoice) {
                    showAudioCallView()
                    binding.cpFullVideoContainer.visibility = View.GONE
                } else {
                    binding.cpFullVideoContainer.visibility = View.VISIBLE
                    showVideoCallView()
                    if (viewModel.isWaitingReply) {
                        viewModel.refreshBalance()
                    }
                }
                requestPermissionAndLink(
                    this,
                    !call.isVoice
                ) { granted ->
                    if (granted) {
                        handleCall(call)
                    } else {
                        finish()
                    }
                }
            }
            // On every path the partner is reported and their status and block state loaded.
            viewModel.reportCallUser()
            userViewModel.loadUserStatus()

            userViewModel.checkBlocked()
        }

        // Fires for the match launch. It shows the match view in the chosen mode and copies
        // CPMatchView's stored music mute into musicMutedLiveData, whose observer starts or mutes
        // the match music. A false value does nothing.
        viewModel.pendingLiveData.observe(this) {
            if (it) {
                showMatchView()
                matchView?.setMatchMode(
                    binding.cpBgView,
                    matchViewModel.isVoiceMatch()
                )
                viewModel.musicMutedLiveData.value = CPMatchView.isMuted()

                if (viewModel.isNoMoney) {
                    // When the balance is short (key_match_nomoney), no matching starts here; message 110 is
                    // posted after 2 s instead, and a different wait event value is tracked.
                    handler.sendEmptyMessageDelayed(110, 2000L)

                    EventManager.trackValueEvent(
                        if (viewModel.isVoiceOnly) "voice_match_wait" else "video_match_wait",
                        "余额不足"
                    )
                } else {
                    startMatchTimeout()
                    EventManager.trackValueEvent(
                        if (viewModel.isVoiceOnly) "voice_match_wait" else "video_match_wait",
                        "匹配中"
                    )

                    // The balance is refreshed only when a video match (not a voice match) runs and a
                    // reply is awaited.
                    if (!matchViewModel.isVoiceMatch() && viewModel.isWaitingReply) {
                        viewModel.refreshBalance()
                    }
                }

                enableFakeMatch()
            }
        }

        // Once connected, the receive view shows the mute state; before that, the call view does.
        viewModel.muteLiveData.observe(this) { muted ->
            if (viewModel.isLinkConnected()) {
                receiveView?.updateMuteState(muted)
            } else {
                callView?.updateMuteState(muted)
            }
        }

        // Clean mode applies only to a connected video receive view; the audio receive view
        // ignores it.
        viewModel.cleanLiveData.observe(this) { clean ->
            if (viewModel.isLinkConnected()) {
                (receiveView as? CPVideoReceiveView)?.setCleanMode(clean)
            }
        }

        // True opens the half-screen recharge, with callFrom as the source when set. The no-money
        // call launch and message 110 set it; a recharge success or checkLinkState clears it.
        viewModel.retryLiveData.observe(this) {
            if (it) {
                HalfRechargeActivity.start(
                    context = this,
                    from = callFrom ?: if (viewModel.isVoiceOnly) "语音接听" else "视频接听",
                    title = getCallRechargeTitle(viewModel.isVoiceOnly),
                    chargeRetain = false,
                    autoClose = true,
                    uid = viewModel.getCallUid()
                )
            }
        }

        // The mask button is updated only on a connected video receive view.
        viewModel.menglianLiveData.observe(this) { enable ->
            if (viewModel.isLinkConnected() && receiveView != null && receiveView is CPVideoReceiveView) {
                (receiveView as CPVideoReceiveView).setMengmianSelected(enable)
            }
        }

        // Any quit value ends the screen: ringing, deduction and heartbeat stop, the link manager
        // is released and finish runs.
        viewModel.quitLiveData.observe(this) {
            LogManager.getInstance().writeLog("cp_activity", "quit type: $it")
            releaseBeforeQuit()
            linkManager?.release()
            finish()
        }

        // Each match result binds the price text first. Then either the waiting side is sent to
        // recharge and the screen finishes when the code is 129, or the next request is scheduled.
        matchViewModel.getMatchResult().observe(this) { result ->
            result.bean?.let { user ->
                matchView?.bindPriceText(user)
            }

            if (result.code == 129 && viewModel.isWaitingReply) {
                HalfRechargeActivity.start(
                    context = this,
                    from = if (viewModel.isVoiceOnly) "语音接听" else "视频接听",
                    title = getMatchRechargeTitle(viewModel.isVoiceOnly),
                    chargeRetain = false,
                    autoClose = null,
                    uid = viewModel.getCallUid()
                )
                finish()
            } else {
                // frequency is in seconds: 3 sets the timeout to 3 000 ms, and message 102 then
                // calls requestMatch after it, which brings the next result back here. Values of 0
                // or 1 keep the current timeout.
                val freq = result.bean?.frequency ?: 0L
                if (freq > 1) {
                    matchViewModel.setMatchTimeout(freq * 1000L)
                }

                handler.removeMessages(102)
                handler.sendEmptyMessageDelayed(102, matchViewModel.getMatchTimeout())
            }
        }

        // Fake-user loop: each list is shown, then 111 asks for new fake info 5 s later, which
        // lands back here. cancelMatchCheck breaks the loop.
        matchViewModel.getFakeUsers().observe(this) { users ->
            users?.let {
                matchView?.setUsers(it)
            }

            handler.removeMessages(111)
            handler.sendEmptyMessageDelayed(111, 5000L)
        }

        // Failures to fetch the mini card are ignored; a card is copied into miniCardLiveData.
        viewModel.fetchUserMiniCard().observe(this) {
            it.either({ _ ->

                }, { card ->
                    viewModel.miniCardLiveData.value = card
                })
        }

        // A newer nickname from the mini card is written into the current call bean and both
        // views, but only when it differs from the bean's one.
        viewModel.miniCardLiveData.observe(this) { card ->
            if (card.nickname != null && !TextUtils.equals(card.nickname, viewModel.callLiveData.value?.nickname)) {
                viewModel.callLiveData.value?.nickname = card.nickname

                callView?.updateNickname(card.nickname!!)
                receiveView?.setNickname(card.nickname!!)
            }
        }

        // Muting keeps the track looping at zero volume; unmuting calls playSupeiMusic, which
        // restores the volume or starts the track.
        viewModel.musicMutedLiveData.observe(this) { muted ->
            matchView?.setMusicSelected(muted)

            if (muted) {
                muteMediaPlayer()
            } else {
                playSupeiMusic()
            }
        }

        // Banners go to the current receive view with callFrom as their source.
        bannerViewModel.getBanners().observe(this) { banners ->
            receiveView?.showBanner(banners, callFrom)
        }
        observeViewModels()

        // While ringing, device state 0 or 1 switches from ringtone to vibration and 2 switches
        // back to the ringtone. Other values keep the current output.
        DeviceState.getAudioDeviceState().observe(this, Observer {
            if (isRinging) {
                when (it) {
                    0 -> {
                        stopMediaPlayer()
                        startVibration()
                    }
                    1 -> {
                        stopMediaPlayer()
                        startVibration()
                    }
                    2 -> {
                        stopVibration()
                        playRingtone()
                    }
                }
            }
        })

        // The match view's deduction hint follows the video card value; null values are skipped.
        viewModel.videoCardLiveData.observe(this) { card ->
            card?.let {
                matchView?.updateDeductVisibility(it)
            }
        }

        // Only the ACCEPT status is passed on to the call view; other statuses are ignored here.
        viewModel.linkStatusLiveData.observe(this) {
            if (it == CPLinkStatus.ACCEPT) {
                callView?.onAccepted(inCall)
            }
        }
    }

    /**
     * Creates the adapter once and attaches it to the current receive view, so messages added
     * before a view switch stay in the same list.
     */
    private fun initMsgAdapter() {
        if (msgListAdapter == null) msgListAdapter =
            CPMsgListAdapter(this)
        receiveView?.setMsgAdapter(msgListAdapter)
    }

    /**
     * Must run after the view models exist, because CPLinkManager takes viewModel, and before
     * initData, whose observers use linkManager.
     */
    private fun initViews() {
        // Once the holder has a width, the small video may be dragged from its top-left to the
        // screen's right edge and bottom minus the top inset. Example: top 80 on a 1080 by 2340
        // screen gives Rect(left, 80, 1080, 2260).
        binding.cpImmerseHolder.addOnLayoutChangeListener { _, left, top, right, _, _, _, _, _ ->
            if (right > left) {
                binding.cpSmallVideoContainer.setDragRect(
                    Rect(
                        left,
                        top,
                        DisplayUtils.getScreenWidth(),
                        DisplayUtils.getScreenHeight() - top
                    )
                )
                val animView = binding.cpVideoIncomeAnim
                val params = animView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // The income animation sits 9 dp above the holder's top.
                    params.topMargin = top - DisplayUtils.dp2px(9f)
                }
            }
        }
        applyWindowInsetsMargin(binding.cpImmerseHolder)
        linkManager = CPLinkManager(binding.root, viewModel)
        // When a float window is active, its link core is handed over so a restored call keeps its
        // running link; otherwise null is passed.
        linkManager?.attachLink(
            CPFloatWindowManager.floatWrapper?.linkCore,
            this, linkListener
        )
        viewManager = CPViewManager(binding.root)
        binding.cpPrivateTipsClose.setOnClickListener {
            binding.cpPrivateTipsContainer.visibility = View.GONE
        }
    }

    /**
     * Moves the running call into the minimized float window and closes this screen.
     */
    private fun showFloatWindow() {
        // Nothing happens until a call bean, a link core, a deduct manager and a link id all
        // exist, which holds only after the link connects.
        if (viewModel.callBean.value == null ||
            linkManager?.linkCore == null ||
            deductManager == null || viewModel.linkId == null) return
        val floatManager = CPFloatWindowManager
        // showFloat reports whether the window is shown. If the user agrees to grant overlay
        // permission, waitingForPermission is set and onResume tries again.
        val isShowing = floatManager.showFloat(this, viewModel.isVoiceOnly, object: WatchesLiveFloatWindowPermissionListener {
            override fun onConfirm() {
                waitingForPermission = true
            }

            override fun onCancel() {
            }
        })
        // isMinimized is set before finish, so finish and onDestroy leave the link, deduction and
        // heartbeat running for the float window.
        if (isShowing) {
            isMinimized = true
            floatManager.state = CPFloatState.Minimize
            linkManager?.stopPreview()
            linkManager?.clearViews()
            floatManager.bindCall(
                viewModel.callBean.value!!,
                viewModel.linkId!!, linkManager?.isFullPreview == true,
                viewModel.menglian.value == true, viewModel.menglianOther.value == true,
                viewModel.mute.value == true, viewModel.clean.value == true,
                viewModel.incomeText,
                linkManager?.linkCore!!, deductManager!!, heartBeatManager)
            finish()
        }
    }

    /**
     * Only the volume drops to zero; the track keeps playing so it can resume at once.
     */
    private fun muteMediaPlayer() {
        mediaPlayer?.setVolume(0f, 0f)
    }

    /**
     * Posts to the handler, so the add runs after the current work, then scrolls to the last
     * index: 5 items scroll to position 4. Errors are logged under "cp-chat".
     */
    private fun appendChatMsg(c: ChatMsgBean) {
        handler.post {
            try {
                msgListAdapter?.addMessage(c)
                receiveView?.scrollMsgToPosition((msgListAdapter?.itemCount ?: 1) - 1)
            } catch (e: Exception) {
                LogManager.getInstance().log("cp-chat", "error:${e.message}")
            }
        }
    }

    private fun cancelMessage106() {
        handler.removeMessages(WHAT_MATCH_OVERTIME_106)
    }

    private fun cancelMessages100And101() {
        handler.removeMessages(WHAT_MATCH_NOT_NOTIFY_100)
        handler.removeMessages(WHAT_MATCH_DEDUCT_101)
    }

    /**
     * 105 is the 30 s connect timeout started in onEnterRoom.
     */
    private fun cancelMessage105() {
        handler.removeMessages(105)
    }

    /**
     * 103 is the 10 s busy tip from startMatchTimeout; 110 is the 2 s no-money retry from the
     * pending observer.
     */
    private fun cancelMessages103And110() {
        handler.removeMessages(103)
        handler.removeMessages(110)
    }

    /**
     * Only confirming blocks the partner; the block-result observer then sets the blocked flag.
     */
    private fun showBlockDialog() {
        val blackDialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                userViewModel.blockUser()
            }

            override fun onCancel() {
            }
        })
        blackDialog.setTitleText("确定要拉黑该用户?")
        blackDialog.setSubContent("拉黑TA后，将不能再收到对方的任何消息\n（可在我的-设置-黑名单内进行解除）")
        blackDialog.show()
    }

    /**
     * Any earlier dialog with the same tag is removed in the same transaction before the new one
     * shows, so at most one emotion dialog is attached.
     */
    private fun showEmotionFragment(linkId: String?) {
        val type = if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
        val dialog = EmotionDialog(
            linkId ?: "",
            CPActivityEmotionDialogListener(), true, type,
            viewModel.callBean.value?.uid
        )
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val oldFragment = fm.findFragmentByTag("dialog_emotion")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }
        dialog.show(transaction, "dialog_emotion")
    }

    /**
     * Ignored in voice calls and when the target is someone else. Otherwise the violation flag and
     * the link's forbidden view stay on until message 108 turns both off.
     */
    private fun handlePrivateMsg(msgBean: MsgPrivateInfoBean) {
        if (viewModel.isVoiceOnly) return
        if (!TextUtils.equals(msgBean.target_id, UserUtils.getUid())) return
        viewModel.violationLiveData.value = true
        linkManager?.setForbiddenShown(true)
        // the private video is shown for the message's duration in seconds, 10 by default
        handler.removeMessages(108)
        handler.sendEmptyMessageDelayed(108, (msgBean.duration?: 10) * 1000L)
    }

    /**
     * A warning that cannot be dismissed and whose only action quits with IncomeInvalidQuit;
     * skipped while finishing.
     */
    private fun showCallErrorDialog() {
        if (isFinishing) return
        val dialog = CustomWarnDialog(this, object: WarnDialogListener {
            override fun onSure() {
                viewModel.quitLiveData.value = CPQuit.IncomeInvalidQuit
            }
        })
        dialog.setBackPressable(false)
        dialog.setDismissible(false)
        dialog.setContent("对方通话异常，建议重新拨打")
        dialog.setSureText("结束通话")
        dialog.show()
    }

    /**
     * Refused while the mask is on. Each beauty change goes into beautyLiveData as a map of
     * settings.
     */
    private fun showBeautyDialog() {
        if (viewModel.menglian.value == true) {
            ToastUtils.showToast(AppEnv.getContext(), "蒙面中，无法调整美颜~")
            return
        }
        val beautyDialog = DialogChooseBeauty2(this, object: ChooseBeauty2Listener {
            override fun onBeautyChanged(map: Map<String, Float>?) {
                viewModel.beautyLiveData.value = map
            }
        })
        beautyDialog.show()
        EventManager.trackValueEvent("beauty_button_click", "1v1_beauty_button")
    }

    /**
     * The dialog is built once, and its click handler reads the relation and block state at click
     * time. The items are rebuilt on every show so the labels match the current state. Ids are 0
     * follow, 1 report, 2 block and 3 cancel; 3 has no branch in the handler.
     */
    private fun showBottomDialog() {
        if (bottomDialog == null) {
            bottomDialog =
                com.alvevo.wedding.base.CustomBottomDialog(
                    this,
                    object : com.alvevo.wedding.base.CustomBottomDialogListener {
                        override fun onItemClick(item: com.alvevo.wedding.base.CustomBottomDialogItem) {
                            when (item.id) {
                                0 -> {
                                    // 关注/取消关注/好友
                                    val relationStatus = userViewModel.getRelationStatus().value
                                    // Follow or Friends offers unfollow after a confirm, Fans adds
                                    // a friend, and any other status follows.
                                    if (relationStatus == RelationStatus.Follow.ordinal || relationStatus == RelationStatus.Friends.ordinal) {
                                        showUnfollowDialog()
                                    } else if (relationStatus == RelationStatus.Fans.ordinal) {
                                        userViewModel.addFriend()
                                    } else {
                                        userViewModel.followUser()
                                    }
                                }
                                1 -> {
                                    //举报
                                    reportUser()
                                }
                                2 -> {
                                    val isBlocked = userViewModel.isBlocked()
                                    if (isBlocked) {
                                        userViewModel.unblockUser()
                                    } else {
                                        showBlockDialog()
                                    }
                                }
                            }
                        }
                    })
        }
        val itemList = ArrayList<com.alvevo.wedding.base.CustomBottomDialogItem>();
        when (userViewModel.getRelationStatus().value) {
            RelationStatus.Follow.ordinal -> {
                itemList.add(
                    com.alvevo.wedding.base.CustomBottomDialogItem(
                        0, "取消关注", true, true, false
                    )
                )
            }
            RelationStatus.Friends.ordinal -> {
                itemList.add(
                    com.alvevo.wedding.base.CustomBottomDialogItem(
                        0, "取消关注", true, true, false
                    )
                )
            }
            else ->{
                itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(0, "关注", true, true, false))
            }
        }
        itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(1, "举报", true, true, false))
        if(userViewModel.isBlocked()){
            itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(2, "取消拉黑", true, true, false))
        }else{
            itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(2, "拉黑", true, true, false))
        }
        itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(3, "取消", false, true, true));
        bottomDialog?.setItems(itemList)
        bottomDialog?.show()
    }

    /**
     * Immersive layout settings for this screen; initViews applies the window insets to
     * cpImmerseHolder.
     */
    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    /**
     * Cleanup runs right after super.finish, before onDestroy. Pending timers are removed, ringing
     * stops and the global match is restarted, pairing with the stopMatch in the starters.
     */
    override fun finish() {
        super.finish()
        // While minimized, background playing and the task check are left unchanged.
        if (!isMinimized) {
            ActivityConstants.setBackgroundPlaying(false)
            MainActivity.checkActivityInTask(this)
        }
        cancelMessages100And101()
        cancelMessage106()
        cancelMessage105()
        cancelMessages103And110()
        handler.removeMessages(WHAT_TAG_ADD_FREE_CARD)
        stopRinging()
        if (UserManager.isAccompany()) {
            // Reset recommend message
            RecommendManager.reset()
            RecommendManager.setEnabled(false)
        }
        GlobalMatchManager.restartMatch()
        // The waiting side posts a DispatchNotificationEvent with value 1 when the screen closes.
        if (viewModel.isWaitingReply) {
            EventBusManager.getInstance().getEventBus().post(
                DispatchNotificationEvent(
                    1
                )
            )
        }
    }

    /**
     * super is not called, so the back key is consumed and only logged. The screen is left through
     * hangup, the match close button, the float window or a quit.
     */
    override fun onBackPressed() {
        LogManager.getInstance().log("cp_activity", "onBackPressed")
    }

    /**
     * Delayed codes: 100 removes itself, 101 ends an unanswered outgoing call, 102 polls matching,
     * 103 shows busy tips, 105 ends a link that did not connect in time, 106 rejects an unanswered
     * incoming call, 107 hides the private tip, 108 ends the private-video window, 109 shows the
     * call-error dialog, 110 flags a recharge retry, 111 polls fake users and 112 adds the
     * free-card tip.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            WHAT_MATCH_NOT_NOTIFY_100 -> handler.removeMessages(WHAT_MATCH_NOT_NOTIFY_100)
            WHAT_MATCH_DEDUCT_101 -> {
                cancelMessages100And101()
                viewModel.cancelLinkApply(CPCancelReason.TIMEOUT.code)
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    R.string.cp_call_auto_quit_tips
                )
            }
            // The match poll; its result observer schedules the next 102.
            102 -> matchViewModel.requestMatch()
            103 -> {
                matchView?.showBusyTips()
            }
            105 -> {
                viewModel.disconnectLink(CPDisconnectReason.System.code)
                // The auto-quit toast is shown only when this side is not the caller.
                if (!viewModel.isCaller) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        R.string.cp_receive_auto_quit_tips
                    )
                }
            }
            WHAT_MATCH_OVERTIME_106 -> viewModel.rejectLink(
                CPRejectReason.System.code, false
            )
            107 -> showPrivateTips(false, "")
            108 -> {
                viewModel.violationLiveData.value = false
                linkManager?.setForbiddenShown(false)
            }
            109 -> {
                handler.removeMessages(109)
                try {
                    showCallErrorDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Setting the retry opens the recharge through the retryLiveData observer.
            110 -> viewModel.retryLiveData.value = true
            111 -> matchViewModel.requestFakeMatchInfo()
            WHAT_TAG_ADD_FREE_CARD -> addFreeCardTip()
            else -> {
            }
        }
    }

    /**
     * Order matters: view models before initViews, the minimize flag before initData and before
     * the call-bean branch reads it, and initData before any LiveData value is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the call out of screenshots and off non-secure displays;
        // KEEP_SCREEN_ON keeps the display awake during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Marks background playing and asks other players to close. finish and onDestroy clear the
        // flag unless the call was minimized.
        ActivityConstants.setBackgroundPlaying(true)
        EventBusManager.getInstance().eventBus.post(ClosePlayEvent(PlayEventType.TYPE_CP.ordinal))
        this.binding = ActivityCpBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(CPViewModel::class.java)
        matchViewModel = ViewModelProviders.of(this).get(CPMatchViewModel::class.java)
        bannerViewModel = ViewModelProviders.of(this).get(ActivityBannerViewModel::class.java)
        userViewModel = ViewModelProviders.of(this).get(CPUserViewModel::class.java)
        bannerViewModel.setSource(ActivityBannerSource.ACTIVITY_BANNER_SOURCE_IM_CALL.ordinal.toString())
        setContentView(binding.getRoot())
        initViews()
        // Literal keys here and below match the companion constants.
        if (intent.hasExtra("key_minimize")) {
            fromMinimized = intent.getBooleanExtra("key_minimize", false)
            callConnected = fromMinimized
        }
        // Paired with unregisterListeners in onDestroy.
        viewModel.registerListeners()
        initData()

        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
        if (UserManager.isAccompany()) {
            RecommendManager.reset()
            RecommendManager.setEnabled(true)
        }

        // Cleared when the launch intent carries nothing usable; the activity then finishes
        var launched = true
        // The extras are checked in order: call bean, match, accept bean, and the first one
        // present wins. A parcelable extra that reads back as null sets launched to false.
        when {
            intent.hasExtra("key_call_bean") -> {
                val callBean = intent.getParcelableExtra<CPCallBean?>("key_call_bean")
                callBean?.let {
                    val noMoney = intent.getBooleanExtra("key_call_nomoney", false)
                    // isCaller and isWaitingReply both follow isCall, so the calling side waits
                    // for the reply.
                    viewModel.isCaller = callBean.isCall
                    viewModel.isWaitingReply = callBean.isCall
                    viewModel.isVoiceOnly = callBean.isVoice
                    // The bean's mask flag applies only to a new video call; a restored call gets
                    // its mask state from the float wrapper.
                    if (!viewModel.isVoiceOnly && !fromMinimized) {
                        viewModel.menglianLiveData.value = callBean.is_masked ?: false
                    }
                    if (noMoney) {
                        viewModel.retryLiveData.value = noMoney
                    }
                    // The call is set last, so the observer sees every flag above when it runs.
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
                // The matching side is the caller: it waits for a reply and pays, as a call bean
                // with isCall set marks it.
                viewModel.isCaller = true
                viewModel.isWaitingReply = true
                viewModel.isVoiceOnly = voiceOnly
                matchViewModel.setVoiceMatch(voiceOnly)
                // isNoMoney changes only when the extra is present; the pending observer then
                // posts 110 instead of matching.
                if (intent.hasExtra("key_match_nomoney")) {
                    viewModel.isNoMoney = intent.getBooleanExtra("key_match_nomoney", false)
                }
                viewModel.pendingLiveData.value = true
            }

            // roomId becomes callerUid, which handleReceive needs to join the room, and isLinked
            // sends the call observer to handleReceive.
            intent.hasExtra("key_accept_bean") -> {
                val acceptBean = intent.getParcelableExtra<CPAcceptBean?>("key_accept_bean")
                acceptBean?.let {
                    val masked = acceptBean.is_masked ?: false
                    viewModel.isLinked = true
                    viewModel.callerUid = acceptBean.roomId
                    viewModel.isCaller = acceptBean.isCall
                    viewModel.isWaitingReply = acceptBean.isCall
                    // While waiting for a reply, the masked flag sets isMenglian; otherwise it sets
                    // isMenglianOther. The rebuilt call bean always carries isMenglian.
                    if (viewModel.isWaitingReply) {
                        viewModel.isMenglian = masked
                    } else {
                        viewModel.isMenglianOther = masked
                    }
                    viewModel.isVoiceOnly = acceptBean.isVoice
                    // A call bean is rebuilt from the accept bean, so the other observers and
                    // handlers can read the partner from callLiveData as on other paths.
                    viewModel.callLiveData.value = CPCallBean(
                        acceptBean.uid,
                        acceptBean.nickname,
                        acceptBean.avatar,
                        acceptBean.isMale,
                        acceptBean.linkTicket,
                        acceptBean.isVoice,
                        acceptBean.isCall,
                        viewModel.isMenglian,
                        acceptBean.source_sn
                    )
                } ?: run { launched = false }
            }

            else -> {
                // With no known extra the screen finishes; launched false also triggers the finish
                // at the end of onCreate.
                finish()
                launched = false
            }
        }
        // The source is tracked per mode, so the mode must already be set by the branches above.
        if (intent.hasExtra("key_from")) {
            val from = intent.getStringExtra("key_from")
            callFrom = from
            from?.let {
                // callFrom holds the same non-null value as from here.
                viewModel.callFrom = callFrom!!
                if (viewModel.isVoiceOnly) {
                    EventManager.trackValueEvent("1v1_voice_call", it)
                } else {
                    EventManager.trackValueEvent("1v1_video_call", it)
                }
            }
        }

        // Covers extras that were present but read back as null.
        if (!launched) {
            finish()
        }
    }

    /**
     * Removes the call-error timer and the LivePlayerService binding made in onStop before the
     * rest of the cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(109)
        stopLiveService()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
        // Observers on DeviceState's state LiveData are removed explicitly for this owner.
        DeviceState.getStateLiveData().removeObservers(this)
        cancelMessages100And101()
        cancelMessage106()
        cancelMessage105()
        cancelMessages103And110()
        // While isMinimized is set, the background-playing flag, link, deduction and heartbeat are
        // left running.
        if (!isMinimized) {
            ActivityConstants.setBackgroundPlaying(false)
            linkManager?.release()
            deductManager?.release()
            heartBeatManager.stop()
        }
        viewModel.unregisterListeners()
        // A match still pending when the screen is destroyed is cancelled, and its fake-user loop
        // stopped.
        if (viewModel.pendingLiveData.value == true) {
            resetMatch()
            cancelMatchCheck()
        }
        stopRinging()
        if (UserManager.isAccompany()) {
            RecommendManager.reset()
            RecommendManager.setEnabled(false)
        }
        handler.removeMessages(108)
    }

    /**
     * After a recharge the balance LiveData is refreshed and the deduction reset. A pending retry
     * is cleared, and the waiting side re-runs checkLinkState unless a quit is already set. The
     * called side, not yet connected, answers again through callListener.onAnswer, which repeats
     * the real-name and balance checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: RechargeSuccessEvent) {
        viewModel.balanceLiveData.value = BalanceService.getMyWalletBalance()
        deductManager?.reset()
        if (viewModel.retryLiveData.value == true) {
            viewModel.retryLiveData.value = false
            if (viewModel.isWaitingReply) {
                if (viewModel.quitLiveData.value == null) {
                    checkLinkState()
                }
            }
        }
        if (!viewModel.isWaitingReply && !viewModel.isLinkConnected()) {
            if (inCall) {
                callListener.onAnswer()
            } else {
                callListener.onAnswer()
            }
        }
    }

    /**
     * The new intent is not read; the call is set only from the intent handled in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Back in the foreground, the background playback binding made in onStop is released.
     */
    override fun onResume() {
        super.onResume()
        stopLiveService()
        if (waitingForPermission) {
            waitingForPermission = false
            // With overlay permission the float window is tried again. Without it, a toast
            // explains the refusal and the cp_auto_minimize preference is turned off.
            if (CPMinimizeHelper.checkOverlayPermission()) {
                showFloatWindow();
            } else {
                ToastUtils.showToast(AppEnv.getContext(), R.string.cp_float_refuse_permission_toast);
                PreferenceManager.setBoolean("cp_auto_minimize", false) // 用户拒绝权限就关闭最小化配置
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is skipped while minimized or while waitingForPermission is set. The ringtone only plays
        // on the called side (not isCaller) while neither matching, linked nor already connected.
        if (!isMinimized && !waitingForPermission) {
            linkManager?.resume()
            if (viewModel.pendingLiveData.value != true) {
                if (!viewModel.isCaller && !viewModel.isLinkConnected()) {
                    if (!callConnected) {
                        startRingtoneOrVibrate()
                    }
                }
            }
        }
    }

    /**
     * Mirrors onStart: the link pauses and the called side stops ringing, unless the call was
     * minimized or overlay permission is pending.
     */
    override fun onStop() {
        super.onStop()
        if (!isMinimized && !waitingForPermission) {
            linkManager?.pause()
            if (viewModel.pendingLiveData.value != true) {
                if (!viewModel.isCaller && !viewModel.isLinkConnected()) {
                    stopRinging()
                }
            }
        }
        // When the screen only goes to the background and is not finishing, LivePlayerService is
        // bound with the user's nickname on Android O and later, and connection then starts it in
        // the foreground. isServiceBound keeps the bind result for stopLiveService.
        if (!this.isFinishing) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val userName = UserUtils.getUserNickname()
                    val intent = Intent(AppEnv.getContext(), LivePlayerService::class.java)
                    intent.putExtra(LivePlayerService.EXTRA_USER_NAME, userName)
                    this.isServiceBound =
                        bindService(intent, this.connection, BIND_AUTO_CREATE or BIND_AUTO_CREATE)
                    LogManager.getInstance().log("cp_activity", " onStop")
                }
            } catch (exp: Throwable) {
                LogManager.getInstance().log("cp_activity", "startForegroundService, " + exp.message)
            }
        }
    }

    /**
     * When the recharge page is left without paying while a retry is pending, a waiting side with
     * no ticket quits with ApplyFailedQuit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: RechargeQuitEvent) {
        if (viewModel.retryLiveData.value == true) {
            if (viewModel.isWaitingReply) {
                if (viewModel.callLiveData.value?.linkTicket == null) {
                    viewModel.quitLiveData.value = CPQuit.ApplyFailedQuit
                }
            }
        }
    }

    /**
     * Subscribed but does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(paySuccess: PayContactSuccessEvent) {
    }

    /**
     * 处理主线程收到的自定义消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgBean: BaseCustomMsgBean) {
        if(isFinishing()){
            return
        }

        // Dispatches on the message's type number. Each branch checks the bean class and, in most
        // branches, that the ticket or uids belong to this call, returning early otherwise.
        when (msgBean.type) {
            172 -> {//提醒消息显示在界面上
                if (msgBean is MsgIMAlertBean) {
                    // Alerts are shown only for the chat with the current partner.
                    if (msgBean.isCurrentCPChat(viewModel.getCallUid())) {
                        val chatMsg = ChatMsgUtil.createImAlertMsg(msgBean)
                        chatMsg?.let {
                            appendChatMsg(it)
                        }
                    }
                }
            }
            50 -> {//表情公屏消息显示在界面上
                if (msgBean is MsgEmotionBean) {
                    val chatMsg = ChatMsgUtil.createEmotionMsg(msgBean)
                    chatMsg?.let {
                        appendChatMsg(it)
                    }
                }
            }
            51 -> {//礼物消息显示在界面上
                if (msgBean is MsgGiftBean) {
                    val senderUid = viewModel.callLiveData.value?.uid
                    // A gift is shown and its effect played only when the partner is its sender or
                    // its receiver.
                    if (TextUtils.equals(msgBean.sender?.uid, senderUid) ||
                        TextUtils.equals(msgBean.receiver?.uid, senderUid)) {
                        appendChatMsg(ChatMsgUtil.createGiftMsg(msgBean, clickUserListener))
                        viewManager?.playGiftEffect(msgBean)
                    }
                }
            }
            161 -> {//申请
                if (msgBean is MsgIMLinkApplyBean) {
                    // Any other apply addressed to this user is rejected as Busy with that apply's
                    // own ticket id, whether or not its mode matches this call.
                    if (!TextUtils.equals(msgBean.receiver?.uid,
                            UserUtils.getUid())) {
                        return
                    }
                    if (viewModel.isVoiceOnly != msgBean.is_voice) {
                        viewModel.rejectOtherLink(
                            CPRejectReason.Busy.code,
                            msgBean.ticket_id
                        )
                        return
                    } else {
                        viewModel.rejectOtherLink(
                            CPRejectReason.Busy.code,
                            msgBean.ticket_id
                        )
                    }
                }
            }
            162 -> {//申请取消
                if (msgBean is MsgIMLinkTicketBean) {
                    // A cancelled apply ends the screen only when no match is pending, the call is
                    // neither linked nor connected, the ticket matches, the message is addressed
                    // to this user and the partner sent it.
                    if (viewModel.pendingLiveData.value == true) {
                        return
                    }
                    // 通话过程中，收到取消通话的消息
                    if (viewModel.isLinked) {
                        return
                    }
                    // 只有自己收到自己的申请取消消息才处理
                    if (!viewModel.isTicketMatch(msgBean.ticket_id)) {
                        return
                    }
                    if (viewModel.isLinkConnected()) {
                        return
                    }
                    val operateByUid = msgBean.operate_by?.uid
                    val receiverUid = msgBean.receiver?.uid
                    if (!TextUtils.equals(UserUtils.getUid(), receiverUid)) {
                        return
                    }
                    val uid = viewModel.callLiveData.value?.uid
                    if (!TextUtils.equals(operateByUid, uid)) {
                        return
                    }
                    if (viewModel.callLiveData.value?.is_match == true) {
                        val type = if (viewModel.isVoiceOnly) {
                            "voice_match_refuse"
                        } else {
                            "video_match_refuse"
                        }
                        EventManager.trackValueEvent(type, "系统取消")
                    }
                    viewModel.quitLiveData.value =
                        CPQuit.ApplyCancelQuit

                    ToastUtils.showToastRes(
                        AppEnv.getContext(),
                        R.string.cp_call_cancel
                    )
                }
            }

            165 -> {//拒接
                // A rejection ends the screen only for an unconnected call with a matching ticket,
                // addressed to this user and made by the partner; the 100 and 101 timers are
                // removed first.
                if (viewModel.pendingLiveData.value == true) {
                    return
                }
                if (msgBean is MsgIMLinkTicketBean) {
                    if (!viewModel.isTicketMatch(msgBean.ticket_id)) {
                        return
                    }
                    if (viewModel.isLinkConnected()) {
                        return
                    }
                    val operateByUid = msgBean.operate_by?.uid
                    val receiverUid = msgBean.receiver?.uid
                    if (TextUtils.equals(UserUtils.getUid(), receiverUid)) {
                        val uid = viewModel.callLiveData.value?.uid
                        if (TextUtils.equals(operateByUid, uid)) {
                            cancelMessages100And101()
                            viewModel.quitLiveData.value = CPQuit.RejectQuit
                            // The server's toast comes first; without it, a busy flag shows the
                            // busy text, and otherwise the reject text.
                            if (!TextUtils.isEmpty(msgBean.toast)) {
                                ToastUtils.showToast(AppEnv.getContext(), msgBean.toast)
                            } else if (msgBean.isBusy()) {
                                ToastUtils.showToastRes(
                                    AppEnv.getContext(),
                                    R.string.cp_call_other_busy
                                )
                            } else {
                                ToastUtils.showToastRes(
                                    AppEnv.getContext(),
                                    R.string.cp_call_other_reject
                                )
                            }
                        }
                    }
                }
            }

            187 -> {//首次提示
                if (msgBean is MsgIMFirstTipBean) {
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    // If the receive view already exists, the tip is handled at once. Otherwise it
                    // is stored in the view model and replayed after connecting, when
                    // viewModel.isShown is false.
                    if (receiveView != null) {
                        handleFirstTip(msgBean)
                    } else {
                        viewModel.firstTip = msgBean
                    }
                }
            }

            188 -> {//开始计时
                // An income-start message for this user and ticket shows and stores the income
                // text, and a first-income tip stops the receive-view timer. The 2 minute
                // call-error check restarts: a 188 at 0 s and another at 60 s leave 109 due at 180
                // s. A price of 0 sets no check.
                if (msgBean is MsgIMLinkIncomeBean) {
                    val receiverUid = msgBean.receiver?.uid
                    if (!TextUtils.equals(receiverUid,
                            UserUtils.getUid())) {
                        return
                    }
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    receiveView?.setIncomeText(msgBean.tip)
                    if (!TextUtils.isEmpty(msgBean.first_income_tip)) {
                        addTipMsg(msgBean.first_income_tip!!)
                        receiveView?.stopTimer()
                    }

                    handler.removeMessages(109)
                    val callInfo = viewModel.callLiveData.value
                    var amount: Int = 0
                    if (callInfo?.isVoice == true) {
                        amount = callInfo.linkTicket?.voice_price ?: 0
                        if (amount > 0) {
                            handler.sendEmptyMessageDelayed(109, 120 * 1000L) // 2分钟
                        }
                    } else {
                        amount = callInfo?.linkTicket?.video_price ?: 0
                        if (amount > 0) {
                            handler.sendEmptyMessageDelayed(109, 120 * 1000L) // 2分钟
                        }
                    }
                    viewModel.incomeText = msgBean.tip
                }
            }

            168 -> {//结束连线
                if (msgBean is MsgIMLinkCloseBean) {
                    // A close is accepted only when link_id equals the call's ticket id and
                    // isTicketMatch also agrees.
                    val ticket_id = viewModel.callLiveData.value?.linkTicket?.ticket_id
                    if (!TextUtils.equals(msgBean.link_id, ticket_id)) {
                        return
                    }
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    // toastShown records that the server toast was shown. Only when there was none
                    // is the fallback "通话结束" shown.
                    var toastShown = false
                    if (!TextUtils.isEmpty(msgBean.toast)) {
                        ToastUtils.showToast(
                            AppEnv.getContext(), msgBean.toast)
                        toastShown = true
                    }

                    if (viewModel.isWaitingReply) {
                        heartBeatManager.stop()
                    }

                    if (!toastShown) {
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            "通话结束"
                        )
                    }

                    // The finish screen gets the partner's info, level data from targetUser when
                    // present (otherwise a null plate and levels of 0), the gift and tip amounts,
                    // and dur parsed as a Long, which is null when not numeric.
                    val callBean = viewModel.callLiveData.value
                    if (callBean != null) {
                        var levelPlate: LevelPlateBean? = null
                        var glamourLevel: Int? = 0
                        var honorLevel: Int? = 0
                        msgBean.targetUser?.let {
                            levelPlate = it.level_plate
                            glamourLevel = it.glamour_level
                            honorLevel = it.honor_level
                        }
                        CPFinishActivity.start(this, CPFinishBean(
                            viewModel.isWaitingReply,
                            callBean.uid,
                            callBean.isMale,
                            callBean.nickname,
                            callBean.avatar,
                            levelPlate,
                            glamourLevel,
                            honorLevel,
                            msgBean.gift_amount,
                            msgBean.tip_amount,
                            msgBean.dur?.toLongOrNull()
                        ))
                    }

                    // Set after the finish screen starts, so the quit observer's finish closes
                    // this screen behind it.
                    viewModel.quitLiveData.value = CPQuit.DisconnectQuit
                }
            }

            167 -> {//连线接通
                // A connect message. When someone else applied and this user receives, the
                // connected call is set up; when this user applied and someone else receives, only
                // the 100 and 101 timers are cleared. Both uids must be present.
                if (msgBean is MsgIMLinkIdBean) {
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    val selfUid = UserUtils.getUid()
                    val applier = msgBean.operate_by?.uid
                    val receiver = msgBean.receiver?.uid
                    if (applier != null && receiver != null) {
                        if (!TextUtils.equals(applier, selfUid) && TextUtils.equals(
                                receiver,
                                selfUid
                            )) {//用户是接收者 接受“接听”
                            // The connect timeout and every ringing-stage timer are removed before
                            // the link id is stored.
                            cancelMessage105()

                            viewModel.linkId = msgBean.link_id
                            cancelMessages100And101()
                            cancelMessage106()

                            // Stops any matching and its busy tip now that a link exists.
                            cancelMatch()

                            if (viewModel.isVoiceOnly) {//纯语音通话
                                // An accepted call has already shown its receive view in
                                // handleReceive, so the view is built here only for other calls.
                                if (!viewModel.isLinked) {//如果未联通，显示通话界面
                                    binding.cpSmallVideoContainer.visibility = View.GONE
                                    showAudioReceiveView()
                                }
                            } else {//视频通话
                                binding.cpFullVideoContainer.visibility = View.VISIBLE
                                binding.cpSmallVideoContainer.visibility = View.VISIBLE

                                if (!viewModel.isLinked) {//如果未联通，显示通话界面
                                    linkManager?.swapFullPreview()
                                    showVideoReceiveView()
                                }
                            }

                            // Connected status makes the mute, clean and mask observers target the
                            // receive view from here on.
                            viewModel.setLinkStatus(CPLinkStatus.CONNECT)

                            val callInfo = viewModel.callLiveData.value
                            if (callInfo != null) {
                                receiveView?.bindTargetInfo(
                                    binding.cpBgView,
                                    callInfo
                                )
                                // The mic mute state comes from muteLiveData and defaults
                                // to unmuted when it has no value.
                                var isMute = viewModel.muteLiveData.value ?: false
                                receiveView?.updateMuteState(isMute)

                                if (receiveView is CPVideoReceiveView) {
                                    if (viewModel.menglianLiveData.value == true) {
                                        (receiveView as CPVideoReceiveView)
                                            .setMengmianSelected(true)
                                    }
                                }
                            }

                            // Deduction starts on this link with the ticket price for the mode, or
                            // 0 without a ticket.
                            if (deductManager == null) {
                                deductManager = CPDeductManager(deductListener)
                            }
                            deductManager?.start(
                                msgBean.link_id,
                                if (viewModel.isVoiceOnly) {
                                    viewModel.callLiveData.value?.linkTicket?.voice_price ?: 0
                                } else {
                                    viewModel.callLiveData.value?.linkTicket?.video_price ?: 0
                                },
                                viewModel.isWaitingReply
                            )

                            // handleReceive already attached the list and system message on the
                            // accepted path.
                            if (!viewModel.isLinked) {
                                initMsgAdapter()
                                addSystemMsg()
                            }
                            // The partner's stream is the applier's.
                            linkManager?.playUser(applier)

                            if (!viewModel.isVoiceOnly) {//是视频通话
                                // A masked link always sets menglianOtherLiveData. Otherwise the local
                                // state decides: isMenglian turns on the Menglian LiveData, and isMenglianOther
                                // sets menglianOtherLiveData.
                                if (msgBean.is_masked == true) {
                                    viewModel.menglianOtherLiveData.value = true
                                } else {
                                    if (viewModel.isMenglian) {
                                        viewModel.menglianLiveData.value = true
                                    } else if (viewModel.isMenglianOther) {
                                        viewModel.menglianOtherLiveData.value = true
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(viewModel.incomeText)) {
                                receiveView?.setIncomeText(viewModel.incomeText)
                            }

                            if (viewModel.isWaitingReply) {
                                heartBeatManager?.start(msgBean.link_id)
                            }

                            // The answer event is tracked only when the activity's callFrom is
                            // non-null. The event name depends on the mode.
                            callFrom?.let{
                                if (viewModel.isVoiceOnly) {
                                    EventManager.trackValueEvent(
                                        "1v1_voice_answer",
                                        it
                                    )
                                } else {
                                    EventManager.trackValueEvent(
                                        "1v1_video_answer",
                                        it
                                    )
                                }
                            }

                            // A first tip stored by the 187 branch before the receive view existed
                            // is replayed once here.
                            if (!viewModel.isShown) {
                                viewModel.firstTip?.let {
                                    handleFirstTip(it)
                                }
                            }

                            // Set last, after the connected state is fully applied.
                            viewModel.ticketBoundFlag = true
                        } else if (TextUtils.equals(applier, selfUid) && !TextUtils.equals(
                                receiver,
                                selfUid
                            )) {
                            // This user's own apply connected; only the ringing-stage timers need
                            // clearing here.
                            cancelMessages100And101()
                            return
                        }
                    }
                }
            }
            // An accept message. A mode mismatch or a missing operator uid ends handling.
            164 -> {//对方接听
                if (msgBean is MsgIMLinkTicketBean) {
                    if (viewModel.isVoiceOnly != msgBean.is_voice) {
                        return
                    }
                    val operateUid = msgBean.operate_by?.uid  ?: return
                    // During matching, ringing and the busy and no-money timers stop. With no call
                    // yet and another user as operator, a call bean with isCall true is built from
                    // the message and the match status set to ACCEPT; the room is joined in either
                    // case. With a call already set, the room is joined only on a ticket match.
                    if (viewModel.pendingLiveData.value == true) {
                        stopRinging()
                        cancelMessages103And110()

                        if (viewModel.callLiveData.value == null) {
                            msgBean.operate_by?.let { operateBy ->
                                if (!TextUtils.equals(operateUid, UserUtils.getUid())) {
                                    matchViewModel.getMatchStatus().value = CPMatchStatus.ACCEPT
                                    LogManager.getInstance().writeLog(LOG_TAG, "match accept, ticket_id:${msgBean.ticket_id}")
                                    viewModel.callLiveData.value = CPCallBean(
                                        operateBy.uid,
                                        operateBy.nickname,
                                        operateBy.avatar,
                                        operateBy.isMale,
                                        CPLinkTicketBean(
                                            msgBean.ticket_id,
                                            msgBean.voice_price,
                                            msgBean.video_price,
                                            msgBean.voice_income,
                                            msgBean.video_income,
                                            msgBean.price_color
                                        ),
                                        viewModel.isVoiceOnly,
                                        true
                                    )
                                }
                            }
                            linkManager?.joinRoom(
                                operateUid,
                                msgBean.getSn(),
                                !viewModel.isVoiceOnly
                            )
                        } else {
                            if (viewModel.isTicketMatch(msgBean.ticket_id)) {
                                linkManager?.joinRoom(
                                    operateUid,
                                    msgBean.getSn(),
                                    !viewModel.isVoiceOnly
                                )
                            }
                        }
                    } else {
                        if (!viewModel.isTicketMatch(msgBean.ticket_id)) {
                            return
                        }
                        // Outside matching, the ringing stops once the ticket matches, whoever
                        // accepted.
                        stopRinging()//挂断电话
                        // On the caller's side, any ticket-matched acceptance joins the room.
                        // Otherwise the room is joined only when this user is the operator.
                        if (viewModel.isCaller) {
                            cancelMessages100And101()

                            linkManager?.joinRoom(
                                operateUid, msgBean.getSn(), !viewModel.isVoiceOnly)

                            if (viewModel.isLinkConnected()) {
                                // When the link is already connected, the partner's stream is
                                // played again 200 ms after joining.
                                ThreadUtils.postDelayed(Runnable {
                                    viewModel.callLiveData.value?.uid?.let {
                                        linkManager?.playUser(it)
                                    }
                                }, 200)
                            }
                        } else {
                            // On the called side, only this user's own acceptance clears the
                            // timers and joins.
                            if (TextUtils.equals(operateUid, UserUtils.getUid())) {
                                cancelMessages100And101()
                                cancelMessage106()
                                linkManager?.joinRoom(
                                    operateUid,
                                    msgBean.getSn(),
                                    !viewModel.isVoiceOnly
                                )

                                if (viewModel.isLinkConnected()) {
                                    ThreadUtils.postDelayed(Runnable {
                                        viewModel.callLiveData.value?.uid?.let {
                                            linkManager?.playUser(it)
                                        }
                                    }, 200)
                                }
                            }
                        }
                    }
                }
            }

            // Any private-info text is shown in the banner; action 1 also opens the timed
            // private-video window.
            4 -> {// 1V1 上私聊消息提醒
                if (msgBean is MsgPrivateInfoBean) {
                    if (!TextUtils.isEmpty(msgBean.text)) {
                        showPrivateTips(true, msgBean.text)
                    }
                    when (msgBean.action) {
                        1 -> {
                            handlePrivateMsg(msgBean)
                        }
                    }
                }
            }

            // A switch_shadow of true is ignored. Otherwise a positive deadline appends a time
            // tip: a deadline of 60 gives the balance-insufficient line for 60.
            660 -> {// 没有剩余时长
                if (msgBean is MsgCPNoMoneyBean) {
                    if (msgBean.switch_shadow == true) {
                    } else if((msgBean.deadline?:0L) > 0L) {
                        addTimeTip(msgBean.deadline!!)
                    }
                }
            }
        }

    }

    /**
     * Snack bars from the base activity are turned off on this screen.
     */
    override fun canShowSnack(): Boolean {
        return false
    }

    /**
     * Item clicks from the chat list adapter are ignored.
     */
    override fun onItemClick(entity: TCChatEntity?) {
    }
}
