/*
 * Shows the phone, QQ and WeChat values from the user detail held by UserManager, and opens a
 * separate editing page for each row.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.databinding.ActivityContactSettingBinding
import com.alvevo.wedding.user.UserManager

/**
 * The contact details shown to others: phone, QQ and WeChat, each edited on its own page.
 */
class ContactSettingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityContactSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingTopBar.setTitle("联系方式")
        // The activity is the one click listener for all three rows, and onClick tells them apart
        // by view identity.
        binding.contactItemPhone.setOnClickListener(this)
        binding.contactItemQq.setOnClickListener(this)
        binding.contactItemWechat.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The pages save through UserManager, so the values are read again on return.
        val chatSetting = UserManager.userDetail?.chat_setting
        // A missing detail or chat setting shows empty values rather than failing.
        binding.contactItemPhone.setValueText(chatSetting?.mobile ?: "")
        binding.contactItemQq.setValueText(chatSetting?.qq ?: "")
        binding.contactItemWechat.setValueText(chatSetting?.wechat ?: "")
    }

    /**
     * Every click is passed to Tracker first; views other than the three rows start nothing.
     */
    override fun onClick(view: View) {
        Tracker.onClick(view)
        when (view) {
            binding.contactItemPhone -> startActivity(Intent(this, PhoneSettingActivity::class.java))
            binding.contactItemQq -> startActivity(Intent(this, QQSettingActivity::class.java))
            binding.contactItemWechat -> startActivity(Intent(this, WechatSettingActivity::class.java))
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }
}
