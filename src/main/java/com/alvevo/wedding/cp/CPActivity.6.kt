package com.alvevo.wedding.cp

import android.os.Message
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.model.CPCancelReason
import com.alvevo.wedding.cp.model.CPDisconnectReason
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPRejectReason
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import com.ralratra.laiyu.R

class CPActivity : SnackBarActivity(), TCChatMsgListAdapter.OnItemClickListener,
    WeakHandler.IHandler {

    private var binding: ActivityCpBinding? = null

    private lateinit var viewModel: CPViewModel
    private var linkManager: CPLinkManager? = null
    private var viewManager: CPViewManager? = null
    private var matchView: CPMatchView? = null
    private var audioCallView: CPAudioCallView? = null
    private var bottomDialog: com.alvevo.wedding.base.CustomBottomDialog? = null

    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel

    private var isAnswering = false

    private val handler = WeakHandler(this)

    /**
     * Built once and reused, but the items are rebuilt on every call so the labels follow the
     * current relation and block state.
     */
    private fun showBottomDialog() {
        if (bottomDialog == null) {
            bottomDialog =
                com.alvevo.wedding.base.CustomBottomDialog(
                    this,
                    object : com.alvevo.wedding.base.CustomBottomDialogListener {
                        override fun onItemClick(item: com.alvevo.wedding.base.CustomBottomDialogItem) {
                            // Ids match the items built below. Id 3 (cancel) has no case here, so
                            // tapping it runs no action.
                            when (item.id) {
                                0 -> {
                                    // 关注/取消关注/好友
                                    val relationStatus = userViewModel.getRelationStatus().value
                                    if (relationStatus == RelationStatus.Follow.ordinal || relationStatus == RelationStatus.Friends.ordinal) {
                                        cancelFollow(this@CPActivity)
                                    } else if (relationStatus == RelationStatus.Fans.ordinal) {
                                        userViewModel.addFriend()
                                    } else {
                                        userViewModel.followUser()
                                    }
                                }
                                1 -> {
                                    //举报
                                    reportUser(this@CPActivity)
                                }
                                2 -> {
                                    val isBlocked = userViewModel.isBlocked()
                                    // The block state is read again at tap time, not taken from
                                    // the label that was shown.
                                    if (isBlocked) {
                                        userViewModel.unblockUser()
                                    } else {
                                        blockUser(this@CPActivity)
                                    }
                                }
                            }
                        }
                    })
        }
        val itemList = ArrayList<com.alvevo.wedding.base.CustomBottomDialogItem>();
        when (userViewModel.getRelationStatus().value) {
            RelationStatus.Follow.ordinal -> {
                itemList.add(
                    com.alvevo.wedding.base.CustomBottomDialogItem(
                        0, "取消关注", true, true, false
                    )
                )
            }
            RelationStatus.Friends.ordinal -> {
                itemList.add(
                    com.alvevo.wedding.base.CustomBottomDialogItem(
                        0, "取消关注", true, true, false
                    )
                )
            }
            else ->{
                itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(0, "关注", true, true, false))
            }
        }
        itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(1, "举报", true, true, false))
        if(userViewModel.isBlocked()){
            itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(2, "取消拉黑", true, true, false))
        }else{
            itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(2, "拉黑", true, true, false))
        }
        itemList.add(com.alvevo.wedding.base.CustomBottomDialogItem(3, "取消", false, true, true));
        bottomDialog?.setItems(itemList)
        bottomDialog?.show()
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    /**
     * The parent finish runs first. All pending handler messages are then removed so no delayed
     * link action fires on a finished activity.
     */
    override fun finish() {
        super.finish()
        // While answering, background playing and the task check are left unchanged.
        if (!isAnswering) {
            ActivityConstants.setBackgroundPlaying(false)
            MainActivity.checkActivityInTask(this)
        }
        cancelMessages100And101()
        cancelMessage106()
        cancelMessage105()
        cancelMessages103And110()
        handler.removeMessages(112)
        endCall()
        // Recommend messages are reset and disabled only for users with the flag.
        if (UserManager.hasUserFlag()) {
            // Reset recommend message
            RecommendManager.reset()
            RecommendManager.setEnabled(false)
        }
        GlobalMatchManager.restartMatch()
        // The dispatch notification event is posted only when a reply is still pending at close.
        if (viewModel.isWaitingReply()) {
            EventBusManager.getInstance().getEventBus().post(
                DispatchNotificationEvent(
                    1
                )
            )
        }
    }

    /**
     * Super is not called, so the back key only logs and never closes this screen.
     */
    override fun onBackPressed() {
        LogManager.getInstance().log("cp_activity", "onBackPressed")
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // This drops any other pending 100 messages.
            100 -> handler.removeMessages(100)
            // On timeout, all pending 100 and 101 messages are cleared before the apply is
            // cancelled with the TIMEOUT code.
            101 -> {
                cancelMessages100And101()
                viewModel.cancelLinkApply(CPCancelReason.TIMEOUT.getCode())
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    R.string.cp_call_auto_quit_tips
                )
            }
            102 -> matchViewModel.requestMatch()
            103 -> {
                matchView?.showBusyTips()
            }
            105 -> {
                viewModel.disconnectLink(CPDisconnectReason.System.getCode())
                // The auto-quit toast is shown only when CP is not enabled.
                if (!viewModel.isCpEnabled) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        R.string.cp_receive_auto_quit_tips
                    )
                }
            }
            106 -> viewModel.rejectLink(
                CPRejectReason.System.getCode(), false
            )
            107 -> showPrivateTips(false, "")
            108 -> {
                viewModel.getVideoLiveData().value = false
                linkManager?.setLinkActive(false)
            }
            109 -> {
                // Duplicate 109 messages are removed so the error dialog is shown once per batch.
                handler.removeMessages(109)
                // An exception while showing the dialog is printed instead of being thrown.
                try {
                    showCallErrorDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            110 -> viewModel.getRetryLiveData().value = true
            111 -> matchViewModel.requestFakeMatchInfo()
            112 -> addFreeCardTip()
            else -> {
            }
        }
    }
}
