/*
 * Collects a four-digit room password with a VerificationCodeInputView. A completed code is stored
 * in password and sent to the listener either automatically on completion or by the sure button;
 * both paths reject input shorter than 4 characters with a toast. Confirming never dismisses, so
 * closing after a correct password is up to the listener. Every close path hides the keyboard, and
 * each onStart clears the code and refocuses it.
 */
package com.alvevo.wedding.live.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.DialogLivePasswordBinding
import com.ralratra.laiyu.R
import com.wynsbin.vciv.VerificationCodeInputView

class DialogLivePassword(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val binding: DialogLivePasswordBinding = DialogLivePasswordBinding.inflate(LayoutInflater.from(context))
    private var inputCompleted = false
    /**
     * Holds only the last completed code; onStart resets it to null.
     */
    private var password: String? = null
    private var listener: DialogLivePasswordListener? = null

    init {
        setContentView(binding.root)

        binding.sureButton.setOnClickListener {
            Tracker.onClick(it)
            // Null, empty or short input such as "12" gets a toast; "1234" passes. The dialog
            // stays open either way.
            if (TextUtils.isEmpty(password) || (password?.length ?: 0) < 4) {
                ToastUtils.showToast(AppEnv.getContext(), "请输入4位数字密码")
            } else {
                listener?.onConfirm(password!!)
            }
        }

        binding.cancelButton.setOnClickListener {
            Tracker.onClick(it)
            listener?.onCancel()
            dismiss()
        }

        binding.passwordCode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(str: String?) {
                // Stored before the check so the sure button can submit the same code later.
                password = str
                if (!inputCompleted) {
                    if (TextUtils.isEmpty(password) || (password?.length ?: 0) < 4) {
                        ToastUtils.showToast(AppEnv.getContext(), "请输入4位数字密码")
                    } else {
                        listener?.onConfirm(password!!)
                    }
                }
            }

            override fun onInput() {
            }
        })

        // Covers dismissals not routed through the overridden dismiss below.
        setOnDismissListener { DisplayUtils.hideSoftInput(binding.passwordCode) }
    }

    override fun cancel() {
        // Back presses arrive here because the dialog is cancelable; the keyboard is hidden before
        // the window goes.
        DisplayUtils.hideSoftInput(binding.passwordCode)
        super.cancel()
    }

    override fun dismiss() {
        DisplayUtils.hideSoftInput(binding.passwordCode)
        super.dismiss()
    }

    fun setListener(listener: DialogLivePasswordListener?) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = DisplayUtils.dip2px(311f)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        // Posted so focus and the soft keyboard are requested once the view is attached in the
        // shown window. Clearing the code and password here means a reopened dialog never
        // resubmits an old entry.
        binding.passwordCode.post {
            binding.passwordCode.requestFocus()
            binding.passwordCode.clearCode()
            password = null
            DisplayUtils.showSoftInput(binding.passwordCode)
        }
    }
}
