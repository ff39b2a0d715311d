package com.alvevo.wedding.cp

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPLinkStatus
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPMatchStatus
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.cp.model.CPRejectReason
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.model.MsgIMFirstTipBean
import com.alvevo.wedding.cp.model.MsgIMLinkApplyBean
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkIdBean
import com.alvevo.wedding.cp.model.MsgIMLinkIncomeBean
import com.alvevo.wedding.cp.model.MsgIMLinkTicketBean
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.cp.ui.CPVideoReceiveView
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgCPNoMoneyBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.party.ChatMsgUtil
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CPActivity : SnackBarActivity(),
    TCChatMsgListAdapter.OnItemClickListener,
    WeakHandler.IHandler {

    companion object {
        private const val LOG_TAG = "cp_activity"
    }

    // 通话是否接通
    private var isCallConnected = false
    // 是否已挂断
    private var callEnded = false

    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private var linkManager: CPLinkManager? = null
    private var viewManager: CPViewManager? = null

    private var linkId: String? = null
    private var mediaPlayer: MediaPlayer? = null

    // 用户是否正在通话中
    private var inCall = false
    // 是否正在接听中
    private var isAnswering = false

    private lateinit var matchViewModel: CPMatchViewModel

    private var bannerViewModel: ActivityBannerViewModel? = null

    private var inBackground = false

    private val handler = WeakHandler(this)

    private var deductManager: CPDeductManager? = null

    private var receiveView: ICPReceiveView? = null
    private var audioCallView: CPAudioCallView? = null
    private var matchView: CPMatchView? = null

    /**
     * The heartbeat reads the link state from linkManager each time it asks, and gets null while
     * linkManager is unset.
     */
    private var heartBeatManager: CPHeartBeatManager =
        CPHeartBeatManager(
            object : CPHeartBeatListener {
                override fun currentLinkValue(): Int? {
                    return linkManager?.getLinkState()
                }
            })

    private val clickUserListener = ClickUserListener()

    /**
     * 处理主线程收到的自定义消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgBean: BaseCustomMsgBean) {
        // Events arriving while the activity is finishing are dropped, so no LiveData, toast or
        // screen change happens on a closing screen.
        if(isFinishing()){
            return
        }

        when (msgBean.type) {
            172 -> {//提醒消息显示在界面上
                if (msgBean is MsgIMAlertBean) {
                    // Alerts are shown only for the current call partner's uid.
                    if (msgBean.isCurrentCPChat(viewModel.getCallUid())) {
                        val chatMsg = ChatMsgUtil.instance.createImAlertMsg(msgBean)
                        chatMsg?.let {
                            appendChatMsg(it)
                        }
                    }
                }
            }
            50 -> {//表情公屏消息显示在界面上
                if (msgBean is MsgEmotionBean) {
                    val chatMsg = ChatMsgUtil.instance.createEmotionMsg(msgBean)
                    chatMsg?.let {
                        appendChatMsg(it)
                    }
                }
            }
            51 -> {//礼物消息显示在界面上
                if (msgBean is MsgGiftBean) {
                    val senderUid = viewModel.getCallLiveData().value?.uid
                    // The gift is shown when either its sender or its receiver is the call
                    // partner. With no call bean, senderUid is null, and TextUtils.equals(null,
                    // null) is true, so a gift whose sender or receiver uid is also null still
                    // passes.
                    if (TextUtils.equals(msgBean.sender?.uid, senderUid) ||
                        TextUtils.equals(msgBean.receiver?.uid, senderUid)) {
                        appendChatMsg(ChatMsgUtil.instance.createGiftMsg(msgBean, clickUserListener))
                        viewManager?.playGiftEffect(msgBean)
                    }
                }
            }
            161 -> {//申请
                if (msgBean is MsgIMLinkApplyBean) {
                    // Applications addressed to another user are ignored.
                    if (!TextUtils.equals(msgBean.receiver?.uid,
                            UserUtils.getUid())) {
                        return
                    }
                    // Both branches answer the application with the Busy reject type and echo its
                    // ticket_id.
                    if (viewModel.isVoiceOnly() != msgBean.is_voice) {
                        viewModel.rejectOtherLink(
                            CPRejectReason.Busy.rejectedType,
                            msgBean.ticket_id
                        )
                        return
                    } else {
                        viewModel.rejectOtherLink(
                            CPRejectReason.Busy.rejectedType,
                            msgBean.ticket_id
                        )
                    }
                }
            }
            162 -> {//申请取消
                if (msgBean is MsgIMLinkTicketBean) {
                    // While pending, apply-cancel messages are ignored, and so are messages that
                    // arrive after linking, for another ticket, or after connecting.
                    if (viewModel.getPendingLiveData().value == true) {
                        return
                    }
                    // 通话过程中，收到取消通话的消息
                    if (viewModel.isLinked()) {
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
                    // A cancel is honoured only when this user is the receiver and the operator is
                    // the current call partner.
                    if (!TextUtils.equals(UserUtils.getUid(), receiverUid)) {
                        return
                    }
                    val uid = viewModel.getCallLiveData().value?.uid
                    if (!TextUtils.equals(operateByUid, uid)) {
                        return
                    }
                    // Only matched calls report the refuse event. The event name follows the
                    // current voice or video mode.
                    if (viewModel.getCallLiveData().value?.is_match == true) {
                        val type = if (viewModel.isVoiceOnly()) {
                            "voice_match_refuse"
                        } else {
                            "video_match_refuse"
                        }
                        EventManager.trackValueEvent(type, "系统取消")
                    }
                    viewModel.getQuitLiveData().value =
                        CPQuit.ApplyCancelQuit

                    ToastUtils.showToastRes(
                        AppEnv.getContext(),
                        R.string.cp_call_cancel
                    )
                }
            }

            165 -> {//拒接
                // While pending, every type 165 message is ignored, whatever its bean class.
                if (viewModel.getPendingLiveData().value == true) {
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
                    // A rejection ends the call only when this user is the receiver and the
                    // operator is the current call partner.
                    if (TextUtils.equals(UserUtils.getUid(), receiverUid)) {
                        val uid = viewModel.getCallLiveData().value?.uid
                        if (TextUtils.equals(operateByUid, uid)) {
                            cancelMessages100And101()
                            viewModel.getQuitLiveData().value = CPQuit.RejectQuit
                            // The server-supplied toast comes first, then the busy text, then the
                            // generic reject text.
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
                    // viewModel.isShown() is false.
                    if (receiveView != null) {
                        handleFirstTip(msgBean)
                    } else {
                        viewModel.setFirstTip(msgBean)
                    }
                }
            }

            188 -> {//开始计时
                if (msgBean is MsgIMLinkIncomeBean) {
                    val receiverUid = msgBean.receiver?.uid
                    if (!TextUtils.equals(receiverUid,
                            UserUtils.getUid())) {
                        return
                    }
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    // The income text is set on every timing message. The first-income tip also
                    // stops the receive view's timer.
                    receiveView?.setIncomeText(msgBean.tip)
                    if (!TextUtils.isEmpty(msgBean.first_income_tip)) {
                        addTipMsg(msgBean.first_income_tip!!)
                        receiveView?.stopTimer()
                    }

                    // Message 109 is removed first so each timing message restarts one 120 * 1000L
                    // = 120000 ms delay instead of queuing another. When the price for the call's
                    // mode is 0 or the ticket is missing, it stays removed and nothing is
                    // rescheduled.
                    handler.removeMessages(109)
                    val callInfo = viewModel.getCallLiveData().value
                    var amount: Int = 0
                    if (callInfo?.isVoice() == true) {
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
                    viewModel.setMediaId(msgBean.tip)
                }
            }

            168 -> {//结束连线
                if (msgBean is MsgIMLinkCloseBean) {
                    // Two checks must both pass: the link id has to equal the call bean's
                    // ticket_id and also satisfy viewModel.isTicketMatch. A null call bean only
                    // matches a null link_id.
                    val ticket_id = viewModel.getCallLiveData().value?.linkTicket?.ticket_id
                    if (!TextUtils.equals(msgBean.link_id, ticket_id)) {
                        return
                    }
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    // needToast records that the server toast was shown. Only when there was none
                    // is the fallback "通话结束" shown.
                    var needToast = false
                    if (!TextUtils.isEmpty(msgBean.toast)) {
                        ToastUtils.showToast(
                            AppEnv.getContext(), msgBean.toast)
                        needToast = true
                    }

                    // The heartbeat is stopped here only under the same isWaitingReply condition
                    // under which it is started on connect.
                    if (viewModel.isWaitingReply()) {
                        heartBeatManager.stop()
                    }

                    if (!needToast) {
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            "通话结束"
                        )
                    }

                    val callBean = viewModel.getCallLiveData().value
                    if (callBean != null) {
                        // When targetUser is absent, the finish screen gets a null level plate and
                        // levels of 0.
                        var levelPlate: LevelPlateBean? = null
                        var glamourLevel: Int? = 0
                        var honorLevel: Int? = 0
                        msgBean.targetUser?.let {
                            levelPlate = it.level_plate
                            glamourLevel = it.glamour_level
                            honorLevel = it.honor_level
                        }
                        // The finish screen is started before the quit reason is published, and
                        // only when a call bean exists.
                        CPFinishActivity.start(this, CPFinishBean(
                            viewModel.isWaitingReply(),
                            callBean.uid,
                            callBean.isMale(),
                            callBean.nickname,
                            callBean.avatar,
                            levelPlate,
                            glamourLevel,
                            honorLevel,
                            msgBean.gift_amount,
                            msgBean.tip_amount,
                            msgBean.dur
                        ))
                    }

                    viewModel.getQuitLiveData().value = CPQuit.DisconnectQuit
                }
            }

            167 -> {//连线接通
                if (msgBean is MsgIMLinkIdBean) {
                    if (!viewModel.isTicketMatch(msgBean.link_id)) {
                        return
                    }
                    val selfUid = UserUtils.getUid()
                    val applier = msgBean.operate_by?.uid
                    val receiver = msgBean.receiver?.uid
                    // A message missing either the applier uid or the receiver uid is ignored.
                    if (applier != null && receiver != null) {
                        // This branch runs only when this user is the receiver and not the
                        // applier. The reverse case, where this user is the applier, only cancels
                        // messages 100/101.
                        if (!TextUtils.equals(applier, selfUid) && TextUtils.equals(
                                receiver,
                                selfUid
                            )) {//用户是接收者 接受“接听”
                            cancelMessage105()

                            viewModel.setLinkId(msgBean.link_id)
                            cancelMessages100And101()
                            cancelMessage106()


                            cancelMatch()

                            if (viewModel.isVoiceOnly()) {//纯语音通话
                                // The isLinked guard keeps an existing call screen from being
                                // rebuilt when the connect message arrives again for a link that
                                // is already up.
                                if (!viewModel.isLinked()) {//如果未联通，显示通话界面
                                    binding.cpSmallVideoContainer.visibility = View.GONE
                                    showAudioReceiveView()
                                }
                            } else {//视频通话
                                binding.cpFullVideoContainer.visibility = View.VISIBLE
                                binding.cpSmallVideoContainer.visibility = View.VISIBLE

                                if (!viewModel.isLinked()) {//如果未联通，显示通话界面
                                    linkManager?.swapFullPreview()
                                    showVideoReceiveView()
                                }
                            }

                            viewModel.setLinkStatus(CPLinkStatus.CONNECT)

                            val callInfo = viewModel.getCallLiveData().value
                            if (callInfo != null) {
                                receiveView?.bindTargetInfo(
                                    binding.cpBgView,
                                    callInfo
                                )
                                // The mic mute state comes from the cancel LiveData and defaults
                                // to unmuted when it has no value.
                                var isMute = viewModel.getCancelLiveData().value ?: false
                                receiveView?.setMicMuted(isMute)

                                if (receiveView is CPVideoReceiveView) {
                                    if (viewModel.getMenglianLiveData().value == true) {
                                        (receiveView as CPVideoReceiveView)
                                            .setMengmianSelected(true)
                                    }
                                }
                            }

                            // One deduct manager is created and then reused, and start is called
                            // on every connect. The price follows the current mode, and it is 0
                            // when the ticket is missing.
                            if (deductManager == null) {
                                deductManager = CPDeductManager(deductListener)
                            }
                            deductManager?.start(
                                msgBean.link_id,
                                if (viewModel.isVoiceOnly()) {
                                    viewModel.getCallLiveData().value?.linkTicket?.voice_price ?: 0
                                } else {
                                    viewModel.getCallLiveData().value?.linkTicket?.video_price ?: 0
                                },
                                viewModel.isWaitingReply()
                            )

                            // The adapter and system message are set up only on the first connect,
                            // so a repeated connect message adds no duplicate system message.
                            if (!viewModel.isLinked()) {
                                initMsgAdapter()
                                addSystemMsg()
                            }
                            linkManager?.playUser(applier)

                            if (!viewModel.isVoiceOnly()) {//是视频通话
                                // A masked link always sets the mute LiveData. Otherwise the local
                                // state decides: muted turns on the Menglian LiveData, and hidden
                                // sets the mute LiveData.
                                if (msgBean.is_masked == true) {
                                    viewModel.getMuteLiveData().value = true
                                } else {
                                    if (viewModel.isMuted()) {
                                        viewModel.getMenglianLiveData().value = true
                                    } else if (viewModel.isHidden()) {
                                        viewModel.getMuteLiveData().value = true
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(viewModel.getMediaId())) {
                                receiveView?.setIncomeText(viewModel.getMediaId())
                            }

                            if (viewModel.isWaitingReply()) {
                                heartBeatManager?.start(msgBean.link_id)
                            }

                            // The answer event is tracked only when the activity's linkId is
                            // non-null. The event name depends on the mode.
                            linkId?.let{
                                if (viewModel.isVoiceOnly()) {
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

                            // A first tip stored before the receive view existed is handled now,
                            // unless it has already been shown.
                            if (!viewModel.isShown()) {
                                viewModel.getFirstTip()?.let {
                                    handleFirstTip(it)
                                }
                            }

                            // The ticket is marked bound only after views, deduction and heartbeat
                            // are all set up.
                            viewModel.setTicketBound(true)
                        } else if (TextUtils.equals(applier, selfUid) && !TextUtils.equals(
                                receiver,
                                selfUid
                            )) {
                            cancelMessages100And101()
                            return
                        }
                    }
                }
            }
            164 -> {//对方接听
                if (msgBean is MsgIMLinkTicketBean) {
                    if (viewModel.isVoiceOnly() != msgBean.is_voice) {
                        return
                    }
                    // An acceptance without an operator uid is ignored.
                    val operateUid = msgBean.operate_by?.uid  ?: return
                    // In the pending state, the ongoing call is ended and messages 103/110 are
                    // cancelled before joining. When no call bean exists yet, one is built from
                    // operate_by, unless the operator is this user. joinRoom runs even if no bean
                    // was built.
                    if (viewModel.getPendingLiveData().value == true) {
                        endCall()
                        cancelMessages103And110()

                        if (viewModel.getCallLiveData().value == null) {
                            msgBean.operate_by?.let { operateBy ->
                                if (!TextUtils.equals(operateUid, UserUtils.getUid())) {
                                    matchViewModel.getMatchStatus().value = CPMatchStatus.ACCEPT
                                    LogManager.getInstance().writeLog(LOG_TAG, "match accept, ticket_id:${msgBean.ticket_id}")
                                    viewModel.getCallLiveData().value = CPCallBean(
                                        operateBy.uid,
                                        operateBy.nickname,
                                        operateBy.avatar,
                                        operateBy.isMale(),
                                        CPLinkTicketBean(
                                            msgBean.ticket_id,
                                            msgBean.voice_price,
                                            msgBean.video_price,
                                            msgBean.voice_income,
                                            msgBean.video_income,
                                            msgBean.price_color
                                        ),
                                        viewModel.isVoiceOnly(),
                                        true
                                    )
                                }
                            }
                            linkManager?.joinRoom(
                                operateUid,
                                msgBean.sn,
                                !viewModel.isVoiceOnly()
                            )
                        } else {
                            // With a call bean already present, the room is joined only for the
                            // matching ticket.
                            if (viewModel.isTicketMatch(msgBean.ticket_id)) {
                                linkManager?.joinRoom(
                                    operateUid,
                                    msgBean.sn,
                                    !viewModel.isVoiceOnly()
                                )
                            }
                        }
                    } else {
                        if (!viewModel.isTicketMatch(msgBean.ticket_id)) {
                            return
                        }
                        endCall()//挂断电话
                        // When CP is enabled, any ticket-matched acceptance joins the room.
                        // Otherwise the room is joined only when this user is the operator.
                        if (viewModel.isCpEnabled()) {
                            cancelMessages100And101()

                            linkManager?.joinRoom(
                                operateUid, msgBean.sn, !viewModel.isVoiceOnly())

                            if (viewModel.isLinkConnected()) {
                                // The 200 ms delay runs playUser after joinRoom. The call uid is
                                // read again when the runnable fires, so nothing plays if the call
                                // bean has been cleared by then.
                                ThreadUtils.postDelayed(Runnable {
                                    viewModel.getCallLiveData().value?.uid?.let {
                                        linkManager?.playUser(it)
                                    }
                                }, 200)
                            }
                        } else {
                            if (TextUtils.equals(operateUid, UserUtils.getUid())) {
                                cancelMessages100And101()
                                cancelMessage106()
                                linkManager?.joinRoom(
                                    operateUid,
                                    msgBean.sn,
                                    !viewModel.isVoiceOnly()
                                )

                                if (viewModel.isLinkConnected()) {
                                    ThreadUtils.postDelayed(Runnable {
                                        viewModel.getCallLiveData().value?.uid?.let {
                                            linkManager?.playUser(it)
                                        }
                                    }, 200)
                                }
                            }
                        }
                    }
                }
            }

            4 -> {// 1V1 上私聊消息提醒
                if (msgBean is MsgPrivateInfoBean) {
                    if (!TextUtils.isEmpty(msgBean.text)) {
                        showPrivateTips(true, msgBean.text)
                    }
                    // Only action 1 is handled. The text tip is shown regardless of action.
                    when (msgBean.action) {
                        1 -> {
                            handlePrivateMsg(msgBean)
                        }
                    }
                }
            }

            660 -> {// 没有剩余时长
                if (msgBean is MsgCPNoMoneyBean) {
                    // When switch_shadow is true, nothing happens. Otherwise a null deadline
                    // counts as 0 and is skipped, so addTimeTip only receives a positive deadline.
                    if (msgBean.switch_shadow == true) {
                    } else if((msgBean.deadline?:0L) > 0L) {
                        addTimeTip(msgBean.deadline!!)
                    }
                }
            }
        }

    }
}
