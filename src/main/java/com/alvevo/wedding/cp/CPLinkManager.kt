/*
 * Shows the local camera preview and a remote user's video in two FrameLayouts of rootView, one
 * full-size and one small, and swaps which container holds which. attachLink must run first: it
 * binds or creates a CPLinkCore, registers this class as its listener, and observes CPViewModel
 * LiveData so that beauty parameters and the menglian and menglianOther flags drive the core and
 * the placeholder images. isFullPreview is the shared state that every attach, placeholder and
 * removal step reads: when true, the own preview is in the full container and the remote video is
 * in the small one. Room state moves from joinRoom or showRemoteUser to stopLink, and release
 * tears everything down.
 */
package com.alvevo.wedding.cp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.faceunity.nama.repo.FaceBeautySource
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TXRoomInfo
import com.bralefen.video_render.tencent.TXVideoConfig
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.floatwindow.CPLinkCore
import com.alvevo.wedding.floatwindow.CPLinkCoreListener
import com.ralratra.laiyu.R

class CPLinkManager(
    private val rootView: View,
    private val viewModel: CPViewModel
) : CPLinkCoreListener {

    /**
     * Stays null until attachLink; every use goes through ?., so any call made before attaching
     * does nothing.
     */
    var linkCore: CPLinkCore? = null
        private set
    /**
     * Both placeholders are created lazily once and reused; each covers a container while its
     * menglian flag is true.
     */
    private var fullPlaceholder: SimpleDraweeView? = null
    private var smallPlaceholder: SimpleDraweeView? = null
    private var listener: CPLinkListener? = null
    /**
     * Set by joinRoom and showRemoteUser and cleared by stopLink; it gates setVideoCaptureEnabled
     * in the menglian observer.
     */
    private var linked = false
    /**
     * Makes pause and resume idempotent, because a repeated call returns early.
     */
    private var paused = false
    private var pendingCamera = false


    private val fullContainer: FrameLayout =
        rootView.findViewById(R.id.cp_full_video_container)
    private val smallContainer: FrameLayout =
        rootView.findViewById(R.id.cp_small_video_container)

    // 自己的预览是否显示在全屏容器中
    var isFullPreview = true
        private set
    /**
     * Stored by joinRoom and showRemoteUser; joinRoom passes it into TXRoomInfo.
     */
    private var cameraEnabled = true
    private fun removeFullPlaceholder() {
        // Detaches only when the placeholder is currently a child of this container, so a call
        // before it exists or after it was removed does nothing.
        if (fullPlaceholder != null && fullPlaceholder!!.parent == fullContainer)
            fullContainer.removeView(fullPlaceholder)
    }

    private fun removeSmallPlaceholder() {
        if (smallPlaceholder != null && smallPlaceholder!!.parent == smallContainer)
            smallContainer.removeView(smallPlaceholder)
    }

    private fun addFullPlaceholder() {
        if (fullPlaceholder == null) {
            fullPlaceholder = SimpleDraweeView(rootView.context)
            FrescoImageLoader.getInstance().displayResource(fullPlaceholder, R.drawable.menglian_bg)
        }
        // An attached placeholder is skipped, because ViewGroup.addView throws when the child
        // already has a parent.
        if (fullPlaceholder?.parent != null)
            return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        fullContainer.addView(fullPlaceholder, params)
    }

    fun setMuted(isMute: Boolean) {
        linkCore?.setMuted(isMute)
    }

    /**
     * 要同时停止观看自己和停止观看对方
     * 并且停止自己正在播放的
     */
    fun release() {
        // stopLink exits the room and clears the own-preview container, and stopUserStream clears
        // the remote one; render resources are released only after that, and dropping the listener
        // stops later callbacks from being forwarded.
        stopLink()
        stopPreview()
        stopUserStream()
        linkCore?.removeForbiddenWidget()
        linkCore?.releaseRender()
        listener = null
    }

    fun resume() {
        if (!paused)
            return
        paused = false
        // The camera restarts only if setPendingCamera(true) was called; otherwise resume just
        // clears the flag.
        if (pendingCamera)
            startCamera()
    }

    fun pause() {
        if (paused)
            return
        paused = true
        stopPreview()
    }

    fun clearViews() {
        smallContainer.removeAllViews()
        fullContainer.removeAllViews()
    }

    fun showRemoteUser(
        uid: String,
        fullPreview: Boolean,
        menglian: Boolean,
        menglianOther: Boolean,
        cameraOn: Boolean
    ) {
        isFullPreview = fullPreview
        cameraEnabled = cameraOn
        // Marks the manager as in a room even when joinRoom was not called.
        linked = true
        playUser(uid)


        //如果之前的渲染视图未加入父容器，加入之

        val mRoomRenderView = linkCore?.getRenderSurfaceView()
        // Added at index 0 so any placeholder already in the container stays on top; a view that
        // already has a parent is left where it is.
        if (mRoomRenderView != null && mRoomRenderView.parent == null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (isFullPreview)
                fullContainer.addView(mRoomRenderView, 0, params)
            else
                smallContainer.addView(mRoomRenderView, 0, params)
        }

        // These flags are only ever set to true here; the observers in attachLink then add the
        // placeholders.
        if (menglian)
            viewModel.menglian.value = true
        if (menglianOther)
            viewModel.menglianOther.value = true
    }

    fun setPendingCamera(isPending: Boolean) {
        pendingCamera = isPending
    }

    fun startCamera() {
        // The callback re-assigns true to menglian, and LiveData notifies observers even when the
        // value is unchanged, so the menglian observer reruns and puts the full placeholder back
        // over the new render view.
        linkCore?.attachRenderView(if (isFullPreview) fullContainer else smallContainer) { pre: Boolean ->
            if (pre) {
                if (isFullPreview && viewModel.menglian.value == true) {
                    viewModel.menglian.value = true
                }
            }
        }
    }

    private fun bindCoreToSmallContainer() {
        linkCore?.let { core ->
            val target = if (isFullPreview) smallContainer else fullContainer
            core.attachCloudVideoView(target)
        }
    }

    private fun bindCoreToFullContainer() {
        linkCore?.let { core ->
            val target = if (isFullPreview) fullContainer else smallContainer
            core.attachCloudVideoView(target)
        }
    }

    private fun stopCameraPreview() {
        linkCore?.stopCameraPreview()
    }

    private fun startCameraPreview() {
        linkCore?.startCameraPreview()
    }

    // 看到对方，绑定对应的界面
    fun playUser(uid: String) {
        bindCoreToSmallContainer()
        linkCore?.startRemoteView(uid)
    }

    //自己进入房间
    fun joinRoom(roomId: String, streamId: String, cameraOn: Boolean) {
        cameraEnabled = cameraOn
        linkCore?.enterRoom(
            TXRoomInfo(
                UserUtils.getUid(),
                roomId.toInt(),
                streamId,
                UserUtils.getUserTimSign(),
                20,
                TXVideoConfig.CP_CONFIG,
                cameraEnabled
            )
        )

        linked = true
    }

    //暂不关闭摄像头
    fun stopUserStream() {
        val callBean = viewModel.callLiveData.value
        // The remote view is removed only when callLiveData holds a uid; the container cleared is
        // the one opposite the own preview, which is the remote one.
        callBean?.uid?.let { linkCore?.removeRemoteView(it) }
        if (isFullPreview) {
            smallContainer.removeAllViews()
        } else {
            fullContainer.removeAllViews()
        }
    }

    fun stopLink() {
        linkCore?.exitRoom()
        stopPreview()
        linked = false
    }

    fun switchCamera() {
        linkCore?.switchCamera()
    }

    fun swapFullPreview() {
        // 清空两个容器
        fullContainer.removeAllViews()
        // All branches below read the old isFullPreview, which is flipped only at the end.
        // Example: true with menglianOther true and menglian false puts the full placeholder in
        // fullContainer and the own render view in smallContainer, and the flag then becomes
        // false.
        smallContainer.removeAllViews()
        val menglian = viewModel.menglian.value ?: false
        val menglianOther = viewModel.menglianOther.value ?: false

        if (isFullPreview) {
            if (menglianOther) {
                addFullPlaceholder()
            } else {
                // Reuses the existing cloud video view; if the core has none, it binds one
                // (isFullPreview is still true, so fullContainer) and restarts the remote view for
                // the uid from callLiveData.
                linkCore?.getCloudVideoView()?.let {
                    fullContainer.addView(it, 0)
                } ?: run {
                    bindCoreToFullContainer()
                    val callBean = viewModel.callLiveData.value
                    callBean?.uid?.let { linkCore?.startRemoteView(it) }
                }
            }
            if (menglian) {
                addSmallPlaceholder()
            } else {
                linkCore?.getRenderSurfaceView()?.let {
                    smallContainer.addView(it, 0)
                }
            }
        } else {
            if (menglian) {
                addFullPlaceholder()
            } else {
                linkCore?.getRenderSurfaceView()?.let {
                    fullContainer.addView(it, 0)
                }
            }
            if (menglianOther) {
                addSmallPlaceholder()
            } else {
                linkCore?.getCloudVideoView()?.let {
                    smallContainer.addView(it, 0)
                } ?: run {
                    // isFullPreview is false here, so bindCoreToFullContainer targets
                    // smallContainer, where the remote video belongs after the swap.
                    bindCoreToFullContainer()
                    val callBean = viewModel.callLiveData.value
                    callBean?.uid?.let { linkCore?.startRemoteView(it) }
                }
            }
        }

        // 更换全屏的容器
        isFullPreview = !isFullPreview
    }

    private fun addSmallPlaceholder() {
        if (smallPlaceholder == null) {
            smallPlaceholder = SimpleDraweeView(rootView.context)
            FrescoImageLoader.getInstance().displayResource(smallPlaceholder, R.drawable.menglian_bg_s)
        }
        // Same parent check as addFullPlaceholder, which avoids the addView exception.
        if (smallPlaceholder?.parent != null)
            return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        smallContainer.addView(smallPlaceholder, params)
    }


    //处理腾讯的回调
    override fun onConnected() {
        // Forwards core callbacks to the listener; after release the listener is null, so they are
        // dropped.
        listener?.onEnterRoom()
    }

    override fun onDisconnected() {
        listener?.onDisconnected()
    }

    override fun onPreviewFirstFrame() {
        // The beautyLiveData observer set up in attachLink passes these parameters on to
        // setEffectParams.
        viewModel.beautyLiveData.value = FaceBeautySource.getFaceBeautyParams()
    }

    override fun onError(code: Int, msg: String?) {
        listener?.onError(code, msg)
    }

    fun stopPreview() {
        // Only the own-preview container is cleared; the remote container is left untouched.
        linkCore?.releaseEffectWidget()
        if (isFullPreview)
            fullContainer.removeAllViews()
        else
            smallContainer.removeAllViews()
    }

    fun setForbiddenShown(shown: Boolean) {
        if (shown) {
            linkCore?.addForbiddenWidget()
        } else {
            linkCore?.removeForbiddenWidget()
        }
    }

    fun getRtt(): Int? {
        // Returns null when no core is attached.
        return linkCore?.rtt()
    }

    /**
     * 绑定 CPLinkCore 并监听视图模型的变化
     */
    fun attachLink(link: CPLinkCore?, owner: LifecycleOwner, listener: CPLinkListener) {
        // When no link is given, a new core is created and its engine started; a given core is
        // used as it is, without startEngine.
        if (link == null) {
            linkCore = CPLinkCore().apply {
                startEngine()
            }
        } else {
            linkCore = link
        }
        linkCore?.setListener(this@CPLinkManager)
        // The small container's context must be an Activity, or this cast throws
        // ClassCastException.
        linkCore?.setActivity(smallContainer.context as Activity)
        this.listener = listener
        // Resets to the default layout whatever the previous state was; tapping the small
        // container swaps the two views.
        isFullPreview = true
        smallContainer.setOnClickListener {
            Tracker.onClick(it)
            swapFullPreview()
        }

        viewModel.beautyLiveData.observe(owner, Observer {
            linkCore?.setEffectParams(it)
        })
        // On true, stops the camera preview and covers the own-preview container with a
        // placeholder; on false, removes that placeholder, re-adds the render view and restarts
        // the preview.
        viewModel.menglian.observe(owner, Observer {
            if (it) {
                stopCameraPreview()
                // Video capture is switched only while in a room, meaning after joinRoom or
                // showRemoteUser and before stopLink.
                if (linked) {
                    linkCore?.setVideoCaptureEnabled(true)
                }
                if (isFullPreview) {
                    addFullPlaceholder()
                } else {
                    addSmallPlaceholder()
                }
            } else {
                if (isFullPreview) {
                    removeFullPlaceholder()
                    linkCore?.addRenderView(fullContainer)
                } else {
                    removeSmallPlaceholder()
                    linkCore?.addRenderView(smallContainer)
                }
                startCameraPreview()
                if (linked) {
                    linkCore?.setVideoCaptureEnabled(false)
                }
            }
        })

        // Toggles the placeholder over the remote container; on false, playUser rebinds the cloud
        // view and restarts the remote view for the uid from callLiveData.
        viewModel.menglianOther.observe(owner, Observer {
            if (it) {
                if (isFullPreview) {
                    addSmallPlaceholder()
                } else {
                    addFullPlaceholder()
                }
            } else {
                if (isFullPreview) {
                    removeSmallPlaceholder()
                } else {
                    removeFullPlaceholder()
                }
                val callBean = viewModel.callLiveData.value
                callBean?.uid?.let {
                    playUser(it)
                }
            }
        })
    }
}
