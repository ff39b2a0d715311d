/*
 * Drives the host side of a private room. onCreate wires the seven seat views, the bars and the
 * chat, subscribes to the view models and only then calls initLive. After that the screen follows
 * events: the start result and each link sync for this live id replace the seat list, link apply
 * messages fill the local queue, and seat taps come back by seat number through the listener
 * methods, which turn into LiveViewModel calls. Closing stops push and live, and the stop result
 * opens the finish screen and ends the activity; onDestroy clears the global live mode and live
 * id.
 */
package com.alvevo.wedding.proom.live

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
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityProomLiveBinding
import com.alvevo.wedding.live.LiveFinishActivity
import com.alvevo.wedding.live.model.LinkInviteService
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveArchiveBean
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.live.model.RoomChatHelper
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingDialog
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingListener
import com.alvevo.wedding.meetroom.live.ui.MeetRoomSettingPrivacy
import com.alvevo.wedding.meetroom.live.ui.MeetroomBottomViewListener
import com.alvevo.wedding.meetroom.live.ui.MeetroomMaixuClickListener
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.proom.live.ui.ProomLinkView
import com.alvevo.wedding.proom.live.ui.ProomLinkViewListener
import com.alvevo.wedding.proom.live.ui.RoomInviteListener
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.wallet.FirstRechargeActivity

/**
 * The host's screen of a private (multi) room, an angel or an encrypted one: seven guest seats,
 * the mic queue of applies, the room's info bar and the host's single group. An empty seat takes
 * the first applicant, or invites the first viewer who isn't seated. The room is opened, driven
 * and closed through LiveViewModel; the chat follows the room's messages.
 */
