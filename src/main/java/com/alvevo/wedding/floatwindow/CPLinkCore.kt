/*
 * Drives a one-to-one video link. It owns a TXLiveCloudEngine for publishing, remote playback and
 * mic or camera control, a RenderTextureView on which the local camera preview is drawn through
 * VideoRenderEngine widgets, and a TXCloudVideoView for the remote stream. The local preview
 * widget is created lazily on the render view's first layout, so attachRenderView must run before
 * the camera, effect or forbidden-mask calls have anything to act on; setActivity may come before
 * or after. startEngine must come before enterRoom, exitRoom and remote playback, because those
 * calls do nothing while the engine is null. Engine callbacks pass connection events to the
 * listener and keep the latest round-trip time.
 */
package com.alvevo.wedding.floatwindow

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.RenderItemInfo
import com.bralefen.video_render.base.IBaseCameraControl
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.tencent.TCloudListener
import com.bralefen.video_render.tencent.TRTCCallback
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.views.RenderTextureView
import com.bralefen.video_render.widget.LiveCameraEffectWidget
import com.bralefen.video_render.widget.LiveWidgetListener
import com.alvevo.wedding.BaseApplication
import com.alvevo.wedding.effect.LiveForbiddenWidget
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import java.lang.ref.WeakReference

class CPLinkCore : TCloudListener, TRTCCallback {
    private var engine: TXLiveCloudEngine? = null
    private var renderView: RenderTextureView? = null
    private var cloudVideoView: TXCloudVideoView? = null
    private var effectWidget: LiveCameraEffectWidget? = null
    private var forbiddenWidget: LiveForbiddenWidget? = null
    /**
     * Held weakly so this object does not keep the activity alive; it is read again each time a
     * preview widget is created or laid out.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Latest round-trip time taken from onStatistics; null until statistics arrive.
     */
    private var rtt: Int? = null
    /**
     * Size of the render view in its own coordinates, origin at 0,0; refreshed on every layout and
     * empty until the first one, which addForbiddenWidget checks.
     */
    private var previewRect = Rect()
    private var listener: CPLinkCoreListener? = null

    companion object {

    }

    fun setListener(listener: CPLinkCoreListener?) {
        this.listener = listener
    }

    // 0 for male users, 1 otherwise
    private val beautyType = if (UserManager.isMale()) 0 else 1

    private val switchCameraCallback = object : IBaseCameraControl.ISwitchCamemaListener {
        override fun onSwitchComplete() {
            LivingLog.e("CPLinkCore", "onSwitch Camera finish")
        }

    }

    private val widgetListener = object : LiveWidgetListener {
        override fun onSeiMeta(sei: String?, type: Int, timestamp: Long, data: ByteArray?) {

        }

        override fun onStopped(uid: String?, extra: String?) {
        }

        // Forwards only while an effect widget is held, so after releaseEffectWidget clears it,
        // late first-frame callbacks are dropped.
        override fun onFirstFrameRendered(uid: String?, extra: String?, renderType: RenderItemInfo.RenderType) {
            if (effectWidget != null) {
                listener?.onPreviewFirstFrame()
            }
        }

        override fun onStarted(uid: String?, extra: String?) {

        }

        override fun onTargetFrame(data: ByteArray?, width: Int, height: Int) {

        }

        override fun onInfo(what: Int, extra: Long) {

        }

        override fun onError(what: Int, extra: Long) {

        }

        override fun onCompletion() {

        }

        override fun onSizeChanged(width: Int, height: Int) {

        }

        override fun onStatusChanged(uid: String?, extra: String?, status: Int) {
        }
    }

