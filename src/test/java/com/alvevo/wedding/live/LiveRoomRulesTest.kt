/*
 * Robolectric tests of the server's room rules, seen through the app's own services.
 * LivePrepareViewModel checks which room types a host may open, and LiveInfoService checks
 * entering an encrypted room. prepare sets the type, clears the result, loads and waits for a new
 * result. code unwraps a Left into its FailureCodeMsg code. Signing in a different user between
 * calls changes whose rights the server checks.
 */
package com.alvevo.wedding.live

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveInfoService
import com.alvevo.wedding.live.model.LiveTypeBean
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.startRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveRoomRulesTest {

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    /**
     * Each call uses a fresh view model, so no result or type carries over from an earlier
     * prepare.
     */
    private fun prepare(type: LiveTypeBean): Either<Failure, *> {
        val viewModel = LivePrepareViewModel()
        viewModel.liveType.value = type
        // Cleared so the wait below only ends on this load's result, not on any value set before
        // it.
        viewModel.prepareResult.value = null
        viewModel.loadPrepareInfo()
        TestServer.waitFor { viewModel.prepareResult.value != null }
        return viewModel.prepareResult.value!!
    }

    /**
     * The casts throw ClassCastException if the result is a Right or a different Failure, which
     * fails the test.
     */
    private fun code(result: Either<Failure, *>): Int = ((result as Either.Left).a as Failure.FailureCodeMsg).code

    @Test
    fun theServerGrantsARoomOnlyForTypesTheHostHasTheRightFor() {
        TestServer.signInApp("13800000002")
        val normal = prepare(LiveTypeBean.LIVE_TYPE_NORMAL)
        // A granted normal room returns data whose string form contains a stream name.
        assertTrue((normal as Either.Right).b.toString().contains("stream_"))
        // An angel room needs a matchmaker level above 20, a meet room above 10.
        assertEquals(2002, code(prepare(LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL)))
        assertEquals(2002, code(prepare(LiveTypeBean.LIVE_TYPE_MEET)))

        // Without real-person verification no type is granted.
        TestServer.signInApp("13800000001")
        // Switching the signed-in user changes whose rights the next prepare is checked against.
        assertEquals(2001, code(prepare(LiveTypeBean.LIVE_TYPE_NORMAL)))
    }

    @Test
    fun anEncryptedRoomOpensOnlyToItsPassword() {
        val host = TestServer.signIn("13800000004")
        val token = host["secret"].asJsonObject["token"].asString
        // A separate host opens the room through the server with a password, before the app signs
        // in as the user who enters.
        val liveId = startRoom(token, 7, "2468")

        TestServer.signInApp("13800000002")
        var wrong: Either<Failure, LiveInfoBean>? = null
        // The callback stores the result, and waitFor ends once it is set.
        LiveInfoService().getLiveInfo(liveId, "1357") { wrong = it }
        TestServer.waitFor { wrong != null }
        assertEquals(2003, code(wrong!!))

        var right: Either<Failure, LiveInfoBean>? = null
        LiveInfoService().getLiveInfo(liveId, "2468") { right = it }
        TestServer.waitFor { right != null }
        // With the right password, the room info comes back with the encrypted multi-guest type.
        assertEquals(LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value, (right as Either.Right).b.live_type)
    }
}
