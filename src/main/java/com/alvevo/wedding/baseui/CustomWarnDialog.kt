/*
 * Shows a one-button warning with an icon and text; the button logs to Tracker, dismisses, then
 * calls onSure. Unlike the other dialogs, the constructor keeps the default cancel behaviour, so
 * the back key and outside touches close it until setDismissible(false) is called.
 */
package com.alvevo.wedding.baseui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.R

/**
 * 一个图标、内容加上一个按钮 的弹框
 */
open class CustomWarnDialog(context: Context, listener: WarnDialogListener?) :
    Dialog(context, R.style.CustomDialog) {
    // 内容
    private var content: TextView? = null

    // 确认按钮
    private var sureButton: TextView? = null

    // 图标
    private var icon: ImageView? = null

    var listener: WarnDialogListener?
        private set

    // 是否可以手动关闭
    private var backPressable = true

    init {
        this.listener = listener
        setContentView(R.layout.dialog_custom_warn)
        initViews()
    }

    private fun initViews() {
        icon = findViewById<ImageView>(R.id.warn_icon)
        content = findViewById<TextView>(R.id.warn_content)
        sureButton = findViewById<TextView>(R.id.tv_sure)
        sureButton?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
            this.listener?.onSure()
        }
    }

    fun setBackPressable(backPressable: Boolean) {
        this.backPressable = backPressable
    }

    /**
     * Governs both outside touches and the back key, since onBackPressed defers to the base
     * handler, which checks the cancelable flag.
     */
    fun setDismissible(dismissible: Boolean) {
        setCanceledOnTouchOutside(dismissible)
        setCancelable(dismissible)
    }

    fun setContent(content: CharSequence) {
        this.content?.run {
            visibility = View.VISIBLE
            text = content
        }
    }

    fun setSureText(sure: String) {
        sureButton?.text = sure
    }


    override fun onBackPressed() {
        // The key closes the dialog only if backPressable is true and the dialog is still
        // cancelable; otherwise it does nothing.
        if (backPressable) {
            super.onBackPressed()
        }
    }
}
