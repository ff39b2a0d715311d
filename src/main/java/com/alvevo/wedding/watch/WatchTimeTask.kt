/*
 * Runs a one-second Timer for a watched live room that counts seconds, posts the accumulated watch
 * duration every 60 seconds, and drives a ten-second sign-in countdown through SignTimeListener.
 * startTimer resets all state and replaces any running timer, and stopTimer cancels the timer and
 * zeroes the count. Both methods and every tick lock the same instance, so a tick never
 * interleaves with a restart.
 */
package com.alvevo.wedding.watch

import android.text.TextUtils
import com.alvevo.wedding.home.model.SignDotService
import com.alvevo.wedding.home.model.SignDotType
import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import java.util.Timer
import java.util.TimerTask

/**
 * 直播相关定时任务
 */
class WatchTimeTask {
    private var watchDuration = 0L

    private var timer: Timer? = null

    private var liveId: String? = null
    private var recFrom: String? = null
    private var signDotSource: String? = null
    private var newComerSignPending = false

    private var timeListener: SignTimeListener? = null

    @Synchronized
    fun stopTimer() {
        timer?.cancel()
        // 清空相关缓存数据
        watchDuration = 0
        // 重置为null
        timer = null
    }

    private fun reportWatchDuration() {
        liveId?.takeIf { it.isNotEmpty() } ?: return

        // This check skips the first tick, where the count is still 0, so reports go out at 60,
        // 120 and so on seconds, each carrying the total since startTimer.
        if (watchDuration != 0L) {
            val params: MutableMap<String, Any?> = HashMap()
            val values: MutableMap<String, Any?> = HashMap()
            values["live_id"] = liveId!!
            values["watch_duration"] = watchDuration
            params["items"] = values
            val request = DotReportRequest(params)
            val engine: IHttpEngine = HttpEngineFactory.create()
            engine.setRequest(request)
            // The response is ignored, and a failed post is not retried.
            engine.setRequestListener { _, _ -> }
            engine.postJson()
        }
    }

    fun setTimeListener(listener: SignTimeListener?) {
        timeListener = listener
    }

    /**
     * 开始计时：liveId 与 recFrom 用于签到打点和停留时长上报。
     */
    @Synchronized
    fun startTimer(liveId: String, recFrom: String?, signDotSource: String?) {
        timer?.cancel()

        timer = Timer()
        val currentTimer = timer

        watchDuration = 0
        newComerSignPending = false
        this.liveId = liveId
        this.recFrom = recFrom
        this.signDotSource = signDotSource

        // The countdown runs only when recFrom is non-empty and the source is a sign tab, and
        // onSignStart fires at once, before the first tick.
        if (!TextUtils.isEmpty(recFrom) && SignDotService.isSignTab(this.signDotSource)) {
            timeListener?.onSignStart()
            newComerSignPending = true
        }

        timer?.schedule(object : TimerTask() {
            override fun run(): Unit = synchronized(this@WatchTimeTask) {
                // A tick that fired just before startTimer swapped timers sees a different timer
                // and exits, so the old task cannot touch the fresh count.
                if (timer !== currentTimer) return@synchronized
                if (watchDuration % 60 == 0L) {
                    reportWatchDuration()
                }

                // For counts 0 to 9, onCountDown receives 10 down to 1. At count 10 the sign-done
                // dot is reported and onSignDone fires; the flag stays set, but the count never
                // equals 10 again in this run.
                if (watchDuration == 10L) {
                    if (newComerSignPending) {
                        SignDotService().reportDot(
                            SignDotType.NEW_COMER_SIGN_DOT_SIGN_DONE.value,
                            recFrom
                        )
                        timeListener?.onSignDone()
                    }
                } else if (watchDuration < 10L && newComerSignPending) {
                    timeListener?.onCountDown(10 - watchDuration)
                }
                watchDuration++
            }

        }, 1L, 1000L)
    }

    companion object
}
