/*
 * Runs the viewer's side of a yule room. onViewCreated reads the live id and type, binds the host
 * seat view and the seven guest seat views with seat ids 1 to 7, subscribes to the
 * WatchDetailViewModel, registers for yule messages and enters the room. Taking a seat is a chain
 * of results: an accept yields a stream, startPublish pushes to its forward_sn, connectLink
 * follows, and the connect result brings the seat list. The stored seats are replaced whole by
 * that result, by the enter result and by link syncs for this live id. Whenever the viewer is
 * publishing but no longer seated, the push stops.
 */
package com.alvevo.wedding.yule.watch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.tencent.TXVideoConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentYuleWatchBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.message.ChatEntityUtil
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgContributionsBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgKickRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgQuitRoomBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.share.ShareClickListener
import com.alvevo.wedding.share.ShareDialog
import com.alvevo.wedding.share.ShareService
import com.alvevo.wedding.share.ShareUtil
import com.alvevo.wedding.share.WDShareType
import com.alvevo.wedding.watch.PrivilegeEnterManager
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.alvevo.wedding.watch.ui.DialogLinkConfirm
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.alvevo.wedding.watch.ui.UserEnterBean
import com.alvevo.wedding.yule.live.model.DoLiveShareFailureToast
import com.alvevo.wedding.yule.live.model.LiveShareFailureHandler
import com.alvevo.wedding.yule.live.model.LiveShareResultHandler
import com.alvevo.wedding.yule.live.ui.YuleLinkView
import com.alvevo.wedding.yule.live.ui.YuleLinkViewListener
import com.alvevo.wedding.yule.watch.ui.YuleBottomViewListener

/**
 * A yule room as a viewer sees it: the host, seven guest seats, the chat. The viewer applies for
 * a seat or takes the host's invite, then pushes their stream and sits; the seats follow the
 * room's yule messages (YuleWatchMessageManager).
 */
class YuleWatchFragment : Fragment(), WatchMessageListener, YuleLinkViewListener, YuleBottomViewListener {

    /**
     * Null outside the view's lifetime; message and seat methods return early when it is null.
     */
    private var binding: FragmentYuleWatchBinding? = null
    /**
     * Public and nullable; it is set in onViewCreated, so every use outside that method goes
     * through a null check.
     */
    var viewModel: WatchDetailViewModel? = null
    private val messageManager = YuleWatchMessageManager(this)
    /**
     * Built on first use, which is the first startPublish; stopPublish calls it only after a push
     * has started.
     */
    private val engine: TXLiveCloudEngine by lazy { TXLiveCloudEngine() }
    private val handler = Handler(Looper.getMainLooper())
    private val chatEntities = ArrayList<TCChatEntity>()
    private var chatAdapter: TCChatMsgListAdapter? = null
    private var privilegeEnterManager: PrivilegeEnterManager? = null
    /**
     * The lambdas read the fragment manager and the view model when used; text is dropped while
     * the view model is null.
     */
    private val bottomBar = RoomBottomBarHelper({ childFragmentManager }) { viewModel?.sendChatMsg(it) }
    /**
     * Index i holds the view of seat i + 1; the list is empty until onViewCreated.
     */
    private var linkViews: List<YuleLinkView> = emptyList()
    private var seats: List<LinkSeat> = emptyList()
    /**
     * True only between a startPublish that reached the engine and the next stopPublish or
     * onDestroyView.
     */
    private var publishing = false
    private var liveId = ""
    private var liveType = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentYuleWatchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        liveId = arguments?.getString(YuleWatchActivity.KEY_LIVE_ID) ?: ""
        // getInt gives 0 for a missing key, and the elvis gives 0 when there are no arguments.
        liveType = arguments?.getInt(YuleWatchActivity.KEY_LIVE_TYPE) ?: 0
        val viewModel = ViewModelProviders.of(this).get(WatchDetailViewModel::class.java)
        this.viewModel = viewModel
        viewModel.init(liveId, liveType, false)

