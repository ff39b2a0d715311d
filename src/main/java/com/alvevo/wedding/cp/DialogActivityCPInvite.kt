/*
 * Shows an incoming one-to-one call invitation as a centered dialog-style activity. It reads the
 * invite from the launching intent, fills a swipeable gallery with the inviter's video, avatar and
 * wall pictures, and offers two answer buttons. While it is open it vibrates and, depending on the
 * ringer mode from DeviceState, loops a ringtone from the assets; finish and onDestroy stop both.
 * A delayed handler message closes the dialog after a fixed time. Answering goes through startCall
 * and, on success, hands the returned ticket to CPActivity, while the view model supplies balance
 * and quit state that are observed as long as the dialog is shown.
 */
package com.alvevo.wedding.cp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPQuit
import com.alvevo.wedding.databinding.DialogActivityCpInviteBinding
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.statistics.ActivityTimeTracer
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ui.GalleryType
import com.alvevo.wedding.user.ui.UserGalleryAdapter
import com.alvevo.wedding.user.ui.UserGalleryItemBean
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import java.io.IOException

class DialogActivityCPInvite : BaseActivity(), WeakHandler.IHandler {

    companion object {

        /**
         * Puts the invite under the key that handleIntent reads. The new-task flag lets callers
         * start it from a context that is not an activity. Returns true in every case.
         */
        @JvmStatic
        fun start(context: Context, inviteBean: CPInviteBean): Boolean {
            val intent = Intent(context, DialogActivityCPInvite::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key_invite_msg", inviteBean)
            context.startActivity(intent)
            return true
        }
    }

    private lateinit var binding: DialogActivityCpInviteBinding
    private lateinit var viewModel: CPInviteViewModel
    /**
     * Number of gallery pages, kept for the "n/total" counter text that is rewritten on each page
     * change.
     */
    private var galleryCount = 0
    /**
     * Holder of the page selected last, kept so its video can be paused when another page is
     * selected.
     */
    private var currentHolder: RecyclerView.ViewHolder? = null
    private var inviteBean: CPInviteBean? = null
    /**
     * Set by either answer button before the call is placed.
     */
    private var clicked = false
    /**
     * Guards startVibrate and stopVibrate so each acts once per on/off change. It is flipped
     * before the permission callback runs.
     */
    private var vibrating = false
    private var mediaPlayer: MediaPlayer? = null
    private val galleryItems = arrayListOf<UserGalleryItemBean>()
    /**
     * Gallery position of the inviter's video. It is 0 when a video was added first and -1 when
     * there is none, so that no page matches it.
     */
    private var currentIndex = -1
    private val handler: WeakHandler = WeakHandler(this)
    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, false, 0)
    }

    /**
     * Stops vibration and ringtone after the base finish. Both stop methods are guarded, so
     * calling them again from onDestroy does nothing more.
     */
    override fun finish() {
        super.finish()
        if (!clicked) {
            inviteBean?.let {
            }
        }
        stopVibrate()
        stopRingtone()
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // Message 1001 is the timeout posted from onCreate. The isFinishing check keeps a
            // dialog that is already closing by other means from logging a second close event.
            1001 -> if (!isFinishing) {
                EventManager.trackSexEvent("1v1_recommend_close")
                finish()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window attributes are changed before super.onCreate so the window wraps its content
        // and is centered vertically.
        val layoutParams = window.attributes
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        super.onCreate(savedInstanceState)
        EventManager.trackSexEvent("1v1_recommend_popup")
        binding = DialogActivityCpInviteBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(CPInviteViewModel::class.java)
        setContentView(binding.root)
        viewModel.registerListener()
        // The content area is as tall as the screen width plus 20dp and has 24dp margins on each
        // side.
        binding.contentLayout.layoutParams?.let { params ->
            params.height = DisplayUtils.getScreenWidth() + DisplayUtils.dpToPx(20f)
            (params as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = DisplayUtils.dpToPx(24f)
                it.rightMargin = DisplayUtils.dpToPx(24f)
            }
        }

        // Clips the gallery pager to the outline the provider builds from an 8dp value.
        binding.dialogGalleryGallery.outlineProvider = (TextureVideoViewOutlineProvider(DisplayUtils.dpToPx(8f)))
        binding.dialogGalleryGallery.clipToOutline = (true)

        binding.dialogCloseBtn.setOnClickListener {
            EventManager.trackSexEvent("1v1_recommend_close")
            finish()
        }

        // handleIntent must run after setContentView and registerListener, because it writes into
        // binding views and feeds the view model.
        handleIntent(intent)
        setFinishOnTouchOutside(false)
        // modes 0 and 1 only vibrate, any other mode also plays the ringtone
        when (DeviceState.ringerMode().value) {
            0 -> {
                startVibrate()
            }
            1 -> {
                startVibrate()
            }
            2 -> {
                startVibrate()
                startRingtone()
            }
            else -> {
                startVibrate()
                startRingtone()
            }
        }
        // the invitation closes itself after 15 seconds
        handler.sendEmptyMessageDelayed(1001, 15000)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleIntent(intent: Intent) {
        // Without the extra, the gallery and buttons stay unset but the observers below are still
        // registered. A null parcelable instead returns before any of them are set up.
        if (intent.hasExtra("key_invite_msg")) {
            val parcelable = intent.getParcelableExtra<CPInviteBean>("key_invite_msg")
                ?: return
            viewModel.setInviteBean(parcelable)
            (binding.leftVideoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // A right margin of half the screen width less 16dp keeps the left card within the
                // left half.
                it.rightMargin = (DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(16f))
            }
            parcelable.operate_by?.let {
                binding.dialogInviteMakerNickname.text = UserManager.instance.formatAgeIntentTitle(it.age, null, it.nickname)
                binding.dialogInviteMakerDesc.text =  (parcelable.video_price?.toString() + "金币/分钟")

                // Gallery order is the video first, then the avatar, then each non-empty wall
                // picture. With none of these, a default icon chosen by gender becomes the single
                // page. For example, a video, an avatar and two walls give four pages, and the
                // counter starts at "1/4".
                galleryItems.clear()
                it.show_video?.video?.let { video ->
                    currentIndex = 0
                    galleryItems.add(UserGalleryItemBean(
                        video.thumbnail,
                        null,
                        GalleryType.TYPE_VIDEO.ordinal,
                        video.url,
                        video.duration,
                        UserProfileActivity.galleryVideoMute
                    ))
                } ?: run {
                    currentIndex = -1
                }
                if (!TextUtils.isEmpty(it.avatar)) {
                    galleryItems.add(UserGalleryItemBean(it.avatar, null))
                }
                it.show_wall?.forEach { wall ->
                    if (!TextUtils.isEmpty(wall.content)) {
                        galleryItems.add(UserGalleryItemBean(wall.content, null))
                    }
                }

                if (galleryItems.size == 0) {
                    galleryItems.add(UserGalleryItemBean(null, UserManager.instance.getDefaultPersonIconSecond(it.isMale)))
                }
            }
            galleryCount = galleryItems.size
            binding.dialogGalleryGallery.apply {
                adapter = (UserGalleryAdapter(galleryItems, false, false))
                // The page counter is shown only when there is more than one page.
                if (galleryCount > 1) {
                    binding.dialogGalleryGalleryCount.visibility = (View.VISIBLE)
                    binding.dialogGalleryGalleryCount.text = ("1/" + galleryCount)
                } else {
                    binding.dialogGalleryGalleryCount.visibility = (View.GONE)
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Updates the counter, resumes the video when its page is selected and pauses
                    // the previous page's video, then remembers this page's holder. Swiping from
                    // page 0 to page 2 of 4 shows "3/4" and pauses the video on page 0.
                    override fun onPageSelected(position: Int) {
                        binding.dialogGalleryGalleryCount.text = ((position + 1).toString() + "/" + galleryCount)
                        // May be null if the page is not bound yet; then nothing resumes and
                        // currentHolder becomes null.
                        val holder = findViewHolderAt(position)
                        if (position == currentIndex && holder is UserGalleryAdapter.GalleryVideoViewHolder) {
                            holder.resumePlayback()
                        }
                        if (currentHolder is UserGalleryAdapter.GalleryVideoViewHolder) {
                            (currentHolder as? UserGalleryAdapter.GalleryVideoViewHolder)?.pausePlayback()
                        }
                        currentHolder = holder
                    }
                })
            }

            // Stored only after the gallery is built. The click handlers read it at click time.
            inviteBean = parcelable
            binding.dialogGalleryGallery.currentItem = 0

            // Both buttons place a call to the inviter. This one passes true for the private
            // variant, and tvSure passes false.
            binding.tvCancel.setOnClickListener {
                //打开私密聊天
                clicked = true
                inviteBean?.operate_by?.apply {
                    startCPCall(this, true)
                }
                EventManager.trackValueEvent("1v1_video_click", "视频推荐_蒙面")
                EventManager.trackValueEvent("1v1_recommend_click", "私密接听")
            }
            binding.tvSure.setOnClickListener {
                //打开视频聊天
                clicked = true
                inviteBean?.operate_by?.apply {
                    startCPCall(this, false)
                }
                EventManager.trackValueEvent("1v1_video_click", "视频推荐_视频")
                EventManager.trackValueEvent("1v1_recommend_click", "视频接听")
            }
        }
        // A null balance is ignored; otherwise both video cards show the same count.
        viewModel.balance.observe(this, Observer {
            if (it == null) return@Observer
            binding.leftVideoCard.setCardCount(it)
            binding.rightVideoCard.setCardCount(it)
        })
        // Any quit value other than RejectQuit leaves the dialog open.
        viewModel.quit.observe(this, Observer {
            if (it == CPQuit.RejectQuit) {
                this@DialogActivityCPInvite.finish()
            }
        })
        // Applies the sound rules again whenever the ringer mode changes. Modes 0 and 1 keep
        // vibration and also stop any ringtone that is playing, while other modes bring the
        // ringtone back.
        DeviceState.ringerMode().observe(this, androidx.lifecycle.Observer {
            when(it) {
                0 -> {
                    startVibrate()
                    stopRingtone()
                }
                1 -> {
                    startVibrate()
                    stopRingtone()
                }
                2 -> {
                    startVibrate()
                    startRingtone()
                }
                else -> {
                    startVibrate()
                    startRingtone()
                }
            }
        })
        // Requested last, after the balance observer is registered, so the result reaches the
        // cards.
        viewModel.refreshBalance()
    }
    private fun findViewHolderAt(pos: Int): RecyclerView.ViewHolder? {
        // ViewPager2 holds its pages in an inner RecyclerView that is its first child. The lookup
        // returns null for a position that is not currently bound.
        val recyclerView = binding.dialogGalleryGallery.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(pos)
    }

    /**
     * Removes the ringer-mode observers before the rest of the teardown, then stops sound and
     * vibration for the case where finish did not run first.
     */
    override fun onDestroy() {
        DeviceState.ringerMode().removeObservers(this)
        viewModel.unregisterListener()
        stopVibrate()
        stopRingtone()
        super.onDestroy()
    }

    /**
     * Back presses are swallowed, so the dialog closes through the close button, the timeout, a
     * reject quit or answering.
     */
    override fun onBackPressed() {
    }

    private fun startRingtone() {
        // The player is created lazily. stopRingtone clears it, so each start after a stop begins
        // with a fresh instance.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            // Skips setup while the current player is already playing, so repeated ringer-mode
            // events do not restart the sound.
            if (mediaPlayer == null || !mediaPlayer!!.isPlaying) {
                val assetManager = resources.assets
                val fileDescriptor = assetManager.openFd("weixin_sound.mp3")
                try {
                    mediaPlayer?.let {
                        it.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                        it.isLooping = true
                        it.prepare()
                        it.start()
                    }
                } finally {
                    // The asset descriptor is closed once setup ends, whether or not prepare
                    // succeeds.
                    fileDescriptor.close()
                }
            }
        } catch (e: IOException) {
            // An IOException from opening or preparing the asset is only logged, and the dialog
            // goes on without sound.
            e.printStackTrace()
        }
    }

    private fun startCPCall(user: UserOperatorBean, isMenglian: Boolean) {
        // The inviter's video url is passed on only when the video is marked as passed.
        val url = user.show_video?.takeIf {
            it.pass == true
        }?.video?.url
        // On error the dialog closes. For error code 104, when the current user is male,
        // CPActivity is opened without a ticket; otherwise nothing more happens. On success the
        // ticket goes to openCPActivity.
        startCall(this, user.uid, false, false, getSourceTag(isMenglian)) {
            it.either({ error ->
                finish()
                if (error.code == 104 && UserManager.instance.isMale()) {
                    CPActivity.startWithoutTicket(this, false, CPCallBean(user.uid, user.nickname, user.avatar, user.isMale, null, false, true, isMenglian, null, url), getSourceTag(isMenglian))
                }
            }, { bean ->
                openCPActivity(user, bean, isMenglian)
            })
        }
    }

    private fun openCPActivity(user: UserOperatorBean, bean: CPLinkTicketBean, isMenglian: Boolean) {
        // Closes the dialog before starting the call screen, so ringtone and vibration stop
        // through finish.
        finish()
        CPActivity.startWithTicket(this, false, CPCallBean(user.uid, user.nickname, user.avatar, user.isMale, bean, false, true, isMenglian, null, null, null, null, bean.video_income_tips, bean.free_tip), getSourceTag(isMenglian))
    }

    /**
     * Source tag used for both CPActivity launches; it differs only by the private flag.
     */
    private fun getSourceTag(menglian: Boolean): String = "视频推荐_${if (menglian) "蒙脸" else "视频"}"

    /**
     * Page name whose visible time is tracked between onResume and onPause.
     */
    private val pageName = "shiping_tuijian_popup"

    override fun onResume() {
        super.onResume()
        ActivityTimeTracer.beginTracking(pageName)
    }

    override fun onPause() {
        super.onPause()
        ActivityTimeTracer.endTracking(pageName)
    }

    private fun startVibrate() {
        if (vibrating) return
        vibrating = true
        // Vibration starts only when the permission callback reports it granted. On denial nothing
        // happens, but vibrating stays true.
        PermissionManager().requestPermission(this,  "android.permission.VIBRATE" , object : PermissionManager.PermissionRequstCallBack {
            override fun onGranted() {
                val vibrator = this@DialogActivityCPInvite.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    // The pattern waits 500ms, vibrates 1000ms, waits 500ms and vibrates 1000ms.
                    // Repeat index 0 loops it from the start until cancel.
                    vibrator.vibrate(longArrayOf(500, 1000, 500, 1000), 0)
                }
            }

            override fun onDenied() {
            }
        })
    }

    private fun stopRingtone() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
        // The reference is cleared after the check, so the next startRingtone builds a new player.
        mediaPlayer = null
    }

    private fun stopVibrate() {
        // Cancelling also goes through the permission request. The flag is cleared first so a
        // later startVibrate can run again.
        if (!vibrating) return
        vibrating = false
        PermissionManager().requestPermission(this,   "android.permission.VIBRATE", object : PermissionManager.PermissionRequstCallBack {
            override fun onGranted() {
                val vibrator = this@DialogActivityCPInvite.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    vibrator.cancel()
                }
            }

            override fun onDenied() {
            }
        })
    }
}
