/*
 * Runs the host side of a live room: it builds the screen, wires the bottom bar and dialogs, and
 * hands nearly every action to LiveViewModel, whose LiveData it observes to update views. Start-up
 * order is fixed in onCreate: the view model is initialised and the early observers attached, then
 * initViews wires listeners and more observers, then initFromIntent seeds the view model from the
 * launch extras. Push messages arrive on the event bus and become chat rows, PK state or dialogs,
 * and every chat row passes through appendChatEntity on the WeakHandler. Handler messages 100 and
 * 101 drive a background auto-close and a one-time hint, and leaving the foreground binds
 * LivePlayerService until the next resume.
 */
package com.alvevo.wedding.live

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer

import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyStatusBarPadding
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.CloseCameraActivityBroadCastReceiver
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ScreenUtil
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.AlertDialogListener
import com.alvevo.wedding.baseui.CustomAlertDialog
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityLiveBinding
import com.alvevo.wedding.dispatch.model.OpenGiftPanelEvent
import com.alvevo.wedding.emotion.EmotionDialog
import com.alvevo.wedding.emotion.ui.EmotionChatBean
import com.alvevo.wedding.gift.GiftPanelListener
import com.alvevo.wedding.h5plugin.H5PluginListener
import com.alvevo.wedding.h5plugin.H5PluginManager
import com.alvevo.wedding.input.InputDialogFragment
import com.alvevo.wedding.input.InputDialogListener
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.PKStatus
import com.alvevo.wedding.live.model.mergePkInfo
import com.alvevo.wedding.live.popup.LiveApplyBubbleData
import com.alvevo.wedding.live.popup.LivePopupTips
import com.alvevo.wedding.live.ui.ChooseBeauty2Listener
import com.alvevo.wedding.live.ui.DialogChooseBeauty2
import com.alvevo.wedding.live.ui.DialogCommonLiveMore
import com.alvevo.wedding.live.ui.DialogLinkAccept
import com.alvevo.wedding.live.ui.DialogPKStart
import com.alvevo.wedding.live.ui.DialogPKStartListener
import com.alvevo.wedding.live.ui.DialogSwitchLiveType
import com.alvevo.wedding.live.ui.LiveCommonControlPermission
import com.alvevo.wedding.live.ui.LiveCommonControlStatus
import com.alvevo.wedding.live.ui.LiveCommonMoreListener
import com.alvevo.wedding.live.ui.LiveHostListener
import com.alvevo.wedding.live.ui.LiveLinkApplyEvent
import com.alvevo.wedding.live.ui.LivePKListener
import com.alvevo.wedding.live.ui.SingleGroupWrapperFragment
import com.alvevo.wedding.message.ChatEntityUtil
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.im.showChatDialog
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgJoinSingleHoodBean
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.MsgLinkBalanceNoEnoughBean
import com.alvevo.wedding.message.msgbean.MsgLinkSuccessBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgPKAutoBean
import com.alvevo.wedding.message.msgbean.MsgPKBean
import com.alvevo.wedding.message.msgbean.MsgRoomFriendBean
import com.alvevo.wedding.message.msgbean.MsgRoomShareBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.message.tencentim.conversation2.MessageUnreadListener
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager
import com.alvevo.wedding.message.ui.half.ConversationDialogEnterBean
import com.alvevo.wedding.message.ui.half.ConversationDialogFragment
import com.alvevo.wedding.network.NetWorkBean
import com.alvevo.wedding.network.NetworkStateManager
import com.alvevo.wedding.service.LivePlayerService
import com.alvevo.wedding.share.ShareClickListener
import com.alvevo.wedding.share.ShareDialog
import com.alvevo.wedding.share.WDShareType
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.ui.DialogMiniCardFragment
import com.alvevo.wedding.user.ui.MiniCardCallback
import com.alvevo.wedding.utils.isExclusive
import com.alvevo.wedding.utils.toLiveNameBitmap
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.FirstRechargeSuccessEvent
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent
import com.alvevo.wedding.wallet.model.WXPayResultBean
import com.alvevo.wedding.watch.PrivilegeEnterManager
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.LiveBannerAdapter
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.alvevo.wedding.watch.ui.UserEnterBean
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the screen itself, the activity is the chat input callback, the chat row click listener,
 * the mini card callback and the WeakHandler target, so handler messages end up in handleMessage
 * below.
 */
