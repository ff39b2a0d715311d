/*
 * Shows the new-message settings screen and keeps its switches in step with NewMsgViewModel. Taps
 * on the sound, vibrate, notice, cupid-link and stranger-message switches are sent to view-model
 * setters. The switches are redrawn only from the LiveData values that observeViewModel subscribes
 * to. The notification row opens the system settings page instead of holding a value, and onResume
 * rereads the permission each time the screen comes back.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.utils.NotificationUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.ActivityNewmsgSettingBinding
import com.alvevo.wedding.setting.model.NewMsgViewModel

class NewMsgSettingActivity : SnackBarActivity() {
    /**
     * Both lateinit fields are set in onCreate before initView and observeViewModel run; reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNewmsgSettingBinding
    private lateinit var viewModel: NewMsgViewModel

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewmsgSettingBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(NewMsgViewModel::class.java)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    private fun initView() {
        binding.newmsgSettingTopbar.setTitle("消息设置")

        binding.notificationItemSwitch.setTitle("接收新消息通知")
        binding.newmsgItemSound.setTitle("通知声音")
        binding.newmsgItemVibrate.setTitle("通知震动")

        // This row toggles nothing here. It sends the user to the system notification settings,
        // and its label is refreshed in onResume when they come back.
        binding.notificationItemSwitch.setOnClickListener {
            Tracker.onClick(it)
            NotificationUtils.openNotificationSetting()
        }
        // Each switch listener passes the negation of switchEnable to its setter. The view model's
        // LiveData, seen in observeViewModel, then sets the checked state that is shown.
        binding.newmsgItemSound.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, switchEnable: Boolean) {
                viewModel.setSoundEnabled(!switchEnable)
            }
        })
        binding.newmsgItemVibrate.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, switchEnable: Boolean) {
                viewModel.setVibrateEnabled(!switchEnable)
            }
        })
        binding.msgItemXindong.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, switchEnable: Boolean) { viewModel.setNoticeEnabled(!switchEnable) }
        })
        binding.msgItemQianxian.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, switchEnable: Boolean) { viewModel.setCupidLinkEnabled(!switchEnable) }
        })
        // Only turning stranger-message blocking on asks for confirmation. Turning it off goes to
        // the view model at once.
        binding.chatNoFriend.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, switchEnable: Boolean) {
                val enable = !switchEnable
                if (enable) {
                    // 弹窗提示
                    val dialog = ConfirmDialog(this@NewMsgSettingActivity, object : ConfirmDialogListener {
                        override fun onConfirm() { viewModel.setStrangerMsgEnabled(enable) }
                        // Cancelling makes no call, so the view model keeps its earlier value.
                        override fun onCancel() { }
                    })
                    dialog.setTitleText("是否确定开启防骚扰")
                    dialog.setContent("谨慎哦~开启后非好友将无法向你发送消息，\n有可能错过缘分")
                    dialog.show()
                } else {
                    viewModel.setStrangerMsgEnabled(enable)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only in onCreate, because the permission can change while
        // the user is away in the system settings opened from the notification row.
        if (NotificationUtils.isNotificationEnabled()) {
            binding.notificationItemSwitch.setValueText("已开启")
        } else {
            binding.notificationItemSwitch.setValueText("已关闭")
        }
    }

    private fun observeViewModel() {
        // Sound and vibrate use setSwitchChecked, while the other three rows use setSwitchOn.
        viewModel.soundEnabled.observe(this, Observer {
            binding.newmsgItemSound.setSwitchChecked(it)
        })
        viewModel.vibrateEnabled.observe(this, Observer {
            binding.newmsgItemVibrate.setSwitchChecked(it)
        })
        viewModel.noticeEnabled.observe(this, Observer {
            binding.msgItemXindong.setSwitchOn(it)
        })
        viewModel.cupidLinkEnabled.observe(this, Observer {
            binding.msgItemQianxian.setSwitchOn(it)
        })
        viewModel.strangerMsgEnabled.observe(this, Observer {
            binding.chatNoFriend.setSwitchOn(it)
        })
        // This is called only after all five observers are attached, so whatever loadSettings
        // publishes reaches the switches.
        viewModel.loadSettings()
    }
}
