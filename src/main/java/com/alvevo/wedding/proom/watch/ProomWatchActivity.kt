/*
 * Drives the viewer side of a private room. onCreate reads the live id and type, wires the seat
 * views and bars, observes the WatchDetailViewModel results, registers for room messages and then
 * enters the room. The enter result binds the host's group, seats the views and may accept the
 * invite carried in the intent; room messages and sync results keep the seat list current.
 * Accepting a link starts publishing through the cloud engine before connectLink; publishing stops
 * on a failed connect, a link stop, a kick, the room finishing, losing one's seat, or destroy.
 */
package com.alvevo.wedding.proom.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.tencent.TXVideoConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.FragmentProomWatchBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.live.model.RoomChatHelper
import com.alvevo.wedding.meetroom.live.ui.MeetroomBottomViewListener
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.proom.live.ui.ProomLinkView
import com.alvevo.wedding.proom.live.ui.ProomLinkViewListener
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperWatchViewModel
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.WatchMessageManager
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.alvevo.wedding.watch.ui.DialogLinkConfirm

/**
 * The viewer's screen of a private (multi) room: seven seats, the room's info bar, the host's
 * single group and the chat. The viewer applies from an empty seat or takes the host's invite
 * (also when the room invite brought them here), sits, mutes their mic and leaves the seat.
 */
class ProomWatchActivity : SnackBarActivity(), WatchMessageListener, ProomLinkViewListener, MeetroomBottomViewListener {

    private lateinit var binding: FragmentProomWatchBinding
    private lateinit var viewModel: WatchDetailViewModel
    private lateinit var singleGroupViewModel: SingleGroupWrapperWatchViewModel
    private val messageManager = WatchMessageManager(this)
    /**
     * Created on first use, which is the first startPublish or stopPublish call.
     */
    private val engine: TXLiveCloudEngine by lazy { TXLiveCloudEngine() }
    private lateinit var chat: RoomChatHelper
    private val bottomBar = RoomBottomBarHelper({ supportFragmentManager }) { viewModel.sendChatMsg(it) }
    private lateinit var linkViews: List<ProomLinkView>
    private var seats: List<LinkSeat> = emptyList()
    /**
     * Guards stopPublish, so stopping when not publishing does nothing.
     */
    private var publishing = false
    /**
     * True only on a fresh start, so a recreated activity does not accept the intent's invite
     * again.
     */
    private var takeInvite = false
    /**
     * An empty string when the extra is missing; messages are matched against it.
     */
    private var liveId = ""
    private var liveType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // No parent is given to the inflated layout.
        binding = FragmentProomWatchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        liveId = intent.getStringExtra(KEY_LIVE_ID) ?: ""
        liveType = intent.getIntExtra(KEY_LIVE_TYPE, LiveTypeBean.LIVE_TYPE_MULTIPLE.value)
        takeInvite = savedInstanceState == null
        viewModel = ViewModelProviders.of(this).get(WatchDetailViewModel::class.java)
        singleGroupViewModel = ViewModelProviders.of(this).get(SingleGroupWrapperWatchViewModel::class.java)
        // The false flag is passed as is to the view model's init.
        viewModel.init(liveId, liveType, false)

        linkViews = listOf(
            binding.userLink0, binding.userLink1, binding.userLink2, binding.userLink3,
            binding.userLink4, binding.userLink5, binding.userLink6
        )
        // View index 0 is seat 1, so the views cover seat numbers 1 to 7.
        linkViews.forEachIndexed { index, view -> view.bindSeat(index + 1, this) }
        binding.liveBottom.setListener(this) { bottomBar.showShare(this) { LiveViewModel.share(this, it, liveId) } }
        // Just finishes; the cleanup runs in onDestroy.
        binding.liveClose.setOnClickListener { finish() }
        binding.linkApplyContainer.visibility = View.GONE
        // The mic queue and the finish view are hidden for the viewer.
        binding.topMaixu.visibility = View.GONE
        binding.playFinish.visibility = View.GONE
        val angel = liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value
        listOf(binding.angleBangdan, binding.angleRule, binding.angleTime, binding.angleRuleIndicator)
            .forEach { it.visibility = if (angel) View.VISIBLE else View.GONE }
        binding.jiaoyouBangdan.setInfo("贡献榜")
        binding.jiaoyouRule.setInfo(if (liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value) "加密房" else "交友房")
        chat = RoomChatHelper(this, binding.chatMsg)

