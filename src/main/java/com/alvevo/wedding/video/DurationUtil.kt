package com.alvevo.wedding.video

import android.os.SystemClock
import com.bralefen.utils.LivingLog

/**
 * Logs how long a step took: start (or markStart) marks the beginning, logDuration (or markEnd)
 * logs the time since then under a tag.
 */
object DurationUtil {
    private var startTime = 0L

    @JvmStatic
    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun markStart() = start()

    @JvmStatic
    fun logDuration(tag: String) {
        LivingLog.log("DurationUtil", "$tag: ${SystemClock.elapsedRealtime() - startTime}ms")
    }

    @JvmStatic
    fun markEnd(tag: String) = logDuration(tag)
}
