/*
 * Confirm-or-cancel dialog: construction inflates the layout and wires its listeners, and the
 * setters then fill in the title, body and button text. The confirm handler and the dismiss
 * listener share a flag. A close through the confirm button reports only onConfirm, while any
 * other close, including an outside tap or the back key, reports onCancel.
 */
package com.alvevo.wedding.yule.live.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.ralratra.laiyu.R

class LiveAlertDialog(context: Context, var listener: LiveAlertListener?) :
    Dialog(context, R.style.CustomDialog) {
    private var isConfirm = false;
    init {
        setContentView(R.layout.layout_live_alert_dialog)


        setCanceledOnTouchOutside(true)
        setCancelable(true)


        // 点击按钮触发确认事件
        setupListeners()

    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Set before dismiss() so that the dismiss listener, which runs during that call,
                // skips onCancel.
                isConfirm = true
                listener?.onConfirm()
                dismiss()
            }
        })

        // 监听对话框消失事件，如果不是通过按钮确认关闭，则触发取消回调
        setOnDismissListener {
            if (!isConfirm) {
                listener?.onCancel()
            }
        }
    }


    /**
     * 设置内容文案
     */
    fun setContentText(content: CharSequence) {
        findViewById<TextView>(R.id.dialog_alert_content).text = content
    }

    /**
     * 设置确认按钮文案
     */
    fun setConfirmText(text: String) {
        findViewById<TextView>(R.id.tv_sure).text = text
    }

    /**
     * 设置标题
     */
    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.dialog_alert_title).text = text
    }
}
