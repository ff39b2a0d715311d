/*
 * Screen for unreplied conversations that hosts a WDNoReplyConversationFragment in fl_container.
 * Taps on the filter button are logged with Tracker and passed to that fragment's applyFilter.
 */
package com.alvevo.wedding.message.ui

import android.os.Bundle
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityNoreplyMessageBinding
import com.alvevo.wedding.message.tencentim.noreply.WDNoReplyConversationFragment
import com.ralratra.laiyu.R

class UnReplyMessageActivity : SnackBarActivity() {

    private var binding: ActivityNoreplyMessageBinding? = null
    /**
     * The filter button works through this field, so it must reference the fragment that is
     * actually attached, on both first start and recreation.
     */
    private var fragment: WDNoReplyConversationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoreplyMessageBinding.inflate(layoutInflater)
        binding?.topbarNoreplyMessage?.setTitle(StringUtils.getString(R.string.home_im_not_reply))
        setContentView(binding?.root)
        addNoReplyFragment()
        binding?.messageFilterBtn?.setOnClickListener {
            Tracker.onClick(it)
            fragment?.applyFilter()
        }
    }

    private fun addNoReplyFragment() {
        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so that instance is reused instead of adding a duplicate.
        val restored = supportFragmentManager.findFragmentByTag("noreply_message_fragment") as? WDNoReplyConversationFragment
        if (restored != null) {
            fragment = restored
            return
        }
        supportFragmentManager.beginTransaction().apply {
            fragment = WDNoReplyConversationFragment.newInstance(false)
            add(R.id.fl_container, fragment!!, "noreply_message_fragment")
        }.commitAllowingStateLoss()
    }
}
