/*
 * Shows a dialog-styled screen where close and cancel only dismiss it, while confirm opens
 * ChatSettingActivity and then dismisses it. Every tap is first passed to Tracker.onClick.
 */
package com.alvevo.wedding.user

import android.content.Intent
import android.os.Bundle
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.databinding.DialogActivityZhenrenCompleteBinding
import com.alvevo.wedding.setting.ChatSettingActivity

class ZhenrenCompleteActivity : BaseDialogActivity() {
    private lateinit var binding: DialogActivityZhenrenCompleteBinding

    private fun initClickListeners() {
        // 关闭按钮点击事件
        binding.zrCompleteClose.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }

        // 取消按钮点击事件
        binding.zrCompleteCancel.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }

        // 确定按钮点击事件
        binding.zrCompleteOk.setOnClickListener {
            Tracker.onClick(it)
            startActivity(Intent(this@ZhenrenCompleteActivity,ChatSettingActivity::class.java))
            // Finishing after the launch removes this dialog from the back stack, so backing out
            // of settings skips it.
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化ViewBinding
        binding = DialogActivityZhenrenCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners are attached only after binding is inflated, since touching the lateinit
        // binding earlier throws UninitializedPropertyAccessException.
        initClickListeners()
    }
}
