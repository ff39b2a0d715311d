/*
 * Starts and runs a meet room for its host. onCreate wires the views and view models, subscribes,
 * sets the room type, starts the live, and then posts the prepare bean. The start result stores
 * the live id, fills the host bar, loads contributions, starts the game and draws the seats; later
 * seat lists come from sync messages for the same live. Mic applies collect in applies until their
 * users are seated or accepted. Ending goes through stopLive, whose result opens the finish
 * screen.
 */
package com.alvevo.wedding.meetroom.live

import android.app.Dialog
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
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityMeetroomLiveBinding
import com.alvevo.wedding.databinding.DialogMeetroomSetnoticeBinding
import com.alvevo.wedding.live.LiveFinishActivity
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveArchiveBean
import com.alvevo.wedding.live.model.LivePrepareBean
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
import com.alvevo.wedding.meetroom.live.ui.MeetroomMaixuClickListener
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.user.ui.DialogMiniCardFragment
import com.alvevo.wedding.wallet.FirstRechargeActivity

/**
 * The host's screen of a meet room: the host bar with the top givers, seven guest seats, the mic
 * queue of applies, the MVP, the pairing game that the host moves on step by step, and the room's
 * notice. The room is opened, its seats driven and closed through LiveViewModel; the game through
 * MeetRoomViewModel; the chat follows the room's messages.
 */
