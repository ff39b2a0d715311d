/*
 * Shows a full-screen profile video for one user passed in the launching intent and lets the
 * viewer call them by voice or video, open a chat or the full profile, report them, or block and
 * unblock them. onCreate binds the layout and view model, wires every listener in setupViews, then
 * loadUserFromIntent pushes the user into viewModel.userInfo, whose observer fills the avatar,
 * player and text. Block state comes from the view model's block-list LiveData. Block and unblock
 * results come back through observers that close the loading dialog and update the flag the
 * more-menu reads. Calls go through startCallWithUser, with callInProgress ignoring repeat taps
 * until a delayed reset.
 */
package com.alvevo.wedding.cp

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyWindowInsetsMargin
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.avatar.RectAvatarView
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPVideoViewModel
import com.alvevo.wedding.cp.ui.GestureFlingListener
import com.alvevo.wedding.databinding.ActivityCpVideoBinding
import com.alvevo.wedding.live.model.FeedUserInfoBean
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.statistics.ActivityTimeTracer
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.ProfileListManager
import com.alvevo.wedding.user.ProfileType
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.user.ui.UserMoreDialog
import com.alvevo.wedding.user.ui.UserMoreListener
import com.alvevo.wedding.video.WDVideoListener
import com.ralratra.laiyu.R

class CPVideoActivity : SnackBarActivity() {
    companion object {

    }

    /**
     * Key passed to ActivityTimeTracer: tracking begins in onResume and ends in onPause, so each
     * foreground stretch is timed separately.
     */
    private val pageName = "shiping_gerenye_page"

    private lateinit var binding: ActivityCpVideoBinding
    private lateinit var viewModel: CPVideoViewModel
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set at the start of startCall and cleared 1000 ms after either result callback runs; while
     * it is true, further call taps return at once.
     */
    private var callInProgress = false

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCpVideoBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(CPVideoViewModel::class.java)
        // Paired with unregisterCardListener in onDestroy.
        viewModel.registerCardListener()
        setContentView(binding.root)

        setupViews()
        loadUserFromIntent()

