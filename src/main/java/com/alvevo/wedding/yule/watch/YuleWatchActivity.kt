/*
 * Hosts the yule viewer page: it keeps the screen on and, on a first creation, puts a
 * YuleWatchFragment into the content view with the intent's extras as its arguments. The companion
 * builds that intent with the live id and type the fragment reads.
 */
package com.alvevo.wedding.yule.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The viewer's screen of a yule room: the room's page (YuleWatchFragment).
 */
class YuleWatchActivity : SnackBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would give two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, YuleWatchFragment.newInstance(intent.extras))
                .commit()
        }
    }

    companion object {
        const val KEY_LIVE_ID = "key_live_id"
        const val KEY_LIVE_TYPE = "key_live_type"

        @JvmStatic
        fun start(context: Context, liveId: String?, liveType: Int?) {
            context.startActivity(intent(context, liveId, liveType))
        }

        private fun intent(context: Context, liveId: String?, liveType: Int?): Intent {
            val intent = Intent(context, YuleWatchActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            // A null live type is stored as 0.
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
