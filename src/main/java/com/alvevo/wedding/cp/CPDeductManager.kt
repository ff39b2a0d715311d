/*
 * Runs a one-second ticker for a CP link that sends elapsed time, a formatted duration and a
 * remaining-time countdown to a CPDeductListener. When autoDeduct is on, it also posts a deduction
 * request at each 60-second mark. The timer thread advances elapsedTime, triggers deductions and
 * checks the 15-second request timeout, while the duration and countdown callbacks are posted
 * through ThreadUtils.post. A deduction result either updates the cached wallet balance, tipTime,
 * useCard and the countdown, or leads to one retry, a balance-short notice or a stop. Ticking
 * begins with start, and release cancels the timer and drops the listener.
 */
package com.alvevo.wedding.cp

import android.os.SystemClock
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.buildDcsn
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.cp.model.CPDeductBean
import com.alvevo.wedding.cp.request.CPDeductRequest
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.wallet.model.BalanceService
import com.zenredex.lib.net.HttpEngineFactory
import java.util.Timer
import java.util.TimerTask

class CPDeductManager(private var listener: CPDeductListener?) {
    private var amount = 0
    private var linkId: String? = null
    private var autoDeduct = false

    private var timer: Timer? = null
    private var retryCount = 0
    private var elapsedTime = 0L
    /**
     * Countdown in seconds taken from the server deadline; it is decremented on every tick and
     * reported only while above zero.
     */
    private var remainingTime = 0L
    private var tipTime = 0L

    /**
     * Makes onDeductDue fire at most once per countdown; reset clears it.
     */
    private var hasNotified = false
    private var useCard = false
    /**
     * elapsedRealtime at which the pending request was sent; zero means no request is pending.
     */
    private var startTime = 0L

    private var enabled = true

    fun release() {
        stopTimer()
        listener = null
    }

    fun setListener(listener: CPDeductListener?) {
        this.listener = listener
    }

    /**
     * Each call restarts the timer from elapsedTime zero, so with autoDeduct a deduction goes out
     * on the first tick.
     */
    fun start(linkId: String, amount: Int, autoDeduct: Boolean) {
        this.amount = amount
        this.linkId = linkId
        this.autoDeduct = autoDeduct
        startTimer()
    }

    fun reset() {
        hasNotified = false
        remainingTime = 0L
    }

    /**
     * Exact match only: with tipTime 30, an argument of 30 returns true and 29 returns false.
     */
    fun isTipTimeAt(timeAt: Long): Boolean {
        if (tipTime < 1) {
            return false
        }

        return tipTime == timeAt
    }

    private fun dispatchTick(remainingTime: Long) {
        listener?.onRemaining(remainingTime)
        // onRemaining is sent on every tick, but onDeductDue is skipped whenever the last result
        // reported use_card.
        if (useCard) {
            // 使用卡时不提醒
            return
        }

        if (hasNotified) {
            return
        }

        hasNotified = true
        listener?.onDeductDue(remainingTime)
    }

    private fun showDuration(duration: Long) {
        ThreadUtils.post {
            listener?.onDurationText(TimeUtils.getHHMMSSDurationByLong(false, duration))
            // After the countdown ends with a notice, reset lets the next deadline notify again;
            // the decrement runs every tick, so the value keeps falling below zero until a new
            // deadline arrives.
            if (remainingTime > 0) {
                dispatchTick(remainingTime)
            } else if (hasNotified) {
                reset()
            }
            remainingTime--
        }
    }

