package com.alvevo.wedding.cp

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bralefen.base.WeakHandler
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPLinkStatus
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.model.MsgIMFirstTipBean
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPAudioReceiveView
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.cp.ui.CPMsgListAdapter
import com.alvevo.wedding.cp.ui.CPVideoCallView
import com.alvevo.wedding.cp.ui.CPVideoReceiveView
import com.alvevo.wedding.cp.ui.ICPCallView
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.party.ChatMsgUtil
import com.alvevo.wedding.party.ui.ChatMsgBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter

class CPActivity : SnackBarActivity(), TCChatMsgListAdapter.OnItemClickListener,
    WeakHandler.IHandler {

    /**
     * Message codes posted to handler; handleCall cancels 100 and 101 before posting them again.
     */
    companion object {
        private const val WHAT_MATCH_NOT_NOTIFY_100 = 100
        private const val WHAT_MATCH_DEDUCT_101 = 101

        private const val WHAT_MATCH_OVERTIME_106 = 106

        private const val WHAT_TAG_ADD_FREE_CARD = 112
    }

    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private var linkManager: CPLinkManager? = null
    private var linkId: String? = null
    private lateinit var bannerViewModel: ActivityBannerViewModel

    private var deductManager: CPDeductManager? = null

    private var inCall = false

    private var callView: ICPCallView? = null
    private var receiveView: ICPReceiveView? = null

    private var audioCallView: CPAudioCallView? = null
    private var audioReceiveView: CPAudioReceiveView? = null
    private var videoCallView: CPVideoCallView? = null
    private var videoReceiveView: CPVideoReceiveView? = null
    private var matchView: CPMatchView? = null

    private val handler: WeakHandler = WeakHandler(this)

    private var msgListAdapter: CPMsgListAdapter? = null

    private var callEnded = false
    private var matchStartTime = 0L

    /**
     * The heartbeat reads the link state on demand and gets null while no link manager exists.
     */
    private var heartBeatManager = CPHeartBeatManager(object : CPHeartBeatListener {

        override fun currentLinkValue(): Int? {
            return linkManager?.getLinkState()
        }
    })

    /**
     * Each show method clears the container first, so it holds one page at a time. Pages are
     * created once and reused on later switches.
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
     * Showing a receive page ends matching. The balance and banner are refreshed, and the match
     * state and pending match checks are cleared.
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
     * The match page sets neither callView nor receiveView, so both keep pointing at the last call
     * or receive page.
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

    private fun handleCall(callBean: CPCallBean) {
        if (callBean.is_match == true) {
            // The start time is recorded only for match calls.
            matchStartTime = System.currentTimeMillis()
            EventManager.trackSexEvent(if (callBean.isVoice) "voice_match_call" else "video_match_call")
        }
        callView?.bindCallInfo(binding.cpBgView, callBean)

        // Clears earlier 100/101 timers so that a repeated call event does not stack a second set.
        cancelMessages100And101()

        // Without a source_sn the call waits with timers and ringing. With one, the room is joined
        // directly.
        if (TextUtils.isEmpty(callBean.source_sn)) {
            // Timers 100 and 101 are skipped when retryLiveData holds true.
            val retry = viewModel.retryLiveData.value != true
            if (callBean.isCall) {
                if (retry) {
                    // On the calling side, 100 fires after 10 s and 101 after 60 s.
                    handler.sendEmptyMessageDelayed(
                        WHAT_MATCH_NOT_NOTIFY_100, 10 * 1000L
                    )
                    handler.sendEmptyMessageDelayed(
                        WHAT_MATCH_DEDUCT_101, 60 * 1000L
                    )
                }
            } else {
                // On the other side, only the overtime timer runs, firing after 62 s.
                handler.sendEmptyMessageDelayed(
                    WHAT_MATCH_OVERTIME_106, 62 * 1000L
                )
            }
            startRingtoneOrVibrate()
        } else {
            // isEmpty is true for null, so source_sn is non-null in this branch.
            linkManager?.joinRoom(callBean.uid, callBean.source_sn!!, !viewModel.isVoiceOnly)
        }
    }

    private fun handleReceive(callBean: CPCallBean) {
        // Both values are force-unwrapped for joinRoom below, so the screen closes without them.
        if (callBean.source_sn == null || viewModel.callerUid == null) {
            finish()
            return
        }

        // Price stays 0 when the ticket has no price for the chosen mode. It is then passed to the
        // deduct manager as is.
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
            linkManager?.swapFullPreview()

            showVideoReceiveView()

            if (callBean.linkTicket?.video_price != null) {
                price = callBean.linkTicket!!.video_price!!
            }
        }
        receiveView?.bindTargetInfo(binding.cpBgView, callBean)

        // A null mute LiveData or value counts as unmuted.
        val muted = viewModel.mute?.value ?: false
        receiveView?.setMuted(muted)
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

        val firstTipBean = GlobalMatchManager.firstTipBean
        //处理首条消息
        if (firstTipBean != null) {
            // Only a first-tip bean for this ticket is applied. Beans for other links are ignored.
            if (TextUtils.equals(firstTipBean.link_id, callBean.linkTicket?.ticket_id)) {
                handleFirstTip(firstTipBean)
            }
        }

        // 处理缓存中已接收的连接ID
        if (!viewModel.isLinkConnected) {
            // A link id cached before this screen handled the call is treated as already connected
            // if it matches this ticket.
            val linkIdBean = GlobalMatchManager.linkIdBean
            if (linkIdBean != null) {
                if (TextUtils.equals(linkIdBean.link_id, callBean.linkTicket?.ticket_id)) {
                    viewModel.linkStatus = CPLinkStatus.CONNECT
                    viewModel.linkId = linkIdBean.link_id

                    // The deduct manager is created once and reused.
                    if (deductManager == null) {
                        deductManager = CPDeductManager(deductListener)
                    }
                    deductManager?.start(linkIdBean.link_id, price, viewModel.isWaitingReply)
                    linkManager?.playUser(callBean.uid)
                    if (!viewModel.isVoiceOnly) {
                        // Muted takes precedence over hidden, so at most one of the two flags is
                        // set.
                        if (viewModel.isMuted()) {
                            viewModel.menglianLiveData.value = true
                        } else if (viewModel.isHidden()) {
                            viewModel.muteLiveData.value = true
                        }
                    }
                    val inviteCode = viewModel.mediaId
                    if (!TextUtils.isEmpty(inviteCode)) {
                        receiveView?.setIncomeText(inviteCode)
                    }
                    // The heartbeat runs only on the isWaitingReply side.
                    if (viewModel.isWaitingReply) {
                        heartBeatManager.start(linkIdBean.link_id)
                    }
                }
            }
        }
    }

    private fun addTimeTip(time: Long) {
        val bean = ChatMsgUtil.createBalanceInsufficientMsg(time)
        appendChatMsg(bean)
    }

    private fun handleFirstTip(bean: MsgIMFirstTipBean) {
        // Marked as shown even when both tip texts are empty.
        viewModel.shown = true
        if (viewModel.isWaitingReply) {
            if (!bean.male_msg_tip.isNullOrEmpty())
                addTipMsg(bean.male_msg_tip!!)
        } else {
            if (!bean.female_msg_tip.isNullOrEmpty())
                addTipMsg(bean.female_msg_tip!!)
            // A null time counts as 0, so no timer starts.
            if (bean.first_income_time?.toLong() ?: 0L > 0L) {
                receiveView?.startTimer(bean.first_income_time!!.toLong())
            }
        }
        // The deadline is in seconds. For example, 30 posts code 112 after 30 * 1000 = 30000 ms.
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

    private fun addInvestTip(time: Long) {
        val type =
            if (viewModel.isVoiceOnly) "语音通话" else "视频通话"
        val bean = ChatMsgUtil.createBalanceInsufficientFromMsg(time, type)
        appendChatMsg(bean)
        EventManager.trackEventFrom("1v1_invest_tips", type)
    }

    private fun addFreeCardTip() {
        // The isWaitingReply side gets the message for its call type. The other side gets a fixed
        // text tip instead.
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

    private fun addSystemMsg() {
        val content = GlobalConfigService.getTipText()
        val msgBean = ChatMsgBean(
            -202,
            null,
            MsgUtil.buildGreenSpannable(content)
        )
        appendChatMsg(msgBean)
    }

}
