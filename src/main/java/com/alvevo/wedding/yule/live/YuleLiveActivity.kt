/*
 * Runs the host's side of a yule room. onCreate builds the seven guest seat views with seat ids 1
 * to 7, the chat list and the entry effects, subscribes to the LiveViewModel, registers for yule
 * messages and then starts the live from the intent's live type and prepare bean. The start result
 * fills the host header and the seats; later seat lists come from link sync messages with the same
 * live id, and each list replaces the stored seats whole. Link applies wait in pendingApply until
 * the host taps the apply bar or an empty seat; closing the room stops the push, and the stop
 * result then opens the finish page.
 */
package com.alvevo.wedding.yule.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.alvevo.wedding.databinding.ActivityYuleLiveBinding
import com.alvevo.wedding.live.LiveFinishActivity
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveArchiveBean
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.RoomBottomBarHelper
import com.alvevo.wedding.message.ChatEntityUtil
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgQuitRoomBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.watch.PrivilegeEnterManager
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.alvevo.wedding.watch.ui.UserEnterBean
import com.alvevo.wedding.yule.live.ui.YuleLinkView
import com.alvevo.wedding.yule.live.ui.YuleLinkViewListener
import com.alvevo.wedding.yule.watch.YuleWatchMessageManager
import com.alvevo.wedding.yule.watch.ui.YuleBottomViewListener

/**
 * The host's screen of a yule room: the host's own seat on top, seven guest seats, the chat and
 * the link applies. The room is opened, driven and closed through LiveViewModel; the seats follow
 * the room's yule messages (YuleWatchMessageManager).
 */
class YuleLiveActivity : SnackBarActivity(), WatchMessageListener, YuleLinkViewListener, YuleBottomViewListener {

    private lateinit var binding: ActivityYuleLiveBinding
    private lateinit var viewModel: LiveViewModel
    private val messageManager = YuleWatchMessageManager(this)
    private val handler = Handler(Looper.getMainLooper())
    private val chatEntities = ArrayList<TCChatEntity>()
    private var chatAdapter: TCChatMsgListAdapter? = null
    private var privilegeEnterManager: PrivilegeEnterManager? = null
    private val bottomBar = RoomBottomBarHelper({ supportFragmentManager }) { viewModel.sendChatMsg(it) }
    private lateinit var linkViews: List<YuleLinkView>
    private var seats: List<LinkSeat> = emptyList()
    private var pendingApply: MsgLinkApplyBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Live mode is switched on here and off in onDestroy, together with the live id that is
        // set when the start succeeds.
        ActivityConstants.setLiveMode(true)
        binding = ActivityYuleLiveBinding.inflate(layoutInflater)
        // The screen stays on while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        viewModel.init()

        // List position i holds the view of seat i + 1; seat 0, the host, is shown by
        // yuleLiveUser.
        linkViews = listOf(
            binding.yuleLinkUser0, binding.yuleLinkUser1, binding.yuleLinkUser2, binding.yuleLinkUser3,
            binding.yuleLinkUser4, binding.yuleLinkUser5, binding.yuleLinkUser6
        )
        // The first argument is true here and false in the viewer's fragment; each view reports
        // clicks back with its seat id.
        linkViews.forEachIndexed { index, view -> view.bindSeat(true, index + 1, this) }
        val adapter = TCChatMsgListAdapter(this, chatEntities)
        chatAdapter = adapter
        binding.yuleChatMsg.bindAdapter(adapter)
        privilegeEnterManager = PrivilegeEnterManager(binding.root)
        binding.userEnterView.bindPrivilegeManager(privilegeEnterManager)
        binding.yuleLiveBottom.setListener(this)
        binding.liveClose.setOnClickListener { stopLiveSession() }
        // The host's own mic switch always toggles seat 0.
        binding.yuleLiveUser.setMuteListener { switchMute(0) }
        // The apply bar stays hidden until an apply arrives.
        binding.yuleLinkApplyContainer.visibility = View.GONE
        // Tapping the bar accepts the pending apply at the seat it asked for; with nothing pending
        // it does nothing.
        binding.yuleLinkApplyContainer.setOnClickListener { acceptApply(pendingApply) }
        subscribe()
        messageManager.register()

