/*
 * Lets the user edit the QQ number kept in the current user's chat settings and save it through
 * QQSettingViewModel. Typing updates the view model's saveEnabled flag, and the activity observes
 * that flag to enable or disable the save button. Tapping save sends the trimmed text to updateQq,
 * and a true updateResult closes the screen. The default of false is set before the stored QQ is
 * written into the field, so a prefilled number can turn the button back on.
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
import com.alvevo.wedding.databinding.ActivityQqSettingBinding
import com.alvevo.wedding.setting.model.QQSettingViewModel
import com.alvevo.wedding.user.UserManager

/**
 * QQ设置页面
 */
class QQSettingActivity : SnackBarActivity() {
    
    private lateinit var binding: ActivityQqSettingBinding
    private lateinit var viewModel: QQSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQqSettingBinding.inflate(layoutInflater)
        // The view model is created before initViews and observeViewModel run, because both read
        // the lateinit field and would throw if it were unset.
        viewModel = ViewModelProviders.of(this).get(QQSettingViewModel::class.java)
        setContentView(binding.root)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.settingTopBar.setTitle("QQ号")
        
        // QQ号输入框监听
        binding.etTypeQq.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed so that input made only of spaces leaves the save button disabled.
                // saveEnabled holds whether saving is allowed, not the QQ text.
                val text = s.toString().trim()
                viewModel.saveEnabled.value = text.isNotEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // 保存按钮点击
        binding.saveBtn.setOnClickListener {
            Tracker.onClick(it)
            // Reads the field itself rather than any view model value, trimmed the same way as in
            // the watcher, so the saved text matches the text that enabled the button.
            val qqText = binding.etTypeQq.text.toString().trim()
            viewModel.updateQq(qqText)
        }
    }

    private fun observeViewModel() {
        // 观察保存按钮可用状态
        viewModel.saveEnabled.observe(this, Observer { isEnabled ->
            binding.saveBtn.isEnabled = isEnabled
        })
        
        // 观察更新结果
        viewModel.updateResult.observe(this, Observer { success ->
            if (success) {
                finish() // 更新成功后关闭页面
            }
        })
        
        // 设置默认值
        viewModel.saveEnabled.value = false
        
        // 从用户详情中获取QQ号并设置到输入框
        val userDetail = UserManager.userDetail
        // Runs after saveEnabled is set to false. setText fires the text watcher, so a stored
        // non-empty QQ turns the save button back on.
        userDetail?.chat_setting?.qq?.let { qq ->
            if (qq.length > 0) {
                binding.etTypeQq.setText(qq)
                // Puts the cursor after the last character of the prefilled number.
                binding.etTypeQq.setSelection(qq.length)
            }
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false,true, Color.WHITE)
    }
}
