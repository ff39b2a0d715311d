package com.alvevo.wedding.yule.live

import android.content.Context
import android.content.Intent
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The host's screen of a yule room. Only its entry point is here, as the callers start it; the
 * screen itself is the issue "Yule, meet and private rooms".
 */
class YuleLiveActivity : SnackBarActivity() {

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"
        const val KEY_LIVE_TYPE = "key_live_type"

        @JvmStatic
        fun start(context: Context, prepareBean: LivePrepareBean, liveType: Int) {
            val intent = Intent(context, YuleLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            intent.putExtra(KEY_LIVE_TYPE, liveType)
            context.startActivity(intent)
        }
    }
}
