/*
 * Lets subclasses handle ticks and the end of a countdown through abstract methods, to which the
 * CountDownTimer callbacks forward unchanged.
 */
package com.alvevo.wedding.gift

import android.os.CountDownTimer

/**
 * A CountDownTimer whose callbacks go by onTimerTick and onTimerFinish.
 */
abstract class CustomCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    override fun onTick(millisUntilFinished: Long) = onTimerTick(millisUntilFinished)

    override fun onFinish() = onTimerFinish()
}
