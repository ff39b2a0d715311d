/*
 * A text label that slides in to show how many seconds remain until the first minute of call
 * income is earned, then updates once per second and slides out when the time is up. showIncome
 * starts it and hideIncome stops it at once; both work on a single timer field, and starting a new
 * countdown cancels the old one.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.bralefen.env.AppEnv
import com.ralratra.laiyu.R

class CPDelayIncomeView(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet) {
    private val enterAnimation: Animation =
        AnimationUtils.loadAnimation(
            AppEnv.getContext(),
            R.anim.right_tips_anim_enter
        )
    private val exitAnimation: Animation =
        AnimationUtils.loadAnimation(
            AppEnv.getContext(),
            R.anim.right_tips_anim_out
        )
    private var countDownTimer: CountDownTimer? = null

    private fun startCountdown(duration: Long) {
        countDownTimer?.cancel()
        // duration comes in seconds and is converted to milliseconds here, so showIncome(30) runs
        // a 30000 ms timer. The text floors to whole seconds and skips ticks with 500 ms or less
        // left.
        countDownTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > 500) {
                    text = "${millisUntilFinished / 1000}秒后获得首分钟通话收益"
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // When the time is up, the exit animation is started and the label is set to GONE.
                startAnimation(exitAnimation)
                visibility = GONE
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancels the timer without the exit animation, so the label disappears at once and its
     * onFinish never runs.
     */
    fun hideIncome() {
        countDownTimer?.cancel()
        visibility = View.GONE
    }

    fun showIncome(countDown: Long) {
        visibility = View.VISIBLE
        // The text is set before the timer starts so the label shows the full count from the
        // moment it slides in.
        text = "${countDown}秒后获得首分钟通话收益"
        startAnimation(enterAnimation)
        startCountdown(countDown)
    }
}
