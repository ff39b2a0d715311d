/*
 * Robolectric tests cover the base library's helpers: JumpUtils routing, share and auth results
 * when the target app is absent, packing logs for upload, and Fresco image loading. setUp
 * initialises AppEnv before every test, and the version parameter checked in the routing test
 * matches the 7 passed there. Started activities are read back from the application's shadow
 * queue, one per start call, in order.
 */
package com.bralefen

import android.app.Activity
import android.net.Uri
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.lib.share.ShareSdk
import com.bralefen.lib.share.base.ShareParam
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.lib.user.UserSDK
import com.bralefen.manager.LogManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.facebook.drawee.view.SimpleDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {

    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppEnv.init(app, "com.ralratra.laiyu", "key", 7, "wedding")
    }

    @Test
    fun jumpUtilsRoutesUrlsAndSchemes() {
        UserUtils.setUid("42")
        // A custom-scheme link goes to SchemeDispatchActivity, with the link unchanged as its
        // data.
        JumpUtils.fromSchema("appscheme://app.example/goto/cp_match?from=x").start(app)
        val scheme = shadowOf(app).nextStartedActivity
        assertEquals("com.alvevo.wedding.dispatch.SchemeDispatchActivity", scheme.component!!.className)
        assertEquals("appscheme://app.example/goto/cp_match?from=x", scheme.dataString)

        // The half-screen builder keeps the URL's own parameters and adds uid, but not version. It
        // sets hideTopbar from setNoTitle.
        JumpUtils.h5Inner("https://m.chatapp.example/sweet/a.html?x=1").userId("42").halfScreen(true).setNoTitle(true).start()
        val half = shadowOf(app).nextStartedActivity
        assertEquals("com.alvevo.wedding.dispatch.HalfH5InnerActivity", half.component!!.className)
        val url = Uri.parse(half.getStringExtra("URL"))
        assertEquals("1", url.getQueryParameter("x"))
        assertEquals("42", url.getQueryParameter("uid"))
        assertNull(url.getQueryParameter("version"))
        assertTrue(half.getBooleanExtra("hideTopbar", false))

        // This builder's URL, unlike the half-screen one, carries version=7, the value given to
        // AppEnv.init.
        JumpUtils.H5Inner.from("https://m.chatapp.example/sweet/b.html").setFlag(true).start()
        val common = Uri.parse(shadowOf(app).nextStartedActivity.getStringExtra("URL"))
        assertEquals("7", common.getQueryParameter("version"))
    }

    @Test
    fun needLoginWithoutUserOpensNothing() {
        UserUtils.clearUserPreferences()
        // With user preferences cleared, a jump that needs login starts no activity at all.
        JumpUtils.build("https://m.chatapp.example/sweet/c.html").setNeedLogin(true).start(app)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun shareAndLoginReportWeChatMissing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric the target app is not installed. Both share and authorize report
        // FAILED through their listeners before returning, since the results are read right after.
        val api = ShareSdk.getShareAPI(ShareSdk.ShareType.WXSession, activity)
        assertFalse(api.isInstalled())
        var shared: ShareResult? = null
        api.setShareListener { shared = it }
        api.share(ShareParam().apply { setMessageType(2); setWebUrl("https://x.example") })
        assertEquals(ShareResult.FAILED, shared!!.code)

        var login: ShareResult? = null
        val auth = UserSDK.getOAuthAPI(activity, UserSDK.UserType.WXSESSION)
        auth.setOauthListener { login = it }
        auth.authorize()
        assertEquals(ShareResult.FAILED, login!!.code)
    }

    @Test
    fun loggedLinesArePackedForUpload() {
        // The log line is expected in the file as tag, text and number joined by spaces, which is
        // what the zip check below looks for.
        LogManager.getInstance().log("test", "line one", 3)
        val ready = CountDownLatch(1)
        var packed: java.io.File? = null
        // The callback may arrive later, so the latch holds the test for up to 5 seconds waiting
        // for the packed file.
        LogManager.getInstance().getLogHelper().prepareUploadLog("42", 1) { _, _, file -> packed = file; ready.countDown() }
        assertTrue(ready.await(5, TimeUnit.SECONDS))
        ZipFile(packed).use { zip ->
            val entry = zip.getEntry("log/app.log")
            assertNotNull(entry)
            assertTrue(zip.getInputStream(entry).readBytes().toString(Charsets.UTF_8).contains("test line one 3"))
        }
    }

    @Test
    fun frescoRunsOnTheJvm() {
        FrescoImageLoader.init(app)
        val view = SimpleDraweeView(app)
        FrescoImageLoader.getInstance().loadImage(view, "https://image.example/a.jpg", "test")
        // Only a controller being set on the view is checked; nothing here confirms that the image
        // loaded.
        assertNotNull(view.controller)
    }
}
