/*
 * Hosts the logoff flow, whose fragments are managed by LogoffViewModel. The activity sets its
 * layout, shows the notice fragment first, and lets the view model handle back presses.
 */
package com.alvevo.wedding.setting

import android.os.Bundle
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.setting.model.LogoffViewModel
import com.ralratra.laiyu.R

class LogoffActivity : SnackBarActivity() {

    private lateinit var viewModel: LogoffViewModel

    private fun showNoticeFragment() {
        viewModel.showFragment(supportFragmentManager, viewModel.noticeFragment, "notice_frag")
    }

    override fun onBackPressed() {
        // goBack reports whether the view model consumed the back press; if it did not, the
        // default behaviour closes the activity.
        val handled = viewModel.goBack(supportFragmentManager)
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(LogoffViewModel::class.java)
        setContentView(R.layout.activity_logoff)
        // Runs after setContentView, once the layout is in place, so the notice fragment is the
        // first screen of the flow.
        showNoticeFragment()
    }


}
