/*
 * Once started, waits six seconds in a GlobalScope coroutine, then retries ActiveDotService report
 * with source "checker" every five seconds until hasReported is true, at most eleven attempts, and
 * logs the counter and result.
 */
package com.alvevo.wedding.base

import com.bralefen.manager.LogManager
import com.alvevo.wedding.home.model.ActiveDotService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ActiveChecker {

    @JvmStatic
    fun start() {
        LogManager.getInstance().log("ActiveChecker", "start check active")
        GlobalScope.launch {
            // 启动 6s 后开始检查
            delay(6_000)
            var time = 10
            // Post-decrement compares before decrementing, so there are ten loop passes and time
            // ends at -1 if every one fails.
            while (time-- > 0 && !ActiveDotService.hasReported()) {
                ActiveDotService().report("checker")
                delay(5_000)
            }
            if (!ActiveDotService.hasReported()) {
                ActiveDotService().report("checker")
            }
            LogManager.getInstance()
                .log("ActiveChecker", "over active,time:" + time + "," + ActiveDotService.hasReported())
        }
    }
}
