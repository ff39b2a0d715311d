/*
 * Plays a privilege-entry video gift for the logged-in user inside a bound container.
 * playPrivilege creates a full-size RenderTextureView on first use and hands a PrivilegeEnterBean
 * to playGift, which asks GiftVideoManager to load the effect asynchronously. onDownloadSuccess
 * checks that the file still matches currentGift, then showGift plays it through a GiftWidget on
 * the view's screen surface. The widget's callbacks show enterView on start, and on success or
 * error they play its exit animation and clear the pending state. bind must be called first,
 * because playPrivilege does nothing while container is null.
 */
package com.alvevo.wedding.dispatch

import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.bralefen.base.WeakHandler
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.views.RenderTextureView
import com.bralefen.video_render.views.ScreenSurfaceCreateListener
import com.bralefen.video_render.widget.GiftWidget
import com.bralefen.video_render.widget.GiftWidget.GiftType
import com.alvevo.wedding.gift.GiftVideoManager
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftResBean
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.watch.PrivilegeEnterBean
import com.alvevo.wedding.watch.PrivilegeEnterView
import java.util.concurrent.atomic.AtomicBoolean

class H5PrivilegeManager : GiftVideoManager.OnDownloadPngListener, WeakHandler.IHandler {
    private var renderView: RenderTextureView? = null
    private var container: FrameLayout? = null
    private var enterView: PrivilegeEnterView? = null

    private var pendingBean: PrivilegeEnterBean? = null
    private var currentGift: GiftResBean? = null
    private var giftWidget: GiftWidget? = null
    private var surfaceCreated = false
    /**
     * Together with pendingBean, this flag decides whether a new gift may start or must replace
     * the running one.
     */
    private var playing: AtomicBoolean = AtomicBoolean(false)
    private val handler: WeakHandler = WeakHandler(this)

    private var giftWidgetListener = object : GiftWidget.GiftListener {
        var giftPath: String? = null
        override fun onShowStart() {
            LivingLog.e(TAG, "onShowStart")
            // If pendingBean was cleared before playback starts, the enter view is not shown.
            pendingBean?.apply {
                enterView?.showPrivilege(userBean, giftBean, effectText)
            }
        }

        override fun onShowSuccessed() {
            enterView?.playExitAnimation()
            clearPending()
            LivingLog.e(TAG, "onShowSuccessed")
        }

        override fun onShowError() {
            enterView?.playExitAnimation()
            clearPending()
            LivingLog.e(TAG, "onShowError")
        }

        override fun onGiftBestTime() {
            LivingLog.e(TAG, "onGiftBestTime")
        }

    }


    private fun playGift(privilegeBean: PrivilegeEnterBean): Boolean {
        // When a gift is both pending and playing, it is torn down so the new request replaces it:
        // the exit animation plays, the widget is removed and the flag is reset.
        if (pendingBean != null && playing.get()) {
            enterView?.playExitAnimation()
            giftWidget?.let {
                VideoRenderEngine.removeWidget(it, true)
            }
            playing.set(false)
        }
        // A playing flag that is still set with no pending bean makes the request be refused.
        if (playing.get()) {
            return false
        }

        playing.set(true)
        // Only video gifts go on to loading; for any other gift the flag is reset and false is
        // returned.
        if (privilegeBean.giftBean.isVideoGift) {
            this.pendingBean = privilegeBean
            currentGift = privilegeBean.giftBean.effect
            // The result comes back through onDownloadSuccess or onDownloadFailed on this object.
            GiftVideoManager.getInstance().loadGiftAsync(privilegeBean.giftBean.effect, this)
            return true
        }

        playing.set(false)
        return false
    }


