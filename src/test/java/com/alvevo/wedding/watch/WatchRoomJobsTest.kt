package com.alvevo.wedding.watch

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.WatchDetailItemFragment
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Watching a room (E13-E15): a host played through the server opens a room; the viewer enters it
 * from the feed (EnterLiveHelper), reads the host's message, applies for a seat and is accepted;
 * the host closes the room and the viewer sees the finish view.
 */
@RunWith(RobolectricTestRunner::class)
class WatchRoomJobsTest {

    private var controller: ActivityController<WatchDetailActivity2>? = null

    @After
    fun tearDown() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ImUsers.logout()
        com.alvevo.wedding.user.UserManager.clear()
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** A host opens a normal room through the server, as the host's app would. */
    private fun openRoom(host: ImUsers.Peer): String {
        val sn = TestServer.call("/xitang/v1/live/prepare", JsonObject().apply { addProperty("live_type", 1) }, host.token)
        return TestServer.call("/xitang/v1/live/start", JsonObject().apply {
            addProperty("forward_sn", sn["forward_sn"].asString)
            addProperty("live_type", 1)
        }, host.token)["live_id"].asString
    }

    /** What a feed row does on a tap: EnterLiveHelper checks the room, then the viewer screen opens. */
    private fun enterFromFeed(liveId: String): WatchDetailItemFragment {
        val feed = ImUsers.open(FragmentActivity::class.java)
        EnterLiveHelper(feed).enterLive(liveId, 1, "feed")
        var next: Intent? = null
        TestServer.waitFor { idle(); next = shadowOf(feed).nextStartedActivity; next != null }
        assertEquals(WatchDetailActivity2::class.java.name, next!!.component!!.className)
        controller = Robolectric.buildActivity(WatchDetailActivity2::class.java, next).setup()
        idle()
        var fragment: WatchDetailItemFragment? = null
        TestServer.waitFor {
            idle()
            fragment = controller!!.get().supportFragmentManager.fragments.filterIsInstance<WatchDetailItemFragment>().firstOrNull()
            fragment?.view != null
        }
        return fragment!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun chatLines(fragment: WatchDetailItemFragment): List<String> {
        val field = WatchDetailItemFragment::class.java.getDeclaredField("chatEntities").apply { isAccessible = true }
        return (field.get(fragment) as List<TCChatEntity>).map { it.content.toString() }
    }

    /** The viewer signed in, with the detail the app loads at start and the grants a room asks for. */
    private fun signIn() {
        val me = ImUsers.loginMe("13800000001")
        com.alvevo.wedding.user.model.UserDetailService().getUserDetail(me.uid) {}
        TestServer.waitFor { com.alvevo.wedding.user.UserManager.userDetail != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    @Test
    fun aViewerEntersReadsTheHostAppliesIsAcceptedAndSeesTheFinishView() {
        signIn()
        val host = ImUsers.peer("13800000002")
        val liveId = openRoom(host)
        val fragment = enterFromFeed(liveId)
        val root = fragment.requireView()

        val room = JsonObject().apply { addProperty("live_id", liveId) }
        TestServer.call("/xitang/v1/live/chat", room.deepCopy().apply { addProperty("content", "欢迎来到直播间") }, host.token)
        TestServer.waitFor(IM_WAIT) { idle(); chatLines(fragment).any { "欢迎来到直播间" in it } }

        root.findViewById<View>(R.id.watch_link_apply_container).performClick()
        var ticket: String? = null
        TestServer.waitFor {
            idle()
            ticket = TestServer.call("/xitang/v1/live/link/applies", room, host.token)["list"]?.asJsonArray
                ?.firstOrNull()?.asJsonObject?.get("ticket_id")?.asString
            ticket != null
        }
        TestServer.call("/xitang/v1/live/link/accept_apply", room.deepCopy().apply {
            addProperty("seat_id", 1); addProperty("ticket_id", ticket)
        }, host.token)
        TestServer.waitFor(IM_WAIT) {
            idle()
            TestServer.call("/xitang/v1/live/link/info", room, host.token)["seats"].asJsonArray
                .any { it.asJsonObject["user_info"]?.asJsonObject?.get("uid")?.asString == "100001" }
        }

        TestServer.call("/xitang/v1/live/stop", room, host.token)
        TestServer.waitFor(IM_WAIT) { idle(); root.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE }
        // Off the seat again: a call may be started once more.
        TestServer.waitFor(IM_WAIT) { idle(); !com.alvevo.wedding.constants.ActivityConstants.isMeetRoomMode() }
    }

    companion object {
        /** Room messages come through the IM stand-in's poll, slower when many test JVMs run at once. */
        const val IM_WAIT = 15000L
    }
}
