/*
 * Tests watching a room end to end. Hosts are played through TestServer calls under their tokens,
 * and the viewer is the app's signed-in user. enter() opens a plain feed activity and catches the
 * WatchDetailActivity2 intent it starts. It then builds that screen into the shared controller and
 * waits for its WatchDetailItemFragment. Most steps are followed by polls that idle the main
 * looper and re-check the view or the server, with IM_WAIT when the step depends on a room
 * message. tearDown destroys the controller and resets the shared user, IM, target and download
 * state that these tests change.
 */
package com.alvevo.wedding.watch

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.ui.DialogLivePassword
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.watch.ui.DialogLinkConfirm
import com.alvevo.wedding.watch.ui.DialogSignStart
import com.wynsbin.vciv.VerificationCodeInputView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.WatchDetailItemFragment
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.seats
import com.ralratra.laiyu.testing.tap
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Set by enter(). It stays null in a test that never enters a room, and tearDown checks for
     * that.
     */
    private var controller: ActivityController<WatchDetailActivity2>? = null

    @After
    fun tearDown() {
        // Destroys the screen only if it is not already destroyed, since a test may have finished
        // or recreated it.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Logout, the UserManager clear, the target reset and the JDDownload reset undo shared
        // state, so the next test does not inherit it.
        ImUsers.logout()
        com.alvevo.wedding.user.UserManager.clear()
        ActivityConstants.setTarget(null, null)
        com.alvevo.wedding.jd.JDDownload.reset()
    }

    /**
     * Runs every main-looper task that is due now without moving the clock; the waits call this on
     * each poll.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** A host opens a room (normal unless [type] says) through the server, as the host's app would. */
    private fun openRoom(host: ImUsers.Peer, type: Int = 1, password: String? = null) = startRoom(host.token, type, password)

    /** What a feed row does on a tap: EnterLiveHelper checks the room, then the viewer screen opens. */
    private fun enterFromFeed(liveId: String, type: Int = 1): WatchDetailItemFragment =
        enter { EnterLiveHelper(it).enterLive(liveId, type, "feed") }

    /**
     * start makes the feed activity launch the watch screen. That intent is captured and built
     * into the controller, and the entered fragment is returned once its view exists.
     */
    private fun enter(start: (FragmentActivity) -> Unit): WatchDetailItemFragment {
        val feed = ImUsers.open(FragmentActivity::class.java)
        start(feed)
        var next: Intent? = null
        // The start may go out after queued work, so the poll idles the looper before each look at
        // the started intents.
        TestServer.waitFor { idle(); next = shadowOf(feed).nextStartedActivity; next != null }
        assertEquals(WatchDetailActivity2::class.java.name, next!!.component!!.className)
        // setup takes the screen through create, start and resume, and the item fragment may
        // attach later.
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

    /**
     * The chat list is a private field, so it is read by reflection; each entry's content becomes
     * its plain text.
     */
    @Suppress("UNCHECKED_CAST")
    private fun chatLines(fragment: WatchDetailItemFragment): List<String> {
        val field = WatchDetailItemFragment::class.java.getDeclaredField("chatEntities").apply { isAccessible = true }
        return (field.get(fragment) as List<TCChatEntity>).map { it.content.toString() }
    }

    /** The viewer signed in, with the detail the app loads at start and the grants a room asks for. */
    private fun signIn(mobile: String = "13800000001") {
        // The detail is loaded and awaited as at app start. It is set on UserManager, which the
        // room screen reads.
        val me = ImUsers.loginMe(mobile)
        com.alvevo.wedding.user.model.UserDetailService().getUserDetail(me.uid) {}
        TestServer.waitFor { com.alvevo.wedding.user.UserManager.userDetail != null }
        // Camera, microphone and media permissions are granted up front, so the room screen does
        // not stop on a request.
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

        // One JSON body is reused. The calls that add fields use deepCopy, so later calls still
        // send only live_id.
        val room = JsonObject().apply { addProperty("live_id", liveId) }
        TestServer.call("/xitang/v1/live/chat", room.deepCopy().apply { addProperty("content", "欢迎来到直播间") }, host.token)
        // The host's chat arrives over IM, so the wait idles the looper and searches the
        // fragment's chat list.
        TestServer.waitFor(IM_WAIT) { idle(); chatLines(fragment).any { "欢迎来到直播间" in it } }

        // Tapping apply sends the viewer's request. The host then reads it from the applies list
        // until a ticket shows up.
        root.findViewById<View>(R.id.watch_link_apply_container).performClick()
        var ticket: String? = null
        TestServer.waitFor {
            idle()
            ticket = TestServer.call("/xitang/v1/live/link/applies", room, host.token)["list"]?.asJsonArray
                ?.firstOrNull()?.asJsonObject?.get("ticket_id")?.asString
            ticket != null
        }
        // The host accepts the ticket onto seat 1.
        TestServer.call("/xitang/v1/live/link/accept_apply", room.deepCopy().apply {
            addProperty("seat_id", 1); addProperty("ticket_id", ticket)
        }, host.token)
        // The host's seat info is polled until one seat carries user 100001.
        TestServer.waitFor(IM_WAIT) {
            idle()
            TestServer.call("/xitang/v1/live/link/info", room, host.token)["seats"].asJsonArray
                .any { it.asJsonObject["user_info"]?.asJsonObject?.get("uid")?.asString == "100001" }
        }
        // The viewer's side is on the seat once its connect is answered.
        TestServer.waitFor(IM_WAIT) { idle(); com.alvevo.wedding.constants.ActivityConstants.isMeetRoomMode() }

        // Before the stop, neither the finish view nor the room limit shows.
        assertEquals(View.GONE, root.findViewById<View>(R.id.play_finish).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.room_limit).visibility)
        TestServer.call("/xitang/v1/live/stop", room, host.token)
        // The stop reaches the viewer as a message, and the finish view then appears.
        TestServer.waitFor(IM_WAIT) { idle(); root.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE }
        // Off the seat again: a call may be started once more.
        TestServer.waitFor(IM_WAIT) { idle(); !com.alvevo.wedding.constants.ActivityConstants.isMeetRoomMode() }
    }

    @Test
    fun aViewerRefusesTheHostsInviteInItsDialogAndTheServerClosesIt() {
        val (host, room) = invitedToASeat()
        // Tapping cancel in the invite dialog refuses the invite, and the host's applies list is
        // polled until it is empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        TestServer.waitFor { idle(); TestServer.call("/xitang/v1/live/link/applies", room, host.token)["list"].asJsonArray.isEmpty }
    }

    @Test
    fun aMaleViewerInvitedToAnExclusiveVoiceRoomsSeatIsShownTheVoicePrice() {
        // The exclusive voice type is passed both to openRoom and to enterFromFeed.
        invitedToASeat(LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value)
        // The voice price (10 by default), not the video one (20).
        assertEquals("上麦后将消耗10金币/分钟", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_link_confirm_content).text.toString())
    }

    /** The viewer (100001) signs in and enters a room of [type] that 13800000002 opens; the host invites the viewer to a seat, and the invite's dialog shows. */
    private fun invitedToASeat(type: Int = 1): Pair<ImUsers.Peer, JsonObject> {
        // The viewer signs in before the host opens the room and before the entry from the feed.
        signIn()
        val host = ImUsers.peer("13800000002")
        val room = JsonObject().apply { addProperty("live_id", openRoom(host, type)) }
        enterFromFeed(room["live_id"].asString, type)
        // The invite is sent only once the server counts one audience member, so it reaches a
        // viewer who is already inside.
        TestServer.waitFor { TestServer.call("/xitang/v1/live/audience", room, host.token)["total"].asInt == 1 }
        TestServer.call("/xitang/v1/live/link/invite", room.deepCopy().apply { addProperty("uid", "100001") }, host.token)
        // The invite arrives over IM and opens DialogLinkConfirm as the latest dialog.
        TestServer.waitFor(IM_WAIT) { idle(); ShadowDialog.getLatestDialog() is DialogLinkConfirm }
        // The host and the room body are returned for further server calls under the host's token.
        return host to room
    }

    @Test
    fun aUserWhosePrivilegeHasAnEntryEffectEntersWithTheEffectInsteadOfThePlainBar() {
        signIn()
        val liveId = openRoom(ImUsers.peer("13800000002"))
        val root = enterFromFeed(liveId).requireView()
        val guest = ImUsers.peer("13800000003")
        // The test endpoint gives the guest an entry effect by gift id. The guest then enters the
        // viewer's room.
        TestServer.call("/test/enter_effect", JsonObject().apply { addProperty("uid", guest.uid); addProperty("gift_id", "2012157633") })
        TestServer.call("/xitang/v1/live/enter", JsonObject().apply { addProperty("live_id", liveId) }, guest.token)
        // The privilege view's message and the plain entry bar are looked up in the entered
        // screen.
        val effect = root.findViewById<View>(R.id.privilege_view).findViewById<TextView>(R.id.privilege_enter_msg)
        val bar = root.findViewById<View>(R.id.user_enter_view)
        // Entries show one after the other (the viewer's own first), so the main clock is moved on meanwhile.
        TestServer.waitFor(IM_WAIT) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            "南枝" in effect.text.toString() || bar.isShown && "南枝" in bar.findViewById<TextView>(R.id.user_enter_msg).text.toString()
        }
        // The guest's entry shows as the effect line, and the plain bar stays hidden.
        assertEquals("南枝 乘坐 钻戒 降临直播间", effect.text.toString())
        assertFalse(bar.isShown)
    }

    @Test
    fun anInviteFromAnotherRoomIsNotAnsweredInThisOne() {
        signIn()
        val other = ImUsers.peer("13800000003")
        val otherRoom = JsonObject().apply { addProperty("live_id", openRoom(other)) }
        // Still among the other room's audience (its exit never reached the server).
        TestServer.call("/xitang/v1/live/enter", otherRoom, com.bralefen.utils.UserUtils.getToken())
        enterFromFeed(openRoom(ImUsers.peer("13800000002")))
        var arrived = false
        // The listener sets arrived when a type 203 message reaches the IM layer. The test waits
        // for that before it checks the dialogs.
        val witness = com.alvevo.wedding.message.WedChatListener { if (it.type == 203) arrived = true }
        com.alvevo.wedding.message.WedChatManager.register(witness)
        try {
            TestServer.call("/xitang/v1/live/link/invite", otherRoom.deepCopy().apply { addProperty("uid", "100001") }, other.token)
            // Once the message has arrived, one more idle lets any dialog it would open get shown
            // before the check.
            TestServer.waitFor(IM_WAIT) { idle(); arrived }
            idle()
            assertTrue(ShadowDialog.getShownDialogs().none { it is DialogLinkConfirm })
        } finally {
            // Unregistered in finally, so the listener does not stay attached when an assertion
            // fails.
            com.alvevo.wedding.message.WedChatManager.unregister(witness)
        }
    }

    @Test
    fun aSeatedGuestMutesFromTheSeatAndHangsUpOnceTheRoomTurnsExclusive() {
        // Here the viewer is the 13800000002 user (uid 100002), and 13800000004 is the host.
        signIn("13800000002")
        val host = ImUsers.peer("13800000004")
        val liveId = openRoom(host)
        // The host's side of the TRTC room the guest will publish into.
        val heard = ArrayList<String>()
        // A second TRTCCloud plays the host's side of the media room. Each audio change of a
        // remote user is recorded as "uid available".
        val hostCloud = TRTCCloud(RuntimeEnvironment.getApplication())
        hostCloud.setListener(object : TRTCCloudListener() {
            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                heard.add("$userId $available")
            }
        })
        // Enters room 100004 as anchor, so the guest's published audio can be heard here.
        hostCloud.enterRoom(TRTCCloudDef.TRTCParams().apply { userId = "100004"; userSig = "sig"; roomId = 100004; role = TRTCCloudDef.TRTCRoleAnchor },
            TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        try {
            val root = enterFromFeed(liveId).requireView()
            val room = JsonObject().apply { addProperty("live_id", liveId) }
            root.findViewById<View>(R.id.watch_link_apply_container).performClick()
            var apply: JsonObject? = null
            TestServer.waitFor {
                idle()
                apply = TestServer.call("/xitang/v1/live/link/applies", room, host.token)["list"]?.asJsonArray?.firstOrNull()?.asJsonObject
                apply != null
            }
            TestServer.call("/xitang/v1/live/link/accept_apply", room.deepCopy().apply { addProperty("ticket_id", apply!!["ticket_id"].asString) }, host.token)
            // The guest counts as seated only when the app is in meet mode and the host has heard
            // 100002's audio come on.
            TestServer.waitFor(IM_WAIT) { idle(); ActivityConstants.isMeetRoomMode() && "100002 true" in heard }
            // The seat id indexes the three seat views. For example, seat_id 1 picks
            // link_live_view_1, whose mute button is used.
            val mute = root.findViewById<View>(listOf(R.id.link_live_view_0, R.id.link_live_view_1, R.id.link_live_view_2)[apply!!["seat_id"].asInt])
                .findViewById<View>(R.id.link_mute_btn)
            mute.performClick()
            // The mute counts once the button is selected and the host's last heard entry is audio
            // off.
            TestServer.waitFor(IM_WAIT) { idle(); mute.isSelected && heard.last() == "100002 false" }
            // The server's seat for 100002 is also muted.
            assertTrue(seats(liveId, host.token).single { it["user_info"].asJsonObject["uid"].asString == "100002" }["muted"].asBoolean)

            val hangup = root.findViewById<View>(R.id.watch_exclusive_hangup_container)
            // The hang-up stays hidden while the room is normal and appears after the host
            // switches it to exclusive.
            assertEquals(View.GONE, hangup.visibility)
            TestServer.call("/xitang/v1/live/change_type", room.deepCopy().apply { addProperty("live_type", LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value) }, host.token)
            TestServer.waitFor(IM_WAIT) { idle(); hangup.visibility == View.VISIBLE }
            // The exclusive value and time views are not shown to the seated guest.
            assertFalse(root.findViewById<View>(R.id.watch_exclusive_value).isShown || root.findViewById<View>(R.id.watch_exclusive_time).isShown)
            root.findViewById<View>(R.id.watch_exclusive_hangup_iv).performClick()
            // Hanging up takes 100002 off the server's seats.
            TestServer.waitFor { idle(); seats(liveId, host.token).none { it["user_info"].asJsonObject["uid"].asString == "100002" } }
        } finally {
            // The host's media room is left in finally, so a failing assertion does not leave it
            // entered.
            hostCloud.exitRoom()
        }
    }

    @Test
    fun theExclusiveSwitchAskStillAnswersOnceTheScreenIsRecreated() {
        signIn()
        val host = ImUsers.peer("13800000002")
        val room = JsonObject().apply { addProperty("live_id", openRoom(host)) }
        // Enters the room and taps apply. The host's accept below uses the ticket found in the
        // applies list.
        enterFromFeed(room["live_id"].asString).requireView().findViewById<View>(R.id.watch_link_apply_container).performClick()
        var ticket: String? = null
        TestServer.waitFor {
            idle()
            ticket = TestServer.call("/xitang/v1/live/link/applies", room, host.token)["list"]?.asJsonArray?.firstOrNull()?.asJsonObject?.get("ticket_id")?.asString
            ticket != null
        }
        TestServer.call("/xitang/v1/live/link/accept_apply", room.deepCopy().apply { addProperty("ticket_id", ticket) }, host.token)
        TestServer.waitFor(IM_WAIT) { idle(); ActivityConstants.isMeetRoomMode() }
        TestServer.call("/xitang/v1/live/change_type", room.deepCopy().apply { addProperty("live_type", LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value) }, host.token)
        // The switch to exclusive makes the screen ask through a dialog fragment tagged
        // dialog_switch_live_type.
        TestServer.waitFor(IM_WAIT) { idle(); controller!!.get().supportFragmentManager.findFragmentByTag("dialog_switch_live_type") != null }
        // Recreating the screen lets the fragment manager restore that dialog fragment without the
        // room's answer.
        val again = controller!!.recreate().get()
        // The restored ask, which lacks the room's answer, is gone; the re-created screen asks anew and 取消 still leaves the room.
        var ask: androidx.fragment.app.DialogFragment? = null
        TestServer.waitFor { idle(); ask = again.supportFragmentManager.findFragmentByTag("dialog_switch_live_type") as? androidx.fragment.app.DialogFragment; ask?.dialog?.isShowing == true }
        // Exactly one switch dialog remains, so the restored one was not kept next to the new ask.
        assertEquals(1, again.supportFragmentManager.fragments.count { it is com.alvevo.wedding.watch.ui.DialogConfirmSwitchLiveType })
        tap(ask!!.dialog!!.findViewById(R.id.tv_cancel))
        // Cancelling the new ask finishes the recreated screen.
        assertTrue(again.isFinishing)
    }

    /** The dot reports the viewer's app sent, as the server keeps them. */
    private fun dots() = TestServer.call("/test/dots", JsonObject().apply { addProperty("uid", "100001") })["items"].asJsonArray
        .map { it.asJsonObject }

    /**
     * The watch counter is a private field of WatchTimeTask, read and set by reflection.
     */
    private val watchCount = WatchTimeTask::class.java.getDeclaredField("watchDuration").apply { isAccessible = true }

    /**
     * The fragment's timer task is also private, so it is reached by reflection.
     */
    private fun watchTask(fragment: WatchDetailItemFragment) =
        WatchDetailItemFragment::class.java.getDeclaredField("watchTimeTask").apply { isAccessible = true }.get(fragment)

    /**
     * The watch timer counts real seconds on a thread of its own (java.util.Timer, out of reach of
     * the looper's clock): its count is moved on to [to] instead of waiting, until [done].
     */
    private fun skipWatchTime(fragment: WatchDetailItemFragment, to: Long, done: () -> Boolean) {
        // The count is only raised, never lowered, and only while it is below to. The timer thread
        // keeps counting on from there between polls.
        val task = watchTask(fragment)
        TestServer.waitFor(IM_WAIT) {
            idle()
            if (watchCount.getLong(task) < to) watchCount.setLong(task, to)
            done()
        }
    }

    @Test
    fun theWatchTimeIsReportedOnceAMinuteHasPassed() {
        signIn()
        val liveId = openRoom(ImUsers.peer("13800000002"))
        val fragment = enterFromFeed(liveId)
        // The first tick (0 s) reports nothing.
        TestServer.waitFor { watchCount.getLong(watchTask(fragment)) >= 2 }
        assertTrue(dots().isEmpty())
        // Raising the count to 59 leaves one tick before the minute. The poll continues until a
        // report for this live id reaches the server.
        skipWatchTime(fragment, 59) { dots().any { it["live_id"]?.asString == liveId } }
        // 59 plus one tick gives the single report's duration of 60.
        assertEquals(60L, dots().single()["watch_duration"].asLong)
        // Without the sign-in entry there is no countdown.
        assertTrue(ShadowDialog.getShownDialogs().none { it is DialogSignStart })
    }

    @Test
    fun theSignEntryCountsDownTenSecondsThenReportsTheSign() {
        signIn()
        val liveId = openRoom(ImUsers.peer("13800000002"))
        // As SchemeDispatchActivity opens a "playing" link with from=sign&day=1.
        val fragment = enter { EnterLiveHelper(it).enterLive(liveId, "sign", "sign", 1, false, null, null, null, object : EnterLiveCallback {
            override fun onResult(success: Boolean) {}
        }) }
        var dialog: DialogSignStart? = null
        TestServer.waitFor { idle(); dialog = ShadowDialog.getShownDialogs().filterIsInstance<DialogSignStart>().firstOrNull(); dialog != null }
        val time = dialog!!.findViewById<TextView>(R.id.sign_start_time)
        assertEquals("现金奖励", dialog!!.findViewById<TextView>(R.id.sign_start_title).text.toString())
        // The count is raised to 8, and the timer's next ticks bring the dialog down to one second
        // left.
        skipWatchTime(fragment, 8) { time.text.toString() == "观看 1秒 后自动领取" }
        // The count is already at least 8, so this call only polls until the dialog closes and a
        // dot_type 2 report is on the server.
        skipWatchTime(fragment, 8) { !dialog!!.isShowing && dots().any { it["dot_type"]?.asInt == 2 } }
    }

    @Test
    fun anExclusiveRoomShowsItsLimitToAViewerNotOnASeat() {
        signIn()
        val liveId = openRoom(ImUsers.peer("13800000002"), LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value)
        val root = enterFromFeed(liveId, LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value).requireView()
        val limit = root.findViewById<View>(R.id.room_limit)
        // The limit panel appears after the exclusive room loads, so it is polled rather than read
        // at once.
        TestServer.waitFor { idle(); limit.visibility == View.VISIBLE }
        assertEquals("专属房间仅限受邀嘉宾进入，申请后上麦才能相亲哦～", limit.findViewById<TextView>(R.id.tv_desc).text.toString())
        // A viewer who is not seated is offered the apply button, and the finish view stays
        // hidden.
        assertEquals(View.VISIBLE, limit.findViewById<View>(R.id.tv_apply_join).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.play_finish).visibility)
    }

    /** The viewer watches a room whose host then closes it: the finish view lists the room of 13800000003. */
    private fun finishedWithRecommended(type: Int, password: String? = null): Pair<String, View> {
        signIn()
        val host = ImUsers.peer("13800000002")
        // The other host's room is opened before the watched room, with the given type and
        // password.
        val other = openRoom(ImUsers.peer("13800000003"), type, password)
        val liveId = openRoom(host)
        val root = enterFromFeed(liveId).requireView()
        // The host stops the watched room, which brings up the finish view.
        TestServer.call("/xitang/v1/live/stop", JsonObject().apply { addProperty("live_id", liveId) }, host.token)
        val rows = root.findViewById<RecyclerView>(R.id.finish_recycle_view)
        // The finish view must be shown, and its adapter must hold exactly one recommended room.
        TestServer.waitFor(IM_WAIT) { idle(); root.findViewById<View>(R.id.play_finish).visibility == View.VISIBLE && rows.adapter!!.itemCount == 1 }
        // A separate wait is needed because the row is laid out after the adapter has its item.
        TestServer.waitFor { idle(); rows.childCount == 1 }
        // Returns the other room's live id and its row view.
        return other to rows.getChildAt(0)
    }

    @Test
    fun tappingARecommendedRoomOnTheFinishViewEntersIt() {
        val (other, row) = finishedWithRecommended(LiveTypeBean.LIVE_TYPE_NORMAL.value)
        // Tapping the row starts another watch screen from the current one, and the finish view is
        // hidden again.
        row.performClick()
        var next: Intent? = null
        TestServer.waitFor { idle(); next = shadowOf(controller!!.get()).nextStartedActivity; next != null }
        assertEquals(WatchDetailActivity2::class.java.name, next!!.component!!.className)
        // The new screen is asked for the recommended room's live id.
        assertEquals(other, next!!.getStringExtra(WatchDetailActivity2.KEY_LIVE_ID))
        assertEquals(View.GONE, controller!!.get().findViewById<View>(R.id.play_finish).visibility)
    }

    private fun typePassword(code: String) {
        var dialog: DialogLivePassword? = null
        // The password dialog must be the latest dialog and showing before input. One more idle
        // lets it finish laying out.
        TestServer.waitFor { idle(); dialog = ShadowDialog.getLatestDialog() as? DialogLivePassword; dialog?.isShowing == true }
        idle()
        // The code view must hold exactly one EditText, and the whole code is set into it at once.
        dialog!!.findViewById<VerificationCodeInputView>(R.id.dialog_password_code).let { input ->
            (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
        }
    }

    @Test
    fun anEncryptedRecommendedRoomAsksForItsPasswordAndRefusesAWrongOne() {
        val (other, row) = finishedWithRecommended(LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value, "2468")
        val screen = controller!!.get()
        row.performClick()
        typePassword("1357")
        // The wrong code shows an error toast, no screen starts and the current screen stays open.
        TestServer.waitFor { idle(); ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)

        row.performClick()
        typePassword("2468")
        var next: Intent? = null
        TestServer.waitFor { idle(); next = shadowOf(screen).nextStartedActivity; next != null }
        // The right code opens the multi-room screen for an encrypted multi room, and the current
        // screen finishes.
        assertEquals(ProomWatchActivity::class.java.name, next!!.component!!.className)
        assertTrue(screen.isFinishing)
        // The multi room's screen reads the password from here.
        assertTrue(ActivityConstants.checkTarget(other))
        // The password is left as the target value for the multi-room screen.
        assertEquals("2468", ActivityConstants.getTargetValue())
    }

    @Test
    fun thePartnerAppOfTheGuideButtonIsInstalledOnceTheUserAllowsIt() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Installing packages is disallowed first, so the guide button has to ask for the
        // permission.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val fragment = enterFromFeed(openRoom(ImUsers.peer("13800000002")))
        tap(fragment.requireView().findViewById(R.id.watch_bottom_download))
        val screen = controller!!.get()
        // Waits up to 10 s for the screen to request the permission with code 20086. The result is
        // then fed back as denied.
        TestServer.waitFor(10000) { idle(); shadowOf(screen).lastRequestedPermission?.requestCode == 20086 }
        screen.onRequestPermissionsResult(20086, arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        // 去设置 opens the setting, which answers at once; back without allowing, nothing installs.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        // A pause and resume acts as the return from the settings screen. While installs stay
        // disallowed, no ACTION_VIEW is started.
        controller!!.pause().resume()
        // The sequence drains every activity started on the application and checks that none is a
        // view intent.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // After installs are allowed, the next resume starts the installer, an ACTION_VIEW with
        // the APK MIME type.
        controller!!.pause().resume()
        val installer = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer.type)
    }

    /**
     * IM_WAIT is passed to waits that depend on room messages, and the other waits use
     * TestServer.waitFor's default.
     */
    companion object {
        /** Room messages come through the IM stand-in's poll, slower when many test JVMs run at once. */
        const val IM_WAIT = 15000L
    }
}
