package com.alvevo.wedding.cp

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.message.Calls
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.ralratra.laiyu.R
import com.google.gson.JsonObject
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        // The other user answers and enters the room; the screen enters too and the link runs.
        var before = 0L
        val call = Calls.place { before = balance(UserUtils.getToken()) }
        val screen = call.screen
        assertTrue(ViewModelProviders.of(screen).get(CPViewModel::class.java).isLinkConnected())
        // The caller pays the first minute at once, at the ticket's voice price.
        TestServer.waitFor(8000) { balance(UserUtils.getToken()) < before }
        assertEquals(call.ticket.voice_price!!.toLong(), before - balance(UserUtils.getToken()))

        // The other user hangs up: the screen shows the summary and closes.
        TestServer.call("/platform/v1/message/link/disconnect",
            JsonObject().apply { addProperty("link_id", call.ticket.ticket_id) }, call.callee.token)
        var summary: Intent? = null
        TestServer.waitFor(8000) {
            shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == CPFinishActivity::class.java.name }
                ?.let { summary = it }
            summary != null
        }
        assertTrue(screen.isFinishing)
        assertEquals("清荷", summary!!.getParcelableExtra<CPFinishBean>("key_cp_finish_bean")!!.nickname)
    }

    /**
     * The call screen as the incoming voice call from 100001 (IM 161) opens it: the caller's card with the ticket.
     * With a deadline it is a video call of the match, to be answered within that many seconds.
     */
    private fun ringing(deadline: Int? = null): Pair<CPActivity, String> {
        ImUsers.loginMe("13800000002")
        val caller = ImUsers.peer("13800000001")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        var rung = false
        val ring = WedChatListener { if (it.type == 161) rung = true }
        WedChatManager.register(ring)
        val ticket = TestServer.call("/platform/v1/message/link/apply", JsonObject().apply {
            addProperty("target", "100002")
            addProperty("is_voice", deadline == null)
        }, caller.token)["ticket_id"].asString
        TestServer.waitFor { rung }
        WedChatManager.unregister(ring)
        val app = RuntimeEnvironment.getApplication()
        CPActivity.startCall(app, true, CPCallBean("100001", "晓风", null, true,
            CPLinkTicketBean(ticket, 60, 300, null, null, null), deadline == null, false,
            is_match = deadline?.let { true }, deadline = deadline), "来电")
        return ImUsers.open(CPActivity::class.java, shadowOf(app).nextStartedActivity) to ticket
    }

    private fun linkStatus(ticket: String) = TestServer.call("/platform/v1/message/link/get",
        JsonObject().apply { addProperty("link_id", ticket) }, UserUtils.getToken())["status"].asInt

    @Test
    fun anIncomingCallIsAnsweredAndConnectsOnceTheCallerIsInTheRoom() {
        val (screen, ticket) = ringing()
        val viewModel = ViewModelProviders.of(screen).get(CPViewModel::class.java)
        screen.findViewById<View>(R.id.cp_audio_call_action_right).performClick()
        TestServer.waitFor { linkStatus(ticket) == 8 }
        // The server told both sides (IM 164): this screen enters the room; the caller's app does so too.
        TestServer.call("/platform/v1/message/link/connect", JsonObject().apply { addProperty("ticket_id", ticket) },
            TestServer.signIn("13800000001")["secret"].asJsonObject["token"].asString)
        TestServer.waitFor(8000) { viewModel.isLinkConnected() }
        assertEquals(9, linkStatus(ticket))
    }

    @Test
    fun anAnsweredMatchCallIsNotEndedWhenItsAnswerCountdownRunsOut() {
        val (screen, ticket) = ringing(deadline = 3)
        screen.findViewById<View>(R.id.cp_video_call_action_right).performClick()
        TestServer.waitFor { linkStatus(ticket) == 8 }
        // The screen learns of the answer from the server's reply.
        TestServer.waitFor { screen.findViewById<View>(R.id.cp_video_receive_wait).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(screen.isFinishing)
        assertEquals(8, linkStatus(ticket))
    }

    @Test
    fun refusingAnIncomingCallRejectsItAndClosesTheScreen() {
        val (screen, ticket) = ringing()
        screen.findViewById<View>(R.id.cp_audio_call_action_left).performClick()
        TestServer.waitFor { linkStatus(ticket) == 4 }
        TestServer.waitFor { screen.isFinishing }
    }
}
