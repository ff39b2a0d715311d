/*
 * Robolectric tests that drive LiveActivity as the host, while other users act only through
 * TestServer calls made with their own tokens. openRoom is the shared entry. It signs the host in
 * and loads detail and rights. It follows the deep link through SchemeDispatchActivity to
 * LivePrepareActivity and builds LiveActivity from the intent the prepare screen starts. It stores
 * controller, activity, viewModel, liveId and room for the test body. Tests then change the room
 * on the server and idle the main looper inside waitFor until the host's screen or view model
 * reflects the change. tearDown destroys the activity unless it is already destroyed, and clears
 * the IM and user state.
 */
package com.alvevo.wedding.live

import android.content.Intent
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.ui.DialogLinkAccept
import com.alvevo.wedding.live.ui.DialogPKStart
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationFragment
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.findFragment
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Hosting a room (E6, E7, E8): the host opens the room, a second user played through the server
 * enters, chats, sends a gift and applies for a seat; the host accepts, closes the room and sees
 * the server's figures; PK (E10), switching the room type (E11) and the room's H5 plugin (E12).
 */
@RunWith(RobolectricTestRunner::class)
class LiveHostJobsTest {

    /**
     * Nullable so tearDown can tell whether openRoom ever ran. The lateinit fields below are only
     * valid after openRoom has returned.
     */
    private var controller: org.robolectric.android.controller.ActivityController<LiveActivity>? = null
    private lateinit var activity: LiveActivity
    private lateinit var viewModel: LiveViewModel
    private lateinit var liveId: String
    private lateinit var room: JsonObject

    @After
    fun tearDown() {
        // Tests that close the room leave the activity finishing. The isDestroyed check keeps the
        // lifecycle from being driven again on an activity that is already destroyed.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ImUsers.logout()
        UserManager.clear()
    }

