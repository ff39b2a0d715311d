/*
 * Lets the user edit their WeChat ID and save it through WechatSettingViewModel. Text changes in
 * the input set saveEnabled, whose observer toggles the save button, and a true updateResult
 * closes the screen. onCreate must run initViews before observeViewModel, because the prefill at
 * the end of observeViewModel relies on the text watcher already being attached.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityWechatSettingBinding
import com.alvevo.wedding.setting.model.WechatSettingViewModel
import com.alvevo.wedding.user.UserManager

class WechatSettingActivity : SnackBarActivity() {
    private lateinit var viewModel: WechatSettingViewModel
    private lateinit var binding: ActivityWechatSettingBinding

    private fun initViews() {
        binding.settingTopBar.setTitle("微信号")
        binding.etTypeWechat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString().trim()
                // saveEnabled drives the save button's enabled state; whitespace-only input
                // counts as empty.
                viewModel.saveEnabled.setValue(content.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.saveBtn.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                Tracker.onClick(v)
                // Sends the same trimmed text the watcher checked, so leading and trailing spaces
                // are never saved.
                val content = binding.etTypeWechat.text.toString().trim()
                viewModel.updateWechat(content)
            }
        })

    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWechatSettingBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(WechatSettingViewModel::class.java)
        setContentView(binding.root)
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.saveEnabled.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.saveBtn.setEnabled(t)
            }
        })
        viewModel.updateResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A false result keeps the screen open with the entered text.
                if (t) {
                    finish()
                }
            }
        })
        // Disables the button before the prefill. The setText below fires the watcher, which
        // enables the button again when the stored ID is non-empty. Setting false after the
        // prefill instead would leave a prefilled ID unsaveable until it is edited.
        viewModel.saveEnabled.value = false
        // 初始化数值
        UserManager.userDetail?.let { user ->
            user.chat_setting?.wechat?.let { content ->
                if (content.isNotEmpty()) {
                    binding.etTypeWechat.setText(content)
                    // Places the cursor at the end of the prefilled ID.
                    binding.etTypeWechat.setSelection(content.length)
                }
            }
        }

    }
}
