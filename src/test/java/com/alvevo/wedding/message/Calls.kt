package com.alvevo.wedding.message

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.cp.startCallWithUser
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A call 100001 (the app's user) places to 100002 as the video tab's call button does it: the link is
 * applied, the call screen opens, and 100002 answers and enters the room through the server.
 * The screen is closed at [ImUsers.logout].
 */
object Calls {

    class Placed(val screen: CPActivity, val ticket: CPLinkTicketBean, val callee: ImUsers.Peer)

    /** Returns once the call's controls replace the ringing screen, or once the screen ended the call. */
    fun place(voice: Boolean = true, beforeAnswer: () -> Unit = {}): Placed {
        ImUsers.loginMe("13800000001")
        val callee = ImUsers.peer("13800000002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val home = ImUsers.open(FragmentActivity::class.java)
        var ticket: CPLinkTicketBean? = null
        startCallWithUser(home, "100002", voice, "视频tab") {
            it.either({}, { t ->
                ticket = t
                CPActivity.startCall(home, false, CPCallBean("100002", "清荷", null, false, t, voice, true), "视频tab")
            })
        }
        // Without the beauty plugin a video call is offered without beauty, as the loading dialog does.
        if (!voice) tapInLatestDialog("无美颜拨打")
        TestServer.waitFor(8000) { ticket != null }
        val screen = ImUsers.open(CPActivity::class.java, shadowOf(home).nextStartedActivity)
        beforeAnswer()
        val body = JsonObject().apply { addProperty("ticket_id", ticket!!.ticket_id) }
        TestServer.call("/platform/v1/message/link/accept", body, callee.token)
        TestServer.call("/platform/v1/message/link/connect", body, callee.token)
        // Connected (IM 167), unless the call already ended (a first minute that can't be paid hangs up at once).
        val more = if (voice) R.id.cp_audio_top_more else R.id.cp_video_top_more
        TestServer.waitFor(8000) {
            ViewModelProviders.of(screen).get(CPViewModel::class.java).isLinkConnected() &&
                screen.findViewById<View>(more) != null || screen.isFinishing
        }
        return Placed(screen, ticket!!, callee)
    }
}