        EventManager.trackSexEvent("enter_videopersonal")
    }

    /**
     * The player is released here and again in onDestroy; each release sits in a try, so a throw
     * is printed instead of breaking finish.
     */
    override fun finish() {
        super.finish()
        try {
            binding.videoPlayer.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.videoPlayer.release()
            // Both calls share one try, so they run in order and stop at the first throw.
            viewModel.unregisterCardListener()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        ActivityTimeTracer.endTracking(pageName)
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback every time the page comes back to the foreground, not only on the
        // first resume.
        binding.videoPlayer.startPlay()
        ActivityTimeTracer.beginTracking(pageName)
    }

    /**
     * Joins up to three parts with "·": age when positive, a marital status that is always
     * present, then profession when non-empty. For age 28 and profession "teacher", the result is
     * "28岁·<status>·teacher". With no age and an empty profession, it is just the status text.
     */
    private fun buildSubtitle(feedBean: FeedUserInfoBean): String {
        val infoList = mutableListOf<String>()

        var length = 0

        if ((feedBean.age ?: 0) > 0) {
            infoList.add("${feedBean.age}岁")
            length += 1
        }

        // A positive marriage value is mapped through marriageValueMap to an index into
        // marriageOptions; an unmapped value, like a missing or zero one, falls back to option 0.
        if ((feedBean.marriage ?: 0) > 0) {
            infoList.add(
                UserManager.marriageOptions[UserManager.marriageValueMap[feedBean.marriage] ?: 0]
            )
            length += 1
        } else {
            infoList.add(UserManager.marriageOptions[0])
            length += 1
        }

        // Length counts only the age and status entries and is at most 2, so this check passes
        // whenever a profession is present.
        if (length < 3 && !TextUtils.isEmpty(feedBean.profession)) {
            infoList.add(feedBean.profession!!)
        }

        return infoList.joinToString("·")
    }

    /**
     * Reads the user from the "key_user_info" extra. If the extra is absent or null, the page
     * finishes. Otherwise the user is published to the view model, the blocked check starts, and
     * the video-card count is observed.
     */
    private fun loadUserFromIntent() {
        val userInfo = if (intent.hasExtra("key_user_info")) {
            intent.getParcelableExtra<FeedUserInfoBean>("key_user_info")
        } else {
            null
        }

        // setupViews has already run, so the listeners exist. userInfo stays null, though, so the
        // handlers that read it do nothing.
        if (userInfo == null) {
            finish()
            return
        }

        viewModel.userInfo.value = userInfo
        viewModel.checkBlocked()
        viewModel.videoCard.observe(this, Observer {
            it?.let {
                binding.videoCardTipView.setCardCount(it)
            }
        })
        // The card count is refreshed only when the logged-in user is male.
        if (UserManager.isMale()) {
            viewModel.refreshVideoCards()
        }
    }

    private fun setupViews() {
        applyWindowInsetsMargin(binding.immerseHolder)

        binding.topBar.setLeftIcon(R.drawable.common_icon_nav_white_back)
        binding.topBar.setRightIcon(R.drawable.common_icon_nav_white_more)

        // Opens the full profile, seeds the profile list with the 1v1 sliding type and this uid,
        // then finishes this page 500 ms later. The left fling below follows the same path.
        binding.videoUserContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EventManager.trackValueEvent("videopersonal_click", "全部资料")
                viewModel.userInfo.value.let {
                    // let is inline, so this return leaves onNoDoubleClick: a null user or uid
                    // makes the tap do nothing beyond the tracking event.
                    it ?: return
                    val uid = it.uid ?: return
                    UserProfileActivity.start(
                        this@CPVideoActivity,
                        uid,
                        true,
                        null
                    )
                    ProfileListManager.initProfileList(
                        ProfileType.SLIDING_TYPE_1V1.ordinal,
                        uid
                    )
                    ThreadUtils.postDelayed({
                        finish()
                    }, 500)
                }
            }
        })

        binding.topBar.setRightClickListener {
            showMoreDialog()
        }

        binding.videoPlayer.setBackgroundColor(Color.TRANSPARENT)
        // Keeps the status icon in step with the player: hidden and selected while playing,
        // visible and unselected when paused or stopped. The big avatar is hidden once playback
        // starts and is shown again only by the userInfo observer.
        binding.videoPlayer.setVideoListener(object : WDVideoListener {
            override fun onStart() {
                binding.galleryVideoStatus.visibility = View.INVISIBLE
                binding.galleryVideoStatus.isSelected = true
                setBigAvatarVisible(false)
            }

            override fun onPause() {
                binding.galleryVideoStatus.visibility = View.VISIBLE
                binding.galleryVideoStatus.isSelected = false
            }

            override fun onStop() {
                binding.galleryVideoStatus.visibility = View.VISIBLE
                binding.galleryVideoStatus.isSelected = false
            }
        })

        // A tap toggles between pause and resume. On pause, the icon is updated here directly as
        // well as by the listener's onPause.
        binding.gestureView.setOnClickListener {
            if (binding.videoPlayer.isPaused()) {
                binding.videoPlayer.resume()
            } else {
                binding.galleryVideoStatus.visibility = View.VISIBLE
                binding.galleryVideoStatus.isSelected = false
                binding.videoPlayer.pause()
            }
        }
        // A left fling repeats the user-container tap path; a right fling does nothing.
        binding.gestureView.setFlingListener(object : GestureFlingListener {
            override fun onFlingLeft() {
                viewModel.userInfo.value.let {
                    it ?: return
                    val uid = it.uid ?: return
                    UserProfileActivity.start(
                        this@CPVideoActivity,
                        uid,
                        true,
                        null
                    )
                    ProfileListManager.initProfileList(
                        ProfileType.SLIDING_TYPE_1V1.ordinal,
                        uid
                    )
                    ThreadUtils.postDelayed({
                        finish()
                    }, 500)
                }
            }

            override fun onFlingRight() {
            }
        })

        binding.videoAudio.setOnClickListener {
            EventManager.trackValueEvent("videopersonal_click", "语音拨打")
            viewModel.userInfo.value?.let {
                startCall(it, true, this)
            }
        }

        binding.videoVideo.setOnClickListener {
            EventManager.trackValueEvent("videopersonal_click", "视频拨打")
            viewModel.userInfo.value?.let {
                startCall(it, false, this)
            }
        }

        binding.videoSixin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EventManager.trackValueEvent("videopersonal_click", "私信")

                viewModel.userInfo.value?.let {
                    val uid = it.uid
                    val nickName = it.nickname
                    // A null nickname is passed as an empty string, and the fixed source label
                    // names this page.
                    openChatActivity(
                        uid,
                        nickName ?: "",
                        it.toOperatorBean(),
                        "视频约会全屏页"
                    )
                }
            }
        })


        // Runs for each new user value. It shows the big avatar first, using the gender icon when
        // the avatar URL is empty. Playback starts only when a video URL exists, so without one
        // the big avatar stays on screen.
        viewModel.userInfo.observe(this, Observer {
            setBigAvatarVisible(true)
            if (TextUtils.isEmpty(it.avatar)) {
                FrescoImageLoader.getInstance().loadResource(
                    binding.videoBigAvatar,
                    UserManager.getLoginGenderIconByFlag(
                        it.isMale
                    )
                )
            } else {
                FrescoImageLoader.getInstance().loadUrl(
                    binding.videoBigAvatar,
                    it.avatar,
                    ""
                )
            }

            val video = it.video
            if (video != null) {
                binding.videoPlayer.setVideoUrl(video)
                binding.videoPlayer.startPlay()
            }
            binding.videoAvatar.updateAvatar(
                it.avatar,
                it.isMale,
                it.isOnline
            )
            binding.videoNickname.text = it.nickname
            binding.verifyView.updateRealPersonState(it.isZhenrenVerified)
            binding.videoDesc.text = buildSubtitle(it)
        })

        subscribeCheckBlockState()
        subscribeBlockResult()
    }

    /**
     * Picks the source label from isVoice, then asks startCallWithUser for an Either result. A
     * success opens the call screen with the returned data. A failure opens the no-money screen
     * only in the case below. Every branch clears callInProgress 1000 ms later.
     */
    private fun startCall(item: FeedUserInfoBean, isVoice: Boolean, activity: Activity) {
        if (callInProgress) {
            return
        }
        callInProgress = true

        val from = if (isVoice) {
            "个人视频页_语音拨打"
        } else {
            "个人视频页_视频拨打"
        }

        val video = item.video

        val uid = item.uid
        startCallWithUser(activity, uid, isVoice, from, {
            it.either({ failure ->
                if (failure?.code == 104 && UserManager.isMale()) {
                    CPActivity.startCallNoMoney(
                        activity,
                        false, CPCallBean(
                            item.uid,
                            item.nickname,
                            item.avatar,
                            item.isMale,
                            null,
                            isVoice,
                            true,
                            null,
                            null,
                            video
                        ), from
                    )
                }
                ThreadUtils.postDelayed({
                    callInProgress = false
                }, 1000)
            }, {
                // The success value is asserted non-null with it!!, and its income tip and free
                // tip are passed into the call bean.
                CPActivity.startCall(
                    activity,
                    false, CPCallBean(
                        item.uid,
                        item.nickname,
                        item.avatar,
                        item.isMale,
                        it!!,
                        isVoice,
                        true,
                        null,
                        null,
                        null,
                        null,
                        null,
                        it.video_income_tips,
                        it.free_tip
                    ), from
                )
                ThreadUtils.postDelayed({
                    callInProgress = false
                }, 1000)
            })
        })
    }

    private fun setBigAvatarVisible(show: Boolean) {
        binding.videoBigAvatar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Confirming shows the loading dialog and calls blockUser. The result arrives through the
     * getBlockResult observer, which closes the dialog; cancelling does nothing.
     */
    private fun showBlacklistDialog() {
        val dialog = ConfirmDialog(
            this,
            object : ConfirmDialogListener {
                override fun onConfirm() {

                    showLoading()
                    viewModel.blockUser()
                }

                override fun onCancel() {
                }
            })
        dialog.setTitleText("确定要拉黑该用户?")
        dialog.setContent("拉黑他/她后，将不能再收到对方的任何消息")
        dialog.setSubContent("（可在我的-设置-黑名单内进行解除）")
        dialog.show()
    }

    /**
     * Creates the dialog once and reuses it on later calls. Nothing is shown after the activity is
     * destroyed.
     */
    private fun showLoading() {
        if (isDestroyed) return

        if (loadingDialog == null) loadingDialog = LoadingDialog(this)

        loadingDialog?.show()
    }

    /**
     * The dialog's state comes from viewModel.getBlocked(). When the user is already blocked, the
     * block click unblocks at once without confirming; otherwise it asks for confirmation first.
     */
    private fun showMoreDialog() {
        val dialog = UserMoreDialog(this)
        dialog.setListener(object : UserMoreListener {
            override fun onReportClick() {
                reportUser()
            }

            override fun onBlockClick(blocked: Boolean) {
                if (blocked) {
                    showLoading()
                    viewModel.unblockUser()
                } else {
                    showBlacklistDialog()
                }
            }
        })
        dialog.setBlocked(viewModel.getBlocked())
        dialog.show()
    }

    /**
     * Reports the account from the personal-center source, passing the uid as both the target and
     * the related id. A null user or uid does nothing.
     */
    private fun reportUser() {
        viewModel.userInfo.value.let {
            it ?: return
            it.uid?.let { uid ->
                ViolationActivity.start(
                    this,
                    uid,
                    uid,
                    null,
                    RelatedType.Related_Type_Account.ordinal,
                    ViolationFrom.Report_From_Personal_Center.ordinal
                )
            }
        }
    }

    /**
     * Skipped after destruction, and the dialog is dismissed only if it is showing, so extra calls
     * are harmless.
     */
    private fun dismissLoadingDialog() {
        if (isDestroyed) return
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The map from a successful block-list load goes to updateBlocked, which sets the flag that
     * showMoreDialog reads; a failed load leaves the flag as it was.
     */
    private fun subscribeCheckBlockState() {
        viewModel.getBlockList().observe(this, Observer { either ->
            either.either({
                // failures are ignored
            }, { map ->
                viewModel.updateBlocked(map)
            })
        })
    }

    /**
     * Every branch closes the loading dialog. A failure shows its message as a toast and keeps the
     * flag. A success sets the flag to true for a block and false for an unblock.
     */
    private fun subscribeBlockResult() {
        viewModel.getBlockResult().observe(this, Observer { either ->
            either.either({
                dismissLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }, {
                dismissLoadingDialog()
                viewModel.setBlocked(true)
            })
        })
        viewModel.getUnblockResult().observe(this, Observer { either ->
            either.either({
                dismissLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }, {
                dismissLoadingDialog()
                viewModel.setBlocked(false)
            })
        })
    }
}
