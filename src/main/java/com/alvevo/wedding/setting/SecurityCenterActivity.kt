/*
 * Shows the account security screen, where the only wired action is the logoff entry. The activity
 * is its own click listener and routes taps by view id to LogoffActivity.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.databinding.ActivitySecurityCenterBinding
import com.ralratra.laiyu.R

class SecurityCenterActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySecurityCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        binding.securityCenterTopbar.setTitle("账号安全")

        binding.securityCenterLogoff.setOnClickListener(this)
    }
    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onClick(view: View) {
        // The click is recorded before routing, and any id other than security_center_logoff is
        // ignored.
        Tracker.onClick(view)
        when (view.id) {
            R.id.security_center_logoff -> {
                // 注销
                startActivity(Intent(this, LogoffActivity::class.java))
            }
        }
    }
}
