/*
 * Shows whether young mode is on and routes its single action button to YoungClearActivity when
 * the mode is on, or to YoungSetActivity when it is off. The button label and back-button
 * visibility are recomputed from YoungDialogActivity's stored flag in onCreate and onNewIntent.
 * While the mode is on, back presses are swallowed, so the user can only leave by turning the mode
 * off.
 */
package com.alvevo.wedding.young

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutYoungFullBinding

class YoungFullActivity: BaseActivity() {

    companion object {

        private val PAGE_NAME = "young_full"

        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, YoungFullActivity::class.java)
            context.startActivity(intent)
        }

    }

    private lateinit var binding: LayoutYoungFullBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutYoungFullBinding.inflate(layoutInflater).apply {
            binding = this

            youngTopbar.title = "青少年模式"
            // Runs inside apply after binding is assigned, because updateActionText reads binding.
            updateActionText()
            youngAction.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    if (YoungDialogActivity.isYoungModeEnabled()) {
                        YoungClearActivity.start(this@YoungFullActivity)
                    } else {
                        YoungSetActivity.start(this@YoungFullActivity)
                    }
                }
            })

        }.root)

    }

    /**
     * When an existing instance receives a new intent, the label and back button are refreshed to
     * the current flag.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateActionText()
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    private fun updateActionText() {
        if (YoungDialogActivity.isYoungModeEnabled()) {
            binding.youngTopbar.hideBack()
            binding.youngAction.text = "关闭青少年模式"
        } else {
            binding.youngTopbar.setBackVisible(true)
            binding.youngAction.text = "开启青少年模式"
        }
    }

    override fun onBackPressed() {
        // The flag is read on every press, so back works again as soon as the mode is cleared.
        if (YoungDialogActivity.isYoungModeEnabled()) {
            return
        }
        super.onBackPressed()
    }
}