class LiveActivity : SnackBarActivity(), InputDialogListener, TCChatMsgListAdapter.OnItemClickListener,
    MiniCardCallback, WeakHandler.IHandler {

    /**
     * Inflated in onCreate before setContentView; every view access in this class goes through it,
     * so nothing that touches binding may run before that point.
     */
    private lateinit var binding: ActivityLiveBinding
    /**
     * Obtained and initialised at the start of onCreate; the listener fields below read it lazily,
     * so their callbacks are only valid once onCreate has run.
     */
    private lateinit var viewModel: LiveViewModel
    /**
     * Shared with the top host view through setViewModel and reloaded when the start succeeds and
     * on message types 41 and 42.
     */
    private lateinit var singleGroupWrapperViewModel: SingleGroupWrapperViewModel
    /**
     * Created in initViews over chatEntities; nullable so that a chat append arriving before the
     * adapter exists just skips the refresh.
     */
    private var chatAdapter: TCChatMsgListAdapter? = null

    /**
     * Built once in initViews and reused by every showInputDialog call; onDestroy releases it and
     * sets it to null.
     */
    private var inputDialog: InputDialogFragment? = null

    /**
     * Created on first use by showBalanceNotEnoughDialog and reused afterwards, so only one
     * balance alert instance exists; dismissDialogs closes it on destroy.
     */
    private var alertDialog: CustomAlertDialog? = null

    /**
     * Holds the instance most recently shown by showIMDialog; each call replaces it.
     */
    private var conversationDialog: ConversationDialogFragment? = null

    /**
     * showPKAutoDialog dismisses the held dialog before creating a new one, so at most one auto-PK
     * dialog is open.
     */
    private var pkStartDialog: DialogPKStart? = null

    /**
     * Created in initViews, anchored on the link apply container and the exclusive icon; the calls
     * on it are null-safe because delayed runnables and handler messages may reach it.
     */
    private var popupTips: LivePopupTips? = null

    /**
     * Bound to the user enter view in initViews and released in onDestroy.
     */
    private var privilegeEnterManager: PrivilegeEnterManager? = null

    /**
     * Set by an OpenGiftPanelEvent with action 2 and consumed by the next openGiftPanel call,
     * which resets it, so the flag affects one opening only.
     */
    private var pendingGiftPanel = false

    /**
     * Holds the result of bindService in onStop; stopLiveService unbinds only while it is true and
     * then clears it, so repeated onResume calls do not unbind twice.
     */
    private var serviceBound = false

    /**
     * Becomes true when the network reports state 0; the first later connected state triggers one
     * reconnect and clears it.
     */
    private var netOffline = false

    /**
     * True between onStop and onStart; message 100 checks it again when it fires.
     */
    private var activityStopped = false

    /**
     * Backing list of the chat adapter; it is only changed inside the handler posts of
     * appendChatEntity, which also keep its size bounded.
     */
    private val chatEntities = ArrayList<TCChatEntity>()

    /**
     * Attached to the web view container in initViews, initialised with the user uid and live id
     * once the start succeeds, and fed activity results and WeChat pay results.
     */
    private var h5PluginManager = H5PluginManager()//加载h5插件

    /**
     * Registered in onCreate under the key TAG plus hashCode; its listener finishes this activity
     * unless it is already finishing.
     */
    private val closeCameraReceiver = CloseCameraActivityBroadCastReceiver()

    /**
     * Delivers messages 100 and 101 to handleMessage and also queues chat appends so that they run
     * one after another in posting order.
     */
    private val handler = WeakHandler(this)

    /**
     * Registered in onCreate and removed in onDestroy, so the unread badges follow the
     * conversation count while the room is open.
     */
    private val messageUnreadWatcher = object : MessageUnreadListener {
        override fun onUnreadCountChanged(count: Long) {
            updateUnreadCount(count)
        }
    }

    /**
     * Passed to viewModel.initLiveView. The user and uid callbacks take the host uid and live id
     * from the current liveInfo; before the start succeeds the host uid is null and showMiniCard
     * returns without showing anything.
     */
    private val liveViewListener = object : LiveViewListener {
        override fun onClickUser(targetUser: UserInfoBean) {
            val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
            val liveId = viewModel.liveInfo.value?.live_id
            showMiniCard(targetUser.uid, hostUid, liveId)
        }

        override fun onClickMore() {
            showLiveMoreDialog()
            EventManager.onEvent("my_video_setting_up_click")
        }

        override fun onClickUid(targetUid: String) {
            val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
            val liveId = viewModel.liveInfo.value?.live_id
            showMiniCard(targetUid, hostUid, liveId)
        }

        // Custom messages the live view does not handle itself are passed on to the H5 plugin
        // manager.
        override fun onH5Msg(msg: BaseCustomMsgBean) {
            h5PluginManager.handleMsg(msg)
        }

        override fun onClickEmotion() {
            showEmotionDialog()
        }

        // Kicking a linked user always goes through the confirmation in showDisconnectLinkDialog
        // first.
        override fun onClickKick(targetUser: UserInfoBean) {
            showDisconnectLinkDialog(targetUser)
        }
    }

    /**
     * Given to the gift chat rows built in subscribeGift, so tapping a name in a gift row opens
     * that user's mini card.
     */
    private val clickUserListener = object : ClickUserListener {
        override fun onUserClicked(uid: String) {
            val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
            val liveId = viewModel.liveInfo.value?.live_id
            showMiniCard(uid, hostUid, liveId)
        }
    }

    /**
     * Both the close button and the back key come here; only the confirm button ends the live, and
     * touching outside does not cancel the dialog.
     */
    private fun showCloseRoomDialog() {
        val cdn = CustomDialogNew(this)
        cdn.setContent("关闭房间后，麦上所有的用户都将被踢出房间，确认结束吗?")
        cdn.setCanceledOnTouchOutside(false)
        cdn.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                LogManager.getInstance().writeLog("LiveActivity", "user close")
                // Ending is indirect: stopLiveSession requests the stop, and the activity finishes
                // when subscribeStopLive sees the result.
                closeLive()
            }

            override fun onTrigger(o: Any?) {}
            override fun onCancel() {}
        })
        cdn.show()
    }

    /**
     * Returns without showing anything until a live id is known. Any fragment still tagged
     * dialog_emotion is removed in the same transaction that adds the new one, so only one emotion
     * dialog exists.
     */
    private fun showEmotionDialog() {
        val liveId = viewModel.liveInfo.value?.live_id ?: return
        val dialog = EmotionDialog(liveId, EmotionDialogListener())
        val ft = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag("dialog_emotion")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        dialog.show(ft, "dialog_emotion")
    }

    private fun openGiftPanel() {
        // The pending flag is passed for this opening only and cleared right after, whatever the
        // panel does with it.
        viewModel.showGiftPanel(null, pendingGiftPanel)
        pendingGiftPanel = false
    }

    /**
     * showRecommend and jumpMessage go straight into the enter bean; the old dialog_im fragment is
     * removed in the same transaction so two conversation dialogs never stack.
     */
    private fun showIMDialog(showRecommend: Boolean, jumpMessage: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag("dialog_im")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        conversationDialog = ConversationDialogFragment.newInstance(
            ConversationDialogEnterBean(
                showRecommend = showRecommend,
                jumpMessage = jumpMessage
            )
        )
        conversationDialog?.show(ft, "dialog_im")
    }

    /**
     * content prefills the shared input dialog: onAtClick passes the mention text, the message
     * button passes null.
     */
    private fun showInputDialog(content: String?) {
        val ft = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag("dialog_input")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        inputDialog?.presetContent(content)
        inputDialog?.show(ft, "dialog_input")
    }

    /**
     * Returns true only when it actually shows an accept dialog. Male applicants map to seat index
     * 1, others to seat index 2; a dialog appears only if that seat has no user and no dialog for
     * that side is open. Example: a male applies while seat 1 is taken, so it returns false and
     * subscribeLinkApply may show a bubble tip instead.
     */
    private fun showLinkAcceptDialog(b: MsgLinkApplyBean, isMale: Boolean): Boolean {
        var needShowLinkAccept = false
        val seatList = viewModel.linkSeats
        val seat: UserItemBean? = if (isMale) {
            seatList?.get(1)?.user_info
        } else {
            seatList?.get(2)?.user_info
        }
        if (seat == null) {//1号位或2号位为空时，才可以弹出连麦申请弹窗
            val hasDialogShowing = if (isMale) {
                viewModel.maleApplyDialogShowing
            } else {
                viewModel.femaleApplyDialogShowing
            }
            if (!hasDialogShowing) {
                // Confirm accepts with the seat and ticket of the application; cancel rejects only
                // when a ticket id is present, otherwise nothing is sent.
                val dialog = DialogLinkAccept(this, object : ConfirmDialogListener {
                    override fun onConfirm() {
                        viewModel.acceptLinkApply(b.live_id, b.seat_id, b.ticket_id)
                    }

                    override fun onCancel() {
                        b.ticket_id?.let { ticketId ->
                            viewModel.rejectLinkApply(b.live_id, ticketId)
                        }
                    }
                })
                // The showing flag is set before show and cleared on dismiss, so a second
                // applicant of the same side arriving meanwhile gets false and falls back to the
                // bubble tip.
                if (isMale) {
                    viewModel.maleApplyDialogShowing = true
                    dialog.setOnDismissListener { viewModel.maleApplyDialogShowing = false }
                } else {
                    viewModel.femaleApplyDialogShowing = true
                    dialog.setOnDismissListener { viewModel.femaleApplyDialogShowing = false }
                }
                dialog.showApplyBean(b)
                dialog.show()
                needShowLinkAccept = true
            }
        }
        return needShowLinkAccept
    }

    private fun showLiveMoreDialog() {
        // Permissions come from comparing the current liveType with the enum ordinals: switching
        // video is offered unless it equals the exclusive voice ordinal, exclusive only when it
        // equals the normal ordinal, and exclusive voice unless it equals the exclusive ordinal.
        // PK is always offered.
        val liveMoreDialog = DialogCommonLiveMore(
            this,
            viewModel.liveType.value,
            LiveCommonControlPermission(
                allowSwitchVideo = viewModel.liveType.value != LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.ordinal,
                allowPk = true,
                allowExclusive = viewModel.liveType.value == LiveTypeBean.LIVE_TYPE_NORMAL.ordinal,
                allowExclusiveVoice = viewModel.liveType.value != LiveTypeBean.LIVE_TYPE_EXCLUSIVE.ordinal
            ),
            LiveCommonControlStatus(
                isMuteLink = viewModel.linkMuteState.value ?: false
            ),
            object : LiveCommonMoreListener {
                // The click is reported with code 6 before the mute is toggled; the dialog shows
                // the current state from linkMuteState, defaulting to unmuted when null.
                override fun onClickLinkMute() {
                    viewModel.reportClick(6)
                    viewModel.switchLinkMute()
                }

                override fun onClickBeauty() {
                    showBeautyDialog()
                }

                // Both exclusive switches pass through shouldSwitchExclusive, which asks first
                // while a PK is in progress and only then calls switchLiveType.
                override fun onClickExclusive() {
                    shouldSwitchExclusive { ok ->
                        if (ok) switchLiveType(LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value)
                    }
                }

                override fun onClickExclusiveVoice() {
                    shouldSwitchExclusive { ok ->
                        if (ok) switchLiveType(LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value)
                    }
                }
            }
        )
        liveMoreDialog.show()
        viewModel.reportClick(9)
    }

    /**
     * The chosen parameters are written to beautyParams, so anything observing that LiveData
     * applies them; a null map is passed on as null.
     */
    private fun showBeautyDialog() {
        viewModel.reportClick(18)
        val dialog = DialogChooseBeauty2(this, object : ChooseBeauty2Listener {
            override fun onBeautyChanged(beautyMap: Map<String, Float>?) {
                viewModel.beautyParams.value = beautyMap
            }
        })
        dialog.show()
        EventManager.trackEventFrom("beauty_button_click", "liveroom_beauty_anchor")
    }

    /**
     * Does nothing when either uid is null, which is the case until liveInfo holds a host; the
     * click is reported with code 2 only after the card is shown.
     */
    private fun showMiniCard(userId: String?, hostId: String?, liveId: String?) {
        if (userId == null || hostId == null) return
        val dialog = DialogMiniCardFragment(
            userId,
            hostId,
            liveId,
            this,
            viewModel.liveType.value
        )
        val ft = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag("dialog_mini_card")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        dialog.show(ft, "dialog_mini_card")
        viewModel.reportClick(2)
    }

    /**
     * The share type is sent to the view model as its enum ordinal, together with this activity.
     */
    private fun showShareDialog() {
        val shareDialog = ShareDialog(this, object : ShareClickListener {
            override fun onShareClick(shareType: WDShareType) {
                viewModel.share(this@LiveActivity, shareType.ordinal)
            }
        })
        shareDialog.show()
        viewModel.reportClick(7)
    }

    /**
     * Kept as the single entry used by the close dialog and by the code 102 check failure.
     */
    private fun closeLive() {
        stopLiveSession()
    }

    /**
     * Schedules the PK popup only when the state moves into in-progress from any other state and
     * fewer than three tips have been scheduled. Example: last and new both in progress gives
     * nothing; pkTipCount 3 gives nothing.
     */
    private fun onPkStateChanged(lastStatus: Int, newStatus: Int) {
        // PK开始2秒后显示PK提示
        if (viewModel.pkTipCount < 3 && newStatus == PKStatus.PK_STATE_IN_PROGRESS.ordinal
            && lastStatus != PKStatus.PK_STATE_IN_PROGRESS.ordinal
        ) {
            ThreadUtils.postDelayed(Runnable {
                viewModel.pkTipCount = viewModel.pkTipCount + 1
                // The popup anchors to the first link view holding a seat; with neither, no popup
                // appears but the count still rises.
                if (binding.linkLiveView1.hasLinkSeat()) {
                    popupTips?.showLinkPKPopup(binding.linkLiveView1)
                } else if (binding.linkLiveView2.hasLinkSeat()) {
                    popupTips?.showLinkPKPopup(binding.linkLiveView2)
                }
            }, 2000)
        }
    }

    /**
     * Returns when the host uid is empty or null, which is what lets the !! below pass; the
     * previous wrapper fragment with the same tag is replaced in one transaction.
     */
    private fun showSingleGroupDialog() {
        val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
        val liveId = viewModel.liveInfo.value?.live_id
        if (TextUtils.isEmpty(hostUid)) return
        val dialog = SingleGroupWrapperFragment(hostUid!!, liveId, null)
        val transaction = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag("dialog_single_group_wrapper")
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        dialog.show(transaction, "dialog_single_group_wrapper")
        viewModel.reportClick(3)
    }

    /**
     * With a linked user present the change needs confirmation in a dialog listing the users on
     * seats 1 and 2 and is reported with code 10; with none it is sent at once.
     */
    private fun switchLiveType(liveType: Int) {
        if (viewModel.hasLinkUser.value == true) {
            val seatList = viewModel.linkSeats
            val maleSeat = seatList?.get(1)?.user_info
            val femaleSeat = seatList?.get(2)?.user_info
            val dialog = DialogSwitchLiveType(liveType, maleSeat, femaleSeat, object : ConfirmDialogListener {
                override fun onConfirm() {
                    viewModel.changeLiveType(liveType)
                }

                override fun onCancel() {}
            })
            val ft = supportFragmentManager.beginTransaction()
            val prevFragment = supportFragmentManager.findFragmentByTag("dialog_switch_live_type")
            if (prevFragment != null) {
                ft.remove(prevFragment)
            }
            dialog.show(ft, "dialog_switch_live_type")
            viewModel.reportClick(10)
        } else {
            viewModel.changeLiveType(liveType)
        }
    }

    /**
     * Only acts on API 26 and above, the same condition under which onStop binds; any error is
     * logged and swallowed so resume and destroy continue.
     */
    private fun stopLiveService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val context = AppEnv.getContext()
                if (serviceBound) {
                    val intent = Intent(context, LivePlayerService::class.java)
                    unbindService(connection)
                    LogManager.getInstance().writeLog(TAG, "stopLiveService")
                    serviceBound = false
                }
            } catch (e: Throwable) {
                LogManager.getInstance().writeLog(TAG, "stopService," + e.message)
            }
        }
    }

    /**
     * Only a failure with code 102 closes the live; other failures and all successes are ignored.
     */
    private fun subscribeCheckLiveInfo() {
        viewModel.checkLiveInfoResult
            .observe(this, Observer { either ->
                either.either(fnL = {
                    if (it.code == 102) {
                        LogManager.getInstance().writeLog(TAG, "close live after net off")
                        closeLive()
                    }
                }, fnR = {})
            })
    }

    /**
     * Rows are added only when the enter message names an operator: first the enter row, then the
     * enter effect (flagged when the operator is the current user), then a matchmaker row if one
     * can be built. live_id must be non-null here because of the !!.
     */
    private fun subscribeEnterRoom() {
        viewModel.enterRoomMsg.observe(this, Observer { bean ->
            val operator: UserOperatorPrivilegeBean? = bean.operate_by
            operator?.let { user ->
                ChatEntityUtil.fromEnterRoom(bean)?.let { chatEntity ->
                    appendChatEntity(chatEntity)
                }
                val isMe = TextUtils.equals(UserUtils.getUserUid(), user.uid)
                binding.userEnterView.showEnter(
                    UserEnterBean(
                        user,
                        bean.live_id!!,
                        isMe,
                        user.privilege?.enter_effect,
                        bean.enter_effect_text
                    )
                )

                MsgUtil.buildMatchmakerChatEntity(bean)?.let { chatEntity ->
                    appendChatEntity(chatEntity)
                }
            }
        })
    }

    private fun subscribeFirstCharge() {
        viewModel.firstChargeVisible.observe(this, Observer {
            // INVISIBLE rather than GONE keeps the button's space in the bottom bar when it is
            // hidden.
            binding.layoutBottom.liveBottomFirstcharge.visibility = if (it) View.VISIBLE else View.INVISIBLE
        })
    }

    private fun subscribeGift() {
        viewModel.giftMsg.observe(this, Observer { bean ->
            appendChatEntity(ChatEntityUtil.fromGift(bean, clickUserListener))
        })
    }

    /**
     * Messages without an operator are ignored. Otherwise the chat row comes first, then either
     * the accept dialog or, when none was shown and isLinking() is exactly false, a bubble tip; a
     * null from isLinking shows neither.
     */
    private fun subscribeLinkApply() {
        viewModel.linkApplyMsg.observe(this, Observer { bean ->
            val user = bean.operate_by
            user?.let {
                ChatEntityUtil.fromLinkApply(bean)?.let { chatEntity ->
                    appendChatEntity(chatEntity)
                }
                val needShowLinkAccept = showLinkAcceptDialog(bean, user.isMale)
                if (!needShowLinkAccept && viewModel.isLinking() == false) {
                    popupTips?.showLinkApplyTip(
                        LiveApplyBubbleData(
                            user.nickname,
                            user.avatar,
                            user.avatar_frame,
                            user.isMale
                        ), viewModel.liveType.value.isExclusive()
                    )
                }
            }
        })
    }

    private fun subscribeLinkInvite() {
        // Both a successful invite and a successful invite cancel lower the pending apply count by
        // one; failures leave it unchanged.
        viewModel.linkInviteResult.observe(this, Observer { either ->
            either.either(fnL = {}, fnR = { decrementLinkApplyCount() })
        })
        viewModel.linkInviteCancelResult.observe(this, Observer { either ->
            either.either(fnL = {}, fnR = { decrementLinkApplyCount() })
        })
    }

    /**
     * The banner is shown only for a non-empty list, with a new adapter per emission; a null bean,
     * null list or empty list stops the banner and hides it.
     */
    private fun subscribeBanner() {
        viewModel.bannerData.observe(this, Observer { bannerBean ->
            var hasBanner = false
            if (bannerBean?.list != null && bannerBean.list?.isNotEmpty() == true) {
                binding.liveBanner.visibility = View.VISIBLE
                hasBanner = true
                val bannerAdapter: LiveBannerAdapter =
                    LiveBannerAdapter(
                        bannerBean.list?.toMutableList(), viewModel.liveInfo.value?.live_id ?: "", UserUtils.getUserUid(),
                        true, viewModel.liveType.value
                    )
                binding.liveBanner.setAdapter(bannerAdapter)
            }
            if (!hasBanner) {
                binding.liveBanner.stop()
                binding.liveBanner.visibility = View.GONE
            }
        })
    }

    private fun subscribeLiveConfig() {
        viewModel.liveConfig.observe(this, Observer { b ->
            if (b?.has_recommend_user == true && !GlobalConfigService.isImHidden()) {
                binding.userRecommendEntry.visibility = View.VISIBLE
                binding.userRecommendEntry.setOnClickListener {
                    // jumpMessage is true when any conversation has unread messages.
                    showIMDialog(true, WDConversationUnreadManager.getUnreadCount() > 0)
                    EventManager.onEvent("livingroom_recommend_icon")
                }
            }
        })
    }

    /**
     * PK data is shown only while the live type is normal and info is present; otherwise the PK
     * container is hidden.
     */
    private fun subscribePK() {
        viewModel.pkInfo.observe(this, Observer { pkInfo ->
            if (viewModel.liveType.value == LiveTypeBean.LIVE_TYPE_NORMAL.value && pkInfo != null) {
                // The old state is read before update so onPkStateChanged sees the transition; a
                // null state is passed as -1.
                val lastStatus = binding.livePkContainer.currentState()
                binding.livePkContainer.update(pkInfo)
                onPkStateChanged(lastStatus, pkInfo.state ?: -1)
            } else {
                binding.livePkContainer.visibility = View.GONE
            }
        })
    }

    private fun subscribeSayHello() {
        viewModel.sayHelloMsg.observe(this, Observer { sayHelloBean ->
            val chatEntity = ChatEntityUtil.fromSayHello(sayHelloBean)
            appendChatEntity(chatEntity)
        })
    }

    /**
     * On failure a code-and-message failure shows its own message, any other failure a fixed
     * toast, and the activity finishes. On success the returned live is stored, the live id,
     * single group, voice mode, link info, info checks and polling are set up; banners and PK info
     * are fetched only for normal type, PK only when enabled globally.
     */
    private fun subscribeStartLive() {
        viewModel.startLiveResult.observe(this, Observer { either ->
            either.either(fnL = {
                if (it is Failure.FailureCodeMsg) {
                    val failure = it
                    LivingLog.error(
                        "live-prepare",
                        "---subscribeStartLive--- errcode:" + failure.code + ",errmsg:" + failure.message
                    )
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                } else {
                    LivingLog.error("live-prepare", "---subscribeStartLive--- errmsg:$it")
                    ToastUtils.showToast(AppEnv.getContext(), "开播失败")
                }
                finish()
            }) { liveBean ->
                viewModel.liveInfo.value = liveBean
                viewModel.updateLiveId(liveBean.live_id)
                liveBean.matchmaker_info?.uid?.let {
                    singleGroupWrapperViewModel.loadSingleGroup(it, liveBean.live_id)
                }
                viewModel.voiceMode.value = liveBean.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value
                binding.layoutBottom.liveBottomMore.visibility = View.VISIBLE
                viewModel.fetchLinkInfo(liveBean.live_id, UserUtils.getUserUid())
                viewModel.startCheckLiveInfo(this@LiveActivity, liveBean.live_id)
                viewModel.startPolling()
                if(liveBean.live_type == LiveTypeBean.LIVE_TYPE_NORMAL.value){
                    viewModel.fetchBanner()
                    if(GlobalConfigService.isPkEnabled()){
                        viewModel.fetchPkInfo()
                    }
                }
                // The plugin manager and ActivityConstants get the live id only after a successful
                // start; onDestroy clears the ActivityConstants value.
                h5PluginManager.init(UserUtils.getUserUid() , liveBean.live_id)
                ActivityConstants.setLiveId(liveBean.live_id)
            }

        })
    }

    /**
     * Both branches open LiveFinishActivity and finish: a failure shows a toast and passes a null
     * archive, a success passes the returned archive, each with the current live id, type and
     * first-live flag.
     */
    private fun subscribeStopLive() {
        viewModel.stopLiveResult.observe(this, Observer { either ->
            either.either(fnL = {
                if (it is Failure.FailureCodeMsg) {
                    val failure = it
                    LivingLog.error(
                        "live-prepare",
                        "---subscribeStopLive--- errcode:" + failure.code + ",errmsg:" + failure.message
                    )
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                } else {
                    LivingLog.error("live-prepare", "---subscribeStopLive--- errmsg:$it")
                    ToastUtils.showToast(AppEnv.getContext(), "关播失败")
                }
                val liveType = viewModel.liveType.value
                val isFirstLive = viewModel.isFirstLive()
                LiveFinishActivity.start(this, null, viewModel.currentLiveId(), liveType, isFirstLive)
                finish()
            }) { liveArchiveBean ->
                val liveType = viewModel.liveType.value
                val isFirstLive = viewModel.isFirstLive()
                LiveFinishActivity.start(
                    this,
                    liveArchiveBean,
                    viewModel.currentLiveId(),
                    liveType,
                    isFirstLive
                )
                finish()
            }
        })
    }

    /**
     * The same count drives the bottom IM badge and the recommend entry badge; nothing is updated
     * while IM is hidden.
     */
    private fun updateUnreadCount(unReadCount: Long) {
        if (GlobalConfigService.isImHidden()) {
            return
        }
        val messageIcon = binding.layoutBottom.liveBottomUnreadIm
        val newMessageTips = binding.userRecommendImNum
        setUnreadText(unReadCount, messageIcon)
        setUnreadText(unReadCount, newMessageTips)
    }

    /**
     * Example: 0 hides the view, 5 shows "5", 150 shows "99+"; negative counts are hidden like 0.
     */
    private fun setUnreadText(unReadCount: Long, textView: TextView) {
        if (unReadCount > 0) {
            textView.visibility = View.VISIBLE
            if (unReadCount > 99) {
                textView.text = "99+"
            } else {
                textView.text = "" + unReadCount
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * The input dialog is dismissed only while visible; the alert is dismissed whenever it exists.
     */
    private fun dismissDialogs() {
        alertDialog?.dismiss()
        if (inputDialog?.isVisible == true) {
            inputDialog?.dismiss()
        }
    }

    /**
     * Push is stopped first, then the stop request is sent, then the view model is released; the
     * stop result is what finally closes the screen.
     */
    private fun stopLiveSession() {
        viewModel.stopPush()
        viewModel.stopLive()
        viewModel.release()
    }

    /**
     * Appended at start after the safety tip, as a green row.
     */
    private fun addStreamingTip() {
        val chatEntity = TCChatEntity()
        chatEntity.content = MsgUtil.buildGreenSpannable(
            "系统将陆续通知你的好友和单身团成员入场，请稳定开播确保他们能找到你房间。"
        )
        appendChatEntity(chatEntity)
    }


    /**
     * The tip text comes from global config, the exclusive variant for exclusive types, shown as a
     * yellow row.
     */
    private fun addLiveTip(isExclusive: Boolean) {
        val chatEntity = TCChatEntity()
        val tip = if (isExclusive) {
            GlobalConfigService.safeMsgExclusive
        } else {
            GlobalConfigService.safeMsgNormal
        }
        chatEntity.content = MsgUtil.buildYellowSpannable(tip)
        appendChatEntity(chatEntity)
    }

    /**
     * A missing live type falls back to normal and a missing share type to -1. liveType is set
     * before initLive, and prepareInfo only when an extra was passed; the observers on these
     * values were attached in initViews. The two tips queue through the handler in the order
     * added.
     */
    private fun initFromIntent() {
        val prepareBean = intent?.getParcelableExtra<LivePrepareBean>(KEY_PREPARE_BEAN)
        val liveType = intent?.getIntExtra(KEY_LIVE_TYPE, LiveTypeBean.LIVE_TYPE_NORMAL.value) ?: LiveTypeBean.LIVE_TYPE_NORMAL.value
        viewModel.liveType.value = liveType
        viewModel.initLive()
        viewModel.updatePushToSingle(intent?.getBooleanExtra(KEY_PUSH_TO_SINGLE, false) ?: false)
        viewModel.updateShareType(intent?.getIntExtra(KEY_SHARE_TYPE, -1) ?: -1)
        if (prepareBean != null) {
            viewModel.prepareInfo.value = prepareBean
        }
        FrescoImageLoader.getInstance().loadImage(binding.liveBgView, liveType.toLiveNameBitmap())
        viewModel.hostDetail.value = UserManager.userDetail

        //初始添加个tips
        addLiveTip(liveType.isExclusive())
        addStreamingTip()

        viewModel.refreshBalance()
        viewModel.firstChargeVisible.value = FirstRechargeActivity.needShowFirstCharge()
        viewModel.fetchLiveConfig()
        // Message 101 reaches handleMessage after one second and shows the one-time more-button
        // hint for the current type.
        handler.sendEmptyMessageDelayed(101, 1000)
    }

    /**
     * Attaches listeners and observers, so it must run after binding and both view models exist
     * and before initFromIntent writes the values they observe.
     */
    private fun initViews() {
        binding.liveTopContainer.applyStatusBarPadding()
        binding.liveClose.setOnClickListener {
            showCloseRoomDialog()
        }

        binding.liveTopHost.setViewModel(singleGroupWrapperViewModel)
        binding.liveTopHost.setListener(object : LiveHostListener {
            override fun onSingleGroupClick(userItem: UserInfoBean) {
                showSingleGroupDialog()
            }

            override fun onUserClick(userItem: UserInfoBean) {
                val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
                val liveId = viewModel.liveInfo.value?.live_id
                showMiniCard(userItem.uid, hostUid, liveId)
            }
        })
        if (GlobalConfigService.isImHidden()) {
            binding.layoutBottom.liveBottomSixin.visibility = View.INVISIBLE
        }
        binding.layoutBottom.liveBottomSixin.setOnClickListener {
            showIMDialog(viewModel.canShowRecommend() && !viewModel.liveType.value.isExclusive(), true)
            EventManager.trackEventFrom("livingroom_im_click", "3人房")
        }

        binding.layoutBottom.liveBottomMore.setOnClickListener {
            showLiveMoreDialog()
            popupTips?.dismissMoreTipsPopup()
            EventManager.trackRoleEvent("setting_up_entrance_click", "anchor", "three_livingroom_setting_up")
        }

        binding.layoutBottom.liveBottomFirstcharge.setOnClickListener {
            FirstRechargeActivity.start(this, "直播间按钮")
        }

        binding.layoutBottom.liveBottomGift.setOnClickListener {
            openGiftPanel()
            EventManager.trackEventFrom("present_icon_click", "livingroom_anchor_statusbar_icon")
        }

        binding.layoutBottom.liveBottomEmotion.setOnClickListener {
            EventManager.trackEventFrom("livingroom_biaoqing_click", "3人房")
            showEmotionDialog()
        }

        viewModel.hostDetail.observe(this, Observer {
            binding.liveTopHost.bindUserInfo(it.toInfoBean())
        })

        // 设置消息列表可活动宽度大小
        val chatLayoutParams = binding.lvChatMsg.layoutParams
        // The chat list takes 65% of the screen width, truncated; on a 1080 px wide screen that is
        // 702 px.
        chatLayoutParams.width = (ScreenUtil.getScreenWidth(this) * 0.65).toInt()
        binding.lvChatMsg.layoutParams = chatLayoutParams
        val adapter = TCChatMsgListAdapter(this@LiveActivity, chatEntities)
        chatAdapter = adapter
        // 设置adapter
        adapter.setOnItemClickListener(this@LiveActivity)
        binding.lvChatMsg.bindAdapter(adapter)

        binding.liveLinkApplyContainer.setOnClickListener {
            // isShown is true when the apply count is 0 or null, and that value is what the view
            // model receives; the link popup is dismissed on each tap.
            val isShown = (viewModel.linkApplyCount.value ?: 0) == 0
            viewModel.showLinkApplyList(isShown)
            popupTips?.dismissLinkPopup()
        }

        binding.liveExclusiveIcon.setOnClickListener {
            viewModel.showLinkApplyList(false)
        }

        binding.liveExclusiveMoreIcon.setOnClickListener {
            EventManager.trackRoleEvent("setting_up_entrance_click", "anchor", "three_livingroom_setting_up")
            popupTips?.dismissMoreTipsPopup()
            showLiveMoreDialog()
        }

        viewModel.initLiveView(binding.liveRoot, liveViewListener)
        viewModel.initLinkView()

        // 观察开播信息，配置预开播的forward_Sn
        viewModel.prepareInfo.observe(this, Observer {
            viewModel.updateForwardSn(it.forward_sn)
        })

        popupTips = LivePopupTips(
            this,
            binding.liveLinkApplyContainer,
            binding.liveExclusiveIcon
        )

        privilegeEnterManager = PrivilegeEnterManager(binding.liveRoot)
        binding.userEnterView.bindPrivilegeManager(privilegeEnterManager)

        inputDialog = InputDialogFragment(this, false)
        binding.layoutBottom.btnMessageInput.setOnClickListener {
            EventManager.trackEventFrom("livingroom_message_click", "3人房")
            showInputDialog(null)
        }

        binding.layoutBottom.liveBottomShare.setOnClickListener {
            showShareDialog()
            EventManager.trackEventFrom("share_button_click", "live_play_anchor")
        }

        // The banner follows this activity's lifecycle and uses a circle indicator.
        binding.liveBanner.addBannerLifecycleObserver(this)
        binding.liveBanner.setIndicator(CircleIndicator(this))
        val layoutParams = binding.liveBanner.layoutParams
        if (layoutParams != null) {
            if (layoutParams is RelativeLayout.LayoutParams) {
                // Centers a 160 dp wide block in the left half of the screen: with a 1080 px
                // screen and 160 dp equal to 480 px, (540 - 480) / 2 = 30 px. Only applied when
                // the params are RelativeLayout params; the liveType observer later replaces them.
                layoutParams.leftMargin =
                    (DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dp2px(160f)) / 2
                binding.liveBanner.layoutParams = layoutParams
            }
        }

        // 配置PK
        binding.livePkContainer.bindListener(object : LivePKListener {
            override fun onClickMatch() {
                viewModel.startPkMatch()
            }

            override fun onClickCancelMatch() {
                viewModel.cancelPkMatch()
            }

            override fun onClickClose() {}
            override fun onClickRule() {
                // The rule page opens with the current user's uid as both uid and host uid, the
                // current live id or an empty string, not full screen and transparent.
                JumpUtils.builder(H5UrlConstants.PK_URL).withUid(UserUtils.getUserUid()).withHostUid(UserUtils.getUserUid())
                    .withLiveId(viewModel.currentLiveId() ?: "").withFullScreen(false).withTransparent(true).open()
            }

        })

        // Empty or null tips hide the task tip view; any other text shows it.
        h5PluginManager.attach(binding.webviewContainer, object : H5PluginListener {
            override fun onTipsChanged(s: String?) {
                if(TextUtils.isEmpty(s)){
                    binding.taskTips.visibility = View.GONE
                }else{
                    binding.taskTips.visibility = View.VISIBLE
                    binding.taskTips.text = s
                }
            }
        })
        // 订阅开播成功事件
        subscribeStartLive()
        // 订阅关播成功事件
        subscribeStopLive()
        // 订阅连麦申请事件
        subscribeLinkApply()
        // 订阅邀请连麦事件
        subscribeLinkInvite()
        subscribeBanner()
        subscribeLiveConfig()
        subscribePK()

        // Reloads the background for the new type and repositions the 80 by 50 dp banner:
        // bottom-right for normal, with voice mode off; aligned to the top of the link container
        // for the other types, which also hide the recommend entry and PK. Only exclusive voice
        // turns voice mode on; other types leave it unchanged.
        viewModel.liveType.observe(this, Observer {
            FrescoImageLoader.getInstance().loadImage(binding.liveBgView, it.toLiveNameBitmap())
            if(it == LiveTypeBean.LIVE_TYPE_NORMAL.value){
                viewModel.voiceMode.value = false
                val bannerLayoutParams = RelativeLayout.LayoutParams(DisplayUtils.dp2px(80f), DisplayUtils.dp2px(50f))
                bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bannerLayoutParams.setMargins(0,0,DisplayUtils.dp2px(20f),DisplayUtils.dp2px(62f))
                binding.liveBanner.layoutParams = bannerLayoutParams
                viewModel.voiceMode.value = false
            }else if (it == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value){
                val bannerLayoutParams = RelativeLayout.LayoutParams(DisplayUtils.dp2px(80f), DisplayUtils.dp2px(50f))
                bannerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.live_link_container)
                bannerLayoutParams.setMargins(DisplayUtils.dp2px(14f),DisplayUtils.dp2px(55f),0,0)
                binding.liveBanner.layoutParams = bannerLayoutParams
                viewModel.voiceMode.value = true
                binding.userRecommendEntry.visibility = View.GONE
                binding.livePkContainer.visibility = View.GONE
            }else{
                val bannerLayoutParams = RelativeLayout.LayoutParams(DisplayUtils.dp2px(80f), DisplayUtils.dp2px(50f))
                bannerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.live_link_container)
                bannerLayoutParams.setMargins(DisplayUtils.dp2px(14f),DisplayUtils.dp2px(55f),0,0)
                binding.liveBanner.layoutParams = bannerLayoutParams
                binding.userRecommendEntry.visibility = View.GONE
                binding.livePkContainer.visibility = View.GONE
            }
        })

        // The balance is refreshed before the panel shows and the link refreshed once it is shown;
        // gifts are refused to the current user and to users who are linked.
        viewModel.bindGiftPanelListener(object: GiftPanelListener {
            override fun beforePanelShow() {
                viewModel.refreshBalance()
            }

            override fun onPanelVisibilityChanged(change: Boolean) {

            }

            override fun onBalanceUpdated(coins: Long) {

            }

            override fun canSendGift(uid: String): Boolean {
                return !TextUtils.equals(uid, UserUtils.getUserUid()) && !viewModel.isLinkUser(uid)
            }

            override fun onPanelShow() {
                viewModel.refreshLink()
            }
        })
    }

    /**
     * The change runs in a handler post, so appends queue in order. Once the list passes 1000
     * entries the oldest are removed until 900 remain: with 1001 entries, 101 are dropped and the
     * new one makes 901. Adapter or scroll errors are logged instead of thrown.
     */
    private fun appendChatEntity(c: TCChatEntity) {
        handler.post(Runnable {
            if (chatEntities.size > 1000) {
                while (chatEntities.size > 900) {
                    chatEntities.removeAt(0)
                }
            }
            chatEntities.add(c)

            try {
                chatAdapter?.notifyDataSetChanged()
                binding.lvChatMsg.scrollToItem(chatEntities.size - 1)
            } catch (e: Exception) {
                LogManager.getInstance().writeLog("live-chat", "error:" + e.message)
            }
        })
    }

    /**
     * Never lowers the count below zero; a null count is treated as 0 and left as is.
     */
    private fun decrementLinkApplyCount() {
        val current = viewModel.linkApplyCount.value ?: 0
        if (current > 0) {
            viewModel.linkApplyCount.value = current - 1
        }
    }

    /**
     * Answers true at once when no PK is in progress, including when there is no PK info.
     * Otherwise the user decides: confirm gives true, cancel gives false, and a trigger gives
     * false for a null argument and true for anything else.
     */
    private fun shouldSwitchExclusive(onResult: (Boolean) -> Unit) {
        val state = viewModel.pkInfo.value?.state
        if (state != PKStatus.PK_STATE_IN_PROGRESS.ordinal) {
            onResult(true)
            return
        }

        val dialog = CustomDialogNew(this)
        dialog.setContent("当前在pk中，转专属房将输掉本场比赛\n是否切换？")
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                onResult(true)
            }

            override fun onTrigger(obj: Any?) {
                if (obj == null) {
                    onResult(false)
                    return
                }
                onResult(true)
            }

            override fun onCancel() {
                onResult(false)
            }
        })
        dialog.show()
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    /**
     * Only three request codes are forwarded, each converted differently: 20 as a RESULT_OK flag,
     * 2001 with the raw code and data, 3001 as a flag for result code 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20 -> h5PluginManager.onAuthorizeResult(resultCode == RESULT_OK)
            2001 -> h5PluginManager.onChooseResult(resultCode, data)
            3001 -> h5PluginManager.onPayResult(resultCode == 1)
        }
    }

    /**
     * Back never finishes directly; it asks through the close dialog.
     */
    override fun onBackPressed() {
        showCloseRoomDialog()
    }

    /**
     * The view model is told to exit the room, stop polling and release after the activity is
     * finishing; onDestroy repeats the same three calls.
     */
    override fun finish() {
        super.finish()
        viewModel.exitRoom()
        viewModel.stopPolling()
        viewModel.release()
    }

    companion object {
        private const val TAG = "LiveActivity"

        private const val KEY_PREPARE_BEAN = "key_prepare_bean"
        private const val KEY_LIVE_TYPE = "key_live_type"
        private const val KEY_PUSH_TO_SINGLE = "key_push_to_single"
        private const val KEY_SHARE_TYPE = "key_share_type"

        /**
         * Writes all four extras that initFromIntent reads back, each of which has a default there
         * if absent.
         */
        @JvmStatic
        fun start(context: Context, prepareBean: LivePrepareBean, liveType: Int, pushToSingle: Boolean, shareType: Int) {
            val intent = Intent()
            intent.setClass(context, LiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            intent.putExtra(KEY_LIVE_TYPE, liveType)
            intent.putExtra(KEY_PUSH_TO_SINGLE, pushToSingle)
            intent.putExtra(KEY_SHARE_TYPE, shareType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate with the key TAG plus hashCode, the same key passed to
        // register later in this method.
        CloseCameraActivityBroadCastReceiver.sendCloseBroadcast(this, TAG + hashCode())
        super.onCreate(savedInstanceState)

        ActivityConstants.setLiveMode(true)

        binding = ActivityLiveBinding.inflate(layoutInflater)
        // The view model is initialised before any observer is attached, and the five observers
        // here do not depend on views being wired.
        viewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        viewModel.init()
        singleGroupWrapperViewModel =
            ViewModelProviders.of(this).get(SingleGroupWrapperViewModel::class.java)
        subscribeEnterRoom()
        subscribeSayHello()
        subscribeGift()
        subscribeCheckLiveInfo()
        subscribeFirstCharge()
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        initViews()
        initFromIntent()

        // The check keeps a repeated call from registering this subscriber twice.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        // When the close broadcast arrives this activity finishes, unless it is already finishing.
        closeCameraReceiver.register(this, TAG + hashCode(), object : CloseCameraActivityBroadCastReceiver.Listener {
            override fun onClose() {
                if (!isFinishing) {
                    finish()
                }
            }
        })

        // 更新消息列表未读数
        updateUnreadCount(WDConversationUnreadManager.getUnreadCount())
        // The current count is shown first, then the listener keeps it up to date.
        WDConversationUnreadManager.addUnreadListener(messageUnreadWatcher)

        NetworkStateManager.getInstance().register(this)
    }

    /**
     * Undoes onCreate and onStop: room exit, polling, dialogs, event bus, service binding, live
     * id, popups, input dialog, receiver, unread listener and network registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityConstants.setLiveMode(false)
        viewModel.exitRoom()
        viewModel.stopPolling()
        viewModel.release()
        privilegeEnterManager?.release()
        dismissDialogs()
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
        stopLiveService()
        ActivityConstants.setLiveId(null)
        popupTips?.release()
        inputDialog?.release()
        inputDialog = null
        closeCameraReceiver.unregister(this)
        WDConversationUnreadManager.removeUnreadListener(messageUnreadWatcher)
        NetworkStateManager.getInstance().unregister(this)
    }

    // 直播服务连接
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogManager.getInstance().writeLog(TAG, "onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogManager.getInstance().writeLog(TAG, "onServiceDisconnected")
        }
    }

    /**
     * Push messages from the server, dispatched by type; each branch acts only if the bean has the
     * expected class, and nothing is done once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgBean: BaseCustomMsgBean) {
        // 如果activity已结束，则不处理事件消息
        if (isFinishing) {
            return
        }
        when (msgBean.type) {
            // 停止直播
            5 -> {
                // A type 5 message ends the session the same way as the close dialog.
                stopLiveSession()
            }
            // 系统消息
            37 -> {
                if (msgBean is MsgSystemBean) {
                    ChatEntityUtil.fromSystem(msgBean)?.let { appendChatEntity(it) }
                }
            }
            50 -> {
                if (msgBean is MsgEmotionBean) {
                    viewModel.showEmotion(msgBean)
                }
            }
            // 分享直播间
            71 -> {
                if (msgBean is MsgRoomShareBean) {
                    ChatEntityUtil.fromRoomShare(msgBean)?.let { appendChatEntity(it) }
                }
            }
            205 -> {
                if (msgBean is MsgLinkUserRejectBean) {
                    ChatEntityUtil.fromLinkRefuse(msgBean)?.let { appendChatEntity(it) }
                }
            }
            223 -> {
                if (msgBean is MsgLinkUserRejectBean) {
                    ChatEntityUtil.fromLinkReject(msgBean)?.let { appendChatEntity(it) }
                }
            }
            31 -> {
                if (msgBean is MsgBarrageBean) {
                    ChatEntityUtil.fromBarrage(msgBean)?.let { appendChatEntity(it) }
                }
            }
            // A friend row needs both operator and receiver; when the current user is the
            // operator, the receiver is also marked as a friend in the view model, provided its
            // uid is not empty.
            32 -> {
                if (msgBean is MsgRoomFriendBean && msgBean.operate_by != null && msgBean.receiver != null) {
                    appendChatEntity(ChatEntityUtil.fromRoomFriend(msgBean))
                    if (TextUtils.equals(msgBean.operate_by?.uid, UserUtils.getUserUid())) {
                        val receiverUid = msgBean.receiver?.uid
                        if (!TextUtils.isEmpty(receiverUid)) {
                            viewModel.updateFriendState(receiverUid!!, true)
                        }
                    }
                }
            }
            34 -> {
                if (msgBean is MsgLinkSuccessBean) {
                    ChatEntityUtil.fromLinkSuccess(msgBean)?.let { appendChatEntity(it) }
                }
            }
            35 -> {
                if (msgBean is MsgLinkBalanceNoEnoughBean) {
                    showBalanceNotEnoughDialog(msgBean.text)
                }
            }
            // Type 41 adds a join row and reloads the current user's single group; type 42 below
            // only reloads it.
            41 -> {
                if (msgBean is MsgJoinSingleHoodBean && msgBean.operate_by != null && msgBean.receiver != null) {
                    appendChatEntity(ChatEntityUtil.fromJoinSingleGroup(msgBean))
                    singleGroupWrapperViewModel.loadSingleGroup(
                        UserUtils.getUserUid(),
                        msgBean.live_id
                    )
                }
            }
            42 -> {
                if (msgBean is MsgJoinSingleHoodBean && msgBean.operate_by != null && msgBean.receiver != null) {
                    singleGroupWrapperViewModel.loadSingleGroup(
                        UserUtils.getUserUid(),
                        msgBean.live_id
                    )
                }
            }
            // The new PK info replaces the current one with its state forced to unspecified.
            435 -> {
                if(msgBean is MsgPKBean){
                    val pkInfo = msgBean.pk_info
                    if(pkInfo != null){
                        pkInfo.state = PKStatus.PK_STATE_UNSPECIFIED.ordinal
                        viewModel.pkInfo.value = pkInfo
                    }
                }
            }
            436 -> {
                if(msgBean is MsgPKAutoBean){
                    showPKAutoDialog(msgBean)
                }
            }
            // A combo missing from the new info is taken from the previous info; the combo
            // animation plays only in normal type.
            430 -> {
                if(msgBean is MsgPKBean){
                    val prePKInfo = viewModel.pkInfo.value
                    val pkInfo = msgBean.pk_info
                    if(pkInfo != null){
                        if(prePKInfo != null){
                            if(pkInfo.combo == null){
                                pkInfo.combo = prePKInfo.combo
                            }
                        }
                        viewModel.pkInfo.value = pkInfo
                        if(viewModel.liveType.value == LiveTypeBean.LIVE_TYPE_NORMAL.value){
                            binding.livePkAnim.showCombo(pkInfo)
                        }
                    }
                }
            }
            // When earlier info exists it is merged with the new info through mergePkInfo before
            // the new info is stored.
            431 -> {
                if(msgBean is MsgPKBean){
                    val prePKInfo = viewModel.pkInfo.value
                    val pkInfo = msgBean.pk_info
                    if(pkInfo != null){
                        if(prePKInfo != null){
                            mergePkInfo(prePKInfo, pkInfo)
                        }
                        viewModel.pkInfo.value = pkInfo
                    }
                }
            }
            // A missing combo is taken from the current user's own PK entry in the new info, only
            // when earlier info existed, and the state is forced to ended before storing.
            432 -> {
                if(msgBean is MsgPKBean){
                    val prePKInfo = viewModel.pkInfo.value
                    val pkInfo = msgBean.pk_info
                    if(pkInfo != null){
                        if(prePKInfo != null){
                            if(pkInfo.combo == null){
                                pkInfo.combo = pkInfo.getAuthorPKUser(UserUtils.getUserUid())?.combo
                            }
                        }
                        pkInfo.state = PKStatus.PK_STATE_IN_END.ordinal
                        viewModel.pkInfo.value = pkInfo
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Coming back to the foreground always drops the service binding made in onStop.
     */
    override fun onResume() {
        super.onResume()
        stopLiveService()
    }

    /**
     * Cancels the pending auto-close so a return within three minutes keeps the live running.
     */
    override fun onStart() {
        super.onStart()
        activityStopped = false
        viewModel.onActivityStart()
        handler.removeMessages(100)
    }

    /**
     * Schedules message 100 for 1000 * 60 * 3 = 180000 ms, i.e. three minutes. Unless finishing,
     * it binds LivePlayerService with the user's nickname on API 26 and above and records whether
     * the bind succeeded.
     */
    override fun onStop() {
        super.onStop()
        activityStopped = true
        viewModel.onActivityStop()
        handler.sendEmptyMessageDelayed(100, 1000 * 60 * 3)
        if (!isFinishing) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val nickname = UserUtils.getUserNickname()
                    val context = AppEnv.getContext()
                    val intent = Intent(context, LivePlayerService::class.java)
                    intent.putExtra(LivePlayerService.KEY_NICKNAME, nickname)
                    serviceBound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
                    LogManager.getInstance().writeLog(TAG, " onStop")
                }
            } catch (e: Throwable) {
                LogManager.getInstance().writeLog(TAG, "startForegroundService, " + e.message)
            }
        }
    }

    /**
     * Both the add-friend and send-gift card buttons lead to sendGiftTo with the same user.
     */
    override fun onAddFriendClick(userInfoBean: UserInfoBean) {
        viewModel.sendGiftTo(userInfoBean)
    }

    override fun onSendGiftClick(userInfoBean: UserInfoBean) {
        viewModel.sendGiftTo(userInfoBean)
    }

    /**
     * Message 100 ends the session only if the activity is still stopped and the app is in the
     * background when it fires. Message 101 shows the more-button hint for normal or exclusive
     * voice type once, recording a preference flag so later lives skip it.
     */
    override fun handleMessage(msg: Message?) {
        if (msg?.what == 100) {
            if (activityStopped && AppEnv.isBackground()) {
                LogManager.getInstance().writeLog(TAG, "background try close")
                stopLiveSession()
            }
        } else if (msg?.what == 101) {
            if (viewModel.liveType.value == LiveTypeBean.LIVE_TYPE_NORMAL.ordinal) {
                val normalLiveMoreTipsShown: Boolean =
                    PreferenceManager.getBoolean("normal_live_more_tips", false)
                if (!normalLiveMoreTipsShown) {
                    popupTips?.showLiveMoreTips(binding.layoutBottom.liveBottomMore, "视频/语音")
                    PreferenceManager.setBoolean("normal_live_more_tips", true)
                }
            } else if (viewModel.liveType.value == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.ordinal) {
                val exclusiveLiveMoreTipsShown: Boolean =
                    PreferenceManager.getBoolean("exclusive_live_more_tips", false)
                if (!exclusiveLiveMoreTipsShown) {
                    popupTips?.showLiveMoreTips(binding.liveExclusiveMoreIcon, "视频")
                    PreferenceManager.setBoolean("exclusive_live_more_tips", true)
                }
            }
        }
    }

    /**
     * The confirm button kicks the user by uid; cancel does nothing.
     */
    fun showDisconnectLinkDialog(b: UserInfoBean) {
        val confirmDialog =
            ConfirmDialog(this, object : ConfirmDialogListener {
                override fun onConfirm() {
                    viewModel.kickLinkUser(b.uid)
                }

                override fun onCancel() {}
            })
        confirmDialog.setContent("将嘉宾" + b.nickname + "抱下麦，\n该用户将断开连麦")
        confirmDialog.show()
    }

    /**
     * Any open auto-PK dialog is replaced; starting from it triggers the same match request as the
     * PK panel.
     */
    private fun showPKAutoDialog(pkAutoBean: MsgPKAutoBean){
        pkStartDialog?.dismiss()
        pkStartDialog = DialogPKStart(this, pkAutoBean, object : DialogPKStartListener {
            override fun onStartPk() {
                viewModel.startPkMatch()
            }
        })
        pkStartDialog?.show()
    }

    /**
     * After a recharge the balance comes from BalanceService, and link info is refreshed only when
     * isLinking() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: RechargeSuccessEvent) {
        viewModel.balance.value = BalanceService.getBalance()
        if(viewModel.isLinking() == true){
            viewModel.refreshLink()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rechargeEvent: FirstRechargeSuccessEvent) {
        // A first recharge hides the first-charge button through its LiveData.
        viewModel.firstChargeVisible.value = false
    }

    /**
     * Action 2 marks the next panel opening as pending before the panel is opened; any other
     * action opens it plainly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(openGiftPanelEvent: OpenGiftPanelEvent) {
        if (openGiftPanelEvent.action == 2) {
            pendingGiftPanel = true
        }
        openGiftPanel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: LiveLinkApplyEvent) {
        decrementLinkApplyCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(wxPayResultBean: WXPayResultBean?) {
        h5PluginManager.onWxPayResult(wxPayResultBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(emotionChatBean: EmotionChatBean) {
        val chatEntity = ChatEntityUtil.fromEmotion(emotionChatBean)
        appendChatEntity(chatEntity)
    }

    /**
     * States 2, 3 and 4 reconnect once if the network was marked offline; state 0 marks it offline
     * and shows a toast; a null bean or any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(netWorkBean: NetWorkBean?) {
        if(netWorkBean == null){
            return
        }
        when(netWorkBean.state){
            4 ->{
                if (netOffline) {
                    // 重建连接
                    viewModel.reconnect()
                    netOffline = false
                }
            }
            2,
            3 ->{
                if (netOffline) {
                    // 重建连接
                    viewModel.reconnect()
                    netOffline = false
                }
            }
            0 ->{
                netOffline = true
                ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.live_fail_net))
            }
            else ->{

            }
        }
    }

    /**
     * Tapping a chat row opens the card of the row's uid, provided a host is known.
     */
    override fun onItemClick(item: TCChatEntity) {
        val hostUid = viewModel.liveInfo.value?.matchmaker_info?.uid
        val liveId = viewModel.liveInfo.value?.live_id
        showMiniCard(item.uid, hostUid, liveId)
    }

    /**
     * Mentions are refused in exclusive types with a toast; otherwise the input dialog opens
     * prefilled with the text.
     */
    override fun onAtClick(content: String) {
        if (viewModel.liveType.value.isExclusive()) {
            ToastUtils.showToast(
                AppEnv.getContext(),
                StringUtils.getString(R.string.exclusive_at_tips)
            )
            return
        }

        showInputDialog(content)
    }

    override fun onInputTypeChanged(inputType: Int) {}

    /**
     * The text is sent and the input dialog closed.
     */
    override fun onInputText(msg: String) {
        viewModel.sendChatMsg(msg)
        inputDialog?.dismiss()
    }

    override fun onDismiss() {}

    /**
     * Opens the chat dialog with the card's user, using an empty nickname when none is set.
     */
    override fun onMessageClick(bean: UserMiniCardBean) {
        showChatDialog(bean.uid, bean.nickname ?: "", bean.toOperatorBean(), supportFragmentManager)
    }

    /**
     * The balance alert's confirm button has no action beyond closing.
     */
    private class BalanceNotEnoughListener : AlertDialogListener {
        override fun onConfirm() {
        }
    }

    /**
     * Text sent from the emotion dialog goes out as a normal chat message.
     */
    private inner class EmotionDialogListener : EmotionDialog.EmotionDialogListener {
        override fun onSend(content: String) {
            viewModel.sendChatMsg(content)
        }
    }

    /**
     * Reuses a single alert and only updates its text, so repeated balance messages show the
     * latest text.
     */
    private fun showBalanceNotEnoughDialog(content: String) {
        if (null == alertDialog) {
            alertDialog = CustomAlertDialog(this, BalanceNotEnoughListener())
        }

        alertDialog?.let {
            it.setContent(content)
            it.show()
        }
    }
}
