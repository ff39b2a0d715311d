package com.alvevo.wedding.meetroom.live

import android.content.Context
import android.content.Intent
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The host's screen of a meet room. Only its entry point is here, as the callers start it; the
 * screen itself is the issue "Yule, meet and private rooms".
 */
class MeetRoomLiveActivity : SnackBarActivity() {

    companion object {
        const val KEY_PREPARE_BEAN = "key_prepare_bean"

        @JvmStatic
        fun start(context: Context, prepareBean: LivePrepareBean) {
            val intent = Intent(context, MeetRoomLiveActivity::class.java)
            intent.putExtra(KEY_PREPARE_BEAN, prepareBean)
            context.startActivity(intent)
        }
    }
}
