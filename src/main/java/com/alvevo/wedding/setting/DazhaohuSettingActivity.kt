/*
 * Hosts DazhaohuSettingFragment in the list container.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.setting.view.DazhaohuSettingFragment
import com.ralratra.laiyu.R

/**
 * The greeting library: hosts DazhaohuSettingFragment.
 */
class DazhaohuSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dazhaohu_list)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.dazhaohu_list_container, DazhaohuSettingFragment.newInstance())
                .commit()
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }
}
