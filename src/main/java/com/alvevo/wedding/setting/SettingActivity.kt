/*
 * Main settings screen. Each row uses the activity as its click listener, and onClick routes taps
 * by view id to H5 pages, other activities, an update check, a log upload or the logout dialog.
 * The version row holds a hidden tap counter: five quick taps persist key_zip_log_mode and reveal
 * the log mode row, and a delayed handler message resets the count after a pause. onResume
 * recomputes the upgrade badge from the stored versioncode, and results carrying request code
 * 10086 retry the pending APK install.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.log.LogUploadMode
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivitySettingBinding
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.login.model.LoginService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.upgrade.Upgrade
import com.alvevo.wedding.upload.LogUpload
import com.ralratra.laiyu.R

class SettingActivity : SnackBarActivity(), View.OnClickListener, WeakHandler.IHandler {

    // ViewBinding 视图绑定实例
    private lateinit var binding: ActivitySettingBinding

    /**
     * Messages sent here are delivered to handleMessage, which only resets clickCount.
     */
    private val handler = WeakHandler(this)
    /**
     * Starts at 0, so the first version tap always falls into the restart branch, because the
     * current time minus 0 is far above 500.
     */
    private var lastClickTime: Long = 0L
    private var clickCount = 0
    /**
     * Two taps count as consecutive when they are at most clickIntervalMs apart. clickThreshold
     * such taps enable log mode, and logModeDelayMs is the idle time after which the count is
     * cleared.
     */
    private val clickIntervalMs = 500L
    private val clickThreshold = 5
    private val logModeDelayMs = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        binding.settingTopBar.setTitle("设置")

        // 设置点击监听
        binding.settingItemUpgrade.setOnClickListener(this)
        binding.settingItemBindCode.setOnClickListener(this)
        binding.settingItemBlackList.setOnClickListener(this)
        binding.settingItemGlgf.setOnClickListener(this)
        binding.settingItemVersion.setOnClickListener(this)
        binding.settingItemLogUpload.setOnClickListener(this)
        binding.settingItemPrivacyAgreement.setOnClickListener(this)
        binding.settingItemSecureCenter.setOnClickListener(this)
        binding.settingItemUserAgreement.setOnClickListener(this)
        binding.settingItemWmgy.setOnClickListener(this)
        binding.settingItemLogMode.setOnClickListener(this)
        binding.settingLogout.setOnClickListener(this)

        // 设置版本信息
        binding.settingItemVersion.setTitle("当前版本" + AppEnv.getAppKey())

        // 日志模式
        if (PreferenceManager.getBoolean("key_zip_log_mode", false)) {
            binding.settingItemLogMode.visibility = View.VISIBLE
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    private fun showLogoutDialog() {
        val dialog = CustomDialogNew(this)
        dialog.setTitleText("是否退出当前账号")
        // The warning text is added only while a call plays in the background. Otherwise the
        // dialog shows only its title.
        if (ActivityConstants.isBackgroundPlaying()) {
            dialog.setContentText("当前正在通话，退出登录将挂断通话，是否退出登录？")
        }
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                // 退出登录
                STSTokenManager.clear()
                LoginService().logout()
                UserUtils.clearUserPreferences()

                OneKeyLoginActivity.start(this@SettingActivity)
                finish()
            }

            override fun onDismiss(obj: Any?) {
            }

            override fun onCancel() {
            }
        })
        dialog.show()
    }

    private fun checkForUpdate() {
        val upgrade = Upgrade(this)
        upgrade.checkUpgrade(false)
        // The event is sent after the check starts, with the uid as its value.
        EventManager.trackValueEvent("check_update_click", UserUtils.getUid())
    }

    private fun updateVersionItem() {
        val versionCode = PreferenceManager.getLong("versioncode", 0L)
        // 0 means no versioncode is stored, so the badge stays empty.
        if (versionCode == 0L) {
            binding.settingItemUpgrade.setValueText("")
        } else if (versionCode > AppEnv.getAppVersion()) {
            val context = AppEnv.getContext()
            binding.settingItemUpgrade.setValueTextAndColor(
                "有新版",
                context.resources.getColor(R.color.color_red_FF5865)
            )
        } else {
            binding.settingItemUpgrade.setValueText("")
        }
    }

    override fun onClick(view: View) {
        Tracker.onClick(view)
        when (view.id) {
            R.id.setting_item_upgrade -> checkForUpdate()
            R.id.setting_item_bind_code -> {
                // The same uid is passed both as the user id and as the extra id.
                val uid = UserUtils.getUid()
                JumpUtils.H5Inner.create(H5UrlConstants.BIND_CODE).setUserId(uid).setExtraId(uid).setShowShare(false)
                    .setFullScreen(true).start()
            }

            R.id.setting_item_black_list -> {
                startActivity(Intent(this, BlackListActivity::class.java))
            }

            R.id.setting_item_glgf -> {
                JumpUtils.H5Inner.create(H5UrlConstants.GLGF).setUserId(UserUtils.getUid()).setShowShare(false).start()
            }

            R.id.setting_item_secure_center -> {
                startActivity(Intent(this, SecurityCenterActivity::class.java))
            }

            R.id.setting_item_log_mode -> {
                startActivity(Intent(this, LogModeActivity::class.java))
            }

            R.id.setting_item_log_upload -> {
                // The toast appears before the upload call, and this screen gives no completion
                // feedback.
                ToastUtils.showToast(AppEnv.getContext(), "正在上传,请稍候...", true)
                LogUpload.uploadLogs(UserUtils.getUid(), LogUploadMode.MANUAL, true)
            }

            R.id.setting_item_version -> {
                val currTime = System.currentTimeMillis()
                // Trace: the first tap sets the count to 1 and shows "连击5次". Taps two to four,
                // each within 500 ms of the last, raise the count to 2, 3 and 4 and show 3, 2 and
                // 1 remaining. The fifth tap reaches 5 and enables log mode. Further quick taps
                // repeat the enable branch.
                if (currTime - lastClickTime <= clickIntervalMs) {
                    clickCount++
                    if (clickCount < clickThreshold) {
                        val diff = clickThreshold - clickCount
                        ToastUtils.showToast(AppEnv.getContext(), "还差" + diff + "次将开启日志模式", false)
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), "已开启日志模式", false)
                        PreferenceManager.putBoolean("key_zip_log_mode", true)
                        binding.settingItemLogMode.visibility = View.VISIBLE
                    }
                } else {
                    clickCount = 1
                    ToastUtils.showToast(AppEnv.getContext(), "连击" + clickThreshold + "次将开启日志模式", false)
                }
                // Every tap cancels the pending reset and schedules a new one, so the count clears
                // 2000 ms after the last tap.
                handler.removeMessages(0)
                handler.sendEmptyMessageDelayed(0, logModeDelayMs)
                // Stored after the comparison, so each gap is measured against the previous tap.
                lastClickTime = currTime
            }

            R.id.setting_item_privacy_agreement -> {
                JumpUtils.H5Inner.create(H5UrlConstants.PRIVACY_AGREEMENT).setUserId(UserUtils.getUid()).setShowShare(false).start()
            }

            R.id.setting_item_wmgy -> {
                JumpUtils.H5Inner.create(H5UrlConstants.WMGY).setUserId(UserUtils.getUid()).setShowShare(false).start()
            }

            R.id.setting_item_user_agreement -> {
                JumpUtils.H5Inner.create(H5UrlConstants.USER_AGREEMENT).setUserId(UserUtils.getUid()).setShowShare(false).start()
            }

            R.id.setting_logout -> showLogoutDialog()
        }
    }

    override fun handleMessage(msg: Message?) {
        // The message's fields are ignored, and any delivered message clears the count.
        clickCount = 0
    }

    override fun onResume() {
        // The badge is recomputed on every resume, so it reflects whatever versioncode is stored
        // at that moment.
        updateVersionItem()
        super.onResume()
        Upgrade.installPendingApk(this, false)
    }

    // 权限相关回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10086 is the request code shared with onActivityResult. An empty grantResults counts as
        // a denial. A denial shows the install permission dialog only on Android O and above, and
        // does nothing on older versions.
        if (requestCode == 10086) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Upgrade.installPendingApk(this, false)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Upgrade.showInstallPermissionDialog(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 10086 retries the install, and a cancelled result does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            Upgrade.installPendingApk(this, false)
        }
    }
}
