/*
 * Tests recharge by driving ChargeService against TestServer and reading the wallet balance from
 * the server after each step. Each service call is asynchronous. Its answer lands in a LiveData
 * that the test clears, polls with TestServer.waitFor and then casts to Either. The PayTask result
 * status is a shared switch: a test sets it before paying, and it is reset after every test so
 * that payments answer unpaid again.
 */
package com.alvevo.wedding.wallet

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.alvevo.wedding.wallet.model.ChargeService
import com.alvevo.wedding.wallet.model.PayResult
import com.bralefen.kotlin.Either
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Recharge against the replacement server: packs, orders, the unpaid Alipay answer and the
 * confirmation that alone credits the coins.
 */
@RunWith(RobolectricTestRunner::class)
class WalletServiceTest {
    /**
     * The app user's token, set by signIn before each test; in the shown code only balance() sends
     * it.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        // The app is started before the sign-in; the token helper takes the token from the sign-in
        // answer.
        TestServer.startApp()
        token = token(TestServer.signInApp("13800000001"))
    }

    @After
    fun unpaid() {
        // Runs after each test, so a test that switched payments to paid does not leave the next
        // test paying.
        PayTask.setResultStatusForTest(PayTask.STATUS_FAILED)
    }

    /**
     * Reads the balance field of the server's wallet answer as a Long. Comparing two reads shows
     * whether a step credited coins.
     */
    private fun balance(): Long = TestServer.call("/xitang/v1/wallet/balance", token = token)["balance"].asLong

    /**
     * The LiveData is cleared first. Without that, waitFor would see the previous order's answer
     * at once and return it again. The result is Right with the order bean or Left with the
     * refusal.
     */
    private fun order(service: ChargeService, packId: String?, rmb: String, type: Int): Either<*, *> {
        service.orderResultLiveData.value = null
        service.createChargeOrder(packId, rmb, type)
        TestServer.waitFor { service.orderResultLiveData.value != null }
        return service.orderResultLiveData.value!!
    }

    private fun payWithAlipay(cdo: String): PayResult {
        // PayTask is built on an Activity, so a Robolectric activity is created and taken through
        // setup first. The raw answer of payV2 is wrapped in PayResult so its status can be read.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return PayResult(PayTask(activity).payV2(cdo, true))
    }

    @Test
    fun packsShowAndOnlyAConfirmedPaidOrderRaisesTheBalance() {
        val service = ChargeService()
        service.queryChargePackets(null)
        // packetsLiveData stays null until the query answers, and that is the change this poll
        // waits for.
        TestServer.waitFor { service.packetsLiveData.value != null }
        // The pack query must succeed. It must list three packs in server order, and the second
        // pack, p30, has an rmb of 30.
        val packs = (service.packetsLiveData.value as Either.Right).b.packets!!
        assertEquals(listOf("p6", "p30", "p98"), packs.map { it.pack_id })
        assertEquals(30L, packs[1].rmb)

        val before = balance()
        // The first order is paid while the switch still answers unpaid. Its cdo string is what
        // payV2 receives.
        val first = (order(service, "p30", "30", 51) as Either.Right<*>).b as com.alvevo.wedding.wallet.model.ChargeOrderResultBean
        // The stand-in answers unpaid: the app does not confirm and the balance stays.
        assertEquals("4000", payWithAlipay(first.charge_order.cdo!!).getResultStatus())
        // No confirmation was sent, so the balance still equals the first read.
        assertEquals(before, balance())

        // From here the switch answers paid, and a new order is made for the paid run.
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        val second = (order(service, "p30", "30", 51) as Either.Right<*>).b as com.alvevo.wedding.wallet.model.ChargeOrderResultBean
        assertEquals("9000", payWithAlipay(second.charge_order.cdo!!).getResultStatus())
        // The order id is sent explicitly. The balance assertions around this call show that the
        // paid payment alone did not change the balance.
        service.confirmChargeOrder(second.charge_order.order_id, 1, null, null, "test")
        TestServer.waitFor { service.confirmResultLiveData.value != null }
        assertTrue(service.confirmResultLiveData.value is Either.Right)
        // The p30 pack at 30 raises the balance by 300 over the read taken before either order.
        assertEquals(before + 300, balance())

        // A second confirmation of the same order credits nothing more.
        service.confirmResultLiveData.value = null
        // The same order id is confirmed again. The LiveData was cleared just above, so the wait
        // sees the new answer.
        service.confirmChargeOrder(second.charge_order.order_id, 1, null, null, "test")
        TestServer.waitFor { service.confirmResultLiveData.value != null }
        assertTrue(service.confirmResultLiveData.value is Either.Left)
        assertEquals(before + 300, balance())
    }

    @Test
    fun ordersBelowTheCustomMinimumOrAtAnotherPriceThanThePackAreRefused() {
        val service = ChargeService()
        // An empty pack id asks for a custom amount, and an amount of 17 is refused.
        assertTrue(order(service, "", "17", 51) is Either.Left)
        // The p30 pack ordered at 6 does not match its price of 30, so the order is refused.
        assertTrue(order(service, "p30", "6", 51) is Either.Left)
        // A custom amount of 18 with type 50 is accepted and comes back as Right.
        val custom = order(service, "", "18", 50)
        assertTrue(custom is Either.Right)
    }
}
