/*
 * Runs a viewer's meet room screen from three sources: WatchDetailViewModel for the room, seats
 * and link, MeetRoomViewModel for the game, and room messages from WatchMessageManager. onCreate
 * wires the views and observers and then enters the room. The enter answer fills the host bar,
 * starts the game view model, draws the seats and may accept the invite the screen was opened
 * with. Seat lists from connect answers and sync messages both end in updateSeats, which redraws
 * the seven cells and stops publishing once the viewer holds no seat. The publishing flag lets the
 * many stop paths call stopPublish without stopping twice.
 */
package com.alvevo.wedding.meetroom.watch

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
import com.alvevo.wedding.databinding.FragmentMeetroomWatchBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.live.model.RoomChatHelper
import com.alvevo.wedding.meetroom.live.model.MeetContributionViewModel
import com.alvevo.wedding.meetroom.live.model.MeetRoomGameData
import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData
import com.alvevo.wedding.meetroom.live.model.MeetRoomViewModel
import com.alvevo.wedding.meetroom.live.ui.MeetLiveHostListener
import com.alvevo.wedding.meetroom.live.ui.MeetRoomLinkView
import com.alvevo.wedding.meetroom.live.ui.MeetRoomLinkViewListener
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingDialog
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingListener
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingPrivacy
import com.alvevo.wedding.meetroom.live.ui.MeetSuccessResultListener
import com.alvevo.wedding.meetroom.live.ui.MeetroomBottomViewListener
import com.alvevo.wedding.meetroom.watch.ui.MeetRoomNoticePopup
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperWatchViewModel
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.ui.DialogMiniCardFragment
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.WatchMessageManager
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.alvevo.wedding.watch.ui.DialogLinkConfirm

/**
 * The viewer's screen of a meet room: the host bar, seven seats, the game's steps, pairs and MVP,
 * the notice and the chat. The viewer applies for a seat or takes an invite, sits, mutes their mic
 * from the seat's sheet, chooses whom they like at the choosing step, and leaves the seat.
 */
