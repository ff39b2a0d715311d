/*
 * Robolectric tests of an established call on the caller's CPActivity. Most tests place a call
 * through Calls.place, with the callee answering via TestServer, then exercise controls, billing,
 * the more sheet, gifts, the float window or violation notices. connected stores the callee and
 * ticket in fields that linkStatus and calleeGot read, so it must run before those helpers are
 * used. Most tests end through hangUp, which taps the button and its confirm dialog, then waits
 * for link status 10 and the summary screen. tearDown then asserts that no playback or float
 * window is left.
 */
package com.alvevo.wedding.cp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.live.ui.DialogChooseBeauty2
import com.alvevo.wedding.message.Calls
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.tapInLatestDialog
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.wallet.CPNoMoneyRechargeActivity
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.findView
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/**
 * A running call on the caller's screen: 100001 (the app's user) calls 100002 from the video tab, the other
 * user answers and enters the room through the server, and each test ends the call as the app does.
 */
@RunWith(RobolectricTestRunner::class)
class CPInCallTest {

    /**
     * Set by connected; reading this or ticket before connected runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callee: ImUsers.Peer
    private lateinit var ticket: String

    /**
     * These asserts run after every test, including the one that never places a call, so each test
     * must close its own float window and stop playback. logout comes first so that it still
     * happens when an assert fails.
     */
    @After
    fun tearDown() {
        ImUsers.logout()
        // What a call leaves behind once it ended: no call playing, no float window.
        assertFalse(ActivityConstants.isBackgroundPlaying())
        assertNull(CPFloatWindowManager.floatWrapper)
        assertFalse(CPFloatWindowManager.isMinimized())
    }

    /**
     * The balance of the signed-in caller, read fresh from the server on each call.
     */
    private fun balance() = TestServer.call("/xitang/v1/wallet/balance", null, UserUtils.getToken())["balance"].asLong

    /**
     * Read with the callee's token, so it still works after the caller's screen has finished.
     */
    private fun linkStatus() = TestServer.call("/platform/v1/message/link/get",
        JsonObject().apply { addProperty("link_id", ticket) }, callee.token)["status"].asInt

    /** The custom messages 100002 got online from 100001, newest first: (type, data). */
    private fun calleeGot(): List<Pair<Int, JsonObject>> = callee.received(ImUsers.Me("100001")).mapNotNull {
        val elem = it.asJsonObject["elem"].asJsonObject
        // Messages whose elem has no data are dropped by mapNotNull.
        if (!elem.has("data")) return@mapNotNull null
        val payload = JsonParser.parseString(elem["data"].asString).asJsonObject
        val data = payload["data"]
        // The inner data may be a JSON string or an object. A string is parsed once more, so every
        // entry yields a JsonObject.
        payload["type"].asInt to (if (data.isJsonPrimitive) JsonParser.parseString(data.asString).asJsonObject else data.asJsonObject)
    }

    /**
     * beforeAnswer runs while the call rings and before the callee answers. The billing tests use
     * it to spend coins from elsewhere before any minute is charged.
     */
    private fun connected(voice: Boolean, beforeAnswer: () -> Unit = {}): CPActivity {
        val call = Calls.place(voice, beforeAnswer)
        callee = call.callee
        ticket = call.ticket.ticket_id
        return call.screen
    }

    private fun viewModel(screen: CPActivity) = ViewModelProviders.of(screen).get(CPViewModel::class.java)

