/*
 * Provides a verification-code field with a resend button and a 60-second countdown. Text changes
 * go to a VerifyCodeListener as complete at four characters or incomplete otherwise, and resend
 * clicks go to the same listener. The canRetry flag links the button and the timer: startCountDown
 * runs only while the flag is true, clears it and shows the countdown, and the timer's finish sets
 * it back and shows the button again. The button starts disabled until setRetryEnabled(true).
 */
package com.alvevo.wedding.login

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutCodeInputBinding
import com.ralratra.laiyu.R

/**
 * 手机验证码的输入布局
 */
class VerifyCodeInputView constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private var listener: VerifyCodeListener? = null

    private var countDownTimer: CountDownTimer? = null

    private var canRetry = false

    private lateinit var binding: LayoutCodeInputBinding

    init {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or construction fails.
        binding = LayoutCodeInputBinding.inflate(LayoutInflater.from(context as Activity), this)

        canRetry = true

        binding.root.setBackgroundResource(R.drawable.shape_rect_f4f4f4_16)
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    // Exactly four characters reports the code. Any other length, including the
                    // empty text set by clearCode, calls onCodeIncomplete.
                    if (it.length == 4) {
                        listener?.onCodeComplete(it)
                    } else {
                        listener?.onCodeIncomplete()
                    }
                }
            }
        })

        binding.retry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                binding.retry.text = "重新获取"
                listener?.onSendCodeClick()
            }
        })
        binding.retry.isEnabled = false
    }

    /**
     * 取消定时器
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * 清空验证码
     */
    fun clearCode() {
        binding.codeInput.setText("")
    }

    fun setRetryEnabled(enable: Boolean) {
        binding.retry.isEnabled = enable
    }

    /**
     * 获取验证码
     */
    fun getCode(): String {
        return binding.codeInput.text.toString()
    }

    fun getCodeInput(): EditText {
        return binding.codeInput
    }

    /**
     * A null listener is allowed; the text and click callbacks then do nothing.
     */
    fun setListener(listener: VerifyCodeListener?) {
        this.listener = listener
    }

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        // The timer is built once and reused on later calls, each run lasting 60000 ms with a tick
        // every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000L, 1000) {
                override fun onFinish() {
                    canRetry = true
                    binding.retry.visibility = View.VISIBLE
                    binding.time.visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The label shows whole seconds left, for example 59000 ms gives 59s; a tick
                    // at or under 1000 ms leaves the previous text until onFinish hides it.
                    if (millisUntilFinished > 1000) {
                        binding.time.text = "${millisUntilFinished / 1000}s"
                    }
                }
            }
        }
        // While a countdown is running canRetry is false, so repeated calls do not restart it.
        if (canRetry) {
            canRetry = false
            binding.retry.visibility = View.GONE
            binding.time.visibility = View.VISIBLE
            countDownTimer?.start()
        }
    }
}