        linkViews = listOf(
            binding.yuleLinkUser0, binding.yuleLinkUser1, binding.yuleLinkUser2, binding.yuleLinkUser3,
            binding.yuleLinkUser4, binding.yuleLinkUser5, binding.yuleLinkUser6
        )
        // The first argument is false here and true in the host's screen; each view reports clicks
        // back with its seat id.
        linkViews.forEachIndexed { index, seatView -> seatView.bindSeat(false, index + 1, this) }
        // The host seat view reports to the same listener as the guest seats.
        binding.yuleLiveUser.setLinkViewListener(this)
        val adapter = TCChatMsgListAdapter(requireContext(), chatEntities)
        chatAdapter = adapter
        binding.yuleChatMsg.bindAdapter(adapter)
        privilegeEnterManager = PrivilegeEnterManager(binding.root)
        binding.userEnterView.bindPrivilegeManager(privilegeEnterManager)
        binding.yuleLiveBottom.setListener(this)
        binding.liveClose.setOnClickListener { activity?.finish() }
        // The apply bar sends an apply on every tap; onEmptySeatClick, by contrast, first checks
        // that the viewer is not seated.
        binding.yuleLinkApplyContainer.setOnClickListener { viewModel.applyLink() }
        // The finish view starts hidden; onEntered or a finish message shows it.
        binding.playFinish.visibility = View.GONE

