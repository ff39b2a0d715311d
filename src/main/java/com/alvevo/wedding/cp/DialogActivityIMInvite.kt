/*
 * Shows an incoming call invitation as a dialog-style activity pinned to the top of the screen. It
 * is filled from an IMInviteBean in the launch intent, and it alerts the user with vibration and a
 * looping sound chosen by the DeviceState value. The view model feeds a free-use balance and a
 * quit signal back through LiveData. Several paths end the dialog through finish, which also stops
 * the alerts: the close or hangup buttons, a ClosePlayEvent from EventBus, a RejectQuit, or a
 * 60-second timer message. Accepting the invite calls startCall, and its result decides whether
 * CPActivity opens with a ticket, without one, or not at all.
 */
package com.alvevo.wedding.cp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.view.Gravity
import android.view.ViewGroup
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.databinding.DialogActivityImInviteBinding
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.statistics.ActivityTimeTracer
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/**
 * Implements WeakHandler.IHandler so that delayed messages posted on handler arrive in
 * handleMessage.
 */
class DialogActivityIMInvite : BaseActivity(), WeakHandler.IHandler {
    private lateinit var binding: DialogActivityImInviteBinding
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set before the permission callback runs, so a second startVibrate call returns at once
     * instead of restarting the pattern.
     */
    private var isVibrating: Boolean = false
    private lateinit var viewModel: CPIMInviteViewModel
    private val handler = WeakHandler(this)
    /**
     * Key passed to ActivityTimeTracer, which begins tracking in onResume and ends it in onPause.
     */
    private val pageName = "shiping_tuijian_popup"

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, false, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The gravity is set on the window attributes before super.onCreate and setContentView
        // run.
        window.attributes.gravity = Gravity.TOP // 显示在顶部
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }

        binding = DialogActivityImInviteBinding.inflate(layoutInflater)
        // Created before handleInviteIntent, which stores the invite on it and observes its
        // LiveData.
        viewModel = ViewModelProviders.of(this)[CPIMInviteViewModel::class.java]
        setContentView(binding.root)
        // Paired with unregisterListener in onDestroy.
        viewModel.registerListener()
        val container = binding.container
        val lp = container.layoutParams
        if (lp != null && lp is ViewGroup.MarginLayoutParams) {
            lp.leftMargin = DisplayUtils.dpToPx(10f)
            lp.rightMargin = DisplayUtils.dpToPx(10f)
        }
        binding.closeButton.setOnClickListener {
            EventManager.trackSexEvent("1v1_recommend_close")
            finish()
        }
        handleInviteIntent(intent)
        setFinishOnTouchOutside(false)
        // Every branch vibrates; 2 and any other value, including null when the LiveData holds
        // nothing yet, also start the sound.
        when (DeviceState.stateLiveData().value) {
            0 -> {
                startVibrate()
            }
            1 -> {
                startVibrate()
            }
            2 -> {
                startVibrate()
                playSound()
            }
            else -> {
                startVibrate()
                playSound()
            }
        }
        // After 60000 ms (60 s), message 1001 closes the dialog unless it is already finishing.
        handler.sendEmptyMessageDelayed(1001, 60000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleInviteIntent(intent: Intent) {
        if (intent.hasExtra("key_invite_msg")) {
            // A missing parcelable returns from the whole method, so no observers are attached
            // either.
            val inviteBean: IMInviteBean = intent.getParcelableExtra("key_invite_msg") ?: return
            viewModel.inviteBean = inviteBean
            // 用户信息
            inviteBean.operate_by?.let {
                binding.inviteUserHonor.bind(it.honor_level, it.uid)
                binding.inviteNickname.text = it.nickname
                FrescoImageLoader.getInstance().loadImage(
                    binding.inviteAvatar, it.avatar.toMiddleImageUrl(),
                    UserManager.getLoginGenderIconByFlag(it.isMale), ""
                )
                binding.inviteVerifyView.updateVerifyIcons(true, it.name_verified == true, it.people_verified == true)
            }
            // A null price is treated as 0 and shown as free.
            val price = inviteBean.price ?: 0
            // 语音邀请或免费视频邀请时不查询免费次数
            var skipBalanceQuery: Boolean = false
            if(inviteBean.is_voice == true){
                binding.inviteDesc.text = "邀请你语音通话…"
                if(price > 0){
                    binding.inviteTicketCount.text = "${price}金币/分钟"
                }else{
                    binding.inviteTicketCount.text = "免费"
                }
                skipBalanceQuery = true
            }else{
                binding.inviteDesc.text = "邀请你视频通话…"
                if(price > 0){
                    binding.inviteTicketCount.text = "${price}金币/分钟"
                }else{
                    binding.inviteTicketCount.text = "免费"
                    skipBalanceQuery = true
                }
            }
            binding.inviteHangup.setOnClickListener {
                finish()
            }
            binding.inviteCall.setOnClickListener {
                // The user is read from viewModel.inviteBean at click time, so a later invite from
                // onNewIntent changes the target, while is_voice comes from the bean captured
                // here.
                viewModel.inviteBean?.operate_by?.let { user ->
                    startCPCall(user, (inviteBean.is_voice == true ))
                }
            }
            // 查询免费游玩次数
            if (!skipBalanceQuery) {
                viewModel.refreshBalance()
            }
        }

        // Each call of this method, including from onNewIntent, adds another observer to this
        // LiveData.
        viewModel.balance.observe(this) { c ->
            if (c != null && c > 0) {
                binding.inviteTicketCount.text = "免费${c}次"
            }
        }

        // Only RejectQuit closes the dialog; every other quit value is ignored.
        viewModel.quit.observe(this) { quit ->
            when (quit) {
                CPQuit.RejectQuit -> {
                    finish()
                }
                else -> {

                }
            }
        }

        // Unlike the initial check in onCreate, values 0 and 1 here also release the player, so a
        // change to either stops the sound while the vibration continues.
        DeviceState.stateLiveData().observe(this) {
            when (it) {
                0 -> {
                    startVibrate()
                    releasePlayer()
                }
                1 -> {
                    startVibrate()
                    releasePlayer()
                }
                2 -> {
                    startVibrate()
                    playSound()
                }
                else -> {
                    startVibrate()
                    playSound()
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so finish and its cleanup run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClosePlayEvent) {
        finish()
    }

    private fun getInviteLabel(isVoice: Boolean): String {
        return "邀请头帘"
    }

    /**
     * videoUrl is set only when show_video.pass is true, and only the no-ticket path uses it.
     */
    private fun startCPCall(user: UserOperatorBean, isVoice: Boolean) {
        var videoUrl: String? = null
        user.show_video?.let { vv ->
            if (vv.pass == true) {
                videoUrl = vv.video?.url
            }
        }
        startCall(this, user.uid, isVoice, false, getInviteLabel(isVoice)) {
            // The dialog finishes first on the failure side; only code 104 for a male logged-in
            // user opens CPActivity without a ticket, and other codes just close.
            it.either({ v ->
                finish()
                if (v.code == 104) {
                    if (UserManager.isMale()) {
                        CPActivity.startWithoutTicket(
                            this,
                            false,
                            CPCallBean(
                                user.uid,
                                user.nickname,
                                user.avatar,
                                user.isMale,
                                null,
                                isVoice,
                                true,
                                false,
                                null,
                                videoUrl
                            ),
                            getInviteLabel(isVoice)
                        )
                    }
                }
            }, { ticketBean ->
                openCpActivity(user, ticketBean, isVoice)
            })
        }
    }

    /**
     * Stop and release run only while the player is playing, but the reference is always cleared,
     * so the next playSound builds a new player.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
            }
        }
        mediaPlayer = null
    }

    /**
     * The flag is cleared before the permission request, and vibrator.cancel runs only inside
     * onGranted.
     */
    private fun cancelVibrate() {
        if (!isVibrating) {
            return
        }
        isVibrating = false
        PermissionManager().requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator = this@DialogActivityIMInvite.getSystemService(
                        VIBRATOR_SERVICE
                    ) as Vibrator
                    if (vibrator.hasVibrator()) {
                        vibrator.cancel()
                    }
                }

                override fun onDenied() {
                }
            })
    }

    /**
     * finish is reached from many paths, and onDestroy repeats this cleanup; cancelVibrate returns
     * early the second time because isVibrating is already false.
     */
    override fun finish() {
        super.finish()
        cancelVibrate()
        releasePlayer()
    }

    /**
     * isFinishing skips the close tracking and the second finish when the user already closed the
     * dialog before the timer fired.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1001 -> {
                if (isFinishing) {
                    return
                }
                EventManager.trackSexEvent("1v1_recommend_close")
                finish()
            }
        }
    }

    /**
     * Finishes this dialog, then passes the ticket and its income and free tips into the
     * CPCallBean.
     */
    private fun openCpActivity(user: UserOperatorBean, ticketBean: CPLinkTicketBean, isVoice: Boolean) {
        finish()
        CPActivity.start(this, false, CPCallBean(
            user.uid, user.nickname, user.avatar, user.isMale,
            ticketBean, isVoice, true, false,
            null, null, null, null,
            ticketBean.video_income_tips,
            ticketBean.free_tip,
        ), getInviteLabel(isVoice))
    }

    /**
     * Removes the DeviceState observers and repeats the alert cleanup in case finish was not the
     * path that led here.
     */
    override fun onDestroy() {
        DeviceState.stateLiveData().removeObservers(this)
        viewModel.unregisterListener()
        cancelVibrate()
        releasePlayer()
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The empty body disables the back button, so only the buttons, the timer, events or a quit
     * signal close the dialog.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        ActivityTimeTracer.endTracking(pageName)
    }

    override fun onResume() {
        super.onResume()
        ActivityTimeTracer.beginTracking(pageName)
    }

    /**
     * Re-runs handleInviteIntent with the new extras, updating the views and replacing
     * viewModel.inviteBean.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleInviteIntent(intent)
        }
    }

    /**
     * Returns early while already playing, so repeated DeviceState changes do not restart or
     * reload the sound; only IOException is caught.
     */
    private fun playSound() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying()) {
                return
            }
            val res = resources
            val assetManager = res.assets
            val fd = assetManager.openFd("weixin_sound.mp3")
            try {
                mediaPlayer!!.setDataSource(
                    fd.fileDescriptor, fd.startOffset, fd
                        .length
                )
            } finally {
                fd.close()
            }
            // Loops until releasePlayer stops it.
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun startVibrate() {
        if (isVibrating) {
            return
        }
        isVibrating = true
        PermissionManager().requestPermission(
            this,
            Manifest.permission.VIBRATE,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    val vibrator = this@DialogActivityIMInvite.getSystemService(
                        VIBRATOR_SERVICE
                    ) as Vibrator
                    if (vibrator.hasVibrator()) {
                        // The pattern waits 500 ms, vibrates 1000 ms, waits 500 ms and vibrates
                        // 1000 ms; repeat index 0 loops it until cancel.
                        vibrator.vibrate(longArrayOf(500, 1000, 500, 1000), 0)
                    }
                }

                override fun onDenied() {
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, inviteBean: IMInviteBean): Boolean {
            val intent = Intent(context, DialogActivityIMInvite::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key_invite_msg", inviteBean)
            context.startActivity(intent)
            return true
        }
    }
}
