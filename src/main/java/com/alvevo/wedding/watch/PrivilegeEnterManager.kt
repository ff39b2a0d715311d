/*
 * Plays privilege entry effects. enter throttles each room-and-user pair, keeps the entry in
 * pendingBean and asks GiftVideoManager to load the effect, with this object as the download
 * listener. A successful download is played in a new GiftWidget, and giftListener shows the
 * overlay when playback starts. Success, error, a failed download and reset all end in
 * scheduleNextLoad, whose queued message calls the PrivilegeLoadNextListener so the caller can
 * supply the next entry. The throttle map sits in the companion, so every instance shares it.
 */
package com.alvevo.wedding.watch

import android.os.Message
import android.view.View
import com.bralefen.base.WeakHandler
import com.bralefen.utils.LivingLog
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.views.RenderTextureView
import com.bralefen.video_render.widget.GiftWidget
import com.alvevo.wedding.gift.GiftVideoManager
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftResBean
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.ralratra.laiyu.R
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class PrivilegeEnterManager(rootView: View) : GiftVideoManager.OnDownloadPngListener,
    WeakHandler.IHandler {

    companion object {
        private const val MSG_NEXT_PRIVILEGE = 606

        /**
         * Holds the last accepted time per key, and a refused call leaves it unchanged. For
         * example, a key accepted at 0 ms is refused at 300000 ms and passes again at 600000 ms,
         * where the difference is no longer below the limit.
         */
        private val lastEnterTimes = HashMap<String, Long>()

        // Lets the same key through at most once every ten minutes.
        fun shouldEnter(key: String): Boolean {
            val currentTime = System.currentTimeMillis()
            val lastTime = lastEnterTimes[key]
            return if (lastTime != null && currentTime - lastTime < 10 * 60 * 1000) {
                false
            } else {
                lastEnterTimes[key] = currentTime
                true
            }
        }
    }

    private val giftRenderView: RenderTextureView = rootView.findViewById(R.id.gift_render)

    private val privilegeView: PrivilegeEnterView = rootView.findViewById(R.id.privilege_view)

    private var giftWidget: GiftWidget? = null

    private val handling = AtomicBoolean(false)

    /**
     * Holds the entry being loaded or played; onShowStart reads it.
     */
    private var pendingBean: PrivilegeEnterBean? = null

    private val handler = WeakHandler(this)

    private var loadNextListener: PrivilegeLoadNextListener? = null

    /**
     * Success and error both play the exit animation and queue the next load; the best-time
     * callback only logs.
     */
    private val giftListener = object : GiftWidget.GiftListener {
        private var path: String? = null

        override fun onShowStart() {
            LivingLog.debug("PrivilegeEnterManager", "onShowStart")
            pendingBean?.let {
                privilegeView.showPrivilege(it.userBean, it.giftBean, it.effectText)
            }
        }

        override fun onShowError() {
            privilegeView.playExitAnimation()
            scheduleNextLoad()
            LivingLog.debug("PrivilegeEnterManager", "onShowError")
        }

        override fun onGiftBestTime() {
            LivingLog.debug("PrivilegeEnterManager", "onGiftBestTime")
        }

        override fun onShowSuccessed() {
            privilegeView.playExitAnimation()
            scheduleNextLoad()
            LivingLog.debug("PrivilegeEnterManager", "onShowSuccessed")
        }

        fun setPath(path: String?) {
            this.path = path
        }
    }

    fun release() {
        reset()
        giftRenderView.releaseRender()
        loadNextListener = null
    }

    fun setLoadNextListener(loadNextListener: PrivilegeLoadNextListener?) {
        this.loadNextListener = loadNextListener
    }

    fun enter(liveId: String, userBean: UserOperatorPrivilegeBean, giftBean: GiftBean, isMe: Boolean, effectText: String?): Boolean {
        // The user's own entry skips the throttle entirely. It is not recorded and starts no window.
        val shouldEnter = isMe || shouldEnter(liveId + userBean.uid)
        // The result is true only when the throttle passes and the gift is a video gift. A
        // non-video gift still records its key, so that pair stays blocked for ten minutes.
        return if (shouldEnter) {
            playVideoGift(PrivilegeEnterBean(userBean, giftBean, effectText))
        } else {
            false
        }
    }

    private fun playVideoGift(bean: PrivilegeEnterBean): Boolean {
        // Returns true once loading starts, before any download result.
        return if (bean.giftBean.isVideoGift) {
            pendingBean = bean
            GiftVideoManager.getInstance().loadGiftAsync(bean.giftBean.effect, this)
            true
        } else {
            false
        }
    }

    private fun notifyLoadNext() {
        loadNextListener?.onLoadNext()
    }

    override fun onDownloadSuccess(gift: GiftResBean?, filePath: String?) {
        LivingLog.debug("PrivilegeEnterManager", "load success, filePath: $filePath")
        // A null filePath plays nothing and queues no next load. A null gift falls back to the PNG
        // list type with a null repeat.
        filePath?.let {
            val repeat = gift?.repeat
            val type = gift?.convertRenderType() ?: GiftWidget.GiftType.Gift_PngList
            showGift(it, repeat, type)
        }
    }

    override fun onDownloadFailed(gift: GiftResBean?) {
        scheduleNextLoad()
        LivingLog.debug("PrivilegeEnterManager", "load failed, filePath: $gift")
    }

    private fun showGift(path: String, repeat: Int?, type: GiftWidget.GiftType) {
        val surfaces = arrayOf(giftRenderView.getTargetScreenSurface())

        giftListener.setPath(path)
        // Each call overwrites giftWidget, so reset removes only the latest widget.
        giftWidget = GiftWidget(giftListener, WidgetZorder.privilege.ordinal)

        // A missing or zero repeat count plays once.
        val repeatTimes = if (repeat == 0) 1 else repeat ?: 1
        // Worked values: a null repeat gives 1, 0 gives 1, and 3 stays 3.
        giftWidget?.play(type, surfaces, path, repeatTimes, giftRenderView.getRenderConfig(), 3000)
    }

    private fun scheduleNextLoad() {
        // Dropping queued copies first means several triggers before dispatch, such as an error
        // and then reset, cause one onLoadNext.
        handler.removeMessages(MSG_NEXT_PRIVILEGE)
        handling.set(false)
        handler.sendEmptyMessage(MSG_NEXT_PRIVILEGE)
    }

    override fun handleMessage(msg: Message?) {
        // Null messages and other what codes are ignored.
        msg ?: return
        if (msg.what == MSG_NEXT_PRIVILEGE) {
            handler.removeMessages(MSG_NEXT_PRIVILEGE)
            notifyLoadNext()
        }
    }

    fun reset() {
        // Clearing pendingBean stops a late onShowStart from showing this entry. Because reset
        // also queues a next-load message, calling it notifies the listener.
        pendingBean = null
        giftWidget?.let {
            VideoRenderEngine.instance.removeWidget(it, true)
        }
        privilegeView.playExitAnimation()
        scheduleNextLoad()
    }
}
