/*
 * Shows an alert text with one confirm button. Confirming calls the optional listener and then
 * dismisses, while tapping outside or pressing back simply cancels.
 */
package com.alvevo.wedding.home.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.ralratra.laiyu.R

class RegainAlertDialog(context: Context, val listener: RegainAlertListener?) :
    Dialog(context, R.style.CustomDialog) {
    init {
        setContentView(R.layout.layout_regain_alert_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Must run after setContentView, since the button is looked up in the inflated content.
        bindSureClick()
    }

    fun setContent(content: CharSequence) {
        findViewById<TextView>(R.id.dialog_alert_content)
            .text = content
    }

    private fun bindSureClick() {
        findViewById<View>(R.id.tv_sure).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onRegainAlertConfirm()
                this@RegainAlertDialog.dismiss()
            }

        })
    }
}
