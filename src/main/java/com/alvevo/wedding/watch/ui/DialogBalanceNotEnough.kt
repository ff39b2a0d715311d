/*
 * Shows a dialog that can't be dismissed from outside, whose two buttons call a
 * ConfirmDialogListener and then dismiss it. An optional countdown keeps a remaining-time label up
 * to date and dismisses the dialog when the time runs out.
 */
package com.alvevo.wedding.watch.ui

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogBalanceNotEnoughBinding
import com.ralratra.laiyu.R

class DialogBalanceNotEnough(context: Context,dialogListener: ConfirmDialogListener) : Dialog(context, R.style.CustomDialog) {

    private val binding = DialogBalanceNotEnoughBinding.inflate(LayoutInflater.from(context))
    val listener: ConfirmDialogListener = dialogListener
    /**
     * Only one timer runs at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer:CountDownTimer? = null

    init {
        setContentView(binding.root)
        // 禁止点击外部取消对话框
        setCanceledOnTouchOutside(false)
        // 禁止按返回键取消对话框
        setCancelable(false)

        bindClicks()
    }

    private fun bindClicks(){
        binding.cancel.setOnClickListener { view ->
            Tracker.onClick(view)
            listener.onCancel()
            dismiss()
        }
        binding.sure.setOnClickListener { view ->
            Tracker.onClick(view)
            listener.onConfirm()
            dismiss()
        }

    }

    fun setTitleText(content: String){
        binding.title.text = content
    }

    private fun setTimeText(content: String){
        binding.time.text = "（剩余时间：${content}）"
    }

    /**
     * Converts seconds to milliseconds; for example, 10 becomes 10000 ms, with a tick every
     * second.
     */
    fun startCountDownSeconds(seconds: Long){
        startCountDown(seconds*1000)
    }

    private fun startCountDown(countMs: Long){
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(countMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label shows whole seconds by integer division, so 2999 ms shows 2s. Ticks at
                // 500 ms or less leave the last label in place.
                if (millisUntilFinished > 500)
                    setTimeText( "${millisUntilFinished/1000}s")
            }
            // On expiry the dialog closes without calling either listener method.
            override fun onFinish() {
                dismiss()
                countDownTimer?.cancel()
            }
        }.start()
    }

    /**
     * Stops the timer without dismissing the dialog, and the label keeps its last value.
     */
    fun cancelCountDown(){
        countDownTimer?.cancel()
    }

}
