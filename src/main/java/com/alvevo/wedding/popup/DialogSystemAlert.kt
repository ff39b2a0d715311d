/*
 * Shows a SystemAlertBean as a dialog-styled activity. start packs the bean into the intent, and
 * both onCreate and onNewIntent pass their intent to bindAlert, which fills the title, content and
 * button and makes the button close the screen.
 */
package com.alvevo.wedding.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.databinding.DialogSystemAlertBinding

/**
 * 系统消息提示Alert
 */
class DialogSystemAlert : BaseDialogActivity() {

    private lateinit var binding: DialogSystemAlertBinding

    companion object {
        @JvmStatic
        fun start(context: Context, alert: SystemAlertBean) {
            val intent = Intent()
            intent.setClass(context, DialogSystemAlert::class.java)
            // NEW_TASK lets callers start it from a non-activity Context such as the application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key_system_alert", alert)
            context.startActivity(intent)
        }
    }

    private fun bindAlert(intent: Intent?) {
        if (intent != null && intent.hasExtra("key_system_alert")) {
            val alert = intent.getParcelableExtra<SystemAlertBean>("key_system_alert")
            if (alert != null) {
                binding.titleView.text = alert.title
                binding.contentView.text = alert.content

                // Without button text, the layout's own label stays.
                if (!TextUtils.isEmpty(alert.button)) {
                    binding.buttonView.text = alert.button
                }
            }
        }

        // Set even when no alert is present, so the button can always close the dialog.
        binding.buttonView.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSystemAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindAlert(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Rebinds the views from the new alert when a running instance receives another intent.
        bindAlert(intent)
    }

}
