/*
 * Opens the app's web screens the way the app does, through JumpUtils or a direct intent, and
 * checks which server page each one loads and how the bridge answers. openStarted builds the
 * activity from the intent the launch queued on the application, and webViewIn finds its
 * CommonWebView. pageCalls feeds in a console message in the form the page's script logs, and the
 * bridge's answer comes back as evaluated JavaScript that wraps the JSON in the callback name.
 * tearDown destroys the screens it built and logs IM out.
 */
package com.alvevo.wedding.dispatch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import com.alvevo.wedding.dispatch.model.RechargeDetainEvent
import com.alvevo.wedding.dispatch.model.RechargeQuitEvent
import com.alvevo.wedding.h5.CommonWebView
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.popup.CloseActivePopup
import com.bralefen.constants.H5UrlConstants
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.JumpUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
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
import java.net.URL

/**
 * E2-E4: the app's web pages, opened as the app opens them (JumpUtils), load the replacement
 * server's pages; what such a page logs to the console through its bridge.js reaches the app's
 * bridge, and the answer goes back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Screens a test already destroyed are skipped; the rest go through pause, stop and
        // destroy.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ImUsers.logout()
    }

    private fun <T : Activity> openStarted(cls: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent it returns, so each launch is read once, and the
        // name check catches a launch of the wrong screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }
    }

    private fun webViewIn(view: View): CommonWebView? {
        if (view is CommonWebView) return view
        // Depth-first through the children in index order; the first CommonWebView found is
        // returned.
        if (view is ViewGroup) for (i in 0 until view.childCount) webViewIn(view.getChildAt(i))?.let { return it }
        return null
    }

    /** What the page's bridge.js logs when it calls [method], without a callbackId when it wants no answer. */
    private fun pageCalls(web: CommonWebView, method: String, callbackId: String?, params: String) {
        // The callbackId key is left out entirely when null. For example getImmerse with null and
        // {} gives {"method":"getImmerse","params":{}}.
        val msg = """{"method":"$method",${callbackId?.let { "\"callbackId\":\"$it\"," } ?: ""}"params":$params}"""
        // Passed through the view's chrome client at LOG level, with the page's current URL as the
        // source.
        shadowOf(web).webChromeClient.onConsoleMessage(ConsoleMessage(msg, web.url, 1, ConsoleMessage.MessageLevel.LOG))
    }

    @Test
    fun aServerPageJoinsARoomThroughTheBridgeAndGetsTheAnswer() {
        val me = ImUsers.loginMe("13800000001")
        JumpUtils.newH5(H5UrlConstants.INNER_URL_PREFIX + "sweet/bridge/index.html").setUid(me.uid).launch()
        val web = webViewIn(openStarted(H5InnerActivity::class.java).get().window.decorView)!!
        val loaded = shadowOf(web).lastLoadedUrl
        // The loaded URL must start with the server set in the wedding.server system property; the
        // message shows the URL when it does not.
        assertTrue(loaded, loaded.startsWith(System.getProperty("wedding.server") + "/sweet/bridge/index.html"))
        // Fetches the served page and checks it really holds the joinRoom call that the test then
        // plays into the bridge.
        assertTrue(URL(loaded).readText().contains("['joinRoom', {type: 0, live_id: '1'}]"))

        pageCalls(web, "joinRoom", "wd_cb_1", """{"type":0,"live_id":"1"}""")
        // The answer arrives asynchronously as wd_cb_1(...) with the JSON inside.
        TestServer.waitFor { shadowOf(web).lastEvaluatedJavascript?.startsWith("wd_cb_1(") == true }
        // Strips the callback wrapper so the JSON between the parentheses can be parsed.
        val answer = JSONObject(shadowOf(web).lastEvaluatedJavascript.removePrefix("wd_cb_1(").removeSuffix(")"))
        assertEquals(0, answer.getInt("code"))
        assertEquals("1", answer.getJSONObject("data").getString("live_id"))
        assertTrue(answer.getJSONObject("data").getBoolean("success"))
    }

    @Test
    fun aPageAskingForItsInsetsAndHeadersWithoutACallbackStaysOpen() {
        val me = ImUsers.loginMe("13800000001")
        JumpUtils.newH5(H5UrlConstants.INNER_URL_PREFIX + "sweet/bridge/index.html").setUid(me.uid).launch()
        val page = openStarted(H5InnerActivity::class.java).get()
        val web = webViewIn(page.window.decorView)!!
        // Without a callbackId the bridge has nothing to answer, and the page must stay open after
        // both calls.
        pageCalls(web, "getImmerse", null, "{}")
        pageCalls(web, "getHttpHeader", null, "{}")
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPageRecreatedAfterARotationKeepsItsPage() {
        val me = ImUsers.loginMe("13800000001")
        JumpUtils.newH5(H5UrlConstants.INNER_URL_PREFIX + "sweet/bridge/index.html").setUid(me.uid).launch()
        val page = openStarted(H5InnerActivity::class.java)
        // Recreating the activity, as a rotation does, must load the same server page again and
        // not finish the screen.
        page.recreate()
        assertFalse(page.get().isFinishing)
        val loaded = shadowOf(webViewIn(page.get().window.decorView)!!).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(System.getProperty("wedding.server") + "/sweet/bridge/index.html"))
    }

    @Test
    fun aWeChatRechargeFromAPageAnswersThePageWhenWeChatIsMissing() {
        val me = ImUsers.loginMe("13800000001")
        JumpUtils.newH5(H5UrlConstants.INNER_URL_PREFIX + "sweet/bridge/index.html").setUid(me.uid).launch()
        val web = webViewIn(openStarted(H5InnerActivity::class.java).get().window.decorView)!!
        // The recharge call carries the pack parameters shown, and the answer must report success
        // false.
        pageCalls(web, "recharge", "wd_cb_2", """{"pack_id":"p6","rmb":6,"type":50}""")
        TestServer.waitFor { shadowOf(web).lastEvaluatedJavascript?.startsWith("wd_cb_2(") == true }
        val answer = JSONObject(shadowOf(web).lastEvaluatedJavascript.removePrefix("wd_cb_2(").removeSuffix(")"))
        assertFalse(answer.getJSONObject("data").getBoolean("success"))
    }

    @Test
    fun theFullScreenPageLoadsWithoutItsTopBar() {
        ImUsers.loginMe("13800000001")
        val url = H5UrlConstants.INNER_URL_PREFIX + "sweet/account/index.html"
        val intent = Intent(app, FullH5InnerActivity::class.java).putExtra("URL", url)
        val page = Robolectric.buildActivity(FullH5InnerActivity::class.java, intent).setup().also { screens.add(it) }.get()
        // The full-screen variant hides the action bar layout but still loads the page from the
        // server.
        assertEquals(View.GONE, page.findViewById<View>(R.id.actionbar_view_layout).visibility)
        val loaded = shadowOf(webViewIn(page.window.decorView)!!).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(System.getProperty("wedding.server") + "/sweet/account/index.html"))
    }

    /**
     * Records the two recharge events in the order they are posted on the bus.
     */
    class Posted {
        val events = ArrayList<String>()

        @Subscribe
        fun onDetain(e: RechargeDetainEvent) {
            events.add("detain")
        }

        @Subscribe
        fun onQuit(e: RechargeQuitEvent) {
            events.add("quit")
        }
    }

    @Test
    fun theRechargeSheetClosesOnItsEventAndPostsDetainAndQuit() {
        ImUsers.loginMe("13800000001")
        // The query sets charge_retain and auto_close, the flags this sheet is opened with.
        val url = H5UrlConstants.INNER_URL_PREFIX + "lover/popup/recharge.html?charge_retain=true&auto_close=true"
        JumpUtils.HalfH5Inner.newHalfBuilder(url).launch()
        val sheet = openStarted(HalfH5InnerActivity::class.java)
        val bus = EventBusManager.getInstance().eventBus
        // Registered only after the sheet is open, so only events from closing it are recorded.
        val posted = Posted().also { bus.register(it) }
        try {
            // Posting the close event must finish the sheet within the post.
            bus.post(CloseActivePopup())
            assertTrue(sheet.get().isFinishing)
            sheet.pause().stop().destroy()
            // Destroying the sheet posts detain first, then quit.
            assertEquals(listOf("detain", "quit"), posted.events)
        } finally {
            // Unregistered in finally so a failed assertion does not leave this subscriber on the
            // shared bus.
            bus.unregister(posted)
        }
    }
}
