/*
 * Runs the screen where a user picks a room type and previews the front camera before going live.
 * The camera preview is a LiveCameraEffectWidget that is added to VideoRenderEngine from a posted
 * runnable and sized from the surface view's layout. Tapping a tab writes viewModel.liveType, and
 * its observer switches panels, the beauty button and the start button. The start button checks
 * verification and room-start permission, may wait for a resource download, then calls
 * viewModel.loadPrepareInfo. The prepareResult observer releases the camera and opens the live
 * activity that matches liveType.
 */
package com.alvevo.wedding.live

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.faceunity.nama.repo.FaceBeautySource
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyMarginWindowInsets
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Failure
import com.bralefen.utils.CloseCameraActivityBroadCastReceiver
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.HomeKeyEventBroadCastReceiverLite
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.RenderItemInfo
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.widget.LiveCameraEffectWidget
import com.bralefen.video_render.widget.LiveWidgetListener
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.ui.BeautyLoadDialog
import com.alvevo.wedding.cp.ui.BeautyLoadListener
import com.alvevo.wedding.databinding.ActivityLivePrepareBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.ui.ChooseBeauty2Listener
import com.alvevo.wedding.live.ui.DialogChooseBeauty2
import com.alvevo.wedding.live.ui.PopupTipsPrepare
import com.alvevo.wedding.meetroom.live.MeetRoomLiveActivity
import com.alvevo.wedding.proom.live.ProomLiveActivity
import com.alvevo.wedding.setting.VerifyActivity
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.alvevo.wedding.yule.live.YuleLiveActivity
import com.alvevo.wedding.yule.live.ui.LiveAlertDialog
import com.alvevo.wedding.yule.live.ui.LiveAlertListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.bralefen.dynamicloader.DynamicLoaderMgr
import com.ralratra.laiyu.R

class LivePrepareActivity : BaseActivity(), WeakHandler.IHandler {
    private lateinit var binding: ActivityLivePrepareBinding
    private lateinit var viewModel: LivePrepareViewModel
    /**
     * Set only inside the runnable posted by initCameraWidget, so it stays null until that
     * runnable runs and every earlier ?. call on it does nothing.
     */
    private var cameraWidget: LiveCameraEffectWidget? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * True from startPreview until releaseWidget. It stops initCameraWidget from adding a second
     * widget and makes later releaseWidget calls do nothing.
     */
    private var cameraActive = false
    private var attached = false

    private val handler = WeakHandler(this)
    /**
     * Holds the last measured size of surfaceView, written by the layout listener. While it is
     * still empty, initCameraWidget falls back to a full-screen rect.
     */
    private val renderRect = Rect()

    //收到关闭相机的广播时，释放相机并退出该页面
    private val cameraCloseReceiver = CloseCameraActivityBroadCastReceiver()

    private var tipsPopup = PopupTipsPrepare()

    /**
     * Order matters: a view's index must equal the pos that showPanel receives for its type, so
     * index 0 is the normal tab and index 5 is the encrypted multi-room tab.
     */
    private val tabViews = ArrayList<View>()
    /**
     * Read once when the activity is constructed. The start button is selected for the angel multi
     * room only above 20, and for the meet room only above 10.
     */
    private val matchmakerLevel = UserUtils.getMatchmakerLevel()

    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS. On a home press it closes the page
     * after the delay in finishDelayed.
     */
    private val homeKeyReceiver = HomeKeyEventBroadCastReceiverLite(object : HomeKeyEventBroadCastReceiverLite.Listener {
        override fun onHomePressed() {
            finishDelayed()
        }

    })

