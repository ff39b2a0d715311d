/*
 * Shows a dialog-styled confirmation asking the user to allow push notifications, with the app
 * name taken from resources and placed in the message. Cancel only closes it. Confirm closes it
 * and then opens the system notification settings through NotificationUtils. Callers open it with
 * the companion start method.
 */
package com.alvevo.wedding.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.NotificationUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.ralratra.laiyu.R

class PushSettingConfirmActivity : BaseDialogActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)

        findViewById<TextView>(R.id.dialog_confirm_title).apply {
            visibility = View.VISIBLE
            text = "开启推送通知"
        }
        findViewById<TextView>(R.id.dialog_confirm_content).apply {
            visibility = View.VISIBLE
            text = "请前往“应用信息-通知管理”选项中，允许${StringUtils.getString(R.string.app_name)}的通知权限"
        }
        findViewById<TextView>(R.id.tv_cancel).apply {
            setOnClickListener {
                Tracker.onClick(it)
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_sure).apply {
            text = "去设置"
            setOnClickListener {
                Tracker.onClick(it)
                finish()
                // The dialog is finished before settings open, so returning from settings does not
                // show it again.
                NotificationUtils.openNotificationSettings()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // Carries no extras because all of the dialog's text is fixed in onCreate.
            val intent = Intent(context, PushSettingConfirmActivity::class.java)
            context.startActivity(intent)
        }
    }
}
