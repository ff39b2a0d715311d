/*
 * Shows one room to a viewer and keeps it in step with the server. onViewCreated reads the room id
 * and type from the arguments and builds the seat manager, the entry-effect manager and the chat
 * list. It then subscribes to the view model, registers for room messages and asks to enter. The
 * enter result in onEntered leads to the finish view, the limit overlay or the open room, and room
 * messages in onMessage feed the chat list, the view model's observables and the seat manager.
 * Chat rows and the sign dialog are only touched inside posts to the main-thread handler, and
 * onDestroyView undoes the setup: messages, timer, link, seats, room.
 */
package com.alvevo.wedding.watch.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.LayoutPortraitLiveBinding
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.message.ChatEntityUtil
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgContributionsBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgKickRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkBalanceNoEnoughBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgLinkKickBean
import com.alvevo.wedding.message.msgbean.MsgLinkRejectBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.message.msgbean.MsgPKBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSayHelloBean
import com.alvevo.wedding.message.msgbean.MsgSwitchLiveTypeBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.user.ui.DialogMiniCardFragment
import com.alvevo.wedding.watch.LinkWatchListener
import com.alvevo.wedding.watch.LinkWatchManager
import com.alvevo.wedding.watch.PrivilegeEnterManager
import com.alvevo.wedding.watch.SignTimeListener
import com.alvevo.wedding.watch.WatchDetailActivity2
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.WatchMessageManager
import com.alvevo.wedding.watch.WatchTimeTask
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.youth.banner.indicator.CircleIndicator
import java.util.ArrayList

/**
 * One room as a viewer sees it: the seats (LinkWatchManager), the chat, the banner, entry
 * effects, the finish view and the room-limit overlay. The room's IM messages come through
 * WatchMessageManager; the viewer's link state through the view model.
 */