    private fun showGift(giftPath: String, repeat: Int?, giftType: GiftType) {
        renderView?.let { renderTextureView ->
            val surfaces = arrayOf(renderTextureView.getScreenSurface())
            giftWidgetListener.giftPath = giftPath
            giftWidget = GiftWidget(giftWidgetListener, WidgetZorder.privilege.ordinal)
            // A null or zero repeat becomes 1 (repeat 3 stays 3); other values pass through
            // unchanged.
            var rp = repeat ?: 1
            if (rp == 0) rp = 1
            giftWidget?.play(giftType, surfaces, giftPath, rp, renderTextureView.getRenderSize(), 3000L)
        }
    }



    private fun handleTimeout() {
        if (playing.get()) {

        }
    }

    private fun clearPending() {
        pendingBean = null
        playing.set(false)
    }

    private fun isCurrentGift(giftBean: GiftResBean?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a gift and currentGift that both lack
        // biz_id and file_url count as a match.
        return TextUtils.equals(giftBean?.biz_id, currentGift?.biz_id)
                && TextUtils.equals(giftBean?.file_url, currentGift?.file_url)
    }

    override fun onDownloadSuccess(resBean: GiftResBean?, filePath: String?) {
        LivingLog.e(TAG, "load success, mSurfaceCreated:" + surfaceCreated + ", filePath: " + filePath)
        // If the surface is not ready yet, the gift is tried once more after 500 ms through the
        // weak handler. That delayed block repeats the match check but not the surface check.
        if (surfaceCreated) {
            filePath?.let {
                if (!isCurrentGift(resBean)) {
                    return
                }
                val repeat = resBean?.repeat
                // Falls back to H264 video when resBean is null or converts to no render type.
                val giftType: GiftType = resBean?.convertRenderType() ?: GiftType.Gift_VideoH264
                showGift(it, repeat, giftType)
            }
        } else {
            handler.postDelayed({
                filePath?.let {
                    if (!isCurrentGift(resBean)) {
                        return@let
                    }
                    val repeat = resBean?.repeat
                    val giftType: GiftType = resBean?.convertRenderType() ?: GiftType.Gift_VideoH264
                    showGift(it, repeat, giftType)
                }
            }, 500)
        }
    }

    override fun onDownloadFailed(resBean: GiftResBean?) {
        // Failures for a gift other than currentGift are ignored, so a stale download cannot reset
        // the current playback state.
        if (!isCurrentGift(resBean)) {
            return
        }
        playing.set(false)
        clearPending()
        LivingLog.e(TAG, "load failed, filePath: " + resBean)
    }

    override fun handleMessage(message: Message?) {
        if (message?.what == MSG_TIMEOUT) {
            // Any further queued timeout messages are dropped before the timeout is handled once.
            handler.removeMessages(MSG_TIMEOUT)
            handleTimeout()
        }
    }


    fun bind(container: FrameLayout?, enterView: PrivilegeEnterView?) {
        this.container = container
        this.enterView = enterView
    }

    fun release() {
        pendingBean = null
        currentGift = null
        giftWidget?.apply {
            VideoRenderEngine.removeWidget(this, true)
        }
        renderView?.release()
    }

    fun playPrivilege(giftBean: GiftBean?) {
        container?.let { container ->
            giftBean ?: return
            // The render view is created and added only once and then reused. surfaceCreated turns
            // true when its screen surface is created, which onDownloadSuccess checks.
            if (renderView == null) {
                container.visibility = View.VISIBLE
                renderView = RenderTextureView(container.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    setScreenSurfaceCreateListener(object : ScreenSurfaceCreateListener {
                        override fun onScreenSurfaceCreated() {
                            surfaceCreated = true
                        }
                    })
                    container.addView(this)
                }

            }

            // The privilege is attributed to the logged-in user's uid and nickname, with no effect
            // text.
            val userBean = UserOperatorPrivilegeBean(UserUtils.getUserUid(), UserUtils.getNickname())
            playGift(
                PrivilegeEnterBean(userBean, giftBean, null)
            )
        }
    }

    companion object {
        private const val TAG = "H5PrivilegeManager"
        private const val MSG_TIMEOUT: Int = 606
    }


}
