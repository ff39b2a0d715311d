/*
 * Robolectric tests drive the yule room from both sides: the host's YuleLiveActivity and the
 * viewer's YuleWatchActivity, both against TestServer. Each step taps a view or calls a server
 * endpoint. The test then polls with TestServer.waitFor until the screen or the server's seat,
 * apply or audience lists reach the expected state. Whoever is not on screen acts only through
 * direct server calls made with their token, so one test plays host and viewer at once.
 * bottomBarOpens and openRoom are steps shared between the host and viewer tests, and tearDown
 * calls ImUsers.logout after every test.
 */
package com.alvevo.wedding.yule

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.input.WatchInputDialogFragment
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.ui.half.ConversationDialogFragment
import com.alvevo.wedding.watch.EnterLiveHelper
import com.alvevo.wedding.yule.live.YuleLiveActivity
import com.alvevo.wedding.yule.watch.YuleWatchActivity
import com.google.gson.JsonObject
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.sit
import com.ralratra.laiyu.testing.hostOpens
import com.ralratra.laiyu.testing.hostedRoom
import com.ralratra.laiyu.testing.prepared
import com.ralratra.laiyu.testing.viewerSays
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.body
import com.ralratra.laiyu.testing.seats
import com.ralratra.laiyu.testing.token
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.findFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class YuleRoomJobsTest {

    @After
    fun tearDown() {
        // JUnit runs this after each test, failed ones included, so state left by one test's login
        // cannot carry into the next.
        ImUsers.logout()
    }

    @Test
    fun aHostOpensAYuleRoomSeatsAnApplicantMutesAndKicksThemAndClosesTheRoom() {
        // hostOpens returns the host's activity and the room id as a pair, which is destructured
        // here.
        val (host, liveId) = hostOpens(YuleLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_YULE)

        // A viewer enters and applies; the host takes the apply from the bar it shows.
        val guest = TestServer.signIn("13800000002")
        // The guest has no screen in this test. She acts only through server calls that carry her
        // token.
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(guest))
        // The apply's ticket_id is kept because sit needs it to take the seat once the host
        // accepts.
        val ticket = TestServer.call("/xitang/v1/live/link/apply", body("live_id" to liveId), token(guest))["ticket_id"].asString
        val applyBar = host.findViewById<View>(R.id.yule_link_apply_container)
        // The click happens only after the host's screen has shown the apply bar. Clicking earlier
        // would hit a hidden view.
        TestServer.waitFor { applyBar.visibility == View.VISIBLE }
        applyBar.performClick()
        // The guest's app takes the invite that follows and sits.
        sit(guest, liveId, ticket)
        // yule_link_user_0 is the first guest seat on screen. The server reports it as seat_id 1,
        // while seat_id 0 is the host's own seat (see the mic check below).
        val seat1 = host.findViewById<View>(R.id.yule_link_user_0)
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.GONE }

        seat1.findViewById<View>(R.id.link_mute_btn).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        // The server is checked as well as the button's selected state, so a change only on screen
        // would not pass.
        assertTrue(seats(liveId, token(guest)).any { it["seat_id"].asInt == 1 && it["muted"].asBoolean })

        // On the host's side, tapping the seat's content removes the guest. The seat must then
        // turn empty both on screen and in the server's seat list.
        seat1.findViewById<View>(R.id.link_content).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.VISIBLE }
        assertFalse(seats(liveId, token(guest)).any { it["seat_id"].asInt == 1 })
        // Invited again, the guest refuses (her app's 拒绝): the host's chat tells it.
        val invite = TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to guest["uid"].asString), UserUtils.getToken())
        TestServer.call("/xitang/v1/live/link/refuse", body("live_id" to liveId, "ticket_id" to invite["ticket_id"].asString), token(guest))
        TestServer.waitFor { texts(laidOut(host.findViewById(R.id.yule_chat_msg))).any { "拒绝了你的上麦邀请" in it } }

        // The bar's 声音 switches the host's own mic; 私信 opens the message list, 聊天 the chat input.
        val mic = host.findViewById<ImageView>(R.id.live_bottom_more)
        // Before the tap, the mic button shows the open-sound drawable. After it, seat_id 0 must
        // read muted on the server.
        assertEquals(R.drawable.common_icon_live_sound_open_n, Shadows.shadowOf(mic.drawable).createdFromResId)
        tap(mic)
        TestServer.waitFor { seats(liveId, token(guest)).any { it["seat_id"].asInt == 0 && it["muted"].asBoolean } }
        bottomBarOpens(host)

        host.findViewById<View>(R.id.live_close).performClick()
        TestServer.waitFor { host.isFinishing }
        // The room's status is read with the guest's token after the host's activity has finished,
        // and it must equal 2.
        assertEquals(2, TestServer.call("/xitang/v1/live/info", body("live_id" to liveId), token(guest))["status"].asInt)
    }

    @Test
    fun theHostOfAYuleRoomReadsEachEntryOnce() {
        val (host, liveId) = hostOpens(YuleLiveActivity::class.java, LiveTypeBean.LIVE_TYPE_YULE)
        // The viewer's line comes after the entry: once it shows, every row of the entry has shown too.
        viewerSays(liveId, "我来啦")
        val chat = host.findViewById<View>(R.id.yule_chat_msg)
        TestServer.waitFor(15000) { texts(laidOut(chat)).any { "我来啦" in it } }
        // Exactly one row may carry the entry text; an entry shown twice fails here.
        assertEquals(1, texts(chat).count { "进入了房间" in it })
    }

    /** 私信 opens the message list and 聊天 the chat input, from the room's bottom bar. */
    private fun bottomBarOpens(screen: FragmentActivity) {
        // Each tap is followed by a wait for its dialog fragment, so the second tap runs only
        // after the first dialog has been added.
        tap(screen.findViewById(R.id.live_bottom_sixin))
        TestServer.waitFor { findFragment(screen.supportFragmentManager, ConversationDialogFragment::class.java) != null }
        tap(screen.findViewById(R.id.btn_message_input))
        TestServer.waitFor { findFragment(screen.supportFragmentManager, WatchInputDialogFragment::class.java) != null }
    }

    /** Recreated (a rotation) while the chat input shows, the host's room opens without it. */
    @Test
    fun theChatInputClosesWhenTheHostsRoomIsRecreated() {
        // The activity is built by hand rather than with hostOpens, because recreate is a call on
        // the ActivityController.
        val me = ImUsers.loginMe("13800000004")
        // This is the same server-side setup that openRoom makes for a host before a room is
        // started.
        TestServer.call("/test/matchmaker", body("uid" to me.uid, "level" to 15))
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), YuleLiveActivity::class.java)
            .putExtra("key_prepare_bean", prepared(LiveTypeBean.LIVE_TYPE_YULE)).putExtra("key_live_type", LiveTypeBean.LIVE_TYPE_YULE.value)
        val controller = org.robolectric.Robolectric.buildActivity(YuleLiveActivity::class.java, intent).setup()
        // hostedRoom runs only after setup, once the activity exists.
        hostedRoom(me.uid)
        tap(controller.get().findViewById(R.id.btn_message_input))
        TestServer.waitFor { findFragment(controller.get().supportFragmentManager, WatchInputDialogFragment::class.java) != null }
        controller.recreate()
        // recreate replaces the activity instance. Idling the main looper lets the pending
        // main-thread work finish before the new fragment manager is checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val again = findFragment(controller.get().supportFragmentManager, WatchInputDialogFragment::class.java)
        // Teardown runs before the assert, so the activity is destroyed even when assertNull
        // fails.
        controller.pause().stop().destroy()
        assertNull(again)
    }

    /** A host opens a room of the type through the server, as the host's app would. */
    private fun openRoom(host: JsonObject, type: Int): String {
        // The uid is sent for the setup call, while startRoom takes the host's token. The room id
        // that startRoom returns is passed straight back.
        TestServer.call("/test/matchmaker", body("uid" to host["uid"].asString, "level" to 15))
        return startRoom(token(host), type)
    }

    @Test
    fun aViewerEntersAYuleRoomAppliesIsSeatedMutesIsKickedAndSeesTheEnd() {
        val me = ImUsers.loginMe("13800000002")
        val host = TestServer.signIn("13800000004")
        // The server plays the host, and the app side is the viewer signed in by loginMe.
        val liveId = openRoom(host, LiveTypeBean.LIVE_TYPE_YULE.value)

        // The feeds and links open a room through EnterLiveHelper, which picks the yule screen.
        val from = ImUsers.open(FragmentActivity::class.java)
        EnterLiveHelper(from).enterLive(liveId, LiveTypeBean.LIVE_TYPE_YULE.value, "test")
        var next: Intent? = null
        // enterLive starts the next screen from a plain FragmentActivity. The test polls that
        // activity's shadow until a started intent appears.
        TestServer.waitFor { next = Shadows.shadowOf(from).nextStartedActivity; next != null }
        assertEquals(YuleWatchActivity::class.java.name, next!!.component!!.className)
        // The exact intent chosen by EnterLiveHelper opens the viewer's screen, so any extras it
        // carries reach YuleWatchActivity.
        val screen = ImUsers.open(YuleWatchActivity::class.java, next)
        val seat1 = screen.findViewById<View>(R.id.yule_link_user_0)
        // Before the host invites, the test waits until the server lists seats and reports an
        // audience total of exactly 1, the viewer.
        TestServer.waitFor { seats(liveId, token(host)).isNotEmpty() && TestServer.call("/xitang/v1/live/audience", body("live_id" to liveId), token(host))["total"].asInt == 1 }

        // The host's invite asks first; her 拒绝 answers it on the server.
        TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to me.uid), token(host))
        // The invite shows a dialog on the viewer's screen, and tapping its tv_cancel is the
        // refusal. The wait ends when the host's apply list is empty.
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        TestServer.waitFor { TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray.isEmpty }

        // An empty seat applies; the host takes the apply, the invite seats the viewer.
        seat1.findViewById<View>(R.id.link_empty_icon).performClick()
        var ticket = ""
        TestServer.waitFor {
            val list = TestServer.call("/xitang/v1/live/link/applies", body("live_id" to liveId), token(host))["list"].asJsonArray
            // While the list is empty, firstOrNull and the elvis default keep ticket empty, so the
            // poll goes on.
            ticket = list.firstOrNull()?.asJsonObject?.get("ticket_id")?.asString ?: ""
            ticket.isNotEmpty()
        }
        TestServer.call("/xitang/v1/live/link/accept_apply", body("live_id" to liveId, "ticket_id" to ticket), token(host))
        // The seat must show seat_id 1 holding the viewer's uid, which is the seat drawn by seat1
        // on her screen.
        TestServer.waitFor { seats(liveId, token(host)).any { it["seat_id"].asInt == 1 && it["user_info"].asJsonObject["uid"].asString == me.uid } }
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.GONE }

        seat1.findViewById<View>(R.id.link_mute_btn).performClick()
        TestServer.waitFor { seats(liveId, token(host)).any { it["seat_id"].asInt == 1 && it["muted"].asBoolean } }
        // Once the seat shows the mute, the bar's 声音 switches it back.
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        // The mute came from the seat's button; the bar's live_bottom_more now switches it back.
        // The server must then show seat_id 1 unmuted.
        tap(screen.findViewById(R.id.live_bottom_more))
        TestServer.waitFor { seats(liveId, token(host)).any { it["seat_id"].asInt == 1 && !it["muted"].asBoolean } }
        bottomBarOpens(screen)

        // The kick and the stop both come from the host through the server. The viewer's screen
        // must show the empty seat first and then play_finish.
        TestServer.call("/xitang/v1/live/link/kick", body("live_id" to liveId, "uid" to me.uid), token(host))
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.VISIBLE }

        TestServer.call("/xitang/v1/live/stop", body("live_id" to liveId), token(host))
        TestServer.waitFor { screen.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE }
    }
}
