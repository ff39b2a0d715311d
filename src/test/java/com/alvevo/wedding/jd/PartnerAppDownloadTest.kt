package com.alvevo.wedding.jd

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.alvevo.wedding.home.ui.BlindDownloadButton
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The partner app from the home guide button: the package named by the server is downloaded,
 * checked by md5 and package name, and handed to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerAppDownloadTest {

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.startApp()
        TestServer.signInApp("13800000001")
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // FileProvider keeps the roots of the first test that used it for the whole JVM, and each test
        // gets its own dirs: without this, the installer's URI of this test's download fails.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** JDDownload holds the screen only weakly: the test holds it until the installer opens, then closes it. */
    private var home: ActivityController<Activity>? = null

    @After
    fun reset() {
        JDDownload.reset()
        home?.pause()?.stop()?.destroy()
    }

    @Test
    fun theGuideButtonDownloadsThePartnerAppAndOpensTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(Activity::class.java).setup().also { this.home = it }.get()
        val button = BlindDownloadButton(home, null)
        home.setContentView(button)
        button.performClick()

        var installer: Intent? = null
        TestServer.waitFor(10000) { installer = shadowOf(app).nextStartedActivity; installer != null }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer!!.type)
    }
}
