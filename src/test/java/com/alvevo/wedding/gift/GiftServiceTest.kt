/*
 * Calls the gift services directly and compares the server wallets before and after each call. It
 * covers a priced send, a send refused for its price, backpack sends that use up an item, and
 * GiftVideoManager fetching and unpacking an effect. Each callback stores its reply in a local var
 * that waitFor polls, so the assertions run only after the reply. setUp signs the receiver in on
 * the server only and the sender into the app, so the services act for the sender.
 */
package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackSendResultBean
import com.alvevo.wedding.gift.model.BackpackSendService
import com.alvevo.wedding.gift.model.BackpackService
import com.alvevo.wedding.gift.model.GiftResBean
import com.alvevo.wedding.gift.model.GiftSendResultBean
import com.alvevo.wedding.gift.model.GiftSendRoomService
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.giftPanel
import com.ralratra.laiyu.testing.token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Gifts against the replacement server: the panel, sending from the wallet and from the backpack,
 * and the effect files.
 */
@RunWith(RobolectricTestRunner::class)
class GiftServiceTest {
    private lateinit var token: String
    private lateinit var receiverToken: String

    @Before
    fun signIn() {
        TestServer.startApp()
        receiverToken = TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString
        token = token(TestServer.signInApp("13800000001"))
    }

    private fun wallet(t: String) = TestServer.call("/xitang/v1/wallet/balance", token = t)

    @Test
    fun thePanelShowsTheServersGiftsAndSendingChargesTheWallet() {
        // The loaded panel's getGift and GiftDataSource.getGiftById must return the same bean for
        // this id.
        val ring = giftPanel().getGift("2012157633")!!
        assertEquals("520", ring.amount)
        assertTrue(ring.isBigGift)
        assertEquals(ring, GiftDataSource.getGiftById("2012157633"))

        val before = wallet(token)["balance"].asLong
        val incomeBefore = wallet(receiverToken)["balance_p"].asLong
        var result: Either<Failure, GiftSendResultBean>? = null
        // Sends two of gift 2012157631. The expected change of 20 on both sides means a unit price
        // of 10, and the result carries the sender's new balance.
        GiftSendRoomService().sendGift("r1", "100002", "2012157631", "2", "dcsn", null, null) { result = it }
        TestServer.waitFor { result != null }
        assertEquals(before - 20, (result as Either.Right).b.balance)
        assertEquals(before - 20, wallet(token)["balance"].asLong)
        assertEquals(incomeBefore + 20, wallet(receiverToken)["balance_p"].asLong)
    }

    @Test
    fun aGiftAboveTheBalanceIsRefusedWith104AndChargesNothing() {
        val before = wallet(token)["balance"].asLong
        var result: Either<Failure, GiftSendResultBean>? = null
        // Two of the 520-priced ring cost 1040, which is more than the starting balance, so the
        // server answers with code 104 and charges nothing.
        GiftSendRoomService().sendGift("r1", "100002", "2012157633", "2", "dcsn", null, null) { result = it }
        TestServer.waitFor { result != null }
        assertEquals(104, ((result as Either.Left).a as Failure.FailureCodeMsg).code)
        assertEquals(before, wallet(token)["balance"].asLong)
    }

    @Test
    fun aBackpackItemIsUsedUpWithoutChargingTheWallet() {
        var backpack: Either<Failure.FailureCodeMsg, BackpackBean>? = null
        BackpackService().getBackpack { backpack = it }
        TestServer.waitFor { backpack != null }
        // single() fails the test unless the backpack holds exactly one item, and that item must
        // have a balance of 2.
        val item = (backpack as Either.Right).b.items!!.single()
        assertEquals(2L, item.balance)

        val before = wallet(token)["balance"].asLong
        // Both sends of the item's balance succeed. The third finds none left and comes back as
        // Left, and the wallet balance never changes.
        repeat(2) {
            var sent: Either<Failure.FailureCodeMsg, BackpackSendResultBean>? = null
            BackpackSendService().sendBackpack(item.relate_id, "100002", item.config_id, "dcsn") { sent = it }
            TestServer.waitFor { sent != null }
            assertTrue(sent is Either.Right)
        }
        var third: Either<Failure.FailureCodeMsg, BackpackSendResultBean>? = null
        BackpackSendService().sendBackpack(item.relate_id, "100002", item.config_id, "dcsn") { third = it }
        TestServer.waitFor { third != null }
        assertTrue(third is Either.Left)
        assertEquals(before, wallet(token)["balance"].asLong)
    }

    @Test
    fun aGiftEffectIsDownloadedFromTheServerAndUnzipped() {
        val effects = TestServer.call("/xitang/v1/gift/versions")["list"].asJsonArray
        val json = effects[0].asJsonObject
        // The resource id, biz id, file URL and checksum come from the first entry of the server's
        // version list.
        val effect = GiftResBean(json["resource_id"].asString, 4, json["biz_id"].asString, json["file_url"].asString, 1, json["checksum"].asString)
        var dir: String? = null
        var failed = false
        val listener = object : GiftVideoManager.OnDownloadPngListener {
            override fun onDownloadSuccess(resBean: GiftResBean, zipDir: String) {
                dir = zipDir
            }

            override fun onDownloadFailed(resBean: GiftResBean?) {
                failed = true
            }
        }
        // loadGift reports through the listener. The wait stops on either flag, and assertNotNull
        // then fails the test if the load failed.
        GiftVideoManager.getInstance().loadGift(effect, listener)
        TestServer.waitFor { dir != null || failed }
        assertNotNull(dir)
        // The unpacked directory must hold exactly config.json and video.mp4.
        assertEquals(setOf("config.json", "video.mp4"), File(dir!!).list()!!.toSet())
        assertTrue(GiftVideoManager.getInstance().isGiftUnzipped(effect.biz_id))

        // An effect whose file is not on the server is reported as failed and leaves nothing.
        val missing = effect.copy(biz_id = "gone", file_url = effect.file_url!!.replace("ring520.zip", "gone.txt"))
        // The flag is reset because the listener, and with it the flag, is shared with the first
        // load.
        failed = false
        GiftVideoManager.getInstance().loadGift(missing, listener)
        TestServer.waitFor { failed }
        assertTrue(!GiftVideoManager.getInstance().isGiftUnzipped("gone"))
    }
}
