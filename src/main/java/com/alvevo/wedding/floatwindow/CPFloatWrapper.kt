/*
 * Ties a floating-window voice or video call to its link core, deduction manager and heartbeat
 * manager, and tears them down together when the call ends. The init block registers the wrapper
 * as listener on the link core and deduction manager and adds a chat listener for custom messages.
 * Type 168 messages can end the call and type 189 messages toggle the video mask. Deduction and
 * link events feed into linkDisconnect, getLinkedInfo and endCall. The flags disconnecting and
 * fetchingLinkInfo keep each network request to one at a time.
 */
package com.alvevo.wedding.floatwindow

import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.CPDeductListener
import com.alvevo.wedding.cp.CPDeductManager
import com.alvevo.wedding.cp.isLinkExpired
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPDisconnectReason
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.model.CPLinkService
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkMaskBean
import com.alvevo.wedding.cp.model.CPBeanKt
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

class CPFloatWrapper(
    val callBean: CPCallBean,
    val linkCore: CPLinkCore,
    val deductManager: CPDeductManager,
    val heartManager: CPHeartBeatManager
) : CPLinkCoreListener, CPDeductListener {
    private var videoView: CPFloatVideoView? = null
    private var audioView: CPFloatAudioView? = null
    var fullPreview: Boolean = false
    var linkId: String? = null
    var muted: Boolean = false
    var clean: Boolean = false
    var menglian: Boolean = false
    var masked: Boolean = false
    /**
     * Set by attachAudioView and cleared by attachVideoView; while true, onStart and pause leave
     * the video render container alone.
     */
    private var audioAttached: Boolean = false
    var incomeText: String? = null

    var listener: CPFloatWrapperListener? = null

    /**
     * Stays true from the moment a disconnect request is sent until its callback runs, so repeated
     * calls are dropped.
     */
    private var disconnecting: Boolean = false
    private var fetchingLinkInfo: Boolean = false

    private val linkService = CPLinkService()

    private val customMsgListener: WedChatListener = object : WedChatListener {
        override fun onCustomMsg(bean: BaseCustomMsgBean?) {
            when (bean?.type) {
                168 -> {
                    MsgUtil.convertMsgBean(bean, MsgIMLinkCloseBean::class.java)?.let { closeBean ->
                        val timestamp = bean.timestamp
                        // Expired close messages are only logged, and the link id is not checked
                        // for them.
                        if (isLinkExpired(timestamp)) {
                            LogManager.getInstance().log("cp_activity", "168 expire, linkId:${closeBean.link_id}, time:$timestamp")
                            return
                        }
                        // The call ends only when the message's link id equals the current linkId;
                        // a non-empty server toast is preferred over the built-in fallback text.
                        if (TextUtils.equals(closeBean.link_id, linkId)) {
                            if (!TextUtils.isEmpty(closeBean.toast)) {
                                ToastUtils.showToast(AppEnv.getContext(), closeBean.toast)
                            } else {
                                ToastUtils.showToast(AppEnv.getContext(), "通话结束")
                            }
                            endCall()
                        }
                    }
                }
                189 -> {
                    MsgUtil.convertMsgBean(bean, MsgIMLinkMaskBean::class.java)?.let { maskBean ->
                        if (TextUtils.equals(maskBean.receiver?.uid, UserUtils.getUid())) {
                            maskBean.is_masked?.let {
                                masked = it
                                videoView?.setMaskVisible(masked)
                            }
                        }
                    }
                }
            }
        }
    }

    val callUid: String
        get() = callBean.uid

    /**
     * From here the wrapper receives chat messages until releaseViews unregisters the listener,
     * which endCall does.
     */
    init {
        linkCore.setListener(this)
        deductManager.setListener(this)
        WedChatManager.register(customMsgListener)
    }

    fun linkDisconnect(reason: Int) {
        if (disconnecting) {
            return
        }
        // Without a linkId nothing is sent and disconnecting stays false.
        val currentLinkId = linkId ?: return
        disconnecting = true
        LogManager.getInstance().log("cp_activity", "linkDisconnect, linkId:$currentLinkId, reason:$reason")
        linkService.linkDisconnect(true, reason, currentLinkId) {
            disconnecting = false
            it.success
        }
    }

    /**
     * The room is exited and the remote view removed before the views and render are released.
     * Billing and heartbeat stop after that. The listener is notified and then set to null, so a
     * second endCall does not fire onFloatClosed again.
     */
    fun endCall() {
        linkCore.removeForbiddenWidget()
        linkCore.exitRoom()
        linkCore.releaseEffectWidget()
        linkCore.removeRemoteView(callBean.uid)
        releaseViews()
        linkCore.releaseRender()
        deductManager.release()
        heartManager.stop()
        ActivityConstants.setBackgroundPlaying(false)
        listener?.onFloatClosed()
        listener = null
    }

    fun onStart() {
        if (!audioAttached) {
            // Only a video layout re-attaches rendering, and only when a video view with a publish
            // container is present.
            videoView?.getPubContainer()?.let { container ->
                linkCore.attachRenderView(container) {
                    // ignore
                }
            }
        }
    }

    fun pause() {
        if (!audioAttached) {
            linkCore.releaseEffectWidget()
            videoView?.clearPubContainer()
        }
    }

    override fun onDeductDue(time: Long) {
        listener?.onFloatTimeout(time)
    }

    override fun onRemaining(time: Long) {
        // no-op
    }

    override fun onElapsed(time: Long) {
        // no-op
    }

    override fun onDeductStopped() {
        // The disconnect request runs asynchronously while endCall tears down locally right away;
        // the reason code records why the call ended.
        linkDisconnect(CPDisconnectReason.System.code)
        endCall()
    }

    override fun onBalanceShort() {
        linkDisconnect(CPDisconnectReason.NoMoney.code)
        endCall()
    }

    override fun onConnected() {
        getLinkedInfo()
    }

    override fun onDisconnected() {
        // no-op
    }

    override fun onPreviewFirstFrame() {
        // no-op
    }

    override fun onDurationText(text: String) {
        if (callBean.isVoice) {
            audioView?.setDuration(text)
        }
    }

    override fun onError(code: Int, msg: String?) {
        // Only error code 1 whose message equals the peer's uid ends the call; every other error
        // is ignored.
        if (code == 1 && TextUtils.equals(msg, callBean.uid)) {
            endCall()
        }
    }

    fun attachAudioView(view: CPFloatAudioView?) {
        audioAttached = true
        audioView = view
        // The audio layout still receives the cloud video view, together with the caller's avatar
        // and gender.
        audioView?.setVideoView(linkCore.getCloudVideoView())
        audioView?.loadAvatar(callBean.avatar, callBean.isMale)
    }

    fun attachVideoView(view: CPFloatVideoView?, maskVisible: Boolean) {
        audioAttached = false
        videoView = view
        // Both the local render surface and the cloud view go to the video layout; the mask state
        // is passed in by the caller.
        videoView?.setVideoViews(linkCore.getRenderSurfaceView(), linkCore.getCloudVideoView())
        videoView?.setMaskVisible(maskVisible)
    }

    fun releaseViews() {
        videoView?.clearAllViews()
        audioView?.clearVideoView()
        WedChatManager.unregister(customMsgListener)
        videoView = null
        audioView = null
    }

    fun getLinkedInfo() {
        val currentLinkId = linkId ?: return
        // The flag is cleared in both the failure branch and the success branch, so a later
        // connect event can query again.
        if (fetchingLinkInfo) {
            return
        }
        fetchingLinkInfo = true
        linkService.getLinkedInfo(currentLinkId) {
            it.either(
                {
                    fetchingLinkInfo = false
                },
                { infoBean ->
                    if (CPBeanKt.isLinkStatusEnded(infoBean.status)) {
                        endCall()
                    }
                    fetchingLinkInfo = false
                }
            )
        }
    }
}