    private val widgetListener = object : LiveWidgetListener {
        // Once the camera shows its first frame, this pushes the current FaceBeautySource params
        // into beautySettings, and that observer applies them to the widget.
        override fun onFirstFrameRendered(uid: String?, extra: String?, renderType: RenderItemInfo.RenderType) {
            if (cameraWidget != null) {
                viewModel.beautySettings.value = FaceBeautySource.getFaceBeautyParams()
            }
        }

        override fun onSizeChanged(width: Int, height: Int) {
        }

        override fun onError(what: Int, extra: Long) {
        }

        override fun onInfo(what: Int, extra: Long) {
        }

        override fun onStarted(uid: String?, extra: String?) {
        }

        override fun onCompletion() {
        }

        override fun onStopped(uid: String?, extra: String?) {
        }

        override fun onStatusChanged(uid: String?, extra: String?, status: Int) {
        }

        override fun onTargetFrame(data: ByteArray?, width: Int, height: Int) {
        }

        override fun onSeiMeta(sei: String?, type: Int, timestamp: Long, data: ByteArray?) {
        }

    }

    /**
     * Stops the preview and detaches the widget from the engine at most once per preview. The
     * close broadcast, a successful prepare and onDestroy can all call it, and only the first call
     * after startPreview has an effect. The cameraWidget reference itself is kept.
     */
    private fun releaseWidget() {
        if (cameraActive) {
            cameraWidget?.stopPreview()
            VideoRenderEngine.removeWidget(cameraWidget)
            cameraActive = false
        }
    }

    /**
     * Waits 600 ms, then finishes with the push-up exit animation. The check skips finish if the
     * page is already finishing or destroyed by then.
     */
    private fun finishDelayed() {
        handler.postDelayed({
            if (!isFinishing && !isDestroyed) {
                finish()
                overridePendingTransition(0, R.anim.push_up_out)
            }
        }, 600)
    }

    /**
     * Hides the dialog instead of dismissing it, so showLoading can show the same instance again;
     * onDestroy dismisses it.
     */
    private fun hideLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    /**
     * LIVE_TYPE_YULE has no tab, and its observer branch does not call showPanel. The page
     * therefore starts with no tab selected and the start button unselected until the user taps a
     * type.
     */
    private fun initDefaults() {
        viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_YULE
        viewModel.showRoomStart.value = UserManager.isShowRoomStart()
    }

    private fun initViews() {
        applyMarginWindowInsets(binding.prepareImmerseHolder)

        // Every type tab gets the same 8 dp rounded outline and is clipped to it.
        val cornerRadius = DisplayUtils.dpToPx(8f)
        binding.prepareTypeNormal.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeNormal.clipToOutline = true
        binding.prepareTypeExclusive.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeExclusive.clipToOutline = true
        binding.prepareTypeMulti.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeMulti.clipToOutline = true
        binding.prepareTypeMultiAngel.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeMultiAngel.clipToOutline = true
        binding.prepareTypeMeet.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeMeet.clipToOutline = true
        binding.prepareTypeMultiEncrypt.outlineProvider = TextureVideoViewOutlineProvider(cornerRadius)
        binding.prepareTypeMultiEncrypt.clipToOutline = true

        // Adding in this order fixes the index that showPanel compares with pos.
        tabViews.add(binding.prepareTypeNormal)
        tabViews.add(binding.prepareTypeExclusive)
        tabViews.add(binding.prepareTypeMulti)
        tabViews.add(binding.prepareTypeMultiAngel)
        tabViews.add(binding.prepareTypeMeet)
        tabViews.add(binding.prepareTypeMultiEncrypt)

        binding.prepareTypeNormal.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_NORMAL
        }