class WatchDetailItemFragment : Fragment(), LinkWatchListener, WatchMessageListener, SignTimeListener,
    TCChatMsgListAdapter.OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; methods that may run after the view is
     * gone copy it into a local and return when it is null.
     */
    private var binding: LayoutPortraitLiveBinding? = null
    private lateinit var viewModel: WatchDetailViewModel
    /**
     * Created in onViewCreated with binding.root and a new TXLiveCloudEngine; it is null before
     * that, so every call on it is null-safe.
     */
    private var linkWatchManager: LinkWatchManager? = null
    private var privilegeEnterManager: PrivilegeEnterManager? = null
    /**
     * Registered at the end of onViewCreated and unregistered first in onDestroyView, so room
     * messages reach onMessage only while the view exists.
     */
    private val messageManager = WatchMessageManager(this)
    private val watchTimeTask = WatchTimeTask()
    /**
     * Main-looper handler: chat appends and sign-dialog calls are posted here, and onDestroyView
     * drops whatever is still queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Backing list of the chat adapter; it is only changed inside handler posts, so the list and
     * the adapter are changed together on the main thread.
     */
    private val chatEntities = ArrayList<TCChatEntity>()
    private var chatAdapter: TCChatMsgListAdapter? = null
    private var signDialog: DialogSignStart? = null
    /**
     * The fragment manager is passed as a lambda, so it is read when a dialog opens, not at
     * construction; sent text goes to viewModel.sendChatMsg.
     */
    private val bottomBar = RoomBottomBarHelper({ childFragmentManager }) { viewModel.sendChatMsg(it) }

    private var liveId = ""
    private var liveType = 0
    /**
     * Becomes true once a room arrives from the enter result; until then showInputDialog does
     * nothing.
     */
    private var entered = false
    /**
     * Whether the invite passed in the arguments may still be answered; see onViewCreated and
     * onEntered.
     */
    private var takeInvite = false

    private val clickUserListener = object : ClickUserListener {
        override fun onUserClicked(uid: String) {
            showMiniCard(uid)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPortraitLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Missing arguments fall back to an empty Bundle, which gives an empty room id and live
        // type 0.
        val args = arguments ?: Bundle()
        liveId = args.getString(WatchDetailActivity2.KEY_LIVE_ID) ?: ""
        liveType = args.getInt(WatchDetailActivity2.KEY_LIVE_TYPE)
        // The arguments' invite is answered only on a first creation; after a recreation
        // savedInstanceState is non-null, so the same invite is not answered again.
        takeInvite = savedInstanceState == null
        viewModel = ViewModelProviders.of(this).get(WatchDetailViewModel::class.java)
        // The view model is set up before anything observes it or calls enterRoom.
        viewModel.init(liveId, liveType, false)

        linkWatchManager = LinkWatchManager(binding.root, TXLiveCloudEngine(), this)
        privilegeEnterManager = PrivilegeEnterManager(binding.root)
        binding.userEnterView.bindPrivilegeManager(privilegeEnterManager)

        val adapter = TCChatMsgListAdapter(requireContext(), chatEntities)
        adapter.setOnItemClickListener(this)
        chatAdapter = adapter
        binding.lvChatMsg.bindAdapter(adapter)
        binding.liveBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        binding.liveBanner.setIndicator(CircleIndicator(requireContext()))

        // The input field and the send button below both open the same input dialog.
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.watchBottomInput.setOnClickListener { showInputDialog() }
        binding.watchBottomSend.setOnClickListener { showInputDialog() }
        // The watch timer reports sign events to this fragment; the timer itself is only started
        // in onEntered.
        watchTimeTask.setTimeListener(this)

        // Observers are attached before messages are registered and before enterRoom, so the enter
        // result has a subscriber when it arrives.
        subscribe()
        messageManager.register()
        viewModel.enterRoom()
    }

    private fun subscribe() {
        // Failures go to LiveInfoFailureHandler; a room goes to onEntered.
        viewModel.observableEnterResult.observe(viewLifecycleOwner) { either ->
            either.either(LiveInfoFailureHandler, { onEntered(it) })
        }
        viewModel.observableBanner.observe(viewLifecycleOwner) { bannerBean ->
            val binding = binding ?: return@observe
            // Null or empty banner data hides the banner.
            if (bannerBean?.hasData() == true) {
                binding.liveBanner.visibility = View.VISIBLE
                // The adapter gets the host uid from the current live info, or an empty string
                // when the live info has not loaded yet.
                binding.liveBanner.setAdapter(
                    LiveBannerAdapter(bannerBean.list?.toMutableList(), liveId, viewModel.observableLiveInfo.value?.matchmaker_info?.uid ?: "", false, liveType)
                )
            } else {
                binding.liveBanner.visibility = View.GONE
            }
        }
        viewModel.observablePkInfo.observe(viewLifecycleOwner, PkInfoObserver)
        // Any change of live type re-evaluates the exclusive hangup button; idle here means the
        // viewer is not linked.
        viewModel.observableLiveTypeChanged.observe(viewLifecycleOwner) { onLinkStateChanged(!viewModel.isLinked()) }
    }

    /**
     * The room as the server let the viewer in: a finished room shows the finish view, a limited
     * one the limit overlay; an open one starts the watch time, the banner and the pending invite
     * or apply.
     */
    private fun onEntered(info: LiveInfoBean) {
        // An enter result that arrives after the view is gone is ignored.
        val binding = binding ?: return
        // Set before the finished and limit checks, so the input dialog also opens in those two
        // states.
        entered = true
        // The server's live type replaces the argument's one when present: arguments type 0 and
        // info live_type 2 give 2, while a null live_type keeps 0.
        liveType = info.live_type ?: liveType
        info.matchmaker_info?.let { binding.watchTopHost.bindUserInfo(it.toInfoBean(), info.live_id) }
        // A finished room shows only the finish view; the timer, banner and invite steps below are
        // skipped.
        if (info.status == LiveInfoBean.LIVE_STATUS_FINISHED) {
            binding.playFinish.showFinish(liveType)
            return
        }
        // A non-empty limit_text also stops here, with the overlay, so a limited room never starts
        // the watch timer or fetches the banner.
        if (!TextUtils.isEmpty(info.limit_text)) {
            binding.roomLimit.showLimit(info.limit_text, info)
            return
        }
        val args = arguments ?: Bundle()
        // The timer starts only for an open room and carries the two entry-source values from the
        // arguments.
        watchTimeTask.startTimer(info.live_id, args.getString(WatchDetailActivity2.KEY_FROM), args.getString(WatchDetailActivity2.KEY_DOT_FROM))
        viewModel.fetchBanner()
        // An invite wins over an apply: when the arguments hold both, only the invite is used.
        val invite: MsgLinkInviteBean? = args.getParcelable(WatchDetailActivity2.KEY_INVITE)
        if (invite != null) {
            // takeInvite is cleared before the hand-over, so a second enter result does not answer
            // the same invite twice.
            if (takeInvite) {
                takeInvite = false
                linkWatchManager?.onLinkInvite(invite)
            }
        } else if (args.getBoolean(WatchDetailActivity2.KEY_APPLY)) {
            linkWatchManager?.applyLink()
        }
    }

    /**
     * Null rows are dropped; the rest is posted, so messages from any thread change the list on
     * the main thread.
     */
    private fun appendChatEntity(entity: TCChatEntity?) {
        entity ?: return
        handler.post {
            // Trims in one batch rather than per row: at 1001 rows the 101 oldest are removed,
            // leaving 900, and the new row makes 901.
            if (chatEntities.size > 1000) {
                while (chatEntities.size > 900) {
                    chatEntities.removeAt(0)
                }
            }
            chatEntities.add(entity)
            chatAdapter?.notifyDataSetChanged()
            // Scrolls to the row just added.
            binding?.lvChatMsg?.scrollToItem(chatEntities.size - 1)
        }
    }

    /**
     * The room's messages: chat rows, entries, the seats' state, the link answers meant for this
     * viewer, and the end of the room.
     */
    override fun onMessage(bean: BaseCustomMsgBean) {
        // Messages arriving after the view is gone are dropped.
        val binding = binding ?: return
        val myUid = UserUtils.getUid()
        when (bean) {
            is MsgEnterRoomBean -> {
                appendChatEntity(ChatEntityUtil.fromEnterRoom(bean))
                // The entry animation needs operate_by; the flag marks whether the entering user
                // is this viewer, by comparing uids.
                bean.operate_by?.let {
                    binding.userEnterView.showEnter(UserEnterBean(it, liveId, TextUtils.equals(it.uid, myUid), it.privilege?.enter_effect, bean.enter_effect_text))
                }
            }
            is MsgBarrageBean -> appendChatEntity(ChatEntityUtil.fromBarrage(bean))
            is MsgSystemBean -> appendChatEntity(ChatEntityUtil.fromSystem(bean))
            is MsgRoomShareBean -> appendChatEntity(ChatEntityUtil.fromRoomShare(bean))
            is MsgRoomFriendBean -> appendChatEntity(ChatEntityUtil.fromRoomFriend(bean))
            is MsgJoinSingleHoodBean -> appendChatEntity(ChatEntityUtil.fromJoinSingleGroup(bean))
            is MsgSayHelloBean -> appendChatEntity(ChatEntityUtil.fromSayHello(bean))
            is MsgLinkSuccessBean -> appendChatEntity(ChatEntityUtil.fromLinkSuccess(bean))
            is MsgLinkUserRejectBean -> appendChatEntity(ChatEntityUtil.fromLinkRefuse(bean))
            is MsgGiftBean -> appendChatEntity(ChatEntityUtil.fromGift(bean, clickUserListener))
            is MsgLinkSyncBean -> viewModel.observableLinkSync.value = bean
            is MsgSwitchLiveTypeBean -> viewModel.observableSwitchLiveType.value = bean
            is MsgContributionsBean -> viewModel.observableContributions.value = bean.contributions
            is MsgPKBean -> viewModel.observablePkInfo.value = bean.pk_info
            is MsgEmotionBean -> linkWatchManager?.onEmotionReceived(bean)
            is MsgLinkInviteBean -> if (TextUtils.equals(bean.live_id, liveId)) linkWatchManager?.onLinkInvite(bean)
            is MsgLinkRejectBean -> {
                // The reject's text is shown and the seat manager goes back to idle.
                ToastUtils.showToast(AppEnv.getContext(), bean.text)
                linkWatchManager?.resetToIdle()
            }
            is MsgLinkKickBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                // Only the kicked viewer reacts: the forced push stops before the seat manager
                // goes idle.
                ToastUtils.showToast(AppEnv.getContext(), "你已被主持人抱下麦")
                linkWatchManager?.stopForcePublish()
                linkWatchManager?.resetToIdle()
            }
            is MsgKickRoomBean -> if (TextUtils.equals(bean.receiver?.uid, myUid)) {
                // Only the receiver of a room kick leaves; finishing the activity also destroys
                // this fragment's view.
                ToastUtils.showToast(AppEnv.getContext(), bean.text)
                activity?.finish()
            }
            is MsgLinkBalanceNoEnoughBean -> showBalanceNotEnough(bean.text)
            is MsgLiveFinishBean -> if (TextUtils.equals(bean.live_id, liveId)) {
                // Closes the link in the same order as onDestroyView: link session, seats, link
                // status, then the timer, before the finish message is shown.
                linkWatchManager?.stopLinkSession()
                linkWatchManager?.releaseAllSeats()
                linkWatchManager?.clearLinkStatus()
                watchTimeTask.stopTimer()
                // The message's live_type wins over the stored one when present.
                binding.playFinish.showFinishMessage(bean, bean.live_type ?: liveType)
            }
        }
    }

    /**
     * Without a context no dialog is shown; confirming the dialog ends the link session.
     */
    private fun showBalanceNotEnough(text: String) {
        val context = context ?: return
        val dialog = DialogBalanceNotEnough(context, object : ConfirmDialogListener {
            override fun onConfirm() {
                linkWatchManager?.stopLinkSession()
            }
        })
        dialog.setTitleText(text)
        dialog.show()
    }

    private fun showInputDialog() {
        if (!entered) {
            return
        }
        bottomBar.showInput()
    }

    /**
     * No card opens until both uids are known; the host uid comes from the loaded live info, so
     * taps before it loads do nothing.
     */
    private fun showMiniCard(uid: String?) {
        val hostUid = viewModel.observableLiveInfo.value?.matchmaker_info?.uid
        if (uid == null || hostUid == null) {
            return
        }
        val dialog = DialogMiniCardFragment(uid, hostUid, liveId, null, liveType)
        dialog.show(childFragmentManager, "dialog_mini_card")
    }

    /**
     * A chat row opens the card of that row's user.
     */
    override fun onItemClick(entity: TCChatEntity) {
        showMiniCard(entity.uid)
    }

    // LinkWatchListener

    /**
     * The apply entry asks for a seat; a tap on a seat opens the card of who sits there.
     */
    override fun onLinkEntryClick(source: String) {
        // The source string picks a seat: fangzhu 0, nanjiabing 1, nvjiabing 2; any other source
        // gives -1.
        val seatId = when (source) {
            "fangzhu" -> 0
            "nanjiabing" -> 1
            "nvjiabing" -> 2
            else -> -1
        }
        // A negative id means apply for a seat; otherwise the card of the seat's current user
        // opens, or nothing when the seat is empty or the live info has not loaded.
        if (seatId < 0) {
            linkWatchManager?.applyLink()
        } else {
            val seat = viewModel.observableLiveInfo.value?.seats?.firstOrNull { it.seat_id == seatId }
            showMiniCard(seat?.user_info?.uid)
        }
    }

    override fun onHangupClick() {
        linkWatchManager?.stopLinkSession()
    }

    override fun onLinkStart() {
        // The seat manager's start of a link becomes the view model's connect call.
        viewModel.connectLink()
    }

    override fun onLinkStateChanged(idle: Boolean) {
        // The hangup button shows only while linked in an exclusive room; being idle or in a
        // non-exclusive room hides it.
        binding?.watchExclusiveHangupContainer?.visibility =
            if (!idle && viewModel.isExclusive()) View.VISIBLE else View.GONE
    }

    // SignTimeListener: called on the watch timer's thread.

    override fun onSignStart() {
        // Posted to the main thread before touching the dialog; without an activity the dialog is
        // skipped.
        handler.post {
            val activity = activity ?: return@post
            // A missing day argument gives 0.
            val day = arguments?.getInt(WatchDetailActivity2.KEY_SIGN_DAY) ?: 0
            signDialog = DialogSignStart(activity, day).also { it.show() }
        }
    }

    override fun onCountDown(seconds: Long) {
        // Nothing happens when no sign dialog is open.
        handler.post { signDialog?.updateCountdown(seconds) }
    }

    override fun onSignDone() {
        handler.post {
            // The field is cleared so later countdowns do not reach a dismissed dialog.
            signDialog?.dismiss()
            signDialog = null
        }
    }

    override fun onDestroyView() {
        // Unregistering comes first, so no room message reaches a half-released fragment.
        messageManager.unregister()
        watchTimeTask.stopTimer()
        linkWatchManager?.stopLinkSession()
        linkWatchManager?.releaseAllSeats()
        linkWatchManager?.clearLinkStatus()
        privilegeEnterManager?.release()
        // The room is left only after the local link state is cleared.
        viewModel.exitRoom()
        // Queued chat appends and sign-dialog calls are dropped, so they do not run after the view
        // is gone.
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments carry the keys read in onViewCreated and onEntered.
         */
        fun newInstance(args: Bundle): WatchDetailItemFragment {
            val fragment = WatchDetailItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
