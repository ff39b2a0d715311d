/*
 * Shown when the beauty feature lacks permissions. Its single button checks the permissions again
 * when tapped. If they are granted, it opens BeautySettingActivity; if not, it opens the system
 * permission settings. In both cases this screen finishes, so it is never left on the back stack.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityMeiyanNopermissionBinding

class MeiyanNoPermissionActivity : SnackBarActivity() {

    private lateinit var binding: ActivityMeiyanNopermissionBinding

    private fun initViews() {
        binding.meiyanNoperTopBar.setTitle("开启美颜功能")
        binding.meiyanPermissionOpenBtn.setOnClickListener {
            Tracker.onClick(it)
            openBeautyOrRequestPermission()
        }
    }

    private fun openBeautyOrRequestPermission() {
        // The check runs at tap time, so permissions granted since the screen opened are taken
        // into account.
        if (PermissionManager().hasPermissions(AppEnv.getContext())) {
            val intent = Intent(this, BeautySettingActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            PermissionManager.openPermissionSettings(this)
            // Because this screen finishes here, coming back from the settings does not return to
            // it.
            finish()
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeiyanNopermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }
}
