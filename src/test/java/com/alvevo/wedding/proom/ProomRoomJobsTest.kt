/*
 * Runs whole private-room flows against a test server, for both the host's screen and a viewer's
 * screen. The other side of each flow is driven by direct server calls with other users' tokens.
 * Each step waits on a condition until the screen has caught up with the server or IM event. After
 * UI actions, the seat list is read back from the server to confirm the result. tearDown logs the
 * IM user out after every test, so no session carries into the next one.
 */
package com.alvevo.wedding.proom

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.proom.live.ProomLiveActivity
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.share.ShareDialog
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.wallet.model.FirstChargeCheckService
import com.alvevo.wedding.watch.EnterLiveHelper
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.sit
import com.ralratra.laiyu.testing.hostOpens
import com.ralratra.laiyu.testing.viewerSays
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.body
import com.ralratra.laiyu.testing.seats
import com.ralratra.laiyu.testing.token
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProomRoomJobsTest {

    @After
    fun tearDown() {
        ImUsers.logout()
    }

    /** The open ticket the server holds for a user (an apply or an invite), as the host lists them. */
    private fun ticketOf(liveId: String, hostToken: String, uid: String): String {
        // An empty string means no matching entry yet, so the loop keeps polling until the user's
        // ticket shows up.
        var ticket = ""
        TestServer.waitFor {
            // Lists the room's open tickets with the host's token and picks the entry whose
            // user_info uid matches; a miss falls back to an empty string.
            ticket = TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), hostToken)["list"].asJsonArray
                .map { it.asJsonObject }.firstOrNull { it["user_info"].asJsonObject["uid"].asString == uid }?.get("ticket_id")?.asString ?: ""
            ticket.isNotEmpty()
        }
        return ticket
    }

    @Test
    fun aHostOpensAPrivateRoomSeatsAnApplicantInvitesAViewerMutesKicksAndCloses() {
        // hostOpens gives back the host's screen and the new room's id.
        val (host, liveId) = hostOpens(ProomLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_MULTIPLE)
        val a = TestServer.signIn("13800000002")
        val b = TestServer.signIn("13800000003")
        // Both users join the room on the server before one applies and the other is invited.
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(a))
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(b))

        // The applicant waits in the mic queue; a tap on them seats them.
        val ticket = TestServer.call("/xitang/v1/live/link/apply", body("live_id" to liveId), token(a))["ticket_id"].asString
        // The queue must show the single apply before its row can be tapped.
        val queue = host.findViewById<RecyclerView>(R.id.proom_maixu_list)
        TestServer.waitFor { queue.adapter!!.itemCount == 1 }
        queue.measure(0, 0)
        // Laying the list out at 1000 by 200 makes it create its first row; without this,
        // getChildAt(0) would return null.
        queue.layout(0, 0, 1000, 200)
        queue.getChildAt(0).performClick()
        // The applicant completes the seating with the ticket from the apply.
        sit(a, liveId, ticket)

        val seat1 = host.findViewById<ViewGroup>(R.id.proom_user_link_0)
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_content).visibility == View.VISIBLE }

        // With nobody queued, an empty seat invites a viewer who isn't seated.
        val empty = host.findViewById<View>(R.id.proom_user_link_1).findViewById<View>(R.id.link_empty)
        // This click sends the first invite; ticketOf then finds it by b's uid.
        empty.performClick()
        // She refuses first: the host's chat tells of it; the seat's next invite she takes.
        TestServer.call("/xitang/v1/live/link/refuse", body("live_id" to liveId, "ticket_id" to ticketOf(liveId, UserUtils.getToken(), b["uid"].asString)), token(b))
        // The chat list is laid out first so its rows exist and their texts can be read for the
        // refusal line.
        TestServer.waitFor { texts(laidOut(host.findViewById<View>(R.id.proom_chat_msg))).any { "拒绝了你的上麦邀请" in it } }
        empty.performClick()
        sit(b, liveId, ticketOf(liveId, UserUtils.getToken(), b["uid"].asString))
        // Read back with a's token, the occupied seats are 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), seats(liveId, token(a)).map { it["seat_id"].asInt })

        // A seated guest's sheet mutes them, then takes them off the seat.
        seat1.findViewById<View>(R.id.link_content).performClick()
        // The latest dialog is the sheet that the click on the seated guest opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.setting_audio_value).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        seat1.findViewById<View>(R.id.link_content).performClick()
        // A second click on the seat opens a new sheet, this time used to kick the guest.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.setting_kick_value).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty).visibility == View.VISIBLE }
        // After the kick only seats 0 and 2 remain occupied.
        assertEquals(listOf(0, 2), seats(liveId, token(a)).map { it["seat_id"].asInt })

        host.findViewById<View>(R.id.proom_live_close).performClick()
        TestServer.waitFor { host.isFinishing }
        // Once the screen finishes, the server reports status 2 for the room.
        assertEquals(2, TestServer.call("/xitang/v1/live/info", body("live_id" to liveId), token(a))["status"].asInt)
    }

    @Test
    fun theHostOfAPrivateRoomReadsAViewersLine() {
        val (host, liveId) = hostOpens(ProomLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_MULTIPLE)
        viewerSays(liveId, "大家好呀")
        // The viewer's line is given a longer limit, 15000, to reach the host's chat.
        TestServer.waitFor(15000) { texts(laidOut(host.findViewById<View>(R.id.proom_chat_msg))).any { "大家好呀" in it } }
    }

    @Test
    fun aViewerEntersAPrivateRoomOpensTheFirstRechargeOfferTakesTheHostsInviteMutesLeavesAndSeesTheEnd() {
        // The viewer is signed in through ImUsers, while the host is a separate server user who
        // drives the room with its token.
        val me = ImUsers.loginMe("13800000002")
        val host = TestServer.signIn("13800000004")
        val liveId = startRoom(token(host), 3)
        // What the main screen's start asks the server: the viewer has never recharged.
        FirstChargeCheckService().check()
        // The check completes asynchronously, so the test waits for the flag before opening any
        // screen.
        TestServer.waitFor { FirstRechargeActivity.isFirstRechargeAvailable() }

        val from = ImUsers.open(FragmentActivity::class.java)
        EnterLiveHelper(from).enterLive(liveId, LiveTypeBean.LIVE_TYPE_MULTIPLE.value, "test")
        var next: Intent? = null
        // The helper starts the next screen asynchronously, so the test polls the shadow until an
        // Intent appears.
        TestServer.waitFor { next = Shadows.shadowOf(from).nextStartedActivity; next != null }
        // A room of the multiple type must lead to the private-room watch screen.
        assertEquals(ProomWatchActivity::class.java.name, next!!.component!!.className)
        val screen = ImUsers.open(ProomWatchActivity::class.java, next)
        // An audience total of 1 confirms the viewer has joined on the server.
        TestServer.waitFor { TestServer.call("/xitang/v1/live/audience", body("live_id" to liveId), token(host))["total"].asInt == 1 }
        tap(screen.findViewById(R.id.live_bottom_firstcharge))
        started(screen, FirstRechargeActivity::class.java)

        // The host's invite asks first; 拒绝 answers it on the server, the next one the viewer agrees to and sits.
        TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to me.uid), token(host))
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        // The applies list empties once the refusal reaches the server, and only then is the
        // second invite sent.
        TestServer.waitFor { TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray.size() == 0 }
        TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to me.uid), token(host))
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Agreeing to the second invite seats the viewer in the first guest seat.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        val seat1 = screen.findViewById<ViewGroup>(R.id.proom_user_link_0)
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_content).visibility == View.VISIBLE }
        // The seats the connect answer carries replace what the IM syncs showed: later syncs must come after it.
        val viewModel = ViewModelProviders.of(screen).get(WatchDetailViewModel::class.java)
        // The steps below must run after the connect answer has replaced the seats that the IM
        // syncs showed.
        TestServer.waitFor { viewModel.observableLinkConnect.value != null }

        // 分享 opens the share sheet and leaves the mic; the bar's 声音 mutes.
        tap(screen.findViewById(R.id.live_bottom_share))
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
        // The share sheet is closed before the mic is tested.
        ShadowDialog.getLatestDialog().dismiss()
        val mic = screen.findViewById<ImageView>(R.id.live_bottom_more)
        // Before the tap, the mic shows the sound-open icon, checked through the resource it was
        // created from.
        assertEquals(R.drawable.common_icon_live_sound_open_n, Shadows.shadowOf(mic.drawable).createdFromResId)
        tap(mic)
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        // The server must agree that seat 1 is muted.
        assertEquals(true, seats(liveId, token(host)).first { it["seat_id"].asInt == 1 }["muted"].asBoolean)
        // A click on the viewer's own seat leaves the mic, and the server is left with seat 0
        // only.
        seat1.findViewById<View>(R.id.link_content).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty).visibility == View.VISIBLE }
        assertEquals(listOf(0), seats(liveId, token(host)).map { it["seat_id"].asInt })

        TestServer.call("/xitang/v1/live/stop", body("live_id" to liveId), token(host))
        // When the host stops the room, the viewer's screen shows the finish view.
        TestServer.waitFor { screen.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE }
    }
}