    /**
     * Confirms the most recent dialog through its tv_sure view, which assumes that the latest
     * dialog is the confirm dialog.
     */
    private fun tapSure() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
    }

    /** Hangs up from the screen's button and its confirm dialog, as the user does; the screen ends on the summary. */
    private fun hangUp(screen: CPActivity, button: Int) {
        screen.findViewById<View>(button).performClick()
        tapSure()
        // The server's link status and the screen's finishing state are polled together, for up to
        // 8000.
        TestServer.waitFor(8000) { linkStatus() == 10 && screen.isFinishing }
        // The summary may start after finishing begins, so nextStarted is polled until the last
        // recorded start is CPFinishActivity.
        TestServer.waitFor { nextStarted(screen) == CPFinishActivity::class.java.name }
    }

    /**
     * nextStartedActivity consumes each intent, so intents are kept here. The last one seen is
     * still returned on polls where nothing new has started.
     */
    private var started = ArrayList<Intent>()

    private fun nextStarted(screen: CPActivity): String? {
        shadowOf(screen).nextStartedActivity?.let { started.add(it) }
        return started.lastOrNull()?.component?.className
    }

    @Test
    fun aVideoCallsControlsActOnTheCallAndMaskingReachesTheOtherSide() {
        val screen = connected(false)
        val viewModel = viewModel(screen)
        // The caller's one video card pays the first minute: no coins go.
        TestServer.waitFor { TestServer.call("/xitang/v1/wallet/discount_card", null, UserUtils.getToken())["video_card"].asLong == 0L }
        assertEquals(520L, balance())
        screen.findViewById<View>(R.id.cp_video_bottom_received_mute).performClick()
        assertEquals(true, viewModel.mute.value)
        screen.findViewById<View>(R.id.cp_video_clean).performClick()
        assertEquals(true, viewModel.clean.value)
        screen.findViewById<View>(R.id.cp_video_fanzhuan).performClick()
        screen.findViewById<View>(R.id.cp_video_beauty).performClick()
        // The beauty dialog is dismissed so that the next tapSure finds the mask confirm dialog as
        // the latest one.
        assertTrue(ShadowDialog.getLatestDialog() is DialogChooseBeauty2)
        ShadowDialog.getLatestDialog().dismiss()

        // Mask mode: confirmed, the server tells the other side (IM 189); the camera and beauty are then refused.
        screen.findViewById<View>(R.id.cp_video_menglian).performClick()
        tapSure()
        // calleeGot is newest first, so the first entry's type is checked for the mask notice.
        TestServer.waitFor { calleeGot().firstOrNull()?.first == 189 }
        assertEquals(true, calleeGot().first().second["is_masked"].asBoolean)
        screen.findViewById<View>(R.id.cp_video_fanzhuan).performClick()
        assertEquals("蒙面中，无法切换相机~", ShadowToast.getTextOfLatestToast())

        hangUp(screen, R.id.cp_video_bottom_hangup_male)
    }

    @Test
    fun aCallThatCannotPayTheNextMinuteOffersTheRechargeOnTheScreen() {
        val screen = connected(true) {
            // While it rang, 460 of the caller's 520 coins went on 46 roses from another device.
            TestServer.call("/xitang/v1/gift/send", JsonObject().apply {
                addProperty("receiver", "100002")
                addProperty("gift_id", "2012157631")
                addProperty("amount", 46)
            }, UserUtils.getToken())
        }
        // The 60 left pay the first voice minute; the server gives the second at which the screen asks for more.
        TestServer.waitFor(8000) { nextStarted(screen) == CPNoMoneyRechargeActivity::class.java.name }
        // The 60 remaining coins went on the first voice minute, leaving 0, which is why the
        // screen asks for a recharge at the second minute.
        assertEquals(0L, balance())
        hangUp(screen, R.id.cp_bottom_hangup_male)
    }

    @Test
    fun aCallWhoseFirstMinuteCannotBePaidIsHungUpAtOnce() {
        val screen = connected(true) {
            // While it rang, the caller's coins went on a gift from another device.
            TestServer.call("/platform/v1/message/im_gift", JsonObject().apply {
                addProperty("receiver", "100002")
                addProperty("gift_id", "2012157633")
            }, UserUtils.getToken())
        }
        // No hang-up tap is needed: once the first minute cannot be paid, the call ends by itself
        // and the screen finishes.
        TestServer.waitFor(8000) { linkStatus() == 10 && screen.isFinishing }
        assertEquals(0L, balance())
    }

    @Test
    fun theMoreSheetFollowsReportsAndBlocksThePartner() {
        val screen = connected(true)
        // The sheet is reopened before each item is chosen.
        fun more() = screen.findViewById<View>(R.id.cp_audio_top_more).performClick()
        more()
        tapInLatestDialog("关注")
        TestServer.waitFor {
            TestServer.call("/xitang/v1/friends/follows", null, UserUtils.getToken()).toString().contains("100002")
        }
        more()
        tapInLatestDialog("举报")
        // Reporting starts ViolationActivity instead of showing a dialog.
        assertEquals(ViolationActivity::class.java.name, nextStarted(screen))
        more()
        tapInLatestDialog("拉黑")
        // Blocking asks for confirmation first, so the block list changes only after tv_sure is
        // tapped.
        tapSure()
        TestServer.waitFor {
            TestServer.call("/xitang/v1/block/list", null, UserUtils.getToken()).toString().contains("100002")
        }
        hangUp(screen, R.id.cp_bottom_hangup_male)
    }

    @Test
    fun aGiftSentInTheCallReachesThePartnerAndOneReceivedShowsInTheCallsChat() {
        val screen = connected(true)
        screen.findViewById<View>(R.id.cp_bottom_received_gift).performClick()
        val panel = screen.findViewById<com.alvevo.wedding.gift.GiftView>(R.id.live_gift_view)
        var cell: View? = null
        // The gift panel loads its cells asynchronously, so the first cell is polled until one
        // exists.
        TestServer.waitFor {
            cell = cells(panel).firstOrNull()
            cell != null
        }
        val before = balance()
        // The cell is tapped only if it is not already selected, because a tap on a selected cell
        // sends the gift.
        if (!cell!!.isSelected) cell!!.performClick()
        // The chosen gift says how to send it: a second tap.
        assertTrue(texts(cell!!).contains("赠送"))
        cell!!.performClick()
        // Waits for an entry of type 102. Its data carries the gift that is read back below.
        TestServer.waitFor { calleeGot().any { it.first == 102 } }
        assertTrue(balance() < before)

        // The partner gives one back: it shows in the call's chat list.
        val list = findView(screen.findViewById(R.id.audio_chat_msg), androidx.recyclerview.widget.RecyclerView::class.java)!!
        // The item count before the return gift lets the wait detect the new row.
        val shown = list.adapter!!.itemCount
        // The partner returns the same gift id it just received, taken from that message.
        val gift = calleeGot().first { it.first == 102 }.second["gift"].asJsonObject["gift_id"].asString
        TestServer.call("/platform/v1/message/im_gift", JsonObject().apply {
            addProperty("receiver", "100001")
            addProperty("gift_id", gift)
        }, callee.token)
        TestServer.waitFor { list.adapter!!.itemCount > shown }
        hangUp(screen, R.id.cp_bottom_hangup_male)
    }

    /**
     * Recursively collects views that contain a tv_gift_name, are not that text view itself and
     * sit directly in a RecyclerView. The walk is depth-first, so firstOrNull gives the first cell
     * in view order.
     */
    private fun cells(root: View): List<View> {
        val out = ArrayList<View>()
        if (root.findViewById<TextView>(R.id.tv_gift_name) != null && root.id != R.id.tv_gift_name &&
            root.parent is androidx.recyclerview.widget.RecyclerView) out.add(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) out.addAll(cells(root.getChildAt(i)))
        return out
    }

    @Test
    fun aMinimizedCallRunsInTheFloatWindowAndItsTapBringsTheCallBack() {
        val screen = connected(true)
        // Without the overlay permission the app asks for it and the call stays on the screen.
        screen.findViewById<View>(R.id.cp_audio_minimize).performClick()
        // Without the overlay permission, the tap only shows a dialog asking for it, and the
        // screen keeps running.
        assertFalse(screen.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        ShadowSettings.setCanDrawOverlays(true)
        screen.findViewById<View>(R.id.cp_audio_minimize).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(CPFloatWindowManager.isMinimized())
        assertTrue(ActivityConstants.isBackgroundPlaying())

        // A tap on the float window opens the call screen again on the running call.
        val wm = RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager::class.java)
        // The float window is taken to be the last view added to the window manager.
        val float = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views.last()
        // A down and an up at the same point, both at time 0, form a tap on the float window.
        float.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        float.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(true, intent.getBooleanExtra("key_minimize", false))
        val back = ImUsers.open(CPActivity::class.java, intent)
        assertFalse(CPFloatWindowManager.isMinimized())
        // The reopened screen resumes the same ticket instead of starting a new call.
        assertEquals(ticket, viewModel(back).linkId)
        assertTrue(viewModel(back).isLinkConnected())
        hangUp(back, R.id.cp_bottom_hangup_male)
        // Restores the default overlay setting so that later tests start without the permission.
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun aMinimizedCallThatTheOtherSideHangsUpClosesTheFloatWindow() {
        ShadowSettings.setCanDrawOverlays(true)
        val screen = connected(true)
        screen.findViewById<View>(R.id.cp_audio_minimize).performClick()
        assertTrue(CPFloatWindowManager.isMinimized())
        // The callee disconnects while the call is minimized, and the float window must close on
        // its own.
        TestServer.call("/platform/v1/message/link/disconnect",
            JsonObject().apply { addProperty("link_id", ticket) }, callee.token)
        TestServer.waitFor { CPFloatWindowManager.floatWrapper == null }
        assertFalse(CPFloatWindowManager.isMinimized())
        assertFalse(ActivityConstants.isBackgroundPlaying())
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun aMinimizedScreensFloatWindowGoesWhenTheScreenIsDestroyedUntapped() {
        ShadowSettings.setCanDrawOverlays(true)
        // CPMinimizeActivity is built directly, with no call placed.
        val controller = Robolectric.buildActivity(CPMinimizeActivity::class.java).setup()
        tap(controller.get().findViewById(R.id.minimize_text_btn))
        val wm = Shadow.extract<ShadowWindowManagerImpl>(
            RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager::class.java))
        val float = wm.views.last()
        // The activity is destroyed without the float window being tapped, and the window must
        // then be removed from the window manager.
        controller.pause().stop().destroy()
        assertFalse(wm.views.contains(float))
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun aViolationNoticeMasksTheOwnVideoForItsDurationAndRefusesMaskMode() {
        val screen = connected(false)
        val viewModel = viewModel(screen)
        // The duration of 3 matches the 3-second clock advance below.
        ImUsers.serverSends("360", ImUsers.Me("100001"), 4, JsonObject().apply {
            addProperty("text", "请注意文明通话")
            addProperty("action", 1)
            addProperty("target_id", "100001")
            addProperty("duration", 3)
        })
        TestServer.waitFor { viewModel.violationLiveData.value == true }
        assertEquals("请注意文明通话", screen.findViewById<TextView>(R.id.cp_private_tips).text.toString())
        screen.findViewById<View>(R.id.cp_video_menglian).performClick()
        // Mask mode is refused while the violation flag is set.
        assertEquals("您当前涉及违规，整改后可使用该功能", ShadowToast.getTextOfLatestToast())
        // Advancing the main looper clock by the notice's duration clears the violation flag,
        // which unmasks the caller's own video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(false, viewModel.violationLiveData.value)
        hangUp(screen, R.id.cp_video_bottom_hangup_male)
    }
}
