/*
 * Shows a white-status-bar screen titled by its top bar, whose body is a single BlockListFragment.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.views.widget.TopBar
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.setting.view.BlockListFragment
import com.ralratra.laiyu.R

class BlackListActivity : SnackBarActivity() {

    /**
     * Replace with a fixed tag keeps at most one fragment in fl_container. commitAllowingStateLoss
     * still commits after state is saved, and onCreate reruns this on recreation, so a restored
     * fragment is swapped for a new one.
     */
    private fun showBlockListFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, BlockListFragment(), "block_list_fragment")
        transaction.commitAllowingStateLoss()
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        findViewById<TopBar>(R.id.black_title_bar)?.setTitle("黑名单")
        showBlockListFragment()
    }
}
