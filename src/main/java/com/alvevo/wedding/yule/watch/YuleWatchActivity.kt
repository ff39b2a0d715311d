package com.alvevo.wedding.yule.watch

import android.content.Context
import android.content.Intent
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The viewer's screen of a yule room. Only its entry point is here, as the callers start it; the
 * screen itself is the issue "Yule, meet and private rooms".
 */
class YuleWatchActivity : SnackBarActivity() {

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
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