class MeetRoomWatchActivity : SnackBarActivity(), WatchMessageListener, MeetRoomLinkViewListener,
    MeetroomBottomViewListener, MeetLiveHostListener, MeetRoomSettingListener {

    private lateinit var binding: FragmentMeetroomWatchBinding
    private lateinit var viewModel: WatchDetailViewModel
    private lateinit var meetViewModel: MeetRoomViewModel
    private val messageManager = WatchMessageManager(this)
    /**
     * Built on first use. Only startPublish touches it while publishing is false, so a viewer who
     * never takes a seat never creates it.
     */
    private val engine: TXLiveCloudEngine by lazy { TXLiveCloudEngine() }
    private lateinit var chat: RoomChatHelper
    /**
     * Both lambdas read supportFragmentManager and viewModel only when the bar calls them. So
     * creating this before onCreate assigns viewModel works as long as nothing is shown earlier.
     */
    private val bottomBar = RoomBottomBarHelper({ supportFragmentManager }) { viewModel.sendChatMsg(it) }
    private var noticePopup: MeetRoomNoticePopup? = null
    private lateinit var linkViews: List<MeetRoomLinkView>
    /**
     * The latest seat list, never null. seatOf and mySeat search it, so a seat is placed by its
     * seat_id, not by its position in the list.
     */
    private var seats: List<LinkSeat> = emptyList()
    /**
     * True only between a startPublish that reached the engine and the next stopPublish. It keeps
     * stopPublish from stopping twice when several events fire, such as kick, seat loss, finish
     * and destroy.
     */
    private var publishing = false
    private var takeInvite = false
    private var liveId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = FragmentMeetroomWatchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        liveId = intent.getStringExtra(KEY_LIVE_ID) ?: ""
        // True only on a fresh launch, not when rebuilt from saved state, so the launch invite
        // isn't answered again after recreation. onEntered clears it after the first use.
        takeInvite = savedInstanceState == null
        viewModel = ViewModelProviders.of(this).get(WatchDetailViewModel::class.java)
        meetViewModel = ViewModelProviders.of(this).get(MeetRoomViewModel::class.java)
        val contributionViewModel = ViewModelProviders.of(this).get(MeetContributionViewModel::class.java)
        val singleGroupViewModel = ViewModelProviders.of(this).get(SingleGroupWrapperWatchViewModel::class.java)
        // Opens the room as a meet room; the seat, link and chat calls below go through this view
        // model.
        viewModel.init(liveId, LiveTypeBean.LIVE_TYPE_MEET.value, false)

        // Index i shows seat number i + 1. updateSeats binds index i to seatOf(i + 1), and
        // emotions map seat_id n to index n - 1.
        linkViews = listOf(
            binding.livePlayerContainer0, binding.livePlayerContainer1, binding.livePlayerContainer2,
            binding.livePlayerContainer3, binding.livePlayerContainer4, binding.livePlayerContainer5,
            binding.livePlayerContainer6
        )
        // isLive false sets the cells up for a viewer; their taps come back to the
        // MeetRoomLinkViewListener methods below.
        linkViews.forEach { it.setup(false, this) }
        binding.meetroomTopView.setListener(this)
        binding.meetroomTopView.bindViewModels(singleGroupViewModel, contributionViewModel, this)
        binding.meetroomLiveBottom.setListener(this)
        // The viewer has no game start button or queue. The pair result and finish panels stay
        // hidden until game data or a finish shows them.
        binding.meetroomStartGame.visibility = View.GONE
        binding.meetroomTopMaixu.visibility = View.GONE
        binding.meetRoomCpResult.visibility = View.GONE
        binding.playFinish.visibility = View.GONE
        // When the pair animation has shown every pair, the panel hides itself again.
        binding.meetRoomCpResult.setListener(object : MeetSuccessResultListener {
            override fun onFinished() {
                binding.meetRoomCpResult.visibility = View.GONE
            }
        })
        chat = RoomChatHelper(this, binding.meetroomChatMsg)
        noticePopup = MeetRoomNoticePopup(this, binding.meetroomAnnouncement)
        // Shows the latest notice from game data; before the first game answer that notice is
        // null.
        binding.meetroomAnnouncement.setOnClickListener { noticePopup?.show(meetViewModel.gameData.value?.notice, true) }

        // A good enter answer fills the screen via onEntered. When the room has a host, it also
        // loads that host's top givers.
        viewModel.observableEnterResult.observe(this, Observer { either ->
            either.either({ showFailure(it) }, { info ->
                onEntered(info)
                info.matchmaker_info?.let { contributionViewModel.loadContributions(it.uid, info.live_id) }
            })
        })
        // A sent application only gives a toast; the seat itself arrives later in a seat list.
        viewModel.observableLinkApply.observe(this, Observer { either ->
            either.either({ showFailure(it) }, { ToastUtils.showToast(AppEnv.getContext(), "申请已发送，请等待主持人同意") })
        })
        // Accepting a link starts publishing to the stream's forward_sn before connecting. If
        // connecting fails, the observer below stops that publish again.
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
                stopPublish()
            }, { updateSeats(it.seats) })
        })
        // Sync messages from onMessage are set on this LiveData, so every seat change reaches
        // updateSeats through here or through the connect answer.
        viewModel.observableLinkSync.observe(this, Observer { updateSeats(it.seats) })
        // A stopped link ends publishing; stopPublish does nothing if it wasn't running.
        viewModel.observableLinkStop.observe(this, Observer { stopPublish() })
        meetViewModel.gameData.observe(this, Observer { showGame(it) })
        // Room messages are listened to from before the room is entered.
        messageManager.register()
        viewModel.enterRoom()
    }

    private fun showFailure(failure: Failure) {
        // Falls back to a generic text both for other failure types and for a FailureCodeMsg with
        // a null message.
        ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message ?: "网络请求失败，请稍后重试")
    }

    private fun onEntered(info: LiveInfoBean) {
        info.matchmaker_info?.let { binding.meetroomTopView.setHostInfo(it.toInfoBean(), info.live_id) }
        // A finished room shows the finish panel and stops here, so the game view model is never
        // started and no seats are drawn.
        if (info.status == LiveInfoBean.LIVE_STATUS_FINISHED) {
            binding.playFinish.showFinish(LiveTypeBean.LIVE_TYPE_MEET.value)
            return
        }
        // The game view model starts only now, with the id the server returned.
        meetViewModel.init(info.live_id)
        updateSeats(info.seats)
        val invite: MsgLinkInviteBean? = intent.getParcelableExtra(KEY_INVITE)
        // An invite is accepted only on a fresh launch opened by startLink, which supplies the
        // invite plus the link flag. Clearing takeInvite keeps a repeated enter answer from
        // accepting twice.
        if (takeInvite && invite != null && intent.getBooleanExtra(KEY_LINK, false)) {
            takeInvite = false
            viewModel.acceptLinkInvite(invite.live_id, invite.ticket_id)
        }
    }

    private fun showGame(data: MeetRoomGameData) {
        // Every game update redraws the steps, MVP and notice; the pair result is shown only at
        // step 4.
        binding.meetroomStepView.setStep(data.step)
        binding.meetroomMvp.bindMvp(data.mvp)
        binding.meetroomAnnouncement.text = data.notice ?: ""
        if (data.step == MeetRoomGameData.STEP_RESULT) {
            binding.meetRoomCpResult.visibility = View.VISIBLE
            // cpList keeps only pairs of exactly two seats: pairs [[a, b], [c]] give one pair. If
            // none are left, the panel shows its failed state.
            val cpList = data.cpList()
            if (cpList.isEmpty()) {
                binding.meetRoomCpResult.showFailed()
            } else {
                binding.meetRoomCpResult.enqueueCpList(cpList)
            }
        }
    }

    private fun updateSeats(list: List<LinkSeat>?) {
        // A null list is treated as no one seated.
        seats = list ?: emptyList()
        viewModel.updateLinkSeats(seats)
        // Each of the seven cells gets seat number index + 1 and the seat with that seat_id, or
        // none. With only seat_id 3 seated, the third cell shows it and the rest are empty.
        linkViews.forEachIndexed { index, view -> view.bindLinkView(MeetRoomLinkViewData(index + 1, seatOf(index + 1))) }
        // The bottom bar's mic shows muted only when the viewer sits and that seat is muted; a
        // null muted counts as not muted.
        binding.meetroomLiveBottom.setSoundMuted(mySeat()?.muted == true)
        // Losing one's seat in any new list, by kick or by leaving, ends publishing.
        if (publishing && mySeat() == null) {
            stopPublish()
        }
    }

    /**
     * Seat ids outside 1 to 7 stay in seats but are never drawn in a cell.
     */
    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    /**
     * The viewer's seat is the first one whose user's uid equals the logged-in uid.
     */
    private fun mySeat(): LinkSeat? = seats.firstOrNull { TextUtils.equals(it.user_info?.uid, UserUtils.getUid()) }

    private fun startPublish(forwardSn: String?) {
        // Without a forward_sn or a known host uid, nothing starts and publishing stays false.
        val roomId = forwardSn ?: return
        val hostUid = viewModel.observableLiveInfo.value?.matchmaker_info?.uid ?: return
        // The host uid must be a decimal int here, because Integer.parseInt throws on anything
        // else.
        engine.startPublish(TXRoomInfo(UserUtils.getUid(), Integer.parseInt(hostUid), roomId, UserUtils.getUserTimSign(), 20, TXVideoConfig.COMMON_CONFIG, false))
        // Set only after the engine call returns, so a throwing call leaves publishing false.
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
        // Sync, invite and finish messages are checked against this room's id, and a kick only
        // counts when its receiver is this viewer. An emotion goes to the cell of the sender's
        // seat: seat_id 4 maps to index 3. A sender with no seat maps to 0 - 1 = -1, which
        // getOrNull turns into nothing shown. Sync messages are only set on observableLinkSync,
        // whose observer redraws the seats.
        when (bean) {
            is MsgEnterRoomBean, is MsgBarrageBean, is MsgSystemBean -> chat.onMessage(bean)
            is MsgEmotionBean -> linkViews.getOrNull((seats.firstOrNull { it.user_info?.uid == bean.operate_by?.uid }?.seat_id ?: 0) - 1)?.showEmotion(bean)
            is MsgLinkSyncBean -> if (TextUtils.equals(bean.live_id, liveId)) viewModel.observableLinkSync.value = bean
            is MsgLinkInviteBean -> if (TextUtils.equals(bean.live_id, liveId)) onLinkInvite(bean)
            is MsgLinkRejectBean -> ToastUtils.showToast(AppEnv.getContext(), bean.text)
            is MsgLinkKickBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                ToastUtils.showToast(AppEnv.getContext(), "你已被主持人抱下麦")
                // A later seat list without this viewer may also stop publishing; the publishing
                // flag makes the second stop do nothing.
                stopPublish()
            }
            is MsgLiveFinishBean -> if (TextUtils.equals(bean.live_id, liveId)) {
                // A finish for this room ends publishing before the finish panel is shown.
                stopPublish()
                binding.playFinish.showFinishMessage(bean, LiveTypeBean.LIVE_TYPE_MEET.value)
            }
        }
    }

    private fun onLinkInvite(invite: MsgLinkInviteBean) {
        // autoLink true takes the seat without asking; false or null shows the confirm dialog.
        if (invite.autoLink == true) {
            viewModel.acceptLinkInvite(invite.live_id, invite.ticket_id)
            return
        }
        // The accept callback uses the invite the dialog hands back, and refusing calls
        // refuseLinkInvite with that invite.
        val dialog = DialogLinkConfirm(this, { bean, _ -> viewModel.acceptLinkInvite(bean.live_id, bean.ticket_id) }) {
            viewModel.refuseLinkInvite(it.live_id, it.ticket_id, false)
        }
        // A free card count that isn't loaded yet shows as 0.
        dialog.setInviteData(invite, viewModel.freecardNumber.value ?: 0, viewModel.getSlideMaskState())
        dialog.show()
    }

    private fun showMiniCard(uid: String) {
        // Cards need the host uid, so taps before the enter answer arrives open nothing.
        val hostUid = viewModel.observableLiveInfo.value?.matchmaker_info?.uid ?: return
        DialogMiniCardFragment(uid, hostUid, liveId, null, LiveTypeBean.LIVE_TYPE_MEET.value)
            .show(supportFragmentManager, "dialog_mini_card")
    }

    // MeetRoomLinkViewListener: by seat number.

    /** An empty seat asks for a seat; the viewer's own seat opens its sheet. */
    override fun onSeatClick(position: Int) {
        val seat = seatOf(position)
        if (seat == null) {
            onSeatInvite(position)
        } else if (seat == mySeat()) {
            val dialog = MeetRoomSettingDialog(this, this)
            // Another user's seat opens that user's card instead. The sheet offers both mute and
            // kick, and kick on one's own seat leaves the link through onKick.
            dialog.bindSeat(seat, MeetRoomSettingPrivacy(true, true))
            dialog.show()
        } else {
            seat.user_info?.let { showMiniCard(it.uid) }
        }
    }

    override fun onSeatInvite(position: Int) {
        // The seat number is ignored: a viewer who isn't seated applies for a seat, and a seated
        // viewer's tap does nothing.
        if (mySeat() == null) {
            viewModel.applyLink()
        }
    }

    override fun onSeatLock(position: Int) {
        // A locked seat is handled like any other tap on that seat.
        onSeatClick(position)
    }

    override fun onSeatKick(position: Int) {
        // Kick and mute from a cell only act on the viewer's own seat.
        seatOf(position)?.let { if (it == mySeat()) onKick(it) }
    }

    override fun onMuteClick(position: Int) {
        seatOf(position)?.let { if (it == mySeat()) onAudioSwitch(it) }
    }

    /** At the choosing step a seated viewer chooses the guest they tap; else the guest's card. */
    override fun onUserInfoClick(user: UserInfoBean) {
        // All three must hold: step 2, the viewer is seated, and the tapped user is not the
        // viewer. The server's answer then updates gameData through onResult.
        if (meetViewModel.gameData.value?.step == MeetRoomGameData.STEP_CHOOSE && mySeat() != null && user.uid != UserUtils.getUid()) {
            meetViewModel.choose(user.uid)
        } else {
            showMiniCard(user.uid)
        }
    }

    // MeetRoomSettingListener: the viewer's own seat.

    override fun onAudioSwitch(seat: LinkSeat) {
        // Asks for the opposite of the current state. A null muted counts as unmuted, so it asks
        // to mute.
        viewModel.updateSeatMute(seat, seat.muted != true)
    }

    override fun onKick(seat: LinkSeat) {
        // Kicking one's own seat leaves the link. Publishing stops when the stop observer fires or
        // when a seat list no longer holds the viewer.
        viewModel.stopLink()
    }

    // MeetLiveHostListener

    override fun onHostLeave() {
        // The viewer's screen closes when the host leaves.
        finish()
    }

    override fun onHostInfoClick(host: UserInfoBean) {
        showMiniCard(host.uid)
    }

    override fun onContributionClick() {
        // Tapping the top givers opens the host's card.
        viewModel.observableLiveInfo.value?.matchmaker_info?.let { showMiniCard(it.uid) }
    }

    override fun onHostAvatarClick(host: UserInfoBean) {
        showMiniCard(host.uid)
    }

    override fun onSingleGroupClick(host: UserInfoBean) {
        showMiniCard(host.uid)
    }

    // MeetroomBottomViewListener

    override fun onChatClick() {
        bottomBar.showInput()
    }

    override fun onVoiceClick() {
        // Does nothing unless the viewer sits.
        mySeat()?.let { onAudioSwitch(it) }
    }

    override fun onFirstChargeClick() {
        FirstRechargeActivity.start(this, "遇见房")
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
        bottomBar.showShare(this) { LiveViewModel.share(this, it, liveId) }
    }

    override fun onDestroy() {
        // Messages stop first, so none reach the screen while it shuts. Then publishing stops, the
        // popup closes and the room is left.
        messageManager.unregister()
        stopPublish()
        noticePopup?.dismiss()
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
            start(context, liveId, liveType)
        }

        /**
         * Opens the room to take a seat at once, answering its link invite.
         */
        @JvmStatic
        fun startLink(context: Context, invite: MsgLinkInviteBean) {
            // Uses the invite's own room and type. KEY_LINK true is what lets onEntered accept the
            // invite.
            val intent = intent(context, invite.live_id, invite.live_type)
            intent.putExtra(KEY_INVITE, invite)
            intent.putExtra(KEY_LINK, true)
            context.startActivity(intent)
        }

        private fun intent(context: Context, liveId: String?, liveType: Int?): Intent {
            val intent = Intent(context, MeetRoomWatchActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            // A null type is stored as 0.
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that isn't an activity.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
