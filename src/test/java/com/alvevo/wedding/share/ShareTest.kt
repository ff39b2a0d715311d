/*
 * Checks the share flow against TestServer: the share card is loaded, a share is reported and
 * counted, a share is tried on a device without WeChat, and a card is requested with an invalid
 * session. Service results arrive through callbacks carrying Either values, so each test stores
 * the result and waits until it is set before asserting on it.
 */
package com.alvevo.wedding.share

import android.app.Activity
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /**
     * Starts the app and signs it in, so the service calls below carry the user's token.
     */
    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000002")
    }

    @Test
    fun theShareCardComesFromTheServerAndEachShareIsCounted() {
        // Set by the callback; null until the answer arrives.
        var content: Either<*, ShareContentBean>? = null
        ShareService().getShareContent(WDShareType.WX.ordinal, null) { content = it }
        TestServer.waitFor { content != null }
        // Casting to Right fails the test if the service answered with an error.
        val card = (content as Either.Right).b
        assertEquals("清荷邀请你一起来交友", card.title)
        // The card's link carries the signed-in user's id.
        assertTrue(card.schema!!.contains("uid=100002"))

        var reported: Either<*, Boolean>? = null
        ShareService().shareResult(WDShareType.WX.ordinal, null) { reported = it }
        TestServer.waitFor { reported != null }
        assertEquals(Either.Right(true), reported)
        // The server's live share count is expected to read 2 after this report.
        assertEquals(2, TestServer.call("/xitang/v1/share/live", com.google.gson.JsonObject(),
            UserUtils.getToken())["count"].asInt)
    }

    @Test
    fun withoutWeChatTheShareSaysSoAndTheListenerHearsIt() {
        // A bare activity is enough as the context for the share call.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: ShareResult? = null
        ShareUtil.shareContentToSession(activity, ShareContentBean("t", null, null, "https://x"),
            object : ShareCallBackListener {
                override fun onShareResult(r: ShareResult) {
                    result = r
                }
            })
        // The listener has already been called when the share call returns, and the code it gets
        // is -2.
        assertEquals(-2, result!!.code)
        assertEquals(AppEnv.getContext().getString(com.ralratra.laiyu.R.string.please_install_wx), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShareCardNeedsASession() {
        // Replacing the token with an invalid one makes the card request fail.
        UserUtils.setToken("stale")
        var content: Either<*, ShareContentBean>? = null
        ShareService().getShareContent(WDShareType.WX_GROUP.ordinal, "l1") { content = it }
        TestServer.waitFor { content != null }
        // The failure comes back as Left, not as an exception.
        assertTrue(content is Either.Left)
    }
}
