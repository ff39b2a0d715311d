package com.alvevo.wedding.cp

import android.os.Looper
import androidx.lifecycle.Observer
import com.alvevo.wedding.cp.model.CPLinkService
import com.alvevo.wedding.cp.model.CPMatchResult
import com.alvevo.wedding.cp.model.CPMatchViewModel
import com.bralefen.kotlin.Either
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvevo.wedding.message.ImUsers
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Calls and random match against the replacement server: the app is signed in as one user, the
 * other party acts through the server's own paths and reads what reached it over IM.
 */
@RunWith(RobolectricTestRunner::class)
class CPLinkJobsTest {

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    /** The other party online on IM, as a second client. */
    private fun online(mobile: String) = ImUsers.peer(mobile)

    /** The custom link messages (type and data) the other party received online from peer, oldest first. */
    private fun linkMessages(callee: ImUsers.Peer, peer: String): List<JsonObject> =
        callee.received(ImUsers.Me(peer)).reversed()
            .map { JsonParser.parseString(it["elem"].asJsonObject["data"].asString).asJsonObject }

    @Test
    fun callRingsTheOtherUserWhoAnswersOrRefuses() {
        TestServer.signInApp("13800000001")
        val callee = online("13800000002")
        val service = CPLinkService()
        val ticket = (TestServer.await { service.linkApply("100002", true, it) } as Either.Right).b
        val apply = linkMessages(callee, "100001").last()
        assertEquals(161, apply["type"].asInt)
        val applyData = JsonParser.parseString(apply["data"].asString).asJsonObject
        assertEquals(ticket.ticket_id, applyData["ticket_id"].asString)
        assertEquals("100001", applyData["operate_by"].asJsonObject["uid"].asString)

        // The callee refuses through the server; a second call can then go through and be cancelled.
        TestServer.call("/platform/v1/message/link/reject", JsonObject().apply { addProperty("ticket_id", ticket.ticket_id) },
            callee.token)
        val again = (TestServer.await { service.linkApply("100002", false, it) } as Either.Right).b
        var cancelCode = 0
        service.linkCancel(1, again.ticket_id) { cancelCode = it }
        TestServer.waitFor { cancelCode != 0 }
        assertEquals(200, cancelCode)
        assertEquals(162, linkMessages(callee, "100001").last()["type"].asInt)
    }

    @Test
    fun callWithoutAMinuteOfBalanceOrToABusyUserIsRefused() {
        TestServer.signInApp("13800000001")
        online("13800000002")
        val service = CPLinkService()
        // A first call goes out; a second one to the same user, busy in the first, is refused, and
        // a user without a minute's coins cannot call at all.
        assertTrue(TestServer.await { service.linkApply("100002", true, it) } is Either.Right)
        assertEquals(8204, (TestServer.await { service.linkApply("100002", true, it) } as Either.Left).a.code)

        TestServer.signInApp("13800000003")
        assertEquals(104, (TestServer.await { service.linkApply("100004", true, it) } as Either.Left).a.code)
    }

    @Test
    fun matchRingsAnOnlineUserOfTheOtherGenderOrAsksAgainLater() {
        TestServer.signInApp("13800000001")
        val vm = CPMatchViewModel()
        val results = ArrayList<CPMatchResult>()
        vm.getMatchResult().observeForever(Observer { results.add(it) })
        vm.setVoiceMatch(true)
        vm.startMatch()
        TestServer.waitFor { results.size == 1 }
        assertTrue(results[0].success)
        assertNull(results[0].bean?.target)
        assertEquals(5L, results[0].bean?.frequency)

        val other = online("13800000002")
        vm.requestMatch()
        TestServer.waitFor { results.size == 2 }
        assertEquals("清荷", results[1].bean?.target?.nickname)
        val apply = linkMessages(other, "100001").last()
        assertEquals(161, apply["type"].asInt)
        assertEquals(true, JsonParser.parseString(apply["data"].asString).asJsonObject["is_match"].asBoolean)
    }

    @Test
    fun matchWithoutAMinuteOfBalanceIsAnswered129() {
        TestServer.signInApp("13800000003")
        val vm = CPMatchViewModel()
        var result: CPMatchResult? = null
        vm.getMatchResult().observeForever(Observer { result = it })
        vm.startMatch()
        TestServer.waitFor { result != null }
        assertEquals(129, result!!.code)
        assertNull(result!!.bean)
    }

    /** A connected video call from the app's user to 100002, who answered and entered the room through the server. */
    private fun connectedVideoCall(): String {
        TestServer.signInApp("13800000001")
        val callee = online("13800000002")
        val service = CPLinkService()
        val ticket = (TestServer.await { service.linkApply("100002", false, it) } as Either.Right).b.ticket_id
        val body = JsonObject().apply { addProperty("ticket_id", ticket) }
        TestServer.call("/platform/v1/message/link/accept", body, callee.token)
        TestServer.call("/platform/v1/message/link/connect", body, callee.token)
        assertTrue(TestServer.await { service.linkConnect(ticket, false, it) } is Either.Right)
        return ticket
    }

    private class DeductEvents : CPDeductListener {
        val due = ArrayList<Long>()
        val elapsed = ArrayList<Long>()
        var stopped = false
        var short = false
        override fun onRemaining(remainingTime: Long) {}
        override fun onDeductDue(remainingTime: Long) { due.add(remainingTime) }
        override fun onDurationText(text: String) {}
        override fun onElapsed(elapsedTime: Long) { elapsed.add(elapsedTime) }
        override fun onDeductStopped() { stopped = true }
        override fun onBalanceShort() { short = true }
    }

    @Test
    fun connectedVideoCallTakesTheCardForItsFirstMinuteThenCoinsAndPromptsWhenTheNextCannotBePaid() {
        val ticket = connectedVideoCall()
        fun wallet(path: String) = TestServer.call("/xitang/v1/wallet/$path", null, UserUtils.getToken())
        val events = DeductEvents()
        val deduct = CPDeductManager(events)
        deduct.start(ticket, 300, true)
        // The caller's one video card pays the first minute: no coins go.
        TestServer.waitFor { wallet("discount_card")["video_card"].asLong == 0L }
        assertEquals(520L, wallet("balance")["balance"].asLong)
        // The next minute (the timer started again) takes 300 of the 520 coins; the 220 left cannot pay
        // another, so the call counts down its last minute and asks for a recharge a second into it.
        deduct.start(ticket, 300, true)
        TestServer.waitFor { events.due.isNotEmpty() }
        assertTrue(events.due[0] in 55L..60L)
        TestServer.waitFor(4000) { events.elapsed.any { deduct.isTipTimeAt(it) } }
        deduct.release()
        assertEquals(220L, wallet("balance")["balance"].asLong)
        assertEquals(false, events.short)
    }

    @Test
    fun chargingAfterTheOtherSideHungUpStopsTheCall() {
        val ticket = connectedVideoCall()
        TestServer.call("/platform/v1/message/link/disconnect", JsonObject().apply { addProperty("link_id", ticket) },
            TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString)
        val events = DeductEvents()
        val deduct = CPDeductManager(events)
        deduct.start(ticket, 300, true)
        // The refused charge is tried once more a second later, then the call is stopped.
        TestServer.waitFor(5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            events.stopped
        }
        deduct.release()
        assertEquals(false, events.short)
    }
}
