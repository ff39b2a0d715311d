/*
 * Shows a one-button alert with an optional title and text, set up like ConfirmDialog but with a
 * back key that can close it. The button logs to Tracker, dismisses first and only then calls
 * onConfirm, the reverse of ConfirmDialog's order. Outside touches never close it.
 */
package com.alvevo.wedding.baseui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.R

/**
 * 一个标题加上一个按钮 的弹框
 */
open class CustomAlertDialog(context: Context, listener: AlertDialogListener?) :
    Dialog(context, R.style.CustomDialog) {
    // 内容
    private var content: TextView? = null

    // 确认按钮
    private var sureButton: TextView? = null

    // 标题
    private var titleView: TextView? = null

    var listener: AlertDialogListener?
        private set

    // 是否可以手动关闭
    private var backPressable = true

    init {
        this.listener = listener
        setContentView(R.layout.dialog_custom_alert)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViews()
    }

    private fun initViews() {
        titleView = findViewById<TextView>(R.id.alert_title)
        content = findViewById<TextView>(R.id.alert_content)
        sureButton = findViewById<TextView>(R.id.tv_sure)
        sureButton?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
            this.listener?.onConfirm()
        }
    }

    fun setBackPressable(backPressable: Boolean) {
        this.backPressable = backPressable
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

    /**
     * Writes to the same view as setHeadline; a null title leaves the title view visible but
     * empty.
     */
    fun setTitleText(title: String?) {
        this.titleView?.run {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * 设置标题文字
     */
    fun setHeadline(headline: CharSequence) {
        titleView?.run {
            visibility = View.VISIBLE
            text = headline
        }
    }

    /**
     * The key cancels the dialog only while backPressable is true. Otherwise it
     * is swallowed.
     */
    override fun onBackPressed() {
        // Calls cancel() directly instead of the base handler, so the dialog still closes even
        // though the constructor made it non-cancelable; setBackPressable(false) is the only thing
        // that stops it.
        if (backPressable) {
            cancel()
        }
    }
}
