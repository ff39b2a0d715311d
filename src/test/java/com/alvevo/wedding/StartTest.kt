/*
 * Cold-starts the app under Robolectric from the launch intent its manifest declares and drives
 * the privacy dialog. Agreeing with no stored user goes to the login screen. Refusing twice
 * finishes the splash. A stored user reaches the main screen's home tab and the tab switching
 * there. setUp starts the test server and grants camera, audio and media permissions before any
 * screen starts. Every controller a test builds is recorded, so teardown can destroy the ones
 * still alive and log out the IM session.
 */
package com.alvevo.wedding

import android.app.Activity
import android.app.Application
import android.view.View
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.privacy.PrivatePolicyManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.bralefen.utils.JSONUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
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
 * C-1: the cold start from the manifest's launcher activity, through the privacy gate, to the
 * login screen or, for a stored user, the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server has to be running before any screen starts, since the app contacts it once
        // the agreement is given.
        TestServer.start()
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    /**
     * Collects each controller a test builds, in build order, for teardown.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** The screens and the IM session a test opened end as the app ends them. */
    @After
    fun tearDown() {
        // Only screens not yet destroyed are taken through pause, stop and destroy.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        com.alvevo.wedding.message.ImUsers.logout()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(): ActivityController<Activity> {
        // Resolves the launcher activity from the package manager, so the test enters where the
        // system would; the !! fails the test if no launch intent exists.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume, and the controller is kept so teardown can end it.
        return Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }
    }

    private fun tapLatestDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Advances the main looper by one second, so work the click posted runs before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun agreeingWithoutAUserOpensTheLoginScreen() {
        val splash = launch().get()
        // With no agreement stored, starting the splash shows the privacy dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        tapLatestDialog(R.id.tv_sure)

        // Agreeing is stored, so the dialog is not wanted on the next start.
        assertFalse(PrivatePolicyManager.getInstance().needShowPrivacyDialog())
        // Robolectric records started activities instead of running them, so the next started
        // intent is inspected for the login screen.
        assertEquals(OneKeyLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // the agreement lets the app go online: the server's config arrives
        TestServer.waitFor { GlobalConfigService.isMsgFilterEnabled() }
    }

    @Test
    fun refusingTwiceClosesTheApp() {
        val splash = launch().get()
        // The first refusal leaves the splash open and shows a second dialog.
        tapLatestDialog(R.id.tv_cancel)
        assertFalse(splash.isFinishing)
        tapLatestDialog(R.id.tv_cancel)

        // The second refusal finishes the splash, starts nothing and leaves the agreement unset.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(PrivatePolicyManager.getInstance().needShowPrivacyDialog())
    }

    @Test
    fun comingBackAfterRefusingOnceShowsTheSecondDialogAlone() {
        val splash = launch()
        tapLatestDialog(R.id.tv_cancel)
        val second = ShadowDialog.getLatestDialog()
        // Taking the splash through stop and back to resume must not build a new dialog: the same
        // second dialog stays latest and shown.
        splash.pause().stop().restart().start().resume()

        assertSame(second, ShadowDialog.getLatestDialog())
        assertTrue(second.isShowing)
    }

    @Test
    fun aStoredUserLandsOnTheMainScreenWithTheHomeTab() {
        // Agreement is marked beforehand, so no dialog appears. The signed-in user's JSON is saved
        // through UserManager both parsed and raw.
        PrivatePolicyManager.getInstance().markAgreed()
        val me = TestServer.signIn("13800000001")
        UserManager.saveUserDetail(JSONUtils.fromJson(UserDetailBean::class.java, me.toString()), me.toString())

        val splash = launch().get()
        // Idling lets the splash decide and start its next screen before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // The recorded intent is used to build MainActivity by hand, since Robolectric does not
        // start it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens.add(it) }.get()
        // The home fragment is looked up by its tag; it must be visible and its tab selected.
        val home = main.supportFragmentManager.findFragmentByTag("main")!!
        assertTrue(home.isVisible)
        assertTrue(main.findViewById<View>(R.id.tv_home_tab_main).isSelected)

        // each tab is created when first tapped and the one before it is hidden
        listOf(R.id.tv_home_tab_meet to "meet", R.id.tv_home_tab_dynamic to "dynamic",
            R.id.tv_home_tab_message to "message", R.id.tv_home_tab_mine to "mine").forEach { (id, tag) ->
            main.findViewById<View>(id).performClick()
            // The tag is the assertion message, so a failure names the tab that was not shown.
            assertTrue(tag, main.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)
        }
        // After the other tabs are opened, the home fragment is still attached but hidden, not
        // removed.
        assertTrue(home.isHidden)
        // the stored user's session is renewed, IM included
        TestServer.waitFor { com.tencent.imsdk.v2.V2TIMManager.getInstance().loginUser == me["uid"].asString }
    }
}