class ProomLiveActivity : SnackBarActivity(), ProomLinkViewListener, MeetroomBottomViewListener,
    MeetRoomSettingListener, RoomInviteListener {

    private lateinit var binding: ActivityProomLiveBinding
    private lateinit var viewModel: LiveViewModel
    private lateinit var singleGroupViewModel: SingleGroupWrapperViewModel
    private val inviteService = LinkInviteService()
    private lateinit var linkViews: List<ProomLinkView>
    /**
     * The latest seat list, from the start result or a matching sync; looked up by seat_id, not by
     * position.
     */
    private var seats: List<LinkSeat> = emptyList()
    /**
     * Holds at most one apply per applicant uid, in arrival order; entries leave when accepted or
     * when that user shows up on a seat.
     */
    private val applies = ArrayList<MsgLinkApplyBean>()
    private lateinit var chat: RoomChatHelper
    /**
     * The lambdas read supportFragmentManager and viewModel only when invoked, after onCreate has
     * set viewModel.
     */
    private val bottomBar = RoomBottomBarHelper({ supportFragmentManager }) { viewModel.sendChatMsg(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switched back off in onDestroy.
        ActivityConstants.setLiveMode(true)
        binding = ActivityProomLiveBinding.inflate(layoutInflater)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        singleGroupViewModel = ViewModelProviders.of(this).get(SingleGroupWrapperViewModel::class.java)
        viewModel.init()

        linkViews = listOf(
            binding.proomUserLink0, binding.proomUserLink1, binding.proomUserLink2, binding.proomUserLink3,
            binding.proomUserLink4, binding.proomUserLink5, binding.proomUserLink6
        )
        // View index 0 is seat 1, so the seven views cover seat numbers 1 to 7.
        linkViews.forEachIndexed { index, view -> view.bindSeat(index + 1, this) }
        binding.proomLiveBottom.setListener(this) { bottomBar.showShare(this) { viewModel.share(this, it) } }
        // Only requests the stop; the activity finishes when stopLiveResult arrives.
        binding.proomLiveClose.setOnClickListener { stopLiveSession() }
        // Hidden on this screen; applies are shown in the queue bar at the top instead.
        binding.proomLinkApplyContainer.visibility = View.GONE
        binding.proomTopMaixu.setClickListener(object : MeetroomMaixuClickListener {
            override fun onUserClick(user: UserItemBean) {
                // Accepts the tapped user's apply for the seat they asked for, since seatId is
                // null; if no apply matches, accept returns at once.
                accept(applies.firstOrNull { it.operate_by?.uid == user.uid }, null)
            }
        })
        // A missing extra falls back to the plain multiple type; only the angel type shows the
        // four angel views below.
        val liveType = intent.getIntExtra(KEY_LIVE_TYPE, LiveTypeBean.LIVE_TYPE_MULTIPLE.value)
        val angel = liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value
        listOf(binding.proomAngleBangdan, binding.proomAngleRule, binding.proomAngleTime, binding.proomAngleRuleIndicator)
            .forEach { it.visibility = if (angel) View.VISIBLE else View.GONE }
        binding.proomJiaoyouBangdan.setInfo("贡献榜")
        binding.proomJiaoyouRule.setInfo(if (liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value) "加密房" else "交友房")
        chat = RoomChatHelper(this, binding.proomChatMsg)
        // Registered before any room events can arrive, and unregistered in onDestroy.
        chat.register()
        subscribe()

        // liveType and password are set before initLive, and the prepare bean is set after
        // subscribe, so its observer forwards forward_sn.
        viewModel.liveType.value = liveType
        viewModel.password = intent.getStringExtra(KEY_PASSWORD)
        viewModel.initLive()
        intent.getParcelableExtra<LivePrepareBean>(KEY_PREPARE_BEAN)?.let { viewModel.prepareInfo.value = it }
    }

    private fun subscribe() {
        viewModel.prepareInfo.observe(this, Observer { viewModel.updateForwardSn(it.forward_sn) })
        viewModel.startLiveResult.observe(this, Observer { either ->
            either.either({
                // Falls back to a fixed text when the failure carries no code and message, then
                // closes the screen because the room did not start.
                ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message ?: "开播失败")
                finish()
            }, { info ->
                viewModel.liveInfo.value = info
                viewModel.updateLiveId(info.live_id)
                // Published globally as well as in the view model, and reset to null in onDestroy.
                ActivityConstants.setLiveId(info.live_id)
                info.matchmaker_info?.let {
                    // The host gets no join button, so the join callback is empty.
                    binding.proomJiaoyouSingleGroup.bindHost(it.toInfoBean(), false) {}
                    singleGroupViewModel.loadSingleGroup(it.uid, info.live_id)
                }
                updateSeats(info.seats)
            })
        })
        viewModel.stopLiveResult.observe(this, Observer { either ->
            val archive = either.either({ null }, { it })
            LiveFinishActivity.start(this, archive as? LiveArchiveBean, viewModel.currentLiveId(), viewModel.liveType.value, viewModel.isFirstLive())
            finish()
        })
        viewModel.linkApplyMsg.observe(this, Observer { apply ->
            applies.removeAll { it.operate_by?.uid == apply.operate_by?.uid }
            applies.add(apply)
            updateQueue()
        })
        viewModel.linkSyncData().observe(this, Observer { sync ->
            if (TextUtils.equals(sync.live_id, viewModel.currentLiveId())) updateSeats(sync.seats)
        })
        singleGroupViewModel.singleGroupCount.observe(this, Observer { binding.proomJiaoyouSingleGroup.setCount(it) })
        inviteService.resultLiveData().observe(this, Observer { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, {
                // A null live id is passed on as an empty string.
                onInviteSent(viewModel.currentLiveId() ?: "")
            })
        })
    }

    private fun updateSeats(list: List<LinkSeat>?) {
        // A null list clears every seat view.
        seats = list ?: emptyList()
        linkViews.forEachIndexed { index, view -> view.updateSeat(seatOf(index + 1)) }
        // Anyone who is now seated drops out of the mic queue.
        applies.removeAll { apply -> seats.any { it.user_info?.uid == apply.operate_by?.uid } }
        updateQueue()
    }

    private fun updateQueue() {
        // Applies without operate_by stay in the list but are not shown in the queue.
        binding.proomTopMaixu.updateUsers(applies.mapNotNull { apply -> apply.operate_by?.let { UserItemBean(it.uid, it.nickname, it.avatar, it.gender, it.age) } })
    }

    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    private fun accept(apply: MsgLinkApplyBean?, seatId: Int?) {
        apply ?: return
        // A seat number from a tapped seat overrides the seat in the apply.
        viewModel.acceptLinkApply(apply.live_id, seatId ?: apply.seat_id, apply.ticket_id)
        // Removed from the local queue at once, without waiting for the request's result.
        applies.remove(apply)
        updateQueue()
    }

    private fun switchMute(seat: LinkSeat?) {
        // Does nothing for a null seat; a null muted counts as open, so that seat becomes muted.
        seat?.let { viewModel.setSeatMuted(it, it.muted != true) }
    }

    // ProomLinkViewListener: by seat number.

    /** An empty seat takes the first applicant, or the first viewer who isn't seated is invited. */
    override fun onSeatInvite(index: Int) {
        // An empty seat takes the applicant who has waited longest, using the tapped seat number.
        if (applies.isNotEmpty()) {
            accept(applies.first(), index)
            return
        }
        val liveId = viewModel.currentLiveId() ?: return
        // Failures of the audience request are ignored silently.
        LiveService().audience(liveId, 0, 30) { either ->
            either.either({}, { data ->
                val user = data.users?.firstOrNull { user -> seats.none { it.user_info?.uid == user.uid } }
                if (user == null) {
                    ToastUtils.showToast(AppEnv.getContext(), "房间里暂无可邀请的观众")
                } else {
                    // Invites to the tapped seat number.
                    inviteService.invite(liveId, viewModel.liveType.value, user.uid, index, null, false)
                }
            })
        }
    }

    /** A seated guest: the sheet to mute them or take them off the seat. */
    override fun onSeatKick(index: Int) {
        // A tap on a seat with no entry in the list does nothing.
        val seat = seatOf(index) ?: return
        val dialog = MeetRoomSettingDialog(this, this)
        dialog.bindSeat(seat, MeetRoomSettingPrivacy(true, true))
        dialog.show()
    }

    /**
     * Swap opens the same settings sheet as a tap on the seated user.
     */
    override fun onSeatSwap(index: Int) {
        onSeatKick(index)
    }

    /**
     * Close takes the seated user off the seat.
     */
    override fun onSeatClose(index: Int) {
        seatOf(index)?.let { onKick(it) }
    }

    /**
     * Lock toggles the mic, the same as the mute button.
     */
    override fun onSeatLock(index: Int) {
        switchMute(seatOf(index))
    }

    override fun onSeatMuteChanged(index: Int) {
        switchMute(seatOf(index))
    }

    override fun onInviteSent(roomId: String) {
        ToastUtils.showToast(AppEnv.getContext(), "已发送上麦邀请")
    }

    // MeetRoomSettingListener

    override fun onAudioSwitch(seat: LinkSeat) {
        switchMute(seat)
    }

    override fun onKick(seat: LinkSeat) {
        // A seat without a user is ignored.
        seat.user_info?.let { viewModel.kickLinkUser(it.uid) }
    }

    // MeetroomBottomViewListener: the private room's bar has no mic button; more switches the host's mic.

    override fun onChatClick() {
        bottomBar.showInput()
    }

    override fun onVoiceClick() {
        // Seat id 0 lies outside the 1 to 7 range that the seven seat views show.
        switchMute(seatOf(0))
    }

    override fun onFirstChargeClick() {
        FirstRechargeActivity.start(this, "多人房")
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
        // More does the same as the voice button.
        onVoiceClick()
    }

    private fun stopLiveSession() {
        // Push is stopped before the live itself is ended.
        viewModel.stopPush()
        viewModel.stopLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityConstants.setLiveMode(false)
        ActivityConstants.setLiveId(null)
        chat.unregister()
        // Leaves the room before releasing the view model's resources.
        viewModel.exitRoom()
        viewModel.release()
    }

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"
        const val KEY_LIVE_TYPE = "key_live_type"
        const val KEY_PASSWORD = "key_password"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, prepareBean: LivePrepareBean, liveType: Int, password: String? = null) {
            val intent = Intent(context, ProomLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            intent.putExtra(KEY_LIVE_TYPE, liveType)
            // The password extra may be null; the activity reads it back as a nullable string.
            intent.putExtra(KEY_PASSWORD, password)
            context.startActivity(intent)
        }
    }
}
