/*
 * Hosts RelatedPagerFragment with two tab titles and opens on the second tab, index 1, when the
 * is_invite extra is true.
 */
package com.alvevo.wedding.home

import android.graphics.Color
import android.os.Bundle
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.home.ui.RelatedPagerFragment
import com.ralratra.laiyu.R

class RelatedActivity : SnackBarActivity() {

    companion object

    private var initialTab: Int = 0

    override fun getImmerseConfig(): ImmerseConfig? {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<SnackBarActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_related)
        // A missing intent or extra falls back to false, which leaves the first tab selected.
        val isInvite = intent?.getBooleanExtra("is_invite", false) ?: false
        if (isInvite) {
            initialTab = 1
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) addPagerFragment()
    }

    private fun addPagerFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val tabs = arrayListOf("适合你的", "邀请记录")
        ft.add(R.id.related_container, RelatedPagerFragment.newInstance(tabs, initialTab), "relate_fragment")
        // This commits even if state was already saved, accepting that the add may be lost.
        ft.commitAllowingStateLoss()
    }
}
