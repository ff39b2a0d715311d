/*
 * Hosts an InteractMessageFragment in fl_container under a top bar titled with the interaction
 * notification string. Outside code opens it through start(context), and onCreate adds the
 * fragment only on a fresh launch.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityInteractMessageBinding
import com.ralratra.laiyu.R

/**
 * 互动消息
 */
class InteractMessageActivity : SnackBarActivity() {
    private lateinit var binding: ActivityInteractMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInteractMessageBinding.inflate(layoutInflater)
        binding.topbarInteractMessage.setTitle(StringUtils.getString(R.string.interaction_notification))
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment it already has, so adding it
        // again would stack a duplicate in the container.
        if (savedInstanceState == null) loadFragment()
    }

    private fun loadFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = InteractMessageFragment()
        ft.add(R.id.fl_container, fragment, "interact_message_fragment")
        // This commit does not throw if the activity state has already been saved, but the add can
        // be lost when that state is restored.
        ft.commitAllowingStateLoss()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context,InteractMessageActivity::class.java))
        }
    }
}
