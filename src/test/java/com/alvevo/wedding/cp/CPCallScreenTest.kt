package com.alvevo.wedding.cp

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.message.ImUsers
import com.google.gson.JsonObject
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The call screen from the app's user's side, the other party played through the server.
 */
@RunWith(RobolectricTestRunner::class)
class CPCallScreenTest {

    @After
    fun tearDown() {
        ImUsers.logout()
    }

    private fun balance(token: String) = TestServer.call("/xitang/v1/wallet/balance", null, token)["balance"].asLong

    @Test
    fun aVoiceCallIsAnsweredChargedAndHungUpByTheOtherSideEndingOnTheSummary() {
        ImUsers.loginMe("13800000001")
        val callee = ImUsers.peer("13800000002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val home = ImUsers.open(FragmentActivity::class.java)

        // As the video tab's call button does it: the link is applied, then the call screen opens.
        var ticket: CPLinkTicketBean? = null
        startCallWithUser(home, "100002", true, "视频tab") {
            it.either({}, { t ->
                ticket = t
                CPActivity.startCall(home, false, CPCallBean("100002", "清荷", null, false, t, true, true), "视频tab")
            })
        }
        TestServer.waitFor { ticket != null }
        val screen = ImUsers.open(CPActivity::class.java, shadowOf(home).nextStartedActivity)
        val viewModel = ViewModelProviders.of(screen).get(CPViewModel::class.java)
        val before = balance(UserUtils.getToken())

        // The other user answers and enters the room; the screen enters too and the link runs.
        val body = JsonObject().apply { addProperty("ticket_id", ticket!!.ticket_id) }
        TestServer.call("/platform/v1/message/link/accept", body, callee.token)
        TestServer.call("/platform/v1/message/link/connect", body, callee.token)
        TestServer.waitFor(8000) { viewModel.isLinkConnected() }
        // The caller pays the first minute at once, at the ticket's voice price.
        TestServer.waitFor(8000) { balance(UserUtils.getToken()) < before }
        assertEquals(ticket!!.voice_price!!.toLong(), before - balance(UserUtils.getToken()))

        // The other user hangs up: the screen shows the summary and closes.
        TestServer.call("/platform/v1/message/link/disconnect",
            JsonObject().apply { addProperty("link_id", ticket!!.ticket_id) }, callee.token)
        var summary: Intent? = null
        TestServer.waitFor(8000) {
            shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == CPFinishActivity::class.java.name }
                ?.let { summary = it }
            summary != null
        }
        assertTrue(screen.isFinishing)
        assertEquals("清荷", summary!!.getParcelableExtra<CPFinishBean>("key_cp_finish_bean")!!.nickname)
    }
}