        // Observers are attached before messages are registered and before enterRoom, so the enter
        // result has a subscriber.
        subscribe(viewModel)
        messageManager.register()
        viewModel.enterRoom()
    }

    private fun subscribe(viewModel: WatchDetailViewModel) {
        viewModel.observableEnterResult.observe(viewLifecycleOwner) { either ->
            either.either({ showFailure(it) }, { onEntered(it) })
        }
        // A successful apply only shows a waiting toast; the seat comes later through the accept
        // result.
        viewModel.observableLinkApply.observe(viewLifecycleOwner) { either ->
            either.either({ showFailure(it) }, { ToastUtils.showToast(AppEnv.getContext(), "申请已发送，请等待主持人同意") })
        }
        // On accept the stream is stored, the push starts on its forward_sn and the connect call
        // goes out; connectLink is called even when startPublish returns early.
        viewModel.observableLinkAccept.observe(viewLifecycleOwner) { either ->
            either.either({ showFailure(it) }, { stream ->
                viewModel.observableLinkStream.value = stream
                startPublish(stream.forward_sn)
                viewModel.connectLink()
            })
        }
        viewModel.observableLinkConnect.observe(viewLifecycleOwner) { either ->
            either.either({
                // A failed connect undoes the push that started on accept.
                showFailure(it)
                stopPublish()
            }, { updateSeats(it.seats) })
        }
        // Any stop result ends the push, whatever its value.
        viewModel.observableLinkStop.observe(viewLifecycleOwner) { stopPublish() }
    }

    private fun showFailure(failure: Failure) {
        // The server's message is used when the failure carries one, otherwise a fixed network
        // text.
        ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message ?: "网络请求失败，请稍后重试")
    }

    private fun onEntered(info: LiveInfoBean) {
        val binding = binding ?: return
        // The server's live type wins when present.
        liveType = info.live_type ?: liveType
        info.matchmaker_info?.let { binding.liveTopHost.bindUserInfo(it.toInfoBean(), info.live_id) }
        // A finished room shows the finish view and leaves the seats as they were.
        if (info.status == LiveInfoBean.LIVE_STATUS_FINISHED) {
            binding.playFinish.showFinish(liveType)
            return
        }
        updateSeats(info.seats)
    }

    /**
     * Seat 0 is the host's, 1..7 the guests'; a seat the server doesn't list is empty.
     */
    private fun updateSeats(list: List<LinkSeat>?) {
        val binding = binding ?: return
        seats = list ?: emptyList()
        // The view model gets the seat list before the views redraw.
        viewModel?.updateLinkSeats(seats)
        val myUid = UserUtils.getUid()
        // Seat 0 goes to the host view; a missing seat 0 is passed as null.
        binding.yuleLiveUser.updateLinkSeat(seatOf(0), myUid)
        linkViews.forEachIndexed { index, seatView ->
            val seat = seatOf(index + 1)
            seatView.updateSeat(seat, myUid)
            // The viewer's own seat also starts its linking state; other seats only redraw.
            if (seat != null && TextUtils.equals(seat.user_info?.uid, myUid)) {
                seatView.startLinking()
            }
        }
        // If the viewer was pushing but is no longer in the list, for example after a sync without
        // them, the push stops; stopPublish redraws through updateSeatsIfBound, which does not
        // call back here.
        if (publishing && mySeat() == null) {
            stopPublish()
        }
    }

    /**
     * Looks up by seat_id, so the order of the server's list does not matter.
     */
    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    /**
     * Matches by uid against the current user; null when the viewer has no seat.
     */
    private fun mySeat(): LinkSeat? = seats.firstOrNull { TextUtils.equals(it.user_info?.uid, UserUtils.getUid()) }

    private fun onLinkInvite(invite: MsgLinkInviteBean) {
        val viewModel = viewModel ?: return
        // autoLink true accepts at once with no dialog; false or null asks the viewer first.
        if (invite.autoLink == true) {
            viewModel.acceptLinkInvite(invite.live_id, invite.ticket_id)
            return
        }
        val activity = activity ?: return
        // Accept and refuse both use the invite passed back by the dialog; refuse is sent with
        // false as its third argument.
        val dialog = DialogLinkConfirm(activity, { bean, _ -> viewModel.acceptLinkInvite(bean.live_id, bean.ticket_id) }) {
            viewModel.refuseLinkInvite(it.live_id, it.ticket_id, false)
        }
        // A missing freecard count is shown as 0.
        dialog.setInviteData(invite, viewModel.freecardNumber.value ?: 0, viewModel.getSlideMaskState())
        dialog.show()
    }

    /**
     * The seated viewer pushes into the host's stream room.
     */
    private fun startPublish(forwardSn: String?) {
        // With no forward_sn or no host uid nothing is pushed and publishing stays false.
        val roomId = forwardSn ?: return
        val hostUid = viewModel?.observableLiveInfo?.value?.matchmaker_info?.uid ?: return
        val uid = UserUtils.getUid()
        // The host uid must parse as an Int, because Integer.parseInt throws on any other text;
        // the pusher is the current uid with the sign from getUserTimSign.
        engine.startPublish(TXRoomInfo(uid, Integer.parseInt(hostUid), roomId, UserUtils.getUserTimSign(), 20, TXVideoConfig.COMMON_CONFIG, false))
        // Set after the engine call, so a throw there leaves publishing false.
        publishing = true
    }

    private fun stopPublish() {
        // The engine is stopped once per push; a second call only redraws.
        if (publishing) {
            engine.stopPublish()
            publishing = false
        }
        // Every seat view drops its link state, then the views redraw from the stored seats.
        linkViews.forEach { it.clearLink() }
        updateSeatsIfBound()
    }

    private fun updateSeatsIfBound() {
        val myUid = UserUtils.getUid()
        // Redraws the guest seats without startLinking, so after a stop no seat shows the viewer
        // as linking.
        linkViews.forEachIndexed { index, seatView -> seatView.updateSeat(seatOf(index + 1), myUid) }
    }

    private fun appendChatEntity(entity: TCChatEntity?) {
        entity ?: return
        handler.post {
            // Above 1000 rows the oldest are removed until 900 remain: 1001 rows become 900, then
            // 901 with the new one.
            if (chatEntities.size > 1000) {
                while (chatEntities.size > 900) {
                    chatEntities.removeAt(0)
                }
            }
            chatEntities.add(entity)
            chatAdapter?.notifyDataSetChanged()
            binding?.yuleChatMsg?.scrollToItem(chatEntities.size - 1)
        }
    }

    override fun onMessage(bean: BaseCustomMsgBean) {
        // Messages arriving after the view is gone are dropped.
        val binding = binding ?: return
        val myUid = UserUtils.getUid()
        when (bean) {
            is MsgEnterRoomBean -> {
                appendChatEntity(ChatEntityUtil.fromEnterRoom(bean))
                // The entry effect needs operate_by; the flag marks whether the entering user is
                // this viewer.
                bean.operate_by?.let { binding.userEnterView.showEnter(UserEnterBean(it, liveId, TextUtils.equals(it.uid, myUid), it.privilege?.enter_effect, bean.enter_effect_text)) }
            }
            is MsgQuitRoomBean -> appendChatEntity(TCChatEntity().apply {
                // Nickname and text are joined with nothing between them, each empty when missing.
                content = MsgUtil.buildGreenSpannable("${bean.operate_by?.nickname ?: ""}${bean.text ?: ""}")
            })
            is MsgBarrageBean -> appendChatEntity(ChatEntityUtil.fromBarrage(bean))
            is MsgSystemBean -> appendChatEntity(ChatEntityUtil.fromSystem(bean))
            is MsgLinkSuccessBean -> appendChatEntity(ChatEntityUtil.fromLinkSuccess(bean))
            is MsgLinkUserRejectBean -> appendChatEntity(ChatEntityUtil.fromLinkRefuse(bean))
            is MsgContributionsBean -> bean.contributions?.let { binding.yuleLiveUser.bindContributions(it) }
            is MsgLinkSyncBean -> if (TextUtils.equals(bean.live_id, liveId)) updateSeats(bean.seats)
            is MsgLinkInviteBean -> if (TextUtils.equals(bean.live_id, liveId)) onLinkInvite(bean)
            is MsgLinkRejectBean -> ToastUtils.showToast(AppEnv.getContext(), bean.text)
            is MsgLinkKickBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                // Only the kicked guest reacts: the push stops and the seat views clear their link
                // state.
                ToastUtils.showToast(AppEnv.getContext(), "你已被主持人抱下麦")
                stopPublish()
            }
            is MsgKickRoomBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                // Only the kicked viewer leaves, by finishing the activity.
                ToastUtils.showToast(AppEnv.getContext(), bean.text)
                activity?.finish()
            }
            is MsgLiveFinishBean -> if (TextUtils.equals(bean.live_id, liveId)) {
                // The push stops before the finish message shows; the message's live_type wins
                // over the stored one.
                stopPublish()
                binding.playFinish.showFinishMessage(bean, bean.live_type ?: liveType)
            }
        }
    }

    // YuleLinkViewListener: each call carries the seat number.

    /** An empty seat: the viewer applies for a seat. */
    override fun onEmptySeatClick(seatId: Int) {
        // A seated viewer cannot apply again; the tapped seat id is not sent.
        if (mySeat() == null) {
            viewModel?.applyLink()
        }
    }

    /** The viewer's own seat: they leave it. */
    override fun onSeatContentClick(seatId: Int) {
        // Only a tap on the viewer's own, non-empty seat leaves it; the result then arrives
        // through observableLinkStop.
        if (seatOf(seatId) != null && seatOf(seatId) == mySeat()) {
            viewModel?.stopLink()
        }
    }

    /** The mute button: only the viewer's own seat switches. */
    override fun onMuteClick(seatId: Int) {
        // Empty seats are ignored; the muted flag toggles, with null counting as unmuted.
        val seat = seatOf(seatId) ?: return
        if (seat == mySeat()) {
            viewModel?.updateSeatMute(seat, seat.muted != true)
        }
    }

    /** The viewer's camera shows on their seat: its voice shows too. */
    override fun onCameraFirstFrame(seatId: Int) {
        // Seat 1 maps to index 0; seat 0 or any id above 7 finds no view.
        linkViews.getOrNull(seatId - 1)?.startVoiceAnim()
    }

    /** A giver of the host's seat was tapped: the host's givers are read again. */
    override fun onContributionClick(seatId: Int) {
        // The tapped seat's user uid is sent as a one-element list; an empty seat sends nothing.
        seatOf(seatId)?.user_info?.uid?.let { viewModel?.updateLinkUids(listOf(it)) }
    }

    // YuleBottomViewListener.

    override fun onMessageInputClick() {
        bottomBar.showInput()
    }

    override fun onGiftClick() {
        // The gift view and the live info may both be null when the panel opens.
        bottomBar.showGiftPanel(binding?.liveGiftView, liveId, viewModel?.observableLiveInfo?.value)
    }

    override fun onChatClick() {
        bottomBar.showConversation()
    }

    override fun onMicClick() {
        // Toggles the viewer's own seat; when the viewer is not seated nothing happens.
        mySeat()?.let { viewModel?.updateSeatMute(it, it.muted != true) }
    }

    /** The share button: the room's share content goes to WeChat. */
    override fun onShareClick() {
        val activity = activity ?: return
        ShareDialog(activity, object : ShareClickListener {
            override fun onShareClick(shareType: WDShareType) {
                // The share type sent to the server is the enum's ordinal, so reordering
                // WDShareType changes the values sent.
                val type = shareType.ordinal
                ShareService().getShareContent(type, liveId) { either ->
                    either.either(DoLiveShareFailureToast()) { content ->
                        val listener = object : ShareCallBackListener {
                            override fun onShareResult(result: ShareResult) {
                                // The result report goes out with the same type and live id,
                                // whatever the share result was.
                                ShareService().shareResult(type, liveId) { it.either(LiveShareFailureHandler(), LiveShareResultHandler()) }
                            }
                        }
                        // WX_GROUP goes to the timeline; every other type goes to a session.
                        if (shareType == WDShareType.WX_GROUP) {
                            ShareUtil.shareContentToTimeline(activity, content, listener)
                        } else {
                            ShareUtil.shareContentToSession(activity, content, listener)
                        }
                    }
                }
            }
        }).show()
    }

    override fun onDestroyView() {
        // Unregistering comes first, so no message arrives during teardown.
        messageManager.unregister()
        // The push is stopped directly, without the seat redraw that stopPublish does.
        if (publishing) {
            engine.stopPublish()
            publishing = false
        }
        viewModel?.exitRoom()
        // Drops queued chat appends.
        handler.removeCallbacksAndMessages(null)
        privilegeEnterManager?.release()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * A null bundle leaves the fragment with no arguments, so it enters with an empty live id
         * and type 0.
         */
        fun newInstance(args: Bundle?): YuleWatchFragment {
            val fragment = YuleWatchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
