package com.alvevo.wedding.proom.watch

import android.content.Context
import android.content.Intent
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.base.SnackBarActivity

/**
 * The viewer's screen of a private (multi) room. Only its entry point is here, as the callers start it; the
 * screen itself is the issue "Yule, meet and private rooms".
 */
class ProomWatchActivity : SnackBarActivity() {

    companion object {
        const val KEY_LIVE_ID = "key_live_id"
        const val KEY_LIVE_TYPE = "key_live_type"
        const val KEY_INVITE = "key_invite"
        const val KEY_LINK = "key_link"

        @JvmStatic
        fun start(context: Context, liveId: String?, liveType: Int?) {
            context.startActivity(intent(context, liveId, liveType))
        }

        /**
         * Opens the room to watch it, leaving its link invite unanswered.
         */
        @JvmStatic
        fun startWatch(context: Context, liveId: String?, liveType: Int?) {
            start(context, liveId, liveType)
        }

        /**
         * Opens the room to take a seat at once, answering its link invite.
         */
        @JvmStatic
        fun startLink(context: Context, invite: MsgLinkInviteBean) {
            val intent = intent(context, invite.live_id, invite.live_type)
            intent.putExtra(KEY_INVITE, invite)
            intent.putExtra(KEY_LINK, true)
            context.startActivity(intent)
        }

        private fun intent(context: Context, liveId: String?, liveType: Int?): Intent {
            val intent = Intent(context, ProomWatchActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
