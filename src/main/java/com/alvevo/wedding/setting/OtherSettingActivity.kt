/*
 * Shows the "other functions" menu, which sends the user on to the chat, message, privacy and
 * beauty setting screens. One onClick handles every row by view id. The beauty row passes three
 * gates before its screen opens: it is refused while a background playback is active, it waits for
 * the dynamic loader's download, and it needs the permission handled in openBeautySetting.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.dynamicloader.DynamicLoaderMgr
import com.bralefen.env.AppEnv
import com.bralefen.manager.PreferenceCacheManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.ui.BeautyLoadDialog
import com.alvevo.wedding.cp.ui.BeautyLoadListener
import com.alvevo.wedding.databinding.ActivityOtherSettingBinding
import com.ralratra.laiyu.R

class OtherSettingActivity : SnackBarActivity(), View.OnClickListener, WeakHandler.IHandler {
    private lateinit var binding: ActivityOtherSettingBinding

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The message is ignored.
     */
    override fun handleMessage(msg: Message?) { }

    /**
     * Only the four rows registered in initView send clicks here. Any other id falls to the empty
     * else branch.
     */
    override fun onClick(v: View) {
        Tracker.onClick(v)
        when (v.id) {
            R.id.other_item_chat -> { startActivity(Intent(this, ChatSettingActivity::class.java)) }
            R.id.other_item_message -> { startActivity(Intent(this, NewMsgSettingActivity::class.java)) }
            R.id.other_item_beauty -> {
                // If background playback is active, the user gets a toast and nothing opens.
                if (ActivityConstants.isBackgroundPlaying()) {
                    ToastUtils.showToast(AppEnv.getContext(), R.string.cp_ing_tip)
                } else {
                    val dynamicLoader = DynamicLoaderMgr.getInstance()
                    // If the download is unfinished, the dialog is shown and openBeautySetting
                    // runs only when onFinish reports success. A failed load or a skip leaves the
                    // user on this screen.
                    if (!dynamicLoader.isDownloadFinished()) {
                        val beautyLoadDialog = BeautyLoadDialog(this, false, false, object : BeautyLoadListener {
                            override fun onFinish(isSuccess: Boolean) {
                                if (isSuccess) {
                                    openBeautySetting()
                                }
                            }
                            override fun onSkip() { }
                        })
                        beautyLoadDialog.show()
                    } else {
                        openBeautySetting()
                    }
                }
            }
            R.id.other_item_privacy -> { startActivity(Intent(this, PrivacySettingActivity::class.java)) }
            else -> { }
        }
    }

    /**
     * All four rows share this activity as their click listener.
     */
    private fun initView() {
        binding.settingTopBar.setTitle("其他功能")
        binding.otherItemChat.setOnClickListener(this)
        binding.otherItemMessage.setOnClickListener(this)
        binding.otherItemBeauty.setOnClickListener(this)
        binding.otherItemPrivacy.setOnClickListener(this)

        binding.otherItemChat.setValueText("去设置视频价格")
        binding.otherItemMessage.setValueText("去设置")
        binding.otherItemBeauty.setValueText("去设置")
        binding.otherItemPrivacy.setValueText("去设置")
    }

    /**
     * Possible outcomes: open the beauty screen when permission is already held; show
     * MeiyanNoPermissionActivity if a request was made before; otherwise make the one and only
     * request.
     */
    private fun openBeautySetting() {
        val permissionManager = PermissionManager()
        if (permissionManager.hasPermissions(AppEnv.getContext())) {
            startActivity(Intent(this@OtherSettingActivity, BeautySettingActivity::class.java))
        } else if (PreferenceCacheManager.getBoolean("isRequestMeiyanPermission", false)) {
            startActivity(Intent(this@OtherSettingActivity, MeiyanNoPermissionActivity::class.java))
        } else {
            // The flag is saved before the request, so it is set even when the user denies. After
            // that, later taps show MeiyanNoPermissionActivity instead of asking again.
            PreferenceCacheManager.setBoolean("isRequestMeiyanPermission", true)
            permissionManager.requestPermissions(this, object : PermissionManager.PermissionRequstCallBack {
                override fun onGranted() {
                    startActivity(Intent(this@OtherSettingActivity, BeautySettingActivity::class.java))
                }
                // A denial does nothing right away. The saved flag changes the next tap's outcome.
                override fun onDenied() { }
            })
        }
    }
}
