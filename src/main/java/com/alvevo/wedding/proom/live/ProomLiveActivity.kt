package com.alvevo.wedding.proom.live

import android.content.Context
import android.content.Intent
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The host's screen of a private (multi) room; an encrypted one gets its password. Only its entry point is here, as the callers start it; the
 * screen itself is the issue "Yule, meet and private rooms".
 */
class ProomLiveActivity : SnackBarActivity() {

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"
        const val KEY_LIVE_TYPE = "key_live_type"
        const val KEY_PASSWORD = "key_password"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, prepareBean: LivePrepareBean, liveType: Int, password: String? = null) {
            val intent = Intent(context, ProomLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            intent.putExtra(KEY_LIVE_TYPE, liveType)
            intent.putExtra(KEY_PASSWORD, password)
            context.startActivity(intent)
        }
    }
}