    private fun startTimer() {
        timer?.cancel()
        if (!enabled) return
        timer = Timer()
        elapsedTime = 0L
        showDuration(0L)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                showDuration(elapsedTime)
                listener?.onElapsed(elapsedTime)
                // Deducts at elapsed 0, 60, 120 and so on, so once per minute starting with the
                // first tick.
                if (autoDeduct && elapsedTime % 60 == 0L) {
                    deduct()
                }
                // While a sent request is older than 15 seconds, each tick posts onDeductStopped.
                notifyIfTimeout()
                elapsedTime++
            }
        }, 1, 1000)
    }

    private fun stopTimer() {
        timer?.cancel()
        elapsedTime = 0L
        timer = null
    }

    private fun notifyIfTimeout() {
        if (isDeductTimeout("check")) {
            ThreadUtils.post {
                listener?.onDeductStopped()
            }
        }
    }

    private fun deduct() {
        val linkId = linkId ?: return
        startTime = SystemClock.elapsedRealtime()
        LogManager.getInstance().log("cp_deduct", "deduct, startTime: $startTime")
        doDeduct(linkId, amount, buildDcsn(linkId)) {
            onDeductResult(it)
        }
    }

    private fun isDeductTimeout(from: String): Boolean {
        // A request sent 15001 ms ago counts as timed out; one sent 15000 ms ago does not.
        if (startTime <= 0L) return false
        val time = SystemClock.elapsedRealtime() - startTime
        return if (time > 15000) {
            LogManager.getInstance().log("cp_deduct", "deductTimeout, from:$from, time:$time")
            true
        } else {
            false
        }
    }

    private fun doDeduct(
        linkId: String,
        amount: Int,
        dcsn: String,
        callback: (Either<Failure.FailureCodeMsg, CPDeductBean>) -> Unit
    ) {
        val params = HashMap<String, Any>()
        params["link_id"] = linkId
        params["amount"] = amount
        params["dcsn"] = dcsn
        val request = CPDeductRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        // A 200 response whose data is not a CPDeductBean invokes no callback, so startTime stays
        // set for the timeout check.
        engine.setRequestListener { _, response ->
            if (response.code == 200) {
                val data = response.data as? CPDeductBean
                if (data != null) {
                    callback(Either.Right(data))
                }
            } else {
                callback(Either.Left(response.toFailureCodeMsg()))
            }
        }
        engine.postJson()
    }

    private fun onDeductResult(either: Either<Failure.FailureCodeMsg, CPDeductBean>) {
        either.either({
            // Code 104 is routed to onBalanceShort below and gets no toast.
            if (it.code != 104) {
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }
            val duration = SystemClock.elapsedRealtime() - startTime
            LogManager.getInstance().log("cp_deduct", "failed, ${it.code},${it.message}, startTime:$startTime, duration:$duration")
            val params = HashMap<String, String>()
            params["code"] = it.code.toString()
            params["retry"] = retryCount.toString()
            EventManager.trackEventWithParams("cp_deduct_failed", params)
            // A failure that arrives after 15 seconds stops deduction whatever its code, and
            // startTime is left set.
            if (isDeductTimeout("result")) {
                // 请求超时后，直接通知
                retryCount = 0
                listener?.onDeductStopped()
            } else {
                startTime = 0
                if (it.code == 104) {
                    retryCount = 0
                    listener?.onBalanceShort()
                } else if (it.code == 100) {
                    retryCount = 0
                    listener?.onDeductStopped()
                } else if (it.code == 140) {
                    retryCount = 0
                } else if (retryCount < 1) {
                    retryCount++
                    ThreadUtils.postDelayed({ deduct() }, 1000)
                } else {
                    retryCount = 0
                    listener?.onDeductStopped()
                }
            }
        }, {
            val duration = SystemClock.elapsedRealtime() - startTime
            LogManager.getInstance().log("cp_deduct", "deduct success, startTime:$startTime, duration:$duration")
            startTime = 0L
            retryCount = 0

            // The charged amount comes off the cached balance, clamped at zero; for example,
            // balance 30 and amount 50 store 0.
            val balance = BalanceService.getMyWalletBalance() - (it.amount ?: 0L)
            BalanceService.setMyWalletBalance(if (balance < 0L) 0L else balance)

            tipTime = it.tip_time ?: 0
            useCard = it.use_card ?: false
            if (it.deadline == null) {
                reset()
            } else {
                val newDeadline = it.deadline?.toLong() ?: 0L
                if (newDeadline > 0) {
                    remainingTime = newDeadline
                    // Subtracts the seconds already past the last minute mark; for example,
                    // deadline 120 received at elapsedTime 62 gives remainingTime 118.
                    val time = elapsedTime % 60
                    remainingTime -= time
                }
            }
        })
    }

    companion object
}
