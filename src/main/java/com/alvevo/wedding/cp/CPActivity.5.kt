package com.alvevo.wedding.cp

import android.graphics.Rect
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.immerse.applyWindowInsetsMargin
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.CustomWarnDialog
import com.alvevo.wedding.baseui.WarnDialogListener
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.ui.CPAudioCallView
import com.alvevo.wedding.cp.ui.CPMatchView
import com.alvevo.wedding.cp.ui.CPMsgListAdapter
import com.alvevo.wedding.cp.ui.CPVideoCallView
import com.alvevo.wedding.cp.ui.ICPCallView
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.emotion.EmotionDialog
import com.alvevo.wedding.floatwindow.CPFloatState
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.live.ui.ChooseBeauty2Listener
import com.alvevo.wedding.live.ui.DialogChooseBeauty2
import com.alvevo.wedding.message.msgbean.MsgPrivateInfoBean
import com.alvevo.wedding.party.ui.ChatMsgBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter

class CPActivity : SnackBarActivity(), TCChatMsgListAdapter.OnItemClickListener,
    WeakHandler.IHandler {
    private lateinit var binding: ActivityCpBinding
    private lateinit var viewModel: CPViewModel
    private var linkManager: CPLinkManager? = null
    private var viewManager: CPViewManager? = null
    private var callView: ICPCallView? = null
    private var receiveView: ICPReceiveView? = null
    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private var bannerViewModel: ActivityBannerViewModel? = null
    private var matchView: CPMatchView? = null
    private var videoCallView: CPVideoCallView? = null
    private var audioCallView: CPAudioCallView? = null
    private var msgListAdapter: CPMsgListAdapter? = null
    private var bottomDialog: CustomBottomDialog? = null
    private var callActive: Boolean = false
    private var isCallConnected: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private var inCall: Boolean = false
    private var inBackground: Boolean = false
    private var deductManager: CPDeductManager? = null
    private var cameraMirrored: Boolean = false
    private var isAnswering: Boolean = false
    private val handler: WeakHandler = WeakHandler(this)
    /**
     * The heart beat reads the link status on demand, so it reports null until initViews creates
     * linkManager.
     */
    private var heartBeatManager: CPHeartBeatManager =
        CPHeartBeatManager(object: CPHeartBeatListener {
            override fun getLinkStatus(): Int? {
                return linkManager?.getLinkStatus()
            }
        })
    private val clickUserListener = ClickUserListener()

    private fun initMsgAdapter() {
        // The adapter is created once and reused. It is only attached if receiveView exists.
        if (msgListAdapter == null) msgListAdapter =
            CPMsgListAdapter(this)
        receiveView?.setMsgAdapter(msgListAdapter)
    }

    private fun initViews() {
        binding.cpImmerseHolder.addOnLayoutChangeListener { _, left, top, right, _, _, _, _, _ ->
            if (right > left) {
                binding.cpSmallVideoContainer.setDragRect(
                    Rect(
                        left,
                        top,
                        DisplayUtils.getScreenWidth(),
                        DisplayUtils.getScreenHeight() - top
                    )
                )
                val animView = binding.cpVideoIncomeAnim
                val params = animView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // The incoming-call animation sits 9 dp above the holder's top edge.
                    params.topMargin = top - DisplayUtils.dp2px(9f)
                }
            }
        }
        applyWindowInsetsMargin(binding.cpImmerseHolder)
        // viewModel must already be assigned here, since it is lateinit and the link manager is
        // built from it.
        linkManager = CPLinkManager(binding.root, viewModel)
        // A link core left by an existing float window is reused when present, and floatWrapper or
        // its linkCore may be null.
        linkManager?.attachLink(
            CPFloatWindowManager.instance.floatWrapper?.linkCore,
            this, linkListener
        )
        viewManager = CPViewManager(binding.root)
        binding.cpPrivateTipsClose.setOnClickListener {
            binding.cpPrivateTipsContainer.visibility = View.GONE
        }
    }

    /**
     * Moves the running call into the minimized float window and closes this screen.
     */
    private fun showFloatWindow() {
        // Each of these four must be non-null because bindCall below dereferences all of them with
        // !!, so a call without any one of them stays on this screen.
        if (viewModel.callBean.value == null ||
            linkManager?.linkCore == null ||
            deductManager == null || viewModel.linkId == null) return
        val floatManager = CPFloatWindowManager.instance
        val isShowing = floatManager.showFloat(this, viewModel.isVoiceOnly(), object: WatchesLiveFloatWindowPermissionListener {
            override fun onGranted() {
                cameraMirrored = true
            }

            override fun onCancel() {
            }
        })
        // Only when the float window really appeared is the call handed over and the screen
        // closed. Otherwise the activity keeps the call as it is.
        if (isShowing) {
            isAnswering = true
            floatManager.setState(CPFloatState.Minimize)
            // The local preview stops before the link core, deduct manager and heart beat manager
            // pass to the float window, which keeps the call alive after finish().
            linkManager?.stopPreview()
            floatManager.bindCall(
                viewModel.callBean.value!!,
                viewModel.linkId!!, linkManager?.isFullPreview() == true,
                viewModel.menglian.value == true, viewModel.menglianOther.value == true,
                viewModel.mute.value == true, viewModel.clean.value == true,
                viewModel.mediaId,
                linkManager?.linkCore!!, deductManager!!, heartBeatManager)
            finish()
        }
    }

    private fun muteMediaPlayer() {
        mediaPlayer?.setVolume(0f, 0f)
    }

    private fun appendChatMsg(c: ChatMsgBean) {
        // The add and scroll run later through the handler, and any exception is only logged, so a
        // failing message never stops the call screen.
        handler.post {
            try {
                msgListAdapter?.addMessage(c)
                // Scrolls to the newest item. With 5 messages the position is 4, and with a null
                // adapter it falls back to 1 - 1 = 0.
                receiveView?.scrollMsgToPosition((msgListAdapter?.itemCount ?: 1) - 1)
            } catch (e: Exception) {
                LogManager.getInstance().log("cp-chat", "error:${e.message}")
            }
        }
    }

    private fun cancelMessage106() {
        handler.removeMessages(106)
    }

    private fun cancelMessages100And101() {
        handler.removeMessages(100)
        handler.removeMessages(101)
    }

    private fun cancelMessage105() {
        handler.removeMessages(105)
    }

    private fun cancelMessages103And110() {
        handler.removeMessages(103)
        handler.removeMessages(110)
    }

    private fun showBlockDialog() {
        val blackDialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                userViewModel.blockUser()
            }

            override fun onCancel() {
            }
        })
        blackDialog.setTitleText("确定要拉黑该用户?")
        blackDialog.setSubContent("拉黑TA后，将不能再收到对方的任何消息\n（可在我的-设置-黑名单内进行解除）")
        blackDialog.show()
    }

    private fun showEmotionFragment(linkId: String?) {
        val type = if (viewModel.isVoiceOnly()) "语音通话" else "视频通话"
        val dialog = EmotionDialog(
            linkId,
            ClickEmotionDismissListener(), true, type,
            viewModel.callBean.value?.uid
        )
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Any earlier emotion dialog is removed in the same transaction, so at most one with this
        // tag is ever shown.
        val oldFragment = fm.findFragmentByTag("dialog_emotion")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }
        dialog.show(transaction, "dialog_emotion")
    }

    private fun handlePrivateMsg(msgBean: MsgPrivateInfoBean) {
        if (viewModel.isVoiceOnly()) return
        // Private messages aimed at another user are ignored.
        if (!TextUtils.equals(msgBean.target_id, UserUtils.getUid())) return
        viewModel.videoLiveData.value = true
        linkManager?.setLinkActive(true)
        // the private video is shown for the message's duration in seconds, 10 by default
        handler.removeMessages(108)
        // A null duration gives 10 * 1000 = 10000 ms, and a duration of 3 gives 3000 ms.
        handler.sendEmptyMessageDelayed(108, (msgBean.duration?: 10) * 1000L)
    }

    private fun showCallErrorDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing) return
        val dialog = CustomWarnDialog(this, object: WarnDialogListener {
            override fun onSure() {
                viewModel.quitLiveData.value = CPQuit.IncomeInvalidQuit
            }
        })
        // Back and outside taps cannot close it, so leaving always goes through onSure and sets
        // the quit reason.
        dialog.setBackPressable(false)
        dialog.setDismissible(false)
        dialog.setContent("对方通话异常，建议重新拨打")
        dialog.setSureText("结束通话")
        dialog.show()
    }

    private fun showBeautyDialog() {
        // Beauty settings are refused while menglian is true.
        if (viewModel.menglian.value == true) {
            ToastUtils.showToast(AppEnv.getContext(), "蒙面中，无法调整美颜~")
            return
        }
        val beautyDialog = DialogChooseBeauty2(this, object: ChooseBeauty2Listener {
            override fun onBeautyChanged(map: Map<String, Float>?) {
                viewModel.volumeLiveData.value = map
            }
        })
        beautyDialog.show()
        EventManager.trackValueEvent("beauty_button_click", "1v1_beauty_button")
    }
}
