/*
 * Hosts the blind-date history list. The companion start helper launches the screen, and onCreate
 * sets the layout, titles the top bar from a string resource, then places
 * BlindDateHistoryListFragment into the fl_container view, where the list itself lives.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.views.widget.TopBar
import com.bralefen.utils.StringUtils
import com.ralratra.laiyu.R

/**
 * 相亲历史记录列表页面
 */
class BlindDateHistoryListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BlindDateHistoryListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById call and addHistoryFragment, since both
        // topbar_blind_date_history and fl_container come from this layout.
        setContentView(R.layout.activity_blind_date_history)

        val topBar = findViewById<TopBar>(R.id.topbar_blind_date_history)
        topBar.setTitle(StringUtils.getString(R.string.blind_date_history))

        addHistoryFragment()
    }

    /**
     * Called from every onCreate; adds the fragment under this tag only when none is already
     * present.
     */
    private fun addHistoryFragment() {
        val tag = "blind_date_history_fragment"
        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // returning here keeps a second copy from being added on top.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = BlindDateHistoryListFragment.newInstance("", "")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, fragment, tag)
        transaction.commitAllowingStateLoss()
    }
}
