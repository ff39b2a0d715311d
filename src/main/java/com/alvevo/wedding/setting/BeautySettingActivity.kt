/*
 * Shows a live front-camera preview beside a beauty control panel, so face-beauty values can be
 * tuned while their effect is watched. The panel and this activity share one data factory: each
 * panel update turns the factory's map into floats and sends it to the camera widget 200 ms later,
 * and the widget's first rendered frame triggers one immediate send. The widget is built on the
 * handler after onCreate and added to the render engine at the surface view's recorded size, or at
 * full screen if none is recorded. It is torn down on destroy or when a close-camera broadcast
 * arrives. Changed values are saved as JSON on pause and on detach, and the home key ends the
 * screen after 600 ms.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.faceunity.nama.control.CustomerFaceBeautyControlView
import com.faceunity.nama.data.FaceBeautyDataFactory
import com.faceunity.nama.repo.FaceBeautySharedPreferences
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyMarginWindowInsets
import com.bralefen.utils.CloseCameraActivityBroadCastReceiver
import com.bralefen.utils.HomeKeyEventBroadCastReceiverLite
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.RenderItemInfo
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.widget.LiveCameraEffectWidget
import com.bralefen.video_render.widget.LiveWidgetListener
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityBeautySettingBinding
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.setting.model.BeautySettingViewModel
import com.ralratra.laiyu.R
import org.json.JSONObject

class BeautySettingActivity : SnackBarActivity(), WeakHandler.IHandler {
    private lateinit var binding: ActivityBeautySettingBinding
    private lateinit var viewModel: BeautySettingViewModel

    private var cameraWidget: LiveCameraEffectWidget? = null
    /**
     * Guards both creation and release, so the widget is added at most once and removed at most
     * once; it turns true only after startPreview has been called.
     */
    private var widgetReady = false
    private val faceBeautyDataFactory = FaceBeautyDataFactory()
    private val handler = WeakHandler(this)

    private val closeCameraReceiver = CloseCameraActivityBroadCastReceiver()
    /**
     * Last measured surface size with its origin at 0,0; it stays empty until a layout pass runs
     * while the widget exists.
     */
    private val previewRect = Rect()
    private val beautyType: Int = 1
    private val homeKeyReceiver = HomeKeyEventBroadCastReceiverLite(object : HomeKeyEventBroadCastReceiverLite.Listener {
        override fun onHomePressed() {
            finishActivityDelayed()
        }
    })

    /**
     * The map is copied now but sent 200 ms later, and cameraWidget is read only when the send
     * runs. Non-Double values become 0f: a Double 0.5 is sent as 0.5f, while an Int 1 is sent as
     * 0f.
     */
    private fun pushBeautyDataDelayed() {
        val beautyData = ArrayMap<String, Float>()
        for (entry in faceBeautyDataFactory.faceBeautyMap.entries) {
            beautyData[entry.key] = (entry.value as? Double ?: 0.0).toFloat()
        }
        ThreadUtils.postDelayed({ cameraWidget?.updateFaceBeauty(beautyData) }, 200)
    }

    /**
     * Same conversion as pushBeautyDataDelayed, but the values are sent at once.
     */
    private fun applyBeautyData() {
        val beautyData = ArrayMap<String, Float>()
        for (entry in faceBeautyDataFactory.faceBeautyMap.entries) {
            beautyData[entry.key] = (entry.value as? Double ?: 0.0).toFloat()
        }
        cameraWidget?.updateFaceBeauty(beautyData)
    }

    private fun saveBeautyData() {
        // Nothing is written unless faceBeautyControl.isChanged() returns true. Non-Double values are
        // stored as 0.0, matching what the widget was sent.
        if (!binding.beautyPanel.isChanged()) {
            return
        }
        val data = JSONObject()
        for (entry in faceBeautyDataFactory.faceBeautyMap.entries) {
            data.putOpt(entry.key, entry.value as? Double ?: 0.0)
        }
        FaceBeautySharedPreferences.saveFaceBeauty(data.toString())
    }

    /**
     * Of all these callbacks, only onFirstFrameRendered does anything.
     */
    private val widgetListener = object : LiveWidgetListener {
        override fun onStarted(msgType: String?, msgContent: String?) {
        }

        // Sends the current factory values as soon as the widget renders, so the preview reflects
        // them without waiting for a panel edit.
        override fun onFirstFrameRendered(widgetType: String?, itemId: String?, renderType: RenderItemInfo.RenderType) {
            if (cameraWidget == null) return
            applyBeautyData()
        }

        override fun onStatusChanged(widgetType: String?, itemId: String?, errorType: Int) {
        }

        override fun onStopped(widgetType: String?, itemId: String?) {
        }

        override fun onCompletion() {
        }

        override fun onError(code: Int, extra: Long) {
        }

        override fun onInfo(code: Int, extra: Long) {
        }

        override fun onSeiMeta(widgetType: String?, code: Int, extra: Long, meta: ByteArray?) {
        }

        override fun onSizeChanged(width: Int, height: Int) {
        }

        override fun onTargetFrame(yuvData: ByteArray?, width: Int, height: Int) {
        }
    }

    /**
     * A second call, such as onDestroy after onClose, does nothing because the flag is reset here.
     * cameraWidget itself is not cleared.
     */
    private fun releaseCameraWidget() {
        if (widgetReady) {
            cameraWidget?.stopPreview()
            VideoRenderEngine.removeWidget(cameraWidget)
            widgetReady = false
        }
    }

    private fun finishActivityDelayed() {
        handler.postDelayed({
            // Prevents a second finish if the activity already ended during the 600 ms wait.
            if (!isFinishing && !isDestroyed) {
                finish()
                overridePendingTransition(0, R.anim.push_up_out)
            }
        }, 600L)
    }

    private fun initView() {
        applyMarginWindowInsets(binding.beautyBack)
        binding.beautyBack.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        binding.beautyPanel.setUpdateFaceBeautyListener(object : CustomerFaceBeautyControlView.UpdateFaceBeautyListener {
            override fun update() {
                pushBeautyDataDelayed()
            }
        })
        // After this call, faceBeautyMap is shared with the panel and is the map read by the push,
        // apply and save methods.
        binding.beautyPanel.bindDataFactory(faceBeautyDataFactory)
        binding.surfaceView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Returns before previewRect is updated, so sizes measured before the widget
                // exists are not kept.
                val widget = cameraWidget ?: return
                // Uses view-local coordinates: left 0, right 1080, top 100 and bottom 2000 give
                // 0,0,1080,1900.
                val currentRect = Rect(0, 0, right - left, bottom - top)
                previewRect.set(currentRect)
                LivingLog.e("live-prepare", "onLayoutChange, rect: " + currentRect)
                // The engine update waits 300 ms and uses the captured widget and rect, not the
                // current fields.
                ThreadUtils.postDelayed({
                    VideoRenderEngine.updateWidgetLayout(
                        widget,
                        currentRect,
                        binding.surfaceView.getRenderTarget(),
                        DisplayMode.CLIP
                    )
                }, 300)
            }
        })
    }

    private fun initRenderWidget() {
        // Posting delays creation until after onCreate returns, and the widgetReady check stops a
        // second widget from being built.
        handler.post {
            if (widgetReady) {
                return@post
            }
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val renderItemInfo = RenderItemInfo().apply {
                uid = UserUtils.getUid()
                renderType = RenderItemInfo.RenderType.LiveTX
                frontCamera = true
                isGestureFind = false
                isForceFaceFind = true
                this.beautyType = this@BeautySettingActivity.beautyType
            }
            // Falls back to the full display size when no surface size has been recorded.
            val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
            if (!previewRect.isEmpty) {
                rect.set(previewRect)
            }
            cameraWidget = LiveCameraEffectWidget(false, renderItemInfo, true, true, WidgetZorder.normal_video.ordinal)
            cameraWidget?.let {
                it.attachActivity(this)
                it.setListener(widgetListener)
                VideoRenderEngine.addWidget(
                    it,
                    binding.surfaceView.getRenderTarget(),
                    rect,
                    DisplayMode.CLIP
                )
                LivingLog.e("live-prepare", "init, rect: " + rect)
                it.startPreview(binding.surfaceView.getRenderTarget(), false)
                // Set last, so releaseCameraWidget only acts on a widget that was added and
                // started.
                widgetReady = true
            }
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, true, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeautySettingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(BeautySettingViewModel::class.java)

        initView()
        initRenderWidget()

        registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        // The tag includes hashCode, so each activity instance registers under its own name.
        closeCameraReceiver.register(
            this, "live-prepare" + this.hashCode(),
            object : CloseCameraActivityBroadCastReceiver.Listener {
                override fun onClose() {
                    // Stops the camera before finish instead of waiting for onDestroy, whose
                    // release call then does nothing.
                    if (!isFinishing) {
                        releaseCameraWidget()
                        finish()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        closeCameraReceiver.unregister(this)
        releaseCameraWidget()
        unregisterReceiver(homeKeyReceiver)
    }

    /**
     * Saving here and in onPause means the save can run twice; each run is still skipped when the
     * panel reports no change.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        saveBeautyData()
    }

    override fun onPause() {
        super.onPause()
        saveBeautyData()
    }

    /**
     * Messages are ignored; the handler is used only for posted runnables.
     */
    override fun handleMessage(msg: Message?) {
    }
}