    /**
     * The host, signed in with the detail and rights the app loads at start, opens a normal room as
     * the app does: the seeding link over the main screen (SchemeDispatchActivity opens
     * LivePrepareActivity), the normal type, the start button; the server gives the room its id.
     */
    private fun openRoom() {
        // The host signs in. The matchmaker call and the two services that follow fill
        // UserManager, and the waitFor below reads UserManager.
        val me = ImUsers.loginMe("13800000002")
        TestServer.call("/test/matchmaker", JsonObject().apply { addProperty("uid", me.uid) })
        com.alvevo.wedding.user.model.UserDetailService().getUserDetail(me.uid) {}
        com.alvevo.wedding.config.UserPermissionService().requestPermission()
        // The start flow runs only once both rights are reported. Otherwise the prepare screen
        // could be reached before the rights have loaded.
        TestServer.waitFor { UserManager.canStartJiaoyouLive() && UserManager.isShowRoomStart() }
        // Policy agreement and the camera, audio and media permissions are given up front, so no
        // consent or permission prompt comes between the start button and the room.
        com.alvevo.wedding.privacy.PrivatePolicyManager.getInstance().agree()
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // The main screen is opened first, so the link is dispatched over it as in the app.
        ImUsers.open(com.alvevo.wedding.home.ui.MainActivity::class.java)
        val link = ImUsers.open(com.alvevo.wedding.dispatch.SchemeDispatchActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rskjlaiyu://app.example/goto/seeding")))
        var next: Intent? = null
        // What the main screen starts meanwhile is passed over.
        TestServer.waitFor { idle(); next = shadowOf(link).nextStartedActivity; next?.component?.className == LivePrepareActivity::class.java.name }
        val prepare = ImUsers.open(LivePrepareActivity::class.java, next)
        prepare.findViewById<android.view.View>(R.id.prepare_type_normal).performClick()
        // The start button takes the width the chosen type gives it.
        tap(prepare.findViewById(R.id.prepare_start_live))
        // The beauty effects are not downloaded here: the room starts without them.
        com.alvevo.wedding.message.tapInLatestDialog("无美颜开播")
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first non-null
        // one for the checks and the build below.
        TestServer.waitFor { idle(); intent = shadowOf(prepare).nextStartedActivity; intent != null }
        assertEquals(LiveActivity::class.java.name, intent!!.component!!.className)
        // Starting the room also finishes the prepare screen.
        assertTrue(prepare.isFinishing)
        // LiveActivity is built by hand from the captured intent, because a started intent is only
        // recorded here, not launched.
        controller = Robolectric.buildActivity(LiveActivity::class.java, intent).setup()
        activity = controller!!.get()
        // The ViewModelProvider is keyed on the activity, so this is the same LiveViewModel
        // instance the screen updates.
        viewModel = androidx.lifecycle.ViewModelProvider(activity)[LiveViewModel::class.java]
        // The server gives the room its id after the activity starts, so the id is awaited before
        // room is built from it.
        TestServer.waitFor { idle(); viewModel.currentLiveId() != null }
        liveId = viewModel.currentLiveId()!!
        // room is the base body for every live endpoint. Callers deepCopy it before adding fields,
        // so this object only ever holds live_id.
        room = JsonObject().apply { addProperty("live_id", liveId) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun chatLines(activity: LiveActivity): List<String> {
        // Reads LiveActivity's private chatEntities list by reflection and turns each entity's
        // content into a string. Renaming that field breaks these tests at run time, not at
        // compile time.
        val field = LiveActivity::class.java.getDeclaredField("chatEntities").apply { isAccessible = true }
        return (field.get(activity) as List<TCChatEntity>).map { it.content.toString() }
    }

    /** Taps [button] in the host's dialog of a viewer's apply once it shows (no other dialog of the room). */
    private fun answerApply(button: Int) {
        // Only a DialogLinkAccept that is showing ends the wait. Any other latest dialog, or none,
        // keeps it going.
        TestServer.waitFor { idle(); ShadowDialog.getLatestDialog().let { it is DialogLinkAccept && it.isShowing } }
        // The callers pass tv_sure to accept the apply and tv_cancel to refuse it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(button).performClick()
    }

    private fun tapSure() {
        // Taps tv_sure on whatever dialog is latest, so callers first make sure the intended
        // confirm is the one showing.
        ShadowDialog.getLatestDialog()!!.findViewById<android.view.View>(R.id.tv_sure).performClick()
    }

    /** A call of the viewer's app: the answer, or null when the server refused it. */
    private fun ask(path: String, body: JsonObject, token: String): JsonObject? =
        TestServer.call("/xitang/v1/live/$path", body, token).takeUnless { it.has("status") }

    /**
     * Runs every task queued on the main looper. It is called at the start of each waitFor check
     * so posted UI updates land before the condition is read.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    @Test
    fun aHostRunsARoomAViewerEntersChatsGivesAppliesAndTheFinishPageShowsTheFigures() {
        openRoom()

        val viewer = ImUsers.peer("13800000001")
        // The viewer enters, chats and gives only through the server with its own token, never
        // through the host's UI.
        TestServer.call("/xitang/v1/live/enter", room, viewer.token)
        TestServer.call("/xitang/v1/live/chat", room.deepCopy().apply { addProperty("content", "主持人好") }, viewer.token)
        TestServer.call("/xitang/v1/gift/send", JsonObject().apply {
            addProperty("receiver", "100002"); addProperty("gift_id", "2012157631"); addProperty("relate_id", liveId)
        }, viewer.token)
        // The chat line and the gift line must both reach chatEntities before the entry line is
        // checked.
        TestServer.waitFor { idle(); chatLines(activity).let { l -> l.any { "主持人好" in it } && l.any { "蓝色妖姬" in it } } }
        assertTrue(chatLines(activity).any { "晓风" in it && "进" in it })
        // The host reads the lines on the screen, in the chat list above the bottom bar.
        val list = activity.findViewById<com.bralefen.baseui.gradual.GradualLayout>(R.id.lv_chat_msg).recyclerView
        // chatEntities alone does not show that a row was rendered, so the laid-out children of
        // the chat list are searched for the text.
        TestServer.waitFor { idle(); (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> "主持人好" in t } } }
        // getGlobalVisibleRect returns true only when some part of the list is visible on screen.
        assertTrue(list.getGlobalVisibleRect(android.graphics.Rect()))

        // The apply answer carries the ticket_id that the accept call below needs.
        val apply = TestServer.call("/xitang/v1/live/link/apply", room, viewer.token)
        answerApply(R.id.tv_sure)
        // Once the host accepted, the viewer's ticket gives the seat's stream.
        var accepted: JsonObject? = null
        // Accept is repeated because ask returns null while the server answers with a status. That
        // lasts until the host's tap in the dialog has been handled.
        TestServer.waitFor {
            idle()
            accepted = ask("link/accept", room.deepCopy().apply { add("ticket_id", apply["ticket_id"]) }, viewer.token)
            accepted != null
        }
        // The accepted viewer is given seat 1.
        assertEquals(1, accepted!!["seat_id"].asInt)

        activity.findViewById<android.view.View>(R.id.live_close).performClick()
        tapSure()
        var next: Intent? = null
        // The finish page is only recorded as started, so its intent is captured here and built by
        // hand below.
        TestServer.waitFor { idle(); next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(LiveFinishActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        val finish = Robolectric.buildActivity(LiveFinishActivity::class.java, next).setup().get()
        // The figures come from the server's record of this room after one viewer and one gift.
        assertEquals("1", finish.findViewById<android.widget.TextView>(R.id.live_finish_male_count).text.toString())
        assertEquals("10", finish.findViewById<android.widget.TextView>(R.id.live_finish_income).text.toString())
        // The finish activity has no stored controller, so it is finished here; tearDown never
        // touches it.
        finish.finish()
    }

    /**
     * Reads the seats as the server holds them, apart from anything the host's screen shows.
     */
    private fun seats(liveId: String) = TestServer.call("/xitang/v1/live/link/info",
        JsonObject().apply { addProperty("live_id", liveId) })["seats"].asJsonArray.map { it.asJsonObject }

    @Test
    fun aRefusedApplyGetsNoSeatAnAcceptedGuestIsKickedAndTheMoreMenuMutesTheHost() {
        openRoom()
        val viewer = ImUsers.peer("13800000001")
        TestServer.call("/xitang/v1/live/enter", room, viewer.token)
        // A private text from the viewer to the host. The last step of this test looks for it in
        // the room's message list.
        viewer.sendText(ImUsers.Me(com.bralefen.utils.UserUtils.getUid()), "在吗")

        // Waits for the apply dialog, taps the given button and returns a copy of room with the
        // apply's ticket_id, ready for later link calls.
        fun answer(apply: JsonObject, button: Int): JsonObject {
            answerApply(button)
            return room.deepCopy().apply { add("ticket_id", apply["ticket_id"]) }
        }
        val refused = answer(TestServer.call("/xitang/v1/live/link/apply", room, viewer.token), R.id.tv_cancel)
        // Once the host refused, the viewer may apply again; the refused ticket gives no seat.
        var again: JsonObject? = null
        // Applying again is repeated until the server accepts it, which needs the host's refusal
        // to have been processed.
        TestServer.waitFor { idle(); again = ask("link/apply", room, viewer.token); again != null }
        assertEquals(null, ask("link/accept", refused, viewer.token))

        val ticket = answer(again!!, R.id.tv_sure)
        // Once accept succeeds, the connect call that follows seats the viewer.
        TestServer.waitFor { idle(); ask("link/accept", ticket, viewer.token) != null }
        TestServer.call("/xitang/v1/live/link/connect", ticket, viewer.token)
        val kick = activity.findViewById<android.view.View>(R.id.link_down_left)
        // Waits until index 1 of the view model's seats holds the viewer, so the seat's kick
        // control has been bound.
        TestServer.waitFor { idle(); viewModel.linkSeats?.get(1)?.user_info?.uid == viewer.uid }
        assertEquals(android.view.View.VISIBLE, kick.visibility)
        kick.performClick()
        // Kicking asks for confirmation. tapSure only runs once ConfirmDialog is the latest
        // dialog.
        TestServer.waitFor { idle(); ShadowDialog.getLatestDialog() is com.alvevo.wedding.baseui.ConfirmDialog }
        tapSure()
        // The kick went through once the server lists no seat 1.
        TestServer.waitFor { idle(); seats(liveId).none { it["seat_id"].asInt == 1 } }
        // Invited again, the viewer refuses (her app's 拒绝): the host's chat tells it.
        val invite = ask("link/invite", room.deepCopy().apply { addProperty("uid", viewer.uid) }, com.bralefen.utils.UserUtils.getToken())!!
        TestServer.call("/xitang/v1/live/link/refuse", room.deepCopy().apply { add("ticket_id", invite["ticket_id"]) }, viewer.token)
        TestServer.waitFor { idle(); chatLines(activity).any { "拒绝了你的上麦邀请" in it } }

        activity.findViewById<android.view.View>(R.id.live_bottom_more).performClick()
        com.alvevo.wedding.message.tapInLatestDialog("关闭声音")
        // Seat 0 muted on the server shows the menu's entry took effect.
        TestServer.waitFor { idle(); seats(liveId).any { it["seat_id"].asInt == 0 && it["muted"].asBoolean } }

        // The seat's signals reached the open room only: the room's 私信 list, opened now, shows the viewer's line, no 不支持 row.
        tap(activity.findViewById(R.id.live_bottom_sixin))
        // Returns an empty list until the conversation fragment exists, so the wait below can
        // begin while the list is still opening.
        fun rows() = findFragment(activity.supportFragmentManager, WDConversationFragment::class.java)
            ?.let { texts(laidOut(it.listWrapper.recyclerView)) }.orEmpty()
        TestServer.waitFor { idle(); "晓风" in rows() }
        // rows() is read anew for each check, since the list may rebind between calls.
        assertTrue("在吗" in rows() && rows().none { "不支持" in it })
    }

    /** Closes the room as the host does; the finish page is asked for. */
    private fun closeRoom(activity: LiveActivity) {
        activity.findViewById<android.view.View>(R.id.live_close).performClick()
        tapSure()
        // Only checks that some activity was started; the finish intent is popped and not
        // inspected.
        TestServer.waitFor { idle(); shadowOf(activity).nextStartedActivity != null }
        assertTrue(activity.isFinishing)
    }

    /**
     * True only when the view is VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private fun shown(activity: LiveActivity, id: Int) =
        activity.findViewById<android.view.View>(id).visibility == android.view.View.VISIBLE

    @Test
    fun pkAloneAnswersNoMatchACancelledMatchWaitsNoMoreAndAWaitingRoomInvitesTheHostToAPk() {
        openRoom()
        // Both PK containers must be visible before the start is tapped.
        TestServer.waitFor { idle(); shown(activity, R.id.live_pk_container) && shown(activity, R.id.pk_start_container) }
        val start = activity.findViewById<android.view.View>(R.id.pk_start_container)
        start.performClick()
        // With no other room open, the server finds no match and the screen shows this toast.
        TestServer.waitFor { idle(); org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "暂时没有可以匹配的主播，请稍后再试" }

        val other = TestServer.signIn("13800000004")
        val token = other["secret"].asJsonObject["token"].asString
        // Another host opens a room through the server, so the next start has a room to match.
        val otherRoom = JsonObject().apply { addProperty("live_id", startRoom(token, 1)) }
        start.performClick()
        TestServer.waitFor { idle(); shown(activity, R.id.pk_match_container) }
        // Tapping the match container stops the waiting, and the start container showing again
        // confirms it.
        activity.findViewById<android.view.View>(R.id.pk_match_container).performClick()
        TestServer.waitFor { idle(); shown(activity, R.id.pk_start_container) }
        // The host no longer waits: the other room's play waits in its turn and invites the host (IM 436).
        assertEquals(1, TestServer.call("/xitang/pk/play", JsonObject(), token)["state"].asInt)
        TestServer.waitFor { idle(); ShadowDialog.getLatestDialog().let { it is DialogPKStart && it.isShowing } }
        // Accepting in DialogPKStart starts the PK. Both the host's view model and the server then
        // report the same state.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.pk_start_btn).performClick()
        TestServer.waitFor { idle(); shown(activity, R.id.pking_container) }
        assertEquals(2, viewModel.pkInfo.value!!.state)
        assertEquals(2, TestServer.call("/xitang/pk/info", JsonObject(), token)["state"].asInt)

        // The other room is stopped through its own token before the host's room is closed.
        TestServer.call("/xitang/v1/live/stop", otherRoom, token)
        closeRoom(activity)
    }

    @Test
    fun theMoreMenuSwitchesARoomWithAGuestToExclusiveOnceTheHostConfirms() {
        askToSwitchARoomWithAGuestToExclusive()
        idle()
        // The confirm is a DialogFragment found by tag. The cast throws if another fragment holds
        // the tag, and its Dialog is reached through dialog.
        val confirm = activity.supportFragmentManager.findFragmentByTag("dialog_switch_live_type")
            as androidx.fragment.app.DialogFragment
        confirm.dialog!!.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // The view model's type and the server's live_type both read 2 after the switch.
        TestServer.waitFor { idle(); viewModel.liveType.value == 2 }
        assertEquals(2, TestServer.call("/xitang/v1/live/info", room)["live_type"].asInt)
        closeRoom(activity)
    }

    /** Opens the room with a guest seated and picks 转视频专属 in the more menu, which asks the host to confirm. */
    private fun askToSwitchARoomWithAGuestToExclusive() {
        openRoom()
        seatGuest()
        // The menu entry is used with a guest seated. hasLinkUser turning true shows the view
        // model knows about the guest.
        TestServer.waitFor { idle(); viewModel.hasLinkUser.value == true }
        activity.findViewById<android.view.View>(R.id.live_bottom_more).performClick()
        com.alvevo.wedding.message.tapInLatestDialog("转视频专属")
    }

    /** Re-creates the room's screen (rotation, process restore) while the dialog [tag] shows: the new screen has it no more. */
    private fun assertDialogGoneOnceRecreated(tag: String) {
        TestServer.waitFor { idle(); activity.supportFragmentManager.findFragmentByTag(tag) != null }
        // recreate destroys and rebuilds the activity through the same controller. activity is
        // reassigned, so later lookups use the new instance.
        activity = controller!!.recreate().get()
        idle()
        // The dialog found before recreation must not be restored in the new screen's
        // FragmentManager.
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun theSwitchTypeConfirmClosesWhenTheRoomIsRecreated() {
        askToSwitchARoomWithAGuestToExclusive()
        assertDialogGoneOnceRecreated("dialog_switch_live_type")
    }

    @Test
    fun theGuestSheetClosesWhenTheRoomIsRecreated() {
        openRoom()
        // The empty button inside seat view 1 opens the guest sheet.
        tap(activity.findViewById<android.view.View>(R.id.link_live_view_1).findViewById(R.id.link_empty_btn))
        assertDialogGoneOnceRecreated("dialog_honored_guest_wrapper")
    }

    @Test
    fun theSingleGroupClosesWhenTheRoomIsRecreated() {
        openRoom()
        tap(activity.findViewById(R.id.cl_single_group_container))
        assertDialogGoneOnceRecreated("dialog_single_group_wrapper")
    }

    @Test
    fun aHostWhoNeverRechargedHasTheFirstRechargeEntryWhichOpensTheOffer() {
        // The main screen's start asked the server: 清荷 has never recharged.
        openRoom()
        // tap is used instead of performClick, as for the other controls that depend on layout.
        tap(activity.findViewById(R.id.live_bottom_firstcharge))
        TestServer.waitFor { idle(); shadowOf(activity).nextStartedActivity?.component?.className == FirstRechargeActivity::class.java.name }
        closeRoom(activity)
    }

    @Test
    fun aGiftToASeatedGuestShowsTheGiversAvatarOnTheSeatAndATapOpensTheRanking() {
        openRoom()
        // seatGuest returns the seated viewer, who is the gift's receiver below.
        val viewer = seatGuest()

        val giver = ImUsers.peer("13800000004")
        TestServer.call("/xitang/v1/live/enter", room, giver.token)
        TestServer.call("/xitang/v1/gift/send", JsonObject().apply {
            addProperty("receiver", viewer.uid); addProperty("gift_id", "2012157631"); addProperty("relate_id", liveId)
        }, giver.token)
        // The contribution avatar inside seat view 1 belongs to the guest in that seat.
        val avatar = activity.findViewById<android.view.View>(R.id.link_live_view_1).findViewById<android.view.View>(R.id.link_contribution_1)
        TestServer.waitFor { idle(); avatar.visibility == android.view.View.VISIBLE }
        // The view model holds exactly one avatar for the guest, and its path ends with the
        // giver's uid.
        assertTrue(viewModel.contributionsData().value!!.getAvatars(viewer.uid)!!.single().endsWith("/avatar_${giver.uid}.png"))
        tap(avatar)
        // The ranking is a fragment shown by tag; the wait ends once it is visible.
        TestServer.waitFor { idle(); activity.supportFragmentManager.findFragmentByTag("dialog_contribution_wrapper")?.isVisible == true }
        closeRoom(activity)
    }

    /** A viewer applies for the mic, the host agrees and the viewer takes seat 1. */
    private fun seatGuest(): ImUsers.Peer {
        val viewer = ImUsers.peer("13800000001")
        // The viewer enters, applies, is accepted by the host's tap and connects, in that order.
        // Each link call needs the ticket from the apply.
        TestServer.call("/xitang/v1/live/enter", room, viewer.token)
        val apply = TestServer.call("/xitang/v1/live/link/apply", room, viewer.token)
        answerApply(R.id.tv_sure)
        val ticket = room.deepCopy().apply { add("ticket_id", apply["ticket_id"]) }
        TestServer.waitFor { idle(); ask("link/accept", ticket, viewer.token) != null }
        TestServer.call("/xitang/v1/live/link/connect", ticket, viewer.token)
        // Returns only once the view model shows the viewer in seat 1, so callers can act on the
        // seat at once.
        TestServer.waitFor { idle(); viewModel.linkSeats?.get(1)?.user_info?.uid == viewer.uid }
        return viewer
    }

    @Test
    fun theRoomsH5PluginLoadsForTheRoomAndARoomMessageSetsTheTipsLine() {
        openRoom()
        val container = activity.findViewById<android.view.ViewGroup>(R.id.webview_container)
        // The plugin WebView is added to the container after the room loads, so the child count is
        // awaited.
        TestServer.waitFor { idle(); container.childCount > 0 }
        val url = shadowOf(container.getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        // The URL is given as the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.contains("sweet/live/plugin.html") && url.contains("live_id=$liveId"))

        val viewer = ImUsers.peer("13800000001")
        val session = JsonObject().apply { addProperty("uid", viewer.uid); addProperty("sig", viewer.sig) }
        // The viewer joins the IM group whose id is the room id, so its group messages reach the
        // room.
        TestServer.call("/im/group/join", session.deepCopy().apply { addProperty("groupID", liveId) })
        // Builds a custom element whose data is a JSON string with type 1002 and an inner data
        // string holding tips. Each level is serialized with toString().
        fun pluginSends(tips: String) = TestServer.call("/im/send", session.deepCopy().apply {
            addProperty("group", liveId)
            addProperty("elemType", 2)
            add("elem", JsonObject().apply {
                addProperty("data", JsonObject().apply {
                    addProperty("type", 1002)
                    addProperty("data", JsonObject().apply { addProperty("tips", tips) }.toString())
                }.toString())
            })
        })
        val tips = activity.findViewById<android.widget.TextView>(R.id.task_tips)
        pluginSends("再收3朵玫瑰完成任务")
        TestServer.waitFor { idle(); tips.visibility == android.view.View.VISIBLE && tips.text.toString() == "再收3朵玫瑰完成任务" }
        // An empty tips string hides the line instead of showing empty text.
        pluginSends("")
        TestServer.waitFor { idle(); tips.visibility == android.view.View.GONE }
        closeRoom(activity)
    }
}
