/*
 * Runs meet rooms end to end, with the app as host in one test and as a viewer in another, while
 * the other users act only through direct calls to the test server. Each step either changes state
 * on the server and then waits until the open activity shows it, or taps the activity and waits
 * until the server reflects it. game and applyAndSit wrap the two server flows used most: reading
 * the room's game state, and a guest applying, being taken by the host and then sitting. tearDown
 * ends the IM sessions the tests open.
 */
package com.alvevo.wedding.meetroom

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.meetroom.live.MeetRoomLiveActivity
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity
import com.alvevo.wedding.watch.EnterLiveHelper
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.share.ShareDialog
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeetRoomJobsTest {

    @After
    fun tearDown() {
        ImUsers.logout()
    }

    /**
     * Reads the room's game info as the given user. The tests read step, pairs and notice from it.
     */
    private fun game(liveId: String, token: String) = TestServer.call("/xitang/v1/meetroom/info", body("live_id" to liveId), token)

    /** A guest's app enters, applies, and once the host took the apply, takes the invite and sits. */
    private fun applyAndSit(guest: JsonObject, liveId: String, hostTakes: () -> Unit) {
        // The apply's ticket is taken before hostTakes runs, because the host's acceptance and the
        // later sit both refer to it.
        val ticket = TestServer.call("/xitang/v1/live/link/apply", body("live_id" to liveId), token(guest))["ticket_id"].asString
        hostTakes()
        // sit uses the same ticket, so it must come after the host has taken the apply.
        sit(guest, liveId, ticket)
    }

    @Test
    fun aHostRunsAMeetRoomQueueGameNoticeMuteKickAndClose() {
        // hostOpens returns the host's open activity paired with the new room's id.
        val (host, liveId) = hostOpens(MeetRoomLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_MEET)
        val a = TestServer.signIn("13800000002")
        val b = TestServer.signIn("13800000003")
        // Both viewers enter the room before any invite or apply is made for them.
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(a))
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(b))

        // A viewer's refusal of the host's invite shows in the host's chat.
        val invite = TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to a["uid"].asString), UserUtils.getToken())["ticket_id"].asString
        TestServer.call("/xitang/v1/live/link/refuse", body("live_id" to liveId, "ticket_id" to invite), token(a))
        TestServer.waitFor { texts(laidOut(host.findViewById<View>(R.id.meetroom_chat_msg))).any { "拒绝了你的上麦邀请" in it } }

        // The applicant waits in the mic queue; a tap on them seats them.
        val queue = (host.findViewById<ViewGroup>(R.id.meetroom_top_maixu)).getChildAt(0) as RecyclerView
        applyAndSit(a, liveId) {
            TestServer.waitFor { queue.adapter!!.itemCount == 1 }
            // The queue is measured and laid out so its first row exists as a child that can be
            // clicked.
            queue.measure(0, 0)
            queue.layout(0, 0, 1000, 200)
            queue.getChildAt(0).performClick()
        }
        // A tap on an empty seat seats the next one in the queue there.
        applyAndSit(b, liveId) {
            TestServer.waitFor { queue.adapter!!.itemCount == 1 }
            // Seat containers are numbered one below their seat ids. container_3 holds seat 4,
            // which is where b lands.
            host.findViewById<ViewGroup>(R.id.live_player_container_3).getChildAt(0).performClick()
        }
        TestServer.waitFor { queue.adapter!!.itemCount == 0 }
        // Seat 0 is the host's. a got seat 1 from the queue tap, and b got seat 4 from the
        // empty-seat tap.
        assertEquals(listOf(0, 1, 4), seats(liveId, token(a)).map { it["seat_id"].asInt })

        // The game: the host moves it on; the two guests choose each other and are paired.
        host.findViewById<View>(R.id.meetroom_start_game).performClick()
        // Each host tap moves the game one step. The server's step reads 1 after start and 2 after
        // the first next.
        TestServer.waitFor { game(liveId, token(a))["step"].asInt == 1 }
        host.findViewById<View>(R.id.meetroom_game_next).performClick()
        TestServer.waitFor { game(liveId, token(a))["step"].asInt == 2 }
        // a and b choose each other at step 2, which is what makes the pair counted at the end.
        TestServer.call("/xitang/v1/meetroom/choose", body("live_id" to liveId, "uid" to b["uid"].asString), token(a))
        TestServer.call("/xitang/v1/meetroom/choose", body("live_id" to liveId, "uid" to a["uid"].asString), token(b))
        val next = host.findViewById<View>(R.id.meetroom_game_next)
        next.performClick()
        TestServer.waitFor { game(liveId, token(a))["step"].asInt == 3 }
        next.performClick()
        TestServer.waitFor { game(liveId, token(a))["step"].asInt == 4 }
        // At step 4 the pairing result shows, exactly one pair exists and the next button is
        // hidden.
        TestServer.waitFor { host.findViewById<View>(R.id.meet_room_cp_result).visibility == View.VISIBLE }
        assertEquals(1, game(liveId, token(a))["pairs"].asJsonArray.size())
        assertEquals(View.GONE, next.visibility)

        // The notice.
        // The notice's place shows before the room has one.
        tap(host.findViewById(R.id.meetroom_announcement))
        val noticeDialog = ShadowDialog.getLatestDialog()
        noticeDialog.findViewById<EditText>(R.id.set_notice_et).setText("今晚八点开始")
        noticeDialog.findViewById<View>(R.id.btn_ok).performClick()
        TestServer.waitFor { game(liveId, token(a)).get("notice")?.asString == "今晚八点开始" }

        // The bar's 声音 mutes the host's seat and shows 静音; the next tap shows 声音 again.
        val voice = host.findViewById<ImageView>(R.id.live_bottom_voice)
        tap(voice)
        // The drawable's source resource is compared, because the icon is the screen's only sign
        // of the mute.
        TestServer.waitFor { Shadows.shadowOf(voice.drawable).createdFromResId == R.drawable.common_icon_live_sound_closed_n }
        // Seat 0, the host's seat, must read muted on the server.
        assertTrue(seats(liveId, token(a)).first { it["seat_id"].asInt == 0 }["muted"].asBoolean)
        tap(voice)
        TestServer.waitFor { Shadows.shadowOf(voice.drawable).createdFromResId == R.drawable.common_icon_live_sound_open_n }

        // A seat's setting sheet mutes, then takes the guest off the seat, which then shows empty.
        val seat1 = host.findViewById<ViewGroup>(R.id.live_player_container_0).getChildAt(0)
        seat1.performClick()
        // The sheet's audio item mutes the seat on the server. The seat's mute button then shows
        // as selected.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.setting_audio_value).performClick()
        TestServer.waitFor { seats(liveId, token(a)).any { it["seat_id"].asInt == 1 && it["muted"].asBoolean } }
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        seat1.performClick()
        // For a seated guest, the same sheet's kick item reads 下麦.
        val kick = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.setting_kick_value)
        assertEquals("下麦", kick.text.toString())
        kick.performClick()
        TestServer.waitFor { seats(liveId, token(a)).none { it["seat_id"].asInt == 1 } }
        // The emptied seat view must drop both the nickname and the mute mark.
        TestServer.waitFor { seat1.findViewById<TextView>(R.id.link_voice_nickname).text.isEmpty() && !seat1.findViewById<View>(R.id.link_mute_btn).isSelected }

        host.findViewById<View>(R.id.live_host_leave).performClick()
        TestServer.waitFor { host.isFinishing }
        // After the host leaves, the room's status read back is 2.
        assertEquals(2, TestServer.call("/xitang/v1/live/info", body("live_id" to liveId), token(a))["status"].asInt)
    }

    @Test
    fun theHostOfAMeetRoomReadsAViewersLine() {
        val (host, liveId) = hostOpens(MeetRoomLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_MEET)
        viewerSays(liveId, "主持人晚上好")
        // The wait is extended to 15000 for the viewer's line to reach the host's chat.
        TestServer.waitFor(15000) { texts(laidOut(host.findViewById<View>(R.id.meetroom_chat_msg))).any { "主持人晚上好" in it } }
    }

    @Test
    fun aViewerOfAMeetRoomSitsChoosesIsPairedReadsTheNoticeMutesAndSeesTheEnd() {
        // The app user joins as a viewer, while another account opens the room as host through the
        // server.
        val me = ImUsers.loginMe("13800000002")
        val host = TestServer.signIn("13800000004")
        TestServer.call("/test/matchmaker", body("uid" to host["uid"].asString, "level" to 15))
        val liveId = startRoom(token(host), 5)
        val b = TestServer.signIn("13800000003")
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(b))
        applyAndSit(b, liveId) {
            // The host accepts the first apply in the list, which is b's, since b is the only
            // applicant.
            val list = TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray
            TestServer.call("/xitang/v1/live/link/accept_apply", body("live_id" to liveId, "ticket_id" to list[0].asJsonObject["ticket_id"].asString), token(host))
        }

        // A blank activity serves only as the starting point for the helper that enters the room.
        val from = ImUsers.open(FragmentActivity::class.java)
        EnterLiveHelper(from).enterLive(liveId, LiveTypeBean.LIVE_TYPE_MEET.value, "test")
        var next: Intent? = null
        // next is assigned inside the wait because the watch screen starts only once the helper's
        // work completes.
        TestServer.waitFor { next = Shadows.shadowOf(from).nextStartedActivity; next != null }
        assertEquals(MeetRoomWatchActivity::class.java.name, next!!.component!!.className)
        val screen = ImUsers.open(MeetRoomWatchActivity::class.java, next)
        // container_0 holds seat 1, where b sits.
        val seatOfB = screen.findViewById<ViewGroup>(R.id.live_player_container_0).getChildAt(0)
        TestServer.waitFor { seatOfB.findViewById<android.widget.TextView>(R.id.link_voice_nickname).text.isNotEmpty() }

        // The host's invite asks first; 拒绝 answers it on the server.
        TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to me.uid), token(host))
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cancelling the invite dialog refuses the invite. The server's apply list is then checked
        // to be empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        TestServer.waitFor { TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray.size() == 0 }

        // An empty seat applies; the host's answer seats the viewer there.
        val mySeat = screen.findViewById<ViewGroup>(R.id.live_player_container_1).getChildAt(0)
        mySeat.performClick()
        var ticket = ""
        // The ticket stays an empty string until the host's apply list has an entry, so the wait
        // keeps asking the server.
        TestServer.waitFor {
            ticket = TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray
                .firstOrNull()?.asJsonObject?.get("ticket_id")?.asString ?: ""
            ticket.isNotEmpty()
        }
        TestServer.call("/xitang/v1/live/link/accept_apply", body("live_id" to liveId, "ticket_id" to ticket), token(host))
        // The viewer counts as seated once any seat's user has her uid.
        TestServer.waitFor { seats(liveId, token(host)).any { it["user_info"].asJsonObject["uid"].asString == me.uid } }

        // At the choosing step the viewer taps the guest they like; they chose each other, so a pair is made.
        TestServer.call("/xitang/v1/meetroom/game", body("live_id" to liveId, "action" to "start"), token(host))
        TestServer.call("/xitang/v1/meetroom/game", body("live_id" to liveId, "action" to "next"), token(host))
        // After start and next the game is at step 2, which the screen shows by selecting
        // step_text_2.
        TestServer.waitFor { screen.findViewById<View>(R.id.meetroom_step_view).findViewById<View>(R.id.step_text_2).isSelected }
        TestServer.waitFor { mySeat.findViewById<android.widget.TextView>(R.id.link_voice_nickname).text.isNotEmpty() }
        // At the choosing step, tapping b's nickname chooses b.
        seatOfB.findViewById<View>(R.id.link_voice_nickname).performClick()
        val tapped = System.currentTimeMillis()
        // Lets at least 500 ms of wall-clock time pass after the tap before b chooses back.
        TestServer.waitFor { System.currentTimeMillis() - tapped > 500 }
        TestServer.call("/xitang/v1/meetroom/choose", body("live_id" to liveId, "uid" to me.uid), token(b))
        // Two more nexts take the game to the result step, where the pair made by the mutual
        // choices shows.
        TestServer.call("/xitang/v1/meetroom/game", body("live_id" to liveId, "action" to "next"), token(host))
        TestServer.call("/xitang/v1/meetroom/game", body("live_id" to liveId, "action" to "next"), token(host))
        TestServer.waitFor { screen.findViewById<View>(R.id.meet_room_cp_result).visibility == View.VISIBLE }
        assertEquals(1, game(liveId, token(host))["pairs"].asJsonArray.size())

        TestServer.call("/xitang/v1/meetroom/notice", body("live_id" to liveId, "notice" to "欢迎来到遇见房"), token(host))
        TestServer.waitFor { screen.findViewById<android.widget.TextView>(R.id.meetroom_announcement).text.toString() == "欢迎来到遇见房" }

        // 更多 opens the share sheet; the viewer keeps her seat, whose sheet switches her mic.
        tap(screen.findViewById(R.id.live_bottom_more))
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
        // Dismissed so that the next getLatestDialog returns the seat sheet rather than the share
        // sheet.
        ShadowDialog.getLatestDialog().dismiss()
        // Her bar's 声音 mutes her seat and shows 静音; the next tap shows 声音 again.
        val voice = screen.findViewById<ImageView>(R.id.live_bottom_voice)
        tap(voice)
        TestServer.waitFor { Shadows.shadowOf(voice.drawable).createdFromResId == R.drawable.common_icon_live_sound_closed_n }
        tap(voice)
        TestServer.waitFor { Shadows.shadowOf(voice.drawable).createdFromResId == R.drawable.common_icon_live_sound_open_n }
        mySeat.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.setting_audio_value).performClick()
        // The sheet's audio item mutes seat 2, which is her seat.
        TestServer.waitFor { seats(liveId, token(host)).any { it["seat_id"].asInt == 2 && it["muted"].asBoolean } }
        // Its 下麦 takes her off the seat; she stays in the room.
        mySeat.performClick()
        val leave = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.setting_kick_value)
        assertEquals("下麦", leave.text.toString())
        tap(leave)
        // Leaving removes seat 2 on the server and clears the seat view, while the watch screen
        // stays open.
        TestServer.waitFor { seats(liveId, token(host)).none { it["seat_id"].asInt == 2 } }
        TestServer.waitFor { mySeat.findViewById<TextView>(R.id.link_voice_nickname).text.isEmpty() && !mySeat.findViewById<View>(R.id.link_mute_btn).isSelected }
        assertFalse(screen.isFinishing)

        TestServer.call("/xitang/v1/live/stop", body("live_id" to liveId), token(host))
        // Stopping the room from the server shows the finish view on her screen.
        TestServer.waitFor { screen.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE }
    }
}