class MeetRoomLiveActivity : SnackBarActivity(), MeetRoomLinkViewListener, MeetroomBottomViewListener,
    MeetLiveHostListener, MeetRoomSettingListener {

    private lateinit var binding: ActivityMeetroomLiveBinding
    private lateinit var viewModel: LiveViewModel
    private lateinit var meetViewModel: MeetRoomViewModel
    private lateinit var contributionViewModel: MeetContributionViewModel
    private lateinit var singleGroupViewModel: SingleGroupWrapperViewModel
    /**
     * Seven views: the view at index i shows seat i + 1, and seat 0 is the host's own, read here
     * only for its mute flag.
     */
    private lateinit var linkViews: List<MeetRoomLinkView>
    /**
     * Replaced whole by each start result or sync, never merged.
     */
    private var seats: List<LinkSeat> = emptyList()
    /**
     * Pending applies in arrival order, at most one per applicant uid; the mic queue is drawn from
     * this list.
     */
    private val applies = ArrayList<MsgLinkApplyBean>()
    private lateinit var chat: RoomChatHelper
    /**
     * The send lambda reads viewModel only when a message is sent, so building the helper before
     * onCreate assigns it is fine.
     */
    private val bottomBar = RoomBottomBarHelper({ supportFragmentManager }) { viewModel.sendChatMsg(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy, together with the live id set by the start result.
        ActivityConstants.setLiveMode(true)
        binding = ActivityMeetroomLiveBinding.inflate(layoutInflater)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        meetViewModel = ViewModelProviders.of(this).get(MeetRoomViewModel::class.java)
        contributionViewModel = ViewModelProviders.of(this).get(MeetContributionViewModel::class.java)
        singleGroupViewModel = ViewModelProviders.of(this).get(SingleGroupWrapperViewModel::class.java)
        viewModel.init()

        linkViews = listOf(
            binding.livePlayerContainer0, binding.livePlayerContainer1, binding.livePlayerContainer2,
            binding.livePlayerContainer3, binding.livePlayerContainer4, binding.livePlayerContainer5,
            binding.livePlayerContainer6
        )
        linkViews.forEach { it.setup(true, this) }
        binding.meetroomTopView.setListener(this)
        binding.meetroomTopView.bindViewModels(singleGroupViewModel, contributionViewModel, this)
        binding.meetroomLiveBottom.setListener(this)
        binding.meetroomLiveBottom.setFirstChargeVisible(false)
        binding.meetroomTopMaixu.setClickListener(object : MeetroomMaixuClickListener {
            override fun onUserClick(user: UserItemBean) {
                // Accepts that user's apply onto the apply's own seat; a uid no longer in the
                // queue finds nothing and does nothing.
                accept(applies.firstOrNull { it.operate_by?.uid == user.uid }, null)
            }
        })
        binding.meetRoomCpResult.setListener(object : MeetSuccessResultListener {
            override fun onFinished() {
                binding.meetRoomCpResult.visibility = View.GONE
            }
        })
        binding.meetRoomCpResult.visibility = View.GONE
        // Drawing default game data gives the buttons and the step view a state before any game
        // data arrives.
        showGame(MeetRoomGameData())
        binding.meetroomStartGame.setOnClickListener { meetViewModel.startGame() }
        binding.meetroomGameNext.setOnClickListener { meetViewModel.nextStep() }
        binding.meetroomGameFinish.setOnClickListener { meetViewModel.finishGame() }
        binding.meetroomAnnouncement.setOnClickListener { showNoticeDialog() }
        chat = RoomChatHelper(this, binding.meetroomChatMsg)
        chat.register()
        // The observers are in place before the live is started and the prepare info is posted
        // below.
        subscribe()

        viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_MEET.value
        viewModel.initLive()
        // Without a prepare bean, prepareInfo stays unset and no forward sn is passed on.
        intent.getParcelableExtra<LivePrepareBean>(KEY_PREPARE_BEAN)?.let { viewModel.prepareInfo.value = it }
    }

    private fun subscribe() {
        viewModel.prepareInfo.observe(this, Observer { viewModel.updateForwardSn(it.forward_sn) })
        viewModel.startLiveResult.observe(this, Observer { either ->
            either.either({
                // When the failure has no message, a fixed fallback text shows; either way the
                // screen closes, with no retry.
                ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message ?: "开播失败")
                finish()
            }, { info ->
                viewModel.liveInfo.value = info
                // The live id goes to the view model and the global constants before the host bar,
                // contributions and game are given it.
                viewModel.updateLiveId(info.live_id)
                ActivityConstants.setLiveId(info.live_id)
                info.matchmaker_info?.let {
                    binding.meetroomTopView.setHostInfo(it.toInfoBean(), info.live_id)
                    contributionViewModel.loadContributions(it.uid, info.live_id)
                }
                meetViewModel.init(info.live_id)
                updateSeats(info.seats)
            })
        })
        viewModel.stopLiveResult.observe(this, Observer { either ->
            val archive = either.either({ null }, { it })
            // A failed stop still opens the finish screen, only with a null archive.
            LiveFinishActivity.start(this, archive as? LiveArchiveBean, viewModel.currentLiveId(), viewModel.liveType.value, viewModel.isFirstLive())
            finish()
        })
        // A newer apply from the same user replaces the older one and moves to the end of the
        // queue.
        viewModel.linkApplyMsg.observe(this, Observer { apply ->
            applies.removeAll { it.operate_by?.uid == apply.operate_by?.uid }
            applies.add(apply)
            updateQueue()
        })
        // Syncs for another live are ignored; TextUtils.equals also counts two null ids as equal.
        viewModel.linkSyncData().observe(this, Observer { sync ->
            if (TextUtils.equals(sync.live_id, viewModel.currentLiveId())) updateSeats(sync.seats)
        })
        meetViewModel.gameData.observe(this, Observer { showGame(it) })
    }

    /**
     * The guest seats 1..7; a seated applicant leaves the mic queue.
     */
    private fun updateSeats(list: List<LinkSeat>?) {
        seats = list ?: emptyList()
        // Example: the view at index 2 gets seat number 3 and the seat whose seat_id is 3, or null
        // when the list has no such seat.
        linkViews.forEachIndexed { index, view -> view.bindLinkView(MeetRoomLinkViewData(index + 1, seatOf(index + 1))) }
        // The bottom sound button follows the host seat's muted flag, with a null flag counting as
        // unmuted.
        binding.meetroomLiveBottom.setSoundMuted(seatOf(0)?.muted == true)
        applies.removeAll { apply -> seats.any { it.user_info?.uid == apply.operate_by?.uid } }
        updateQueue()
    }

    private fun updateQueue() {
        // Applies without operate_by stay in applies but are not shown, so the queue can look
        // shorter than the list.
        binding.meetroomTopMaixu.updateUsers(applies.mapNotNull { apply -> apply.operate_by?.let { UserItemBean(it.uid, it.nickname, it.avatar, it.gender, it.age) } })
    }

    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    private fun accept(apply: MsgLinkApplyBean?, seatId: Int?) {
        // A null apply, as when the queue is empty or the uid is not found, does nothing.
        apply ?: return
        // A null seatId keeps the apply's own seat.
        viewModel.acceptLinkApply(apply.live_id, seatId ?: apply.seat_id, apply.ticket_id)
        // The apply leaves the queue at once, without waiting for the answer to the accept.
        applies.remove(apply)
        updateQueue()
    }

    /**
     * Example: at STEP_IDLE only the start button shows; at any step value below STEP_RESULT the
     * game buttons show with Next, as a numeric comparison decides; at STEP_RESULT Next hides and
     * the result panel opens.
     */
    private fun showGame(data: MeetRoomGameData) {
        binding.meetroomStepView.setStep(data.step)
        binding.meetroomStartGame.visibility = if (data.step == MeetRoomGameData.STEP_IDLE) View.VISIBLE else View.GONE
        binding.meetroomGameButtonContainer.visibility = if (data.step == MeetRoomGameData.STEP_IDLE) View.GONE else View.VISIBLE
        binding.meetroomGameNext.visibility = if (data.step < MeetRoomGameData.STEP_RESULT) View.VISIBLE else View.GONE
        binding.meetroomMvp.bindMvp(data.mvp)
        // The announcement is redrawn only from game data, so text set through the notice dialog
        // appears once game data carries it.
        binding.meetroomAnnouncement.text = data.notice ?: ""
        if (data.step == MeetRoomGameData.STEP_RESULT) {
            binding.meetRoomCpResult.visibility = View.VISIBLE
            val cpList = data.cpList()
            // An empty cp list shows the failed state; otherwise the pairs are queued on the
            // result panel.
            if (cpList.isEmpty()) {
                binding.meetRoomCpResult.showFailed()
            } else {
                binding.meetRoomCpResult.enqueueCpList(cpList)
            }
        }
    }

    private fun showNoticeDialog() {
        val noticeBinding = DialogMeetroomSetnoticeBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(noticeBinding.root)
        // The dialog starts from the announcement on screen; OK hands the edited text to
        // meetViewModel, and cancel drops it.
        noticeBinding.noticeEditText.setText(binding.meetroomAnnouncement.text)
        noticeBinding.okButton.setOnClickListener {
            meetViewModel.setNotice(noticeBinding.noticeEditText.text.toString())
            dialog.dismiss()
        }
        noticeBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showMiniCard(uid: String) {
        // Until live info with a host uid exists, user taps open no card.
        val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid ?: return
        DialogMiniCardFragment(uid, hostUid, viewModel.currentLiveId(), null, LiveTypeBean.LIVE_TYPE_MEET.value)
            .show(supportFragmentManager, "dialog_mini_card")
    }

    private fun switchMute(seat: LinkSeat?) {
        // Flips the seat's muted flag; a null flag counts as unmuted, so the first tap mutes.
        seat?.let { viewModel.setSeatMuted(it, it.muted != true) }
    }

    // MeetRoomLinkViewListener: by seat number.

    override fun onSeatClick(position: Int) {
        val seat = seatOf(position)
        // A seat number with no seat, or a seat without a user, is treated as empty and goes to
        // invite.
        if (seat?.user_info == null) {
            onSeatInvite(position)
            return
        }
        val dialog = MeetRoomSettingDialog(this, this)
        dialog.bindSeat(seat, MeetRoomSettingPrivacy(true, true))
        dialog.show()
    }

    /** An empty seat takes the first user of the mic queue. */
    override fun onSeatInvite(position: Int) {
        // Fills the tapped seat rather than the apply's own; an empty queue does nothing.
        accept(applies.firstOrNull(), position)
    }

    override fun onSeatLock(position: Int) {
        onSeatClick(position)
    }

    override fun onSeatKick(position: Int) {
        seatOf(position)?.let { onKick(it) }
    }

    override fun onMuteClick(position: Int) {
        switchMute(seatOf(position))
    }

    override fun onUserInfoClick(user: UserInfoBean) {
        showMiniCard(user.uid)
    }

    // MeetRoomSettingListener

    override fun onAudioSwitch(seat: LinkSeat) {
        switchMute(seat)
    }

    override fun onKick(seat: LinkSeat) {
        // Kicks by the seated user's uid; a seat without a user does nothing.
        seat.user_info?.let { viewModel.kickLinkUser(it.uid) }
    }

    // MeetLiveHostListener

    override fun onHostLeave() {
        // The stop result then opens the finish screen and closes this one.
        stopLiveSession()
    }

    override fun onHostInfoClick(host: UserInfoBean) {
        showMiniCard(host.uid)
    }

    override fun onContributionClick() {
        val info = viewModel.liveInfo.value ?: return
        // Reloads the same list as after the start, and needs both the live info and the host
        // info.
        info.matchmaker_info?.let { contributionViewModel.loadContributions(it.uid, info.live_id) }
    }

    override fun onHostAvatarClick(host: UserInfoBean) {
        // The host's avatar, like the voice button, toggles the mute of host seat 0.
        switchMute(seatOf(0))
    }

    override fun onSingleGroupClick(host: UserInfoBean) {
        showMiniCard(host.uid)
    }

    // MeetroomBottomViewListener

    override fun onChatClick() {
        bottomBar.showInput()
    }

    override fun onVoiceClick() {
        switchMute(seatOf(0))
    }

    override fun onFirstChargeClick() {
        FirstRechargeActivity.start(this, "遇见房")
    }

    override fun onGiftClick() {
        viewModel.showGiftPanel(null, false)
    }

    override fun onEmotionClick() {
        bottomBar.showEmotion(viewModel.currentLiveId())
    }

    override fun onSixinClick() {
        bottomBar.showConversation()
    }

    override fun onMoreClick() {
        bottomBar.showShare(this) { viewModel.share(this, it) }
    }

    private fun stopLiveSession() {
        // Stops pushing first, then asks to end the live; stopLiveResult handles the rest.
        viewModel.stopPush()
        viewModel.stopLive()
    }

    override fun onDestroy() {
        // Runs whether or not the stop finished, and clears the global live mode and id set
        // earlier.
        super.onDestroy()
        ActivityConstants.setLiveMode(false)
        ActivityConstants.setLiveId(null)
        chat.unregister()
        viewModel.exitRoom()
        viewModel.release()
    }

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"

        /**
         * Puts the prepare bean under KEY_PREPARE_BEAN, which onCreate reads back after starting
         * the live.
         */
        @JvmStatic
        fun start(context: Context, prepareBean: LivePrepareBean) {
            val intent = Intent(context, MeetRoomLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            context.startActivity(intent)
        }
    }
}