        binding.prepareTypeExclusive.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_EXCLUSIVE
        }

        binding.prepareTypeMulti.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_MULTIPLE
        }

        binding.prepareTypeMultiAngel.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL
        }

        binding.prepareTypeMeet.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_MEET
        }

        binding.prepareTypeMultiEncrypt.setOnClickListener {
            viewModel.liveType.value = LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE
        }

        // Closes at once, unlike the home-key path, which waits 600 ms.
        binding.prepareCloseButton.setOnClickListener {
            finish()
        }

        val currentUser = UserManager.createCurrentUserDetail()

        binding.prepareVoiceAvatar.setAvatar(UserAvatarBean(
            currentUser.avatar.toLargeImageUrl(),
            currentUser.isMale(),
            false,
            0,
            false,
            currentUser.avatar_frame
        ))

        binding.prepareMeiyan.setOnClickListener {
            showBeautyDialog()
        }

        // Records the view's size in renderRect so a widget created later starts at the right
        // size. If the widget already exists, it is resized in CLIP mode. For example, left 0,
        // right 1080, top 0 and bottom 1920 give Rect(0, 0, 1080, 1920).
        binding.surfaceView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                val cameraWidget = cameraWidget
                renderRect.set(0, 0, right - left, bottom - top)
                if (cameraWidget != null) {
                    val rect = Rect(0, 0, right - left, bottom - top)
                    LivingLog.e("live-prepare", "onLayoutChange, rect: $rect")
                    VideoRenderEngine.updateWidgetLayout(cameraWidget, rect, binding.surfaceView.getRenderTarget(), DisplayMode.CLIP)
                }
            }
        })

        binding.prepareStartLive.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Both real-name and person verification must pass. Otherwise the else branch
                // offers a dialog that opens VerifyActivity.
                if (UserUtils.isNameVerified() && UserUtils.isPeopleVerified()) {
                    // Without room-start permission, confirming the dialog only asks the view
                    // model to check permission; prepare info is not loaded on this path.
                    if (!UserManager.isShowRoomStart()) {
                        val sendDialog = LiveAlertDialog(this@LivePrepareActivity, object : LiveAlertListener {
                            override fun onConfirm() {
                                viewModel.checkPermission()
                            }

                            override fun onCancel() {
                            }

                        })
                        sendDialog.setConfirmText("立即申请")
                        sendDialog.setContentText("该功能为内测阶段，开播需要申请权限，每日限额开放，完善资料后通过率更高哦～")
                        sendDialog.show()
                    } else {
                        // If the dynamic resources are not fully downloaded, BeautyLoadDialog is
                        // shown first. Skipping it, or a successful finish, continues to
                        // loadPrepare; a failed finish leaves the page as it is.
                        val manager = DynamicLoaderMgr.getInstance()
                        if (!manager.isDownloadFinished()) {
                            val dialog = BeautyLoadDialog(this@LivePrepareActivity, true, true, object : BeautyLoadListener {
                                override fun onSkip() {
                                    loadPrepare()
                                }

                                override fun onFinish(result: Boolean) {
                                    if (result) {
                                        loadPrepare()
                                    }
                                }
                            })
                            dialog.show()
                        } else {
                            loadPrepare()
                        }
                    }
                } else {
                    val sendDialog = LiveAlertDialog(this@LivePrepareActivity, object : LiveAlertListener {
                        override fun onConfirm() {
                            // Opens verification and closes this page, which also releases the
                            // camera through onDestroy.
                            startActivity(Intent(this@LivePrepareActivity, VerifyActivity::class.java))
                            finish()
                        }

                        override fun onCancel() {
                        }

                    })
                    sendDialog.setTitleText("开播权限")
                    sendDialog.setContentText("开播前需完成真人认证，请先认证")
                    sendDialog.show()
                }

            }
        })

        // showRoomStart is seeded from UserManager.isShowRoomStart in initDefaults. The button
        // label follows it.
        viewModel.showRoomStart.observe(this, Observer {
            if (it) {
                binding.prepareStartLive.text = "开启房间"
            } else {
                binding.prepareStartLive.text = "申请开播权限"
            }
        })

        // Each branch sets the panel, the beauty button, the start button's width and its selected
        // state. Camera types show the beauty button and set width 0. Voice types hide it, load a
        // background image and set MATCH_PARENT.
        viewModel.liveType.observe(this, Observer {
            if (it != null) {
                when (it) {
                    // Leaves the panels and tab selection unchanged and only deselects the start
                    // button.
                    LiveTypeBean.LIVE_TYPE_YULE -> {
                        cameraWidget?.resumePreview()
                        binding.prepareStartLive.setSelected(false)
                    }

                    LiveTypeBean.LIVE_TYPE_NORMAL -> {
                        showPanel(0)
                        binding.prepareMeiyan.setVisibility(View.VISIBLE)
                        binding.prepareVoiceBgView.setVisibility(View.GONE)
                        binding.prepareStartLive.layoutParams.width = 0
                        cameraWidget?.resumePreview()
                        binding.prepareStartLive.setSelected(true)
                    }

                    LiveTypeBean.LIVE_TYPE_EXCLUSIVE -> {
                        showPanel(1)
                        binding.prepareMeiyan.setVisibility(View.VISIBLE)
                        binding.prepareVoiceBgView.setVisibility(View.GONE)
                        binding.prepareStartLive.layoutParams.width = 0
                        cameraWidget?.resumePreview()
                        binding.prepareStartLive.setSelected(true)
                    }

                    LiveTypeBean.LIVE_TYPE_MULTIPLE -> {
                        showPanel(2)
                        binding.prepareMeiyan.setVisibility(View.VISIBLE)
                        binding.prepareVoiceBgView.setVisibility(View.GONE)
                        binding.prepareStartLive.layoutParams.width = 0
                        cameraWidget?.resumePreview()
                        binding.prepareStartLive.setSelected(true)
                    }

                    LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL -> {
                        showPanel(3)
                        binding.prepareMeiyan.setVisibility(View.VISIBLE)
                        binding.prepareVoiceBgView.setVisibility(View.GONE)
                        binding.prepareStartLive.layoutParams.width = 0
                        cameraWidget?.resumePreview()
                        // Selection depends on matchmakerLevel: a level of 20 leaves the button
                        // unselected, and 21 selects it.
                        binding.prepareStartLive.setSelected(matchmakerLevel > 20)
                    }

                    // Unlike the camera types, this branch does not call resumePreview.
                    LiveTypeBean.LIVE_TYPE_MEET -> {
                        showPanel(4)
                        binding.prepareMeiyan.setVisibility(View.GONE)
                        binding.prepareVoiceBgView.setVisibility(View.VISIBLE)
                        FrescoImageLoader.getInstance().loadResource(binding.prepareVoiceBgView, R.drawable.common_pic_live_yujian_bg)
                        // MATCH_PARENT is set in the branches that hide the beauty button.
                        // Video types reset it to 0.
                        binding.prepareStartLive.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.prepareStartLive.setSelected(matchmakerLevel > 10)
                    }

                    // No tab in initViews sets this type. Position 6 matches no index in tabViews,
                    // so showPanel deselects every tab.
                    LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE -> {
                        showPanel(6)
                        binding.prepareMeiyan.setVisibility(View.GONE)
                        binding.prepareVoiceBgView.setVisibility(View.VISIBLE)
                        FrescoImageLoader.getInstance().loadResource(binding.prepareVoiceBgView, R.drawable.common_pic_live_yuyinzhuanshu_bg)
                        binding.prepareStartLive.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.prepareStartLive.setSelected(true)
                    }

                    LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE -> {
                        showPanel(5)
                        binding.prepareMeiyan.setVisibility(View.VISIBLE)
                        binding.prepareVoiceBgView.setVisibility(View.GONE)
                        binding.prepareStartLive.layoutParams.width = 0
                        cameraWidget?.resumePreview()
                        binding.prepareStartLive.setSelected(true)
                    }

                    else -> Unit
                }
            }
        })

        // Receives values from both the beauty dialog and the first-frame callback. Before the
        // widget exists the call does nothing.
        viewModel.beautySettings.observe(this, Observer {
            cameraWidget?.setBeautyParams(it)
        })

        subscribePrepare()
    }

    /**
     * The loading dialog stays up until the prepareResult observer hides it, on both success and
     * failure.
     */
    private fun loadPrepare() {
        showLoading()
        viewModel.loadPrepareInfo()
    }

    /**
     * Creates the dialog lazily on first use and then reuses it.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setMessage(StringUtils.getString(R.string.album__loading))
        }
        loadingDialog?.show()
    }

    /**
     * Each tap creates a new dialog. Changes travel through beautySettings to the camera widget,
     * and each open is logged as an event.
     */
    private fun showBeautyDialog() {
        DialogChooseBeauty2(this, object : ChooseBeauty2Listener {
            override fun onBeautyChanged(params: Map<String, Float>?) {
                viewModel.beautySettings.value = params
            }
        }).show()

        EventManager.onEvent("beauty_button_click", "live_preparation_beauty")
    }

    /**
     * Acts only when prepareBean is set, which subscribePrepare does just before calling this.
     * This page finishes before the next activity starts. A null liveType falls back to NORMAL,
     * and a null shareType is passed as -1; otherwise the ordinal is passed.
     */
    private fun startLive() {
        val prepareBean = viewModel.prepareBean.value
        if (prepareBean != null) {
            finish()
            val type = viewModel.liveType.value ?: LiveTypeBean.LIVE_TYPE_NORMAL
            val shareType = viewModel.shareType.value?.ordinal ?: -1
            // Types are matched by their .value, so several types can share one target activity.
            when (type.value) {
                LiveTypeBean.LIVE_TYPE_NORMAL.value,
                    LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value,
                    LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value -> {
                    // Only the single-host types pass pushSingle and shareType; pushSingle
                    // defaults to false when unset.
                    val pushSingle = viewModel.pushSingle.value ?: false
                    LiveActivity.start(this, prepareBean, type.value, pushSingle, shareType)
                }

                LiveTypeBean.LIVE_TYPE_YULE.value -> {
                    YuleLiveActivity.start(this, prepareBean, type.value)
                }

                LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value,
                    LiveTypeBean.LIVE_TYPE_MULTIPLE.value -> {
                    ProomLiveActivity.start(this, prepareBean, type.value)
                }

                LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value -> {
                    // Only the encrypted multi room passes viewModel.password along.
                    ProomLiveActivity.start(this, prepareBean, type.value, viewModel.password.value)
                }

                LiveTypeBean.LIVE_TYPE_MEET.value -> {
                    MeetRoomLiveActivity.start(this, prepareBean)
                }

                else -> {
                    // Uses the application context because this activity has already called
                    // finish.
                    ToastUtils.show(AppEnv.getContext(), "不支持的开播类型")
                }
            }
        }
    }

    private fun initCameraWidget() {
        // Runs on a later main-loop turn instead of inside onCreate. If layout has already run by
        // then, renderRect supplies the real preview size. The cameraActive check prevents a
        // second widget.
        handler.post(Runnable {
            if (cameraActive) {
                return@Runnable
            }
            val dm = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(dm)

            val mRenderItemInfo = RenderItemInfo()
            mRenderItemInfo.uid = UserUtils.getUid()
            mRenderItemInfo.renderType = RenderItemInfo.RenderType.LiveTX
            mRenderItemInfo.frontCamera = true
            mRenderItemInfo.isGestureFind = false
            mRenderItemInfo.isForceFaceFind = true
            mRenderItemInfo.beautyType = 1

            // 默认全屏，布局完成后使用实际预览区域
            val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels + QMUIStatusBarHelper.getStatusbarHeight(
                AppEnv.getContext()))
            if (!renderRect.isEmpty) {
                rect.set(renderRect)
            }

            cameraWidget = LiveCameraEffectWidget(false, mRenderItemInfo, true, true, WidgetZorder.normal_video.ordinal)
            cameraWidget?.let {
                it.setActivity(this)
                it.setListener(widgetListener)
                VideoRenderEngine.addWidget(
                    it,
                    binding.surfaceView.getRenderTarget(),
                    rect,
                    DisplayMode.CLIP)
                LivingLog.e("live-prepare", "init, rect: $rect")
                // cameraActive becomes true only after the widget is added and its preview
                // started, so releaseWidget undoes exactly this setup.
                it.startPreview(binding.surfaceView.getRenderTarget(),false)
                cameraActive = true
            }
        })
    }

    private fun subscribePrepare() {
        // On failure, loading is hidden and a toast shows the server message for FailureCodeMsg,
        // or a generic network message otherwise; the camera keeps running. On success, the bean
        // is stored and the camera is released before startLive opens the live activity.
        viewModel.prepareResult.observe(this, Observer {
            if (it != null) {
                it.either({ error ->
                    hideLoading()

                    when (error) {
                        is Failure.FailureCodeMsg -> {
                            LivingLog.error("live-prepare",
                                "---subscribePrepare--- errcode:" + error.code + ",errmsg:" + error.message)
                            ToastUtils.show(AppEnv.getContext(), error.message)
                        }

                        else -> {
                            LivingLog.error("live-prepare","---subscribePrepare--- errmsg:" + error)
                            ToastUtils.show(AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                        }
                    }

                }, { result ->
                    viewModel.prepareBean.value = result

                    releaseWidget()
                    hideLoading()
                    startLive()
                })
            }
        })
    }

    /**
     * Maps positions to containers: 0–1 show the video container, 2–5 the multi-room container
     * (meet and encrypted included), and 6 the voice container. It then selects the tab whose
     * index equals pos.
     */
    private fun showPanel(pos: Int) {
        when (pos) {
            0, 1 -> {
                binding.prepareVideoContainer.setVisibility(View.VISIBLE)
                binding.prepareVoiceContainer.setVisibility(View.GONE)
                binding.prepareProomContainer.setVisibility(View.GONE)
            }

            2, 3, 4, 5 -> {
                binding.prepareVideoContainer.setVisibility(View.GONE)
                binding.prepareVoiceContainer.setVisibility(View.GONE)
                binding.prepareProomContainer.setVisibility(View.VISIBLE)
            }

            6 -> {
                binding.prepareVideoContainer.setVisibility(View.GONE)
                binding.prepareVoiceContainer.setVisibility(View.VISIBLE)
                binding.prepareProomContainer.setVisibility(View.GONE)
            }
        }

        tabViews.forEachIndexed { index, view ->
            view.setSelected(index == pos)
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, true, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Asks other camera pages to close before this one builds its own preview. The tag is
        // built the same way as in the register call below.
        CloseCameraActivityBroadCastReceiver.sendCloseBroadcast(this, "live-prepare" + hashCode())
        super.onCreate(savedInstanceState)

        binding = ActivityLivePrepareBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(LivePrepareViewModel::class.java)
        // Keeps the screen on for as long as the preview page is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(binding.root)

        // initViews registers the observers; initDefaults then sets liveType and showRoomStart.
        // The observers get these values once the activity starts.
        initViews()
        initDefaults()
        // Runs after initViews so the layout listener and the beautySettings observer already
        // exist when the widget is created.
        initCameraWidget()

        registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        cameraCloseReceiver.register(this, "live-prepare" + hashCode(), object : CloseCameraActivityBroadCastReceiver.Listener {
            // Frees the camera right away instead of waiting for onDestroy, then closes the page.
            // Nothing happens if the page is already finishing.
            override fun onClose() {
                if (!isFinishing) {
                    releaseWidget()
                    finish()
                }
            }
        })
    }

    override fun handleMessage(msg: Message?) {

    }

    /**
     * Unregisters both receivers registered in onCreate and dismisses the reused loading dialog.
     * The releaseWidget call does nothing if a successful prepare or the close broadcast already
     * released the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraCloseReceiver.unregister(this)
        releaseWidget()
        loadingDialog?.dismiss()
        unregisterReceiver(homeKeyReceiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, LivePrepareActivity::class.java))
        }
    }
}
