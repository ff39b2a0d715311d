/*
 * Shows one privacy switch for personalized content recommendations and keeps it in sync with
 * PrivacyViewModel. The observer copies suggestFeedLiveData into the switch state and its
 * description, and initData is called only after that observer exists so the loaded value reaches
 * the UI. Switch clicks are sent back through updateSuggest.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityPrivacySettingBinding
import com.alvevo.wedding.setting.model.PrivacyViewModel

class PrivacySettingActivity : SnackBarActivity() {
    private lateinit var viewModel : PrivacyViewModel
    private lateinit var binding: ActivityPrivacySettingBinding

    override fun getImmerseConfig(): ImmerseConfig = ImmerseConfig(false, true, Color.WHITE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySettingBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(PrivacyViewModel::class.java)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.suggestFeedLiveData.observe(this, Observer {
            // 根据get的结果，设置switch
            binding.privacyItemPush.setSwitchOn(it)

            if (it) {
                // Each description tells the user what switching to the opposite state would do.
                binding.privacyItemPush.setDescription("关闭后，将不会为你推荐可能感兴趣的内容")
            } else {
                binding.privacyItemPush.setDescription("开启后，将为您推荐个性化内容")
            }
        })
        viewModel.initData()
    }

    private fun setupViews() {
        binding.privacySettingTopbar.setTitle("隐私设置")
        binding.privacyItemPush.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, isOn: Boolean) {
                // Sends the negation of the isOn value the listener reports. Code here sets the
                // switch only when suggestFeedLiveData emits.
                viewModel.updateSuggest(!isOn)
            }
        })

    }
}