        viewModel.observableEnterResult.observe(this, Observer { either ->
            either.either({ showFailure(it) }, { onEntered(it) })
        })
        viewModel.observableLinkApply.observe(this, Observer { either ->
            either.either({ showFailure(it) }, { ToastUtils.showToast(AppEnv.getContext(), "申请已发送，请等待主持人同意") })
        })
        viewModel.observableLinkAccept.observe(this, Observer { either ->
            either.either({ showFailure(it) }, { stream ->
                viewModel.observableLinkStream.value = stream
                startPublish(stream.forward_sn)
                viewModel.connectLink()
            })
        })
        viewModel.observableLinkConnect.observe(this, Observer { either ->
            either.either({
                showFailure(it)
                // A failed connect stops publishing that the accept had started.
                stopPublish()
            }, { updateSeats(it.seats) })
        })
        viewModel.observableLinkSync.observe(this, Observer { updateSeats(it.seats) })
        viewModel.observableLinkStop.observe(this, Observer { stopPublish() })
        singleGroupViewModel.singleGroupCount.observe(this, Observer { binding.jiaoyouSingleGroup.setCount(it) })
        // Registered before enterRoom, and unregistered in onDestroy.
        messageManager.register()
        viewModel.enterRoom()
    }

    private fun showFailure(failure: Failure) {
        // Failures without a code and message fall back to a fixed network-error text.
        ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message ?: "网络请求失败，请稍后重试")
    }

    private fun onEntered(info: LiveInfoBean) {
        info.matchmaker_info?.let { host ->
            binding.jiaoyouSingleGroup.bindHost(host.toInfoBean(), true) { singleGroupViewModel.joinSingleGroup(host.uid, info.live_id) }
            singleGroupViewModel.loadSingleGroup(host.uid, info.live_id)
        }
        // A finished room shows the finish view and skips both the seats and the invite.
        if (info.status == LiveInfoBean.LIVE_STATUS_FINISHED) {
            binding.playFinish.showFinish(liveType)
            return
        }
        updateSeats(info.seats)
        val invite: MsgLinkInviteBean? = intent.getParcelableExtra(KEY_INVITE)
        // The invite is taken only once, only on a fresh start, and only when the intent came from
        // startLink.
        if (takeInvite && invite != null && intent.getBooleanExtra(KEY_LINK, false)) {
            takeInvite = false
            viewModel.acceptLinkInvite(invite.live_id, invite.ticket_id)
        }
    }

    private fun updateSeats(list: List<LinkSeat>?) {
        seats = list ?: emptyList()
        // The view model gets the same list the views show.
        viewModel.updateLinkSeats(seats)
        linkViews.forEachIndexed { index, view -> view.updateSeat(seatOf(index + 1)) }
        // Leaving one's seat by any route, for example a sync without this user, stops publishing.
        if (publishing && mySeat() == null) {
            stopPublish()
        }
    }

    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    /**
     * Finds the seat whose user uid equals the logged-in uid.
     */
    private fun mySeat(): LinkSeat? = seats.firstOrNull { TextUtils.equals(it.user_info?.uid, UserUtils.getUid()) }

    private fun startPublish(forwardSn: String?) {
        // With no forward_sn or no known host uid, it returns without publishing.
        val roomId = forwardSn ?: return
        val hostUid = viewModel.observableLiveInfo.value?.matchmaker_info?.uid ?: return
        // The host uid is parsed to an Int for the room info.
        engine.startPublish(TXRoomInfo(UserUtils.getUid(), Integer.parseInt(hostUid), roomId, UserUtils.getUserTimSign(), 20, TXVideoConfig.COMMON_CONFIG, false))
        // Set after the start call, so stopPublish knows there is something to stop.
        publishing = true
    }

    private fun stopPublish() {
        if (publishing) {
            engine.stopPublish()
            publishing = false
        }
    }

    override fun onMessage(bean: BaseCustomMsgBean) {
        val myUid = UserUtils.getUid()
        when (bean) {
            is MsgEnterRoomBean, is MsgBarrageBean, is MsgSystemBean -> chat.onMessage(bean)
            is MsgLinkSyncBean -> if (TextUtils.equals(bean.live_id, liveId)) viewModel.observableLinkSync.value = bean
            is MsgLinkInviteBean -> if (TextUtils.equals(bean.live_id, liveId)) onLinkInvite(bean)
            is MsgLinkRejectBean -> ToastUtils.showToast(AppEnv.getContext(), bean.text)
            is MsgLinkKickBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                ToastUtils.showToast(AppEnv.getContext(), "你已被主持人抱下麦")
                stopPublish()
            }
            is MsgLiveFinishBean -> if (TextUtils.equals(bean.live_id, liveId)) {
                stopPublish()
                binding.playFinish.showFinishMessage(bean, liveType)
            }
        }
    }

    private fun onLinkInvite(invite: MsgLinkInviteBean) {
        // An auto-link invite is accepted without asking.
        if (invite.autoLink == true) {
            viewModel.acceptLinkInvite(invite.live_id, invite.ticket_id)
            return
        }
        val dialog = DialogLinkConfirm(this, { bean, _ -> viewModel.acceptLinkInvite(bean.live_id, bean.ticket_id) }) {
            viewModel.refuseLinkInvite(it.live_id, it.ticket_id, false)
        }
        // A missing free-card count is shown as 0.
        dialog.setInviteData(invite, viewModel.freecardNumber.value ?: 0, viewModel.getSlideMaskState())
        dialog.show()
    }

    // ProomLinkViewListener: by seat number; only the viewer's own seat acts.

    override fun onSeatInvite(index: Int) {
        // The tapped seat number is not sent with the apply, and a seated viewer can't apply
        // again.
        if (mySeat() == null) {
            viewModel.applyLink()
        }
    }

    /** The viewer's own seat: they leave it. */
    override fun onSeatKick(index: Int) {
        // The null check matters: when both lookups are null the equality would hold for an empty
        // seat.
        if (seatOf(index) != null && seatOf(index) == mySeat()) {
            viewModel.stopLink()
        }
    }

    override fun onSeatSwap(index: Int) {
        onSeatKick(index)
    }

    override fun onSeatClose(index: Int) {
        onSeatKick(index)
    }

    override fun onSeatLock(index: Int) {
        onSeatMuteChanged(index)
    }

    override fun onSeatMuteChanged(index: Int) {
        val seat = seatOf(index) ?: return
        // Only the viewer's own seat can change its mute state.
        if (seat == mySeat()) {
            viewModel.updateSeatMute(seat, seat.muted != true)
        }
    }

    // MeetroomBottomViewListener

    override fun onChatClick() {
        bottomBar.showInput()
    }

    override fun onVoiceClick() {
        // Does nothing while the viewer is not seated.
        mySeat()?.let { onSeatMuteChanged(it.seat_id) }
    }

    override fun onFirstChargeClick() {
        FirstRechargeActivity.start(this, "多人房")
    }

    override fun onGiftClick() {
        bottomBar.showGiftPanel(binding.liveGiftView, liveId, viewModel.observableLiveInfo.value)
    }

    override fun onEmotionClick() {
        bottomBar.showEmotion(liveId)
    }

    override fun onSixinClick() {
        bottomBar.showConversation()
    }

    override fun onMoreClick() {
        // More does the same as the voice button.
        onVoiceClick()
    }

    override fun onDestroy() {
        // Messages are unregistered before publishing stops and the room is left, and super runs
        // last.
        messageManager.unregister()
        stopPublish()
        viewModel.exitRoom()
        super.onDestroy()
    }

    companion object {
        const val KEY_LIVE_ID = "key_live_id"
        const val KEY_LIVE_TYPE = "key_live_type"
        const val KEY_INVITE = "key_invite"
        const val KEY_LINK = "key_link"

        @JvmStatic
        fun start(context: Context, liveId: String?, liveType: Int?) {
            context.startActivity(intent(context, liveId, liveType))
        }

        /**
         * Opens the room to watch it, leaving its link invite unanswered.
         */
        @JvmStatic
        fun startWatch(context: Context, liveId: String?, liveType: Int?) {
            // Same as start: no invite is put in the intent, so none is accepted.
            start(context, liveId, liveType)
        }

        /**
         * Opens the room to take a seat at once, answering its link invite.
         */
        @JvmStatic
        fun startLink(context: Context, invite: MsgLinkInviteBean) {
            // The invite's own live id and type choose the room.
            val intent = intent(context, invite.live_id, invite.live_type)
            intent.putExtra(KEY_INVITE, invite)
            // KEY_LINK is what lets onEntered accept the invite.
            intent.putExtra(KEY_LINK, true)
            context.startActivity(intent)
        }

        private fun intent(context: Context, liveId: String?, liveType: Int?): Intent {
            val intent = Intent(context, ProomWatchActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            // A null live type becomes 0.
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            if (context !is android.app.Activity) {
                // A context that is not an Activity needs a new task to start this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
