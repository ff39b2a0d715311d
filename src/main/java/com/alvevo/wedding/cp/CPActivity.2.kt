package com.alvevo.wedding.cp

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.Observer
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.alvevo.wedding.cp.model.CPUserViewModel
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.ui.CPAudioReceiveView
import com.alvevo.wedding.databinding.ActivityCpBinding
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.service.LivePlayerService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import java.io.IOException

class CPActivity : SnackBarActivity(), WeakHandler.IHandler,
    TCChatMsgListAdapter.OnItemClickListener {

    private lateinit var binding: ActivityCpBinding

    private lateinit var viewModel: CPViewModel

    private var linkManager: CPLinkManager? = null
    private var linkId: String? = null
    private lateinit var userViewModel: CPUserViewModel
    private lateinit var matchViewModel: CPMatchViewModel
    private var bannerViewModel: ActivityBannerViewModel? = null
    private var bottomDialog: CustomBottomDialog? = null

    private var matchStartTime = 0L
    private var isCallConnected = false
    private var callActive = false

    private var mediaPlayer: MediaPlayer? = null
    private var isAnswering = false
    private var audioReceiveView: CPAudioReceiveView? = null
    private var inBackground = false
    private val handler = WeakHandler(this)
    private var heartBeatManager =
        CPHeartBeatManager(object : CPHeartBeatListener {
            // Returns null when no linkManager exists.
            override fun currentLinkState(): Int? {
                return linkManager?.getLinkState()
            }
        })

    private val clickUserListener = ClickUserListener()

    private fun showPrivateTips(show: Boolean, content: String?) {
        // content is used only when showing. Hiding leaves the old text in place.
        if (show) {
            binding.cpPrivateTipsContainer.visibility = View.VISIBLE
            binding.cpPrivateTips.text = content
        } else {
            binding.cpPrivateTipsContainer.visibility = View.GONE
        }
    }

    private fun showMengLianDialog() {
        // A null switch value counts as off. The tracked value is the state the switch would move
        // to, so "true" means turning masking on.
        val isOn = viewModel.menglian.value ?: false
        EventManager.trackValueEvent(
            "menglian_switch_click",
            if (isOn) "false" else "true"
        )
        val dialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                viewModel.toggleMenglian()
            }

            override fun onCancel() {
            }

        })
        if (isOn) {
            dialog.setTitleText("关闭蒙面模式")
            dialog.setContent("恢复自己的画面让对方看到吗？")
        } else {
            dialog.setTitleText("开启蒙面模式")
            dialog.setContent("不让对方看到自己的画面吗？")
        }
        dialog.setCancelText("取消")
        dialog.setSureText("确定")
        dialog.show()
    }

    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        // On API 26 and above, the bound service is also started as a foreground service. Any
        // failure is logged rather than thrown, so the binding stays in place.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(
                        AppEnv.getContext(),
                        LivePlayerService::class.java
                    )
                    startForegroundService(intent)
                }
            } catch (e: Throwable) {
                LogManager.getInstance().log("cp_activity", "startLiveService," + e.message)
            }
        }
    }

    private fun reportUser() {
        // Does nothing when there is no current call or it has no uid.
        viewModel.callLiveData?.value?.uid?.let { uid ->
            ViolationActivity.start(
                this,
                uid,
                uid,
                null,
                RelatedType.Related_Type_Account.ordinal,
                ViolationFrom.Report_From_Im.ordinal
            )
        }
    }

    private fun startRingtoneOrVibrate() {
        callActive = true
        // Values 0 and 1 vibrate. Value 2 and any other value play the ringtone, so an unexpected
        // mode still produces sound.
        when (DeviceState.getRingerMode().value) {
            0 -> {
                startVibration()
            }
            1 -> {
                startVibration()
            }
            2 -> {
                playRingtone()
            }
            else -> {
                playRingtone()
            }

        }
    }

    private fun requestMatch() {
        matchViewModel.enableFakeMatch()
    }

    /**
     * Posts message 103 after 10000 ms (10 s). cancelMatch and resetMatch remove it, so stopping a
     * match before then means the message is never delivered.
     */
    private fun startMatchTimeout() {
        matchViewModel.startMatch()
        handler.sendEmptyMessageDelayed(103, 10000)
    }

    /**
     * Shares mediaPlayer with playRingtone. If this track is already playing, it only restores
     * full volume and returns without reloading the asset.
     */
    private fun playSupeiMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.setVolume(1f, 1f)
                return
            }
            val assetFileDescriptor =
                resources.assets.openFd("supei_music.mp3")
            mediaPlayer?.let {
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.declaredLength
                )
                it.isLooping = true
                it.prepare()
                it.start()
            }
            // While loading is true the looped track keeps playing at zero volume. A later call
            // restores the volume through the isPlaying branch above.
            if (viewModel.loadingLiveData.value == true) {
                mediaPlayer?.setVolume(0f, 0f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * inBackground is set here and cleared in stopVibration. It pairs start and stop, so repeated
     * calls start only one vibration and cancel runs only after a start.
     */
    private fun startVibration() {
        if (inBackground) {
            return
        }
        inBackground = true
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        // The first value is the delay before the motor starts. The rest alternate
                        // on and off: wait 500 ms, buzz 1000 ms, pause 500 ms, buzz 1000 ms.
                        // Repeat index 0 loops this 3 s cycle until cancel() is called in
                        // stopVibration.
                        val pattern =
                            longArrayOf(500, 1000, 500, 1000)
                        vibrator.vibrate(pattern, 0)
                    }
                }

                override fun onDenied() {
                }
            })
    }

    private fun playRingtone() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            // Returns early when anything is playing, including the match music, so the ringtone
            // never interrupts or restarts a running track.
            if (mediaPlayer?.isPlaying == true) {
                return
            }
            val assetFileDescriptor =
                resources.assets.openFd("weixin_sound.mp3")
            mediaPlayer?.let {
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.declaredLength
                )
                it.isLooping = true
                it.prepare()
                it.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun endCall() {
        // callActive is cleared before sound and vibration are stopped. stopVibration returns at
        // once if no vibration was started.
        callActive = false
        stopMediaPlayer()
        stopVibration()
    }

    /**
     * The reference is always cleared. The next play call then creates a fresh MediaPlayer instead
     * of reusing a stopped one.
     */
    private fun stopMediaPlayer() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
        mediaPlayer = null
    }

    private fun cancelMatchCheck() {
        matchViewModel.disableFakeMatch()
        handler.removeMessages(111)
    }

    private fun stopLiveService() {
        // Unbinds only when isCallConnected is set. The flag is cleared only after unbindService
        // returns, so a failed unbind leaves it true and a later call tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isCallConnected) {
                try {
                    val intent = Intent(
                        AppEnv.getContext(),
                        LivePlayerService::class.java
                    )
                    unbindService(connection)
                    LogManager.getInstance().log("cp_activity", "stopLiveService")
                    isCallConnected = false
                } catch (e: Throwable) {
                    LogManager.getInstance().log("cp_activity", "stopService," + e.message)
                }
            }
        }
    }

    private fun resetMatch() {
        matchViewModel.stopMatch()
        handler.removeMessages(103)
        // Reads pendingLiveData before the next step clears it. applyFilter runs only for a match
        // that was still pending.
        if (viewModel.pendingLiveData.value == true) {
            matchViewModel.applyFilter()
        }
        viewModel.pendingLiveData.value = false
    }

    private fun stopVibration() {
        if (!inBackground) {
            return
        }
        inBackground = false
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        vibrator.cancel()
                    }
                }

                override fun onDenied() {
                }
            })
    }

    private fun observeViewModels() {
        // Failure results are ignored. Only success values update the blocked state.
        userViewModel.blockedUsers.observe(this, Observer { result ->
            result.either({ }, userViewModel::setBlockedState)
        })
        userViewModel.blockResult.observe(this, Observer { result ->
            result.either({ }, { userViewModel.setBlocked(true) })
        })
        userViewModel.unblockResult.observe(this, Observer { result ->
            result.either({ }, { userViewModel.setBlocked(false) })
        })
    }

    private fun switchCamera() {
        // Camera switching is refused while masked mode is on, and the click event is tracked only
        // when the switch goes ahead.
        if (viewModel.menglian.value == true) {
            ToastUtils.showToast(AppEnv.getContext(), "蒙面中，无法切换相机~")
            return
        }
        EventManager.trackSexEvent("1v1_fanzhuan_icon_click")
        linkManager?.switchCamera()
    }

    private fun cancelMatch() {
        matchViewModel.stopMatch()
        handler.removeMessages(103)
    }


    private fun showUnfollowDialog() {
        var customDialogNew = CustomDialogNew(this)
        customDialogNew.setContentText("是否取消关注")
        customDialogNew.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                userViewModel.unfollowUser()
            }

            override fun onResult(result: Any?) {
            }

            override fun onCancel() {
            }

        })
        customDialogNew.show()
    }

    private fun requestPermissionAndLink(
        activity: Activity,
        linkAfterGrant: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        PermissionManager().requestLinkPermissions(activity, object : PermissionManager.PermissionRequstCallBack {
            override fun onDenied() {
                onResult(false)
            }

            override fun onGranted() {
                // The caller is notified before the camera starts. setPendingCamera(true) must
                // come before startCamera when linkAfterGrant is set.
                onResult(true)
                if (linkAfterGrant) {
                    linkManager?.setPendingCamera(true)
                    linkManager?.startCamera()
                }
            }
        })
    }

    private fun checkLinkState() {
        // Retry is cleared first. A pending match then restarts the 10 s timeout. Otherwise a link
        // is applied only when the call has no linkTicket yet, so an existing ticket is not
        // requested again.
        viewModel.retryLiveData.value = false
        if (viewModel.pendingLiveData.value == true) {
            startMatchTimeout()
        } else if (viewModel.callLiveData.value?.linkTicket == null) {
            viewModel.applyLink()
        }
    }

}
