/*
 * Opens app links as an outside app would and follows them through SchemeDispatchActivity to the
 * screen each action targets. open checks that the manifest resolves the link to the dispatcher;
 * start builds each activity and records it so tearDown can destroy them newest first. landsOn
 * idles the main looper for a second and then reads the next started screen. The tests differ in
 * whether the privacy agreement was given, whether MainActivity is already up, and who is signed
 * in.
 */
package com.alvevo.wedding.dispatch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.live.LivePrepareActivity
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.message.ui.SystemMessageActivity
import com.alvevo.wedding.privacy.PrivatePolicyManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserModifyActivity
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.UserDetailService
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * E1: app links opened from outside reach SchemeDispatchActivity through the manifest's intent
 * filter and, past the privacy and permission steps, land on the screen of their action.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller start builds, in order; tearDown walks the list backwards.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000001")
        // The media permissions are granted by their string names. With every permission granted
        // up front, the dispatcher does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    @After
    fun tearDown() {
        // Activities the test already finished and destroyed are skipped. The stored user is
        // cleared afterwards so the next test starts from its own sign-in.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        UserManager.clear()
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }.get()

    /** Opens [link] as another app would: with the activity the manifest resolves it to. */
    private fun open(link: String): SchemeDispatchActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Fails as soon as the manifest's intent filter stops resolving the link to the
        // dispatcher.
        assertEquals(SchemeDispatchActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return start(SchemeDispatchActivity::class.java, intent)
    }

    /** The next screen started, once the dispatch's delay (IM not logged in here) and its requests are over. */
    private fun landsOn(cls: Class<*>): Intent {
        // One second of main-looper time covers the dispatcher's delay and its replies; started
        // then returns the next start of cls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return started(app, cls)
    }

    @Test
    fun aLinkWaitsForTheMainScreenThenOpensItsPage() {
        val dispatch = open("rskjlaiyu://app.example/goto/profile?uid=100002")
        // Without the privacy agreement a dialog shows first, and its confirm button lets the
        // dispatch go on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // With no main screen running, the dispatcher starts MainActivity and finishes instead of
        // opening the profile.
        val main = landsOn(MainActivity::class.java)
        assertTrue(dispatch.isFinishing)

        // Once started, the main screen starts the held link again as its next intent, with the
        // same data string.
        start(MainActivity::class.java, main)
        val again = shadowOf(app).nextStartedActivity
        assertEquals("rskjlaiyu://app.example/goto/profile?uid=100002", again.dataString)
        // A second dispatcher fed that intent now reaches the profile, which gets uid 100002 from
        // the query as key_uid.
        start(SchemeDispatchActivity::class.java, again)
        assertEquals("100002", landsOn(UserProfileActivity::class.java).getStringExtra("key_uid"))
    }

    @Test
    fun linksOfEachKindLandOnTheirScreen() {
        // With the agreement given and the main screen up, each link below goes straight to its
        // own screen.
        PrivatePolicyManager.getInstance().agree()
        start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(app).clearNextStartedActivities()

        val page = H5UrlConstants.INNER_URL_PREFIX + "sweet/account/index.html"
        // The page URL is encoded into the url parameter. The screen's URL extra only has to start
        // with it, since the URL can have more added to it.
        open("appscheme://app.example/goto/webview?url=" + Uri.encode(page))
        assertTrue(landsOn(H5InnerActivity::class.java).getStringExtra("URL")!!.startsWith(page))
        open("appscheme://app.example/goto/recharge?from=banner&reason=gift")
        assertEquals("banner", landsOn(HalfRechargeActivity::class.java).getStringExtra("from"))
        open("appscheme://app.example/goto/edit?page=1")
        // page=1 reaches the edit screen as the int extra arg_type.
        assertEquals(1, landsOn(UserModifyActivity::class.java).getIntExtra("arg_type", 0))
        open("appscheme://app.example/goto/im_system")
        landsOn(SystemMessageActivity::class.java)
    }

    @Test
    fun aLinkIsDispatchedOnceWhenItsScreenResumesAgain() {
        PrivatePolicyManager.getInstance().agree()
        start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(app).clearNextStartedActivities()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://app.example/goto/im_system")).addCategory(Intent.CATEGORY_BROWSABLE)
        val dispatch = Robolectric.buildActivity(SchemeDispatchActivity::class.java, intent).setup().also { screens.add(it) }
        // A permission prompt takes the focus and gives it back.
        dispatch.pause().resume()
        landsOn(SystemMessageActivity::class.java)
        // After the single SystemMessageActivity start nothing else is queued.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSeedingLinkOpensTheRoomPreparationForAVerifiedMatchmaker() {
        val host = TestServer.signInApp("13800000002")
        val token = token(host)
        // Marks 100002 as a matchmaker on the server. Fetching the user detail then lets
        // UserManager see it, and the test waits until it does.
        TestServer.call("/xitang/v1/account/update", JsonObject().apply { addProperty("is_matchmaker", true) }, token)
        // What the login loads: the user's detail.
        UserDetailService().getUserDetail(host["uid"].asString) {}
        TestServer.waitFor { UserManager.canStartJiaoyouLive() }
        PrivatePolicyManager.getInstance().agree()
        start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(app).clearNextStartedActivities()

        open("rskjlaiyu://app.example/goto/seeding")
        landsOn(LivePrepareActivity::class.java)
    }

    @Test
    fun aCallLinkOpensTheCallWithTheCallersInfoFromTheServer() {
        TestServer.signInApp("13800000002")
        // 13800000001 applies for the call with its own token while the app is signed in as
        // 100002, so the app is the callee.
        val ticket = TestServer.call("/platform/v1/message/link/apply", JsonObject().apply {
            addProperty("target", "100002")
            addProperty("is_voice", true)
        }, token(TestServer.signIn("13800000001")))["ticket_id"].asString
        PrivatePolicyManager.getInstance().agree()
        start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(app).clearNextStartedActivities()

        // time is the current Unix time in seconds, taken from the clock in milliseconds divided
        // by 1000.
        open("rskjlaiyu://app.example/goto/cp_link?ticket_id=$ticket&uid=100001&time=${System.currentTimeMillis() / 1000}")
        val call = start(CPActivity::class.java, landsOn(CPActivity::class.java))
        // The caller's nickname on the call screen comes from the server, since the link carries
        // only uid 100001.
        assertTrue(texts(call.window.decorView).contains("晓风"))
    }

    @Test
    fun aLinkWithoutAUserOpensTheLogin() {
        PrivatePolicyManager.getInstance().agree()
        // With the stored login cleared, the link leads to the login screen instead of its target.
        UserUtils.clearUserPreferences()
        open("appscheme://app.example/goto/im_system")
        landsOn(OneKeyLoginActivity::class.java)
    }
}
