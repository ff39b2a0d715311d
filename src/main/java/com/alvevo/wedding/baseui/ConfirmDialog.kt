/*
 * Shows a two-button confirmation dialog with an optional title, main text and secondary text, all
 * from a fixed layout. The constructor sets the layout, blocks back-key and outside-touch
 * cancelling, then finds the views and wires the buttons. Each button logs the click to Tracker,
 * calls the listener's matching method and then dismisses, so the listener runs while the dialog
 * is still showing. The text setters make their view visible before filling it; the starting
 * visibility comes from the layout.
 */
package com.alvevo.wedding.baseui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.R

/**
 * 通用弹框 标题加上两个按钮
 */
class ConfirmDialog(context: Context, listener: ConfirmDialogListener?) : Dialog(context, R.style.CustomDialog) {
    private var content: TextView? = null
    private var subContent: TextView? = null
    // 取消按钮
    private var cancelButton: TextView? = null
    // 确定按钮
    private var sureButton: TextView? = null
    // 标题
    private var titleView: TextView? = null
    var listener: ConfirmDialogListener?
        private set

    init {
        this.listener = listener
        // Must run before initViews, because findViewById searches this content view; without it
        // every field stays null and all setters silently do nothing.
        setContentView(R.layout.dialog_confirm)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViews()
    }

    private fun initViews() {
        titleView = findViewById<TextView>(R.id.confirm_title)
        content = findViewById<TextView>(R.id.confirm_content)
        subContent = findViewById<TextView>(R.id.confirm_sub_content)
        cancelButton = findViewById<TextView>(R.id.tv_cancel)
        sureButton = findViewById<TextView>(R.id.tv_sure)
        cancelButton?.setOnClickListener {
            Tracker.onClick(it)
            this.listener?.onCancel()
            dismiss()
        }
        sureButton?.setOnClickListener {
            Tracker.onClick(it)
            this.listener?.onConfirm()
            dismiss()
        }
    }

    fun setCancelText(cancel: String) {
        cancelButton?.text = cancel
    }

    fun setContent(content: CharSequence) {
        this.content?.run {
            visibility = View.VISIBLE
            text = content
        }
    }

    fun setSubContent(content: CharSequence) {
        this.subContent?.run {
            visibility = View.VISIBLE
            text = content
        }
    }

    fun setSureText(sure: String) {
        sureButton?.text = sure
    }

    fun setTitleText(title: String) {
        this.titleView?.run {
            visibility = View.VISIBLE
            text = title
        }
    }
}
