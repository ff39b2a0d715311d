/*
 * Preloads gift resources one at a time. onPreLoaded queues GiftResBean items and starts a load
 * chain when none is running. Each handler message polls one bean and hands it to
 * GiftVideoManager. The manager is registered in init to call onLoadNext, which posts the next
 * message after a delay. The chain keeps going until the queue is empty or the network is down,
 * and then loading is cleared. The lock object guards the queue together with the loading flag.
 */
package com.alvevo.wedding.gift

import android.os.Message
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.utils.HttpUtils
import com.alvevo.wedding.gift.model.GiftResBean
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

object GiftPreLoadManager : PreLoadGiftListener, LoadNextListener, WeakHandler.IHandler {
    private val pendingGifts: BlockingQueue<GiftResBean> = LinkedBlockingQueue()
    private val videoManager: GiftVideoManager = GiftVideoManager.getInstance()
    private val loading = AtomicBoolean()
    private val lock = Any()
    private var lastLoadTime = 0L
    /**
     * Message code for one load step.
     */
    private val what = 1001
    private val handler = WeakHandler(this)

    init {
        videoManager.setLoadNextListener(this)
    }

    override fun onPreLoaded(giftRestList: List<GiftResBean>) {
        if (giftRestList.isNotEmpty()) {
            synchronized(lock) {
                // An empty queue means any earlier chain has nothing left, so loading is reset and
                // the check below starts a new chain. For example, queue 0 plus 5 new beans starts
                // loading, while queue 3 plus 5 just extends the running chain.
                if (pendingGifts.size <= 0) {
                    loading.set(false)
                }
                pendingGifts.addAll(giftRestList)
            }
        }
        if (!loading.get()) {
            lastLoadTime = System.currentTimeMillis()
            loading.set(true)
            handler.removeMessages(what)
            handler.sendEmptyMessage(what)
        }
    }

    override fun onLoadNext() {
        handler.removeMessages(what)
        // Loads the next one of the same chain after 2000 ms rather than starting a new chain.
        handler.sendEmptyMessageDelayed(what, 2000)
    }

    fun requestGiftList(roomId: Int) {
        // Passes this manager to GiftDataSource as the callback. roomId is not used here.
        GiftDataSource.instance.requestGiftVersions(this)
    }

    override fun handleMessage(msg: Message?) {
        if (msg != null && msg.what == what) {
            // Without a network the backlog is dropped and the chain stops. A later onPreLoaded
            // starts it again.
            if (!HttpUtils.isNetworkAvailable(AppEnv.getAppContext())) {
                synchronized(lock) {
                    pendingGifts.clear()
                    loading.set(false)
                }
                return
            }
            var giftBean: GiftResBean?
            synchronized(lock) {
                giftBean = pendingGifts.poll()
                while (giftBean == null) {
                    if (pendingGifts.size == 0) {
                        break
                    } else {
                        giftBean = pendingGifts.poll()
                    }
                }
            }
            if (giftBean != null) {
                videoManager.loadGiftRes(giftBean, null, true)
            } else {
                // An empty queue ends the chain, so the next onPreLoaded sees loading false and
                // posts a new first step.
                loading.set(false)
            }
        }
    }
}
