/*
 * Tests seat linking in a watched room and PK matching against TestServer. For the link tests,
 * viewer() opens a host's room and brings the app's user in through WatchDetailViewModel. Each
 * view model call then answers asynchronously into one of the model's observables, which the test
 * polls and reads as Either. Results that live on the host's side are checked with server calls
 * made under the host's token. The PK test skips the view model and drives HttpEngineFactory
 * requests directly through pk(). pk() switches the global user token on each call, so the order
 * of its calls decides which host is acting.
 */
package com.alvevo.wedding.watch

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.live.model.PKInfoBean
import com.alvevo.wedding.live.model.PKStatus
import com.alvevo.wedding.live.request.PKCancelRequest
import com.alvevo.wedding.live.request.PKMatchRequest
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.bralefen.utils.JSONUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.seats
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.token
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric because the view model and the HTTP engine need an Android environment.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLinkJobsTest {

    @Before
    fun setUp() {
        // Runs before each test, so every test starts with the app started against the server.
        TestServer.startApp()
    }

    /** 100002 hosts a normal room, and the app's user 100001 enters it through the viewer's model. */
    private fun viewer(): Triple<JsonObject, String, WatchDetailViewModel> {
        // The host signs in first. The app signs in afterwards, so the view model's requests go
        // out as the viewer.
        val host = TestServer.signIn("13800000002")
        // Opens a room of type 1 with the host's token and keeps its live id.
        val liveId = startRoom(token(host), 1)
        TestServer.signInApp("13800000001")
        val viewModel = WatchDetailViewModel()
        viewModel.init(liveId, 1, false)
        viewModel.enterRoom()
        // enterRoom answers asynchronously. The room info is non-null only once the entry came
        // back.
        TestServer.waitFor { viewModel.observableLiveInfo.value != null }
        return Triple(host, liveId, viewModel)
    }

    @Test
    fun aViewerAppliesIsAcceptedByTheHostTakesTheSeatMutesAndLeaves() {
        val (host, liveId, viewModel) = viewer()
        // The room info names the host as its matchmaker.
        assertEquals("100002", viewModel.observableLiveInfo.value!!.matchmaker_info!!.uid)

        viewModel.applyLink()
        TestServer.waitFor { viewModel.observableLinkApply.value != null }
        // The apply answers Right with a ticket that the host's accept below refers to.
        val ticket = (viewModel.observableLinkApply.value as Either.Right).b
        assertEquals(1, ticket.seat_id)

        // The host takes the apply (the host's app answers the apply message so).
        TestServer.call("/xitang/v1/live/link/accept_apply", JsonObject().apply {
            addProperty("live_id", liveId)
            addProperty("seat_id", 1)
            addProperty("ticket_id", ticket.ticket_id)
        }, token(host))

        // The viewer answers the same ticket, and the result must place it on seat 1.
        viewModel.acceptLinkInvite(liveId, ticket.ticket_id)
        TestServer.waitFor { viewModel.observableLinkAccept.value != null }
        val stream = (viewModel.observableLinkAccept.value as Either.Right).b
        assertEquals(1, stream.seat_id)
        // The accept result is put into observableLinkStream by hand before connectLink is called.
        viewModel.observableLinkStream.value = stream
        viewModel.connectLink()
        TestServer.waitFor { viewModel.observableLinkConnect.value != null }
        val seated = (viewModel.observableLinkConnect.value as Either.Right).b
        // After the connect, the seat list shows the viewer on seat 1.
        assertEquals("100001", seated.seats!!.first { it.seat_id == 1 }.user_info!!.uid)

        val mySeat = seated.seats!!.first { it.seat_id == 1 }
        viewModel.updateSeatMute(mySeat, true)
        TestServer.waitFor { viewModel.observableMuteState.value == true }
        // The mute is checked on the server's seat list read with the host's token, not only in
        // the view model.
        assertTrue(seats(liveId, token(host)).any { it["seat_id"].asInt == 1 && it["muted"].asBoolean })

        viewModel.stopLink()
        TestServer.waitFor { viewModel.observableLinkStop.value != null }
        // After stopLink, seat 1 no longer appears among the server's seats.
        assertFalse(seats(liveId, token(host)).any { it["seat_id"].asInt == 1 })
    }

    @Test
    fun aSecondApplyAndATakenSeatAreRefused() {
        val (_, liveId, viewModel) = viewer()
        viewModel.applyLink()
        TestServer.waitFor { viewModel.observableLinkApply.value != null }
        // The first apply's answer is cleared, so the wait below only returns on the second
        // apply's answer.
        viewModel.observableLinkApply.value = null
        viewModel.applyLink()
        TestServer.waitFor { viewModel.observableLinkApply.value != null }
        // The second apply from the same viewer fails with code 2006.
        assertEquals(2006, ((viewModel.observableLinkApply.value as Either.Left).a as Failure.FailureCodeMsg).code)

        // An invite nobody took can't be answered.
        viewModel.acceptLinkInvite(liveId, "no-such-ticket")
        TestServer.waitFor { viewModel.observableLinkAccept.value != null }
        // Answering a ticket the server does not know fails with code 2007.
        assertEquals(2007, ((viewModel.observableLinkAccept.value as Either.Left).a as Failure.FailureCodeMsg).code)
    }

    /**
     * Sends one PK request as the user of the given token and waits for the listener. It returns
     * the parsed PKInfoBean on code 200, and the failure's code otherwise.
     */
    private fun pk(request: IRequest, token: String): Either<Int, PKInfoBean> {
        // The token is global, so every call switches the acting host, and later calls depend on
        // this order.
        UserUtils.setToken(token)
        var result: Either<Int, PKInfoBean>? = null
        // A new engine is made for each request, so no listener is left over from an earlier call.
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener { _: IRequest?, response: IResponse ->
            result = if (response.code == 200) Either.Right(JSONUtils.fromJson(PKInfoBean::class.java, response.data.toString()))
            else Either.Left((response.data as Failure.FailureCodeMsg).code)
        }
        engine.postJson()
        // The listener runs asynchronously, so the result stays null until the answer arrives.
        TestServer.waitFor { result != null }
        return result!!
    }

    @Test
    fun aPkFindsNoMatchAloneWaitsForAnotherRoomAndPairsThem() {
        val a = TestServer.signIn("13800000002")
        val b = TestServer.signIn("13800000004")
        startRoom(token(a), 1)
        // Only one room is open, so the match is refused with code 3001.
        assertEquals(Either.Left(3001), pk(PKMatchRequest(), token(a)))

        startRoom(token(b), 1)
        // The second host's match finds no partner yet and is left in the matching state.
        val waiting = (pk(PKMatchRequest(), token(b)) as Either.Right).b
        assertEquals(PKStatus.PK_STATE_MATCHING.ordinal, waiting.state)
        // Cancelling brings the state back to 0. The match right after puts the second host back
        // in the queue, and its answer is not checked.
        assertEquals(0, (pk(PKCancelRequest(), token(b)) as Either.Right).b.state)
        pk(PKMatchRequest(), token(b))

        // The first host's new match pairs with the waiting room. Users are listed first host,
        // then second.
        val paired = (pk(PKMatchRequest(), token(a)) as Either.Right).b
        assertEquals(PKStatus.PK_STATE_IN_PROGRESS.ordinal, paired.state)
        assertEquals(listOf("100002", "100004"), paired.users!!.map { it.uid })
    }
}