    /**
     * Reuses one render view across calls. If it already has a parent, the call returns early
     * without calling isOpened or registering another layout listener. Otherwise it empties the
     * container, puts the view at index 0 filling it, reports true, and sets up the layout
     * listener that builds or resizes the preview.
     */
    fun attachRenderView(container: FrameLayout, isOpened: (Boolean) -> Unit) {
        if (renderView == null) {
            renderView = RenderTextureView(BaseApplication.getContext())
        }
        if (renderView?.parent != null) return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.removeAllViews()
        container.addView(renderView, 0, params)
        isOpened(true)
        renderView?.setMirrored(false)
        renderView?.setKeepSurface(true)
        renderView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Example: a layout from left 0 to right 720 and top 0 to bottom 1280 gives a 720
                // by 1280 rect at the origin, whatever the view's position in its container.
                previewRect.set(0, 0, right - left, bottom - top)
                val widget = effectWidget
                if (widget != null) {
                    activityRef?.get()?.let {
                        widget.setActivity(it)
                    }
                    // Later layouts resize the existing preview widget, and the forbidden mask if
                    // present, to the new size, re-applying the current activity first.
                    VideoRenderEngine.instance.updateWidgetRect(widget, previewRect, renderView?.getTargetSurface()!!)
                    forbiddenWidget?.let {
                        VideoRenderEngine.instance.updateWidgetRect(it, previewRect, renderView?.getTargetSurface()!!)
                    }
                } else {
                    // first layout: create the local camera preview widget
                    val renderInfo = RenderItemInfo()
                    renderInfo.uid = UserUtils.getUid()
                    renderInfo.renderType = RenderItemInfo.RenderType.LiveTX
                    renderInfo.frontCamera = true
                    renderInfo.isGestureFind = false
                    renderInfo.isForceFaceFind = true
                    renderInfo.beautyType = beautyType
                    val widget =
                        LiveCameraEffectWidget(
                            false,
                            renderInfo,
                            true,
                            true,
                            WidgetZorder.normal_video.ordinal
                        )
                    // Assigned before addWidget because onFirstFrameRendered only forwards while
                    // effectWidget is non-null.
                    effectWidget = widget
                    activityRef?.get()?.let {
                        widget.setActivity(it)
                    }
                    widget.setWidgetListener(widgetListener)
                    // Registered on the render view's surface, clipped to previewRect; later
                    // layouts take the update branch above instead of creating another widget.
                    VideoRenderEngine.instance.addWidget(
                        widget,
                        renderView?.getTargetSurface()!!,
                        previewRect,
                        DisplayMode.CLIP
                    )
                }

            }

        })

    }

    /**
     * Same reuse rule as attachRenderView: there is one remote view per instance, and a view that
     * already has a parent is left where it is, so moving it needs its old container to release it
     * first.
     */
    fun attachCloudVideoView(container: FrameLayout) {
        if (cloudVideoView == null) {
            cloudVideoView = TXCloudVideoView(BaseApplication.getContext())
        }
        if (cloudVideoView?.parent != null) return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.removeAllViews()
        container.addView(cloudVideoView, 0, params)
    }

    /**
     * Behaves exactly like attachCloudVideoView.
     */
    fun showCloudVideoView(container: FrameLayout) {
        if (cloudVideoView == null) {
            cloudVideoView = TXCloudVideoView(BaseApplication.getContext())
        }
        if (cloudVideoView?.parent != null) return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.removeAllViews()
        container.addView(cloudVideoView, 0, params)
    }

    fun getRenderSurfaceView(): RenderTextureView? {
        return renderView
    }

    fun getCloudVideoView(): TXCloudVideoView? {
        return cloudVideoView
    }

    /**
     * Unlike attachRenderView, it neither creates the view, clears the container nor sets up the
     * preview widget. It only re-adds an existing, detached render view at index 0, behind the
     * container's other children.
     */
    fun addRenderView(container: FrameLayout) {
        val parent = renderView?.parent
        if (renderView != null && parent == null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.addView(renderView, 0, params)
        }
    }

    fun startRemoteView(uid: String) {
        // Does nothing until attachCloudVideoView or showCloudVideoView has created the remote
        // view.
        val view = cloudVideoView ?: return
        engine?.startPlayRTC(uid, view)
    }

    fun removeRemoteView(uid: String) {
        engine?.stopPlayRTC(uid)
    }

    /**
     * Needs a laid-out render view: without a surface or with an empty previewRect it returns. A
     * second call only resizes the existing mask instead of adding another.
     */
    fun addForbiddenWidget() {
        if (renderView?.getTargetSurface() == null) return
        if (previewRect.isEmpty) return
        val renderView = renderView ?: return
        val current = forbiddenWidget
        if (current != null) {
            VideoRenderEngine.instance.updateWidgetRect(current, previewRect, renderView.getTargetSurface()!!)
            return
        }
        val context = AppEnv.getContext()
        val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.weigui_bg_s)
        val forbiddenW = LiveForbiddenWidget(bmp, true, false, true, false, WidgetZorder.mask.ordinal)
        forbiddenWidget = forbiddenW
        VideoRenderEngine.instance.addWidget(
            forbiddenW,
            renderView.getTargetSurface()!!,
            previewRect, DisplayMode.CLIP
        )
    }

    /**
     * Clears the field after removal so a later addForbiddenWidget builds a fresh mask.
     */
    fun removeForbiddenWidget() {
        val forbiddenWidget = forbiddenWidget ?: return
        VideoRenderEngine.instance.removeWidget(forbiddenWidget, true)
        this.forbiddenWidget = null
    }

    /**
     * Creates a new engine on every call, hands it to VideoRenderEngine and registers this object
     * for its callbacks; an earlier engine is replaced in the field.
     */
    fun startEngine() {
        val cloudEngine = TXLiveCloudEngine()
        engine = cloudEngine
        VideoRenderEngine.instance.setLiveCloudEngine(cloudEngine)
        engine?.setCloudListener(this)
    }

    fun enterRoom(roomInfo: TXRoomInfo) {
        engine?.startPublish(roomInfo)
    }

    fun exitRoom() {
        engine?.stopPublish()
    }

    fun rtt(): Int? {
        return rtt
    }

    fun switchCamera() {
        effectWidget?.switchCamera(switchCameraCallback)
    }

    /**
     * If the preview widget exists it gets the activity now; otherwise it gets it when the widget
     * is created on the first layout.
     */
    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
        effectWidget?.setActivity(activity)
    }

    fun setVideoCaptureEnabled(enable: Boolean) {
        engine?.setVideoCaptureEnabled(enable)
    }

    fun setMuted(mute: Boolean) {
        engine?.setMicMuted(mute)
    }

    fun stopCameraPreview() {
        effectWidget?.stopCamera()
    }

    fun startCameraPreview() {
        effectWidget?.startCamera()
    }

    /**
     * Stops the camera before removing the widget. Nulling the field means the next layout of the
     * render view creates a new preview widget.
     */
    fun releaseEffectWidget() {
        effectWidget?.let {
            it.stopCamera()
            VideoRenderEngine.instance.removeWidget(it, true)
        }
        effectWidget = null
    }

    /**
     * Releases the render view but keeps the reference, and drops the listener so no further
     * events are delivered.
     */
    fun releaseRender() {
        renderView?.release()
        this.listener = null
    }

    /**
     * Resizes the preview widget to a fixed 150 by 150 area at the origin without touching
     * previewRect, so the next layout of the render view restores the full size.
     */
    fun setSmallRect() {
        effectWidget?.let {
            VideoRenderEngine.instance.updateWidgetRect(it, Rect(0, 0, 150, 150), renderView?.getTargetSurface()!!)
        }
    }

    override fun onEnterRoom() {
        listener?.onConnected()
    }

    override fun onExitRoom() {
        listener?.onDisconnected()
    }

    override fun onUserVoiceVolume(volumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
    }

    /**
     * A remote user leaving is passed to the listener as an error, with the engine's code and
     * message.
     */
    override fun onRemoteUserLeaveRoom(code: Int, msg: String?) {
        LogManager.getInstance().log("CPLinkCore", "onRemoteUserLeaveRoom, $code, $msg")
        listener?.onError(code, msg)
    }

    override fun onError(code: Int, msg: String) {
    }

    override fun onWarning(code: Int, msg: String?, extra: Bundle?) {
        LogManager.getInstance().log("CPLinkCore", "onCloudError, $code, $msg")
    }

     /**
      * Overwritten on each statistics callback; a null statistics object resets it to null.
      */
     override fun onStatistics(statis: TRTCStatistics?) {
        rtt = statis?.rtt
    }

    override fun onAudioVolume(uid: String, volume: Int) {
    }

    /**
     * Passed straight to the preview widget and ignored while none exists.
     */
    fun setEffectParams(param: Map<String, Float>) {
        effectWidget?.setEffectParams(param)
    }
}