        // The live type is set before initLive, and the prepare bean after subscribe, so its
        // observer passes forward_sn to updateForwardSn.
        viewModel.liveType.value = intent.getIntExtra(KEY_LIVE_TYPE, 0)
        viewModel.initLive()
        intent.getParcelableExtra<LivePrepareBean>(KEY_PREPARE_BEAN)?.let { viewModel.prepareInfo.value = it }
    }

    private fun subscribe() {
        viewModel.prepareInfo.observe(this, Observer { viewModel.updateForwardSn(it.forward_sn) })
        viewModel.startLiveResult.observe(this, Observer { either ->
            either.either({
                // A start failure shows the server's message when it has one, otherwise a fixed
                // text, and closes the screen.
                ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message ?: "开播失败")
                finish()
            }, { info ->
                viewModel.liveInfo.value = info
                // The new live id is stored both in the view model and in ActivityConstants;
                // onDestroy clears the latter.
                viewModel.updateLiveId(info.live_id)
                ActivityConstants.setLiveId(info.live_id)
                info.matchmaker_info?.let { binding.liveTopHost.bindUserInfo(it.toInfoBean(), info.live_id) }
                updateSeats(info.seats)
            })
        })
        viewModel.stopLiveResult.observe(this, Observer { either ->
            val archive = either.either({ null }, { it })
            LiveFinishActivity.start(this, archive as? LiveArchiveBean, viewModel.currentLiveId(), viewModel.liveType.value, viewModel.isFirstLive())
            finish()
        })
        viewModel.linkApplyMsg.observe(this, Observer { apply ->
            pendingApply = apply
            binding.yuleLinkApplyContainer.visibility = View.VISIBLE
            // The bar title uses the applicant's nickname, or nothing when it is missing.
            binding.yuleLinkApplyTitle.text = "${apply.operate_by?.nickname ?: ""}申请上麦"
            appendChatEntity(ChatEntityUtil.fromLinkApply(apply))
        })
    }

    /**
     * The guest seats 1..7 of the room; a seat the server doesn't list is empty.
     */
    private fun updateSeats(list: List<LinkSeat>?) {
        // A null list empties every seat.
        seats = list ?: emptyList()
        val myUid = UserUtils.getUid()
        linkViews.forEachIndexed { index, view ->
            view.updateSeat(seatOf(index + 1), myUid)
        }
        // The host's mute mark reads seat 0; a missing seat 0 shows as unmuted.
        binding.yuleLiveUser.setMuted(seatOf(0)?.muted == true)
    }

    private fun switchMute(seatId: Int) {
        // Toggles the seat's muted flag, with null counting as unmuted; ids not in the list are
        // ignored, so nothing happens before the first seat list arrives.
        seatOf(seatId)?.let { viewModel.setSeatMuted(it, it.muted != true) }
    }

    /**
     * Looks up by seat_id, not list position, so the server may list seats in any order or leave
     * empty ones out.
     */
    private fun seatOf(seatId: Int): LinkSeat? = seats.firstOrNull { it.seat_id == seatId }

    private fun acceptApply(apply: MsgLinkApplyBean?) {
        apply ?: return
        // The accept uses the apply's own live, seat and ticket; the bar is then hidden and the
        // apply dropped without waiting for the server's answer.
        viewModel.acceptLinkApply(apply.live_id, apply.seat_id, apply.ticket_id)
        pendingApply = null
        binding.yuleLinkApplyContainer.visibility = View.GONE
    }

    private fun appendChatEntity(entity: TCChatEntity?) {
        entity ?: return
        handler.post {
            // Above 1000 rows the oldest are removed until 900 remain: 1001 rows become 900, then
            // 901 with the new row.
            if (chatEntities.size > 1000) {
                while (chatEntities.size > 900) {
                    chatEntities.removeAt(0)
                }
            }
            chatEntities.add(entity)
            chatAdapter?.notifyDataSetChanged()
            binding.yuleChatMsg.scrollToItem(chatEntities.size - 1)
        }
    }

    override fun onMessage(bean: BaseCustomMsgBean) {
        // Message types not listed below are ignored; only a sync for the current live id changes
        // the seats.
        when (bean) {
            is MsgEnterRoomBean -> {
                appendChatEntity(ChatEntityUtil.fromEnterRoom(bean))
                // The host is never marked as the entering user here; the live id falls back to an
                // empty string.
                bean.operate_by?.let { binding.userEnterView.showEnter(UserEnterBean(it, viewModel.currentLiveId() ?: "", false, it.privilege?.enter_effect, bean.enter_effect_text)) }
            }
            is MsgQuitRoomBean -> appendChatEntity(TCChatEntity().apply {
                // Nickname and text are joined with nothing between them, each empty when missing.
                content = MsgUtil.buildGreenSpannable("${bean.operate_by?.nickname ?: ""}${bean.text ?: ""}")
            })
            is MsgBarrageBean -> appendChatEntity(ChatEntityUtil.fromBarrage(bean))
            is MsgSystemBean -> appendChatEntity(ChatEntityUtil.fromSystem(bean))
            is MsgLinkSuccessBean -> appendChatEntity(ChatEntityUtil.fromLinkSuccess(bean))
            is MsgLinkUserRejectBean -> appendChatEntity(ChatEntityUtil.fromLinkRefuse(bean))
            is MsgLinkSyncBean -> if (TextUtils.equals(bean.live_id, viewModel.currentLiveId())) updateSeats(bean.seats)
        }
    }

    // YuleLinkViewListener: each call carries the seat number.

    /** The empty seat: the pending apply takes it. */
    override fun onEmptySeatClick(seatId: Int) {
        // The apply is copied with the tapped seat id, so the guest goes to the seat the host
        // tapped rather than the one they asked for; with no pending apply the tap does nothing.
        pendingApply?.let { acceptApply(it.copy(seat_id = seatId)) }
    }

    /** The guest on the seat is taken off it. */
    override fun onSeatContentClick(seatId: Int) {
        // Nothing happens for an empty seat or a seat without user info.
        seatOf(seatId)?.user_info?.let { viewModel.kickLinkUser(it.uid) }
    }

    /** The seat's mic is switched. */
    override fun onMuteClick(seatId: Int) {
        switchMute(seatId)
    }

    /** The host's own camera shows on a seat only in the viewer's screen. */
    override fun onCameraFirstFrame(seatId: Int) {
        // Seat ids map to list index seatId - 1: seat 1 is index 0, and seat 0 or any id above 7
        // finds no view.
        linkViews.getOrNull(seatId - 1)?.startVoiceAnim()
    }

    override fun onContributionClick(seatId: Int) {
        // Uses the same mapping as onCameraFirstFrame, but hides the voice animation.
        linkViews.getOrNull(seatId - 1)?.hideVoiceAnim()
    }

    // YuleBottomViewListener.

    override fun onMessageInputClick() {
        bottomBar.showInput()
    }

    override fun onGiftClick() {
        viewModel.showGiftPanel(null, false)
    }

    override fun onChatClick() {
        bottomBar.showConversation()
    }

    override fun onMicClick() {
        switchMute(0)
    }

    override fun onShareClick() {
        // The target chosen in the share sheet is handed to viewModel.share together with this
        // activity.
        bottomBar.showShare(this) { viewModel.share(this, it) }
    }

    /**
     * The push stops, then the server ends the room; its answer opens the finish page.
     */
    private fun stopLiveSession() {
        // The push is stopped before the server call is made.
        viewModel.stopPush()
        viewModel.stopLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the live mode and live id set earlier, stops yule messages, then leaves and
        // releases the room.
        ActivityConstants.setLiveMode(false)
        ActivityConstants.setLiveId(null)
        messageManager.unregister()
        viewModel.exitRoom()
        viewModel.release()
        // Drops queued chat appends.
        handler.removeCallbacksAndMessages(null)
        privilegeEnterManager?.release()
    }

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"
        const val KEY_LIVE_TYPE = "key_live_type"

        @JvmStatic
        fun start(context: Context, prepareBean: LivePrepareBean, liveType: Int) {
            val intent = Intent(context, YuleLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            intent.putExtra(KEY_LIVE_TYPE, liveType)
            context.startActivity(intent)
        }
    }
}
