/*
 * Tests the recharge screens against TestServer. Every test starts from @Before, which starts the
 * app, sets up the image loader and signs in. Screens are built through screen(), which records
 * each controller, and @After tears down any not yet destroyed and sets PayTask back to failed. A
 * test's outcome is judged by the server's wallet balance before and after, together with toasts
 * and which activity opens next. open() builds whichever recharge class the host's intent names
 * and waits for its packs. answerFromWeChat replays WeChat's pay answer into WXPayEntryActivity.
 */
package com.alvevo.wedding.wallet

import com.alipay.sdk.app.PayTask
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.wallet.model.FirstChargeCheckService
import com.bralefen.imageloader.FrescoImageLoader
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralratra.laiyu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.android.controller.ActivityController
import androidx.recyclerview.widget.RecyclerView

/**
 * The recharge screen as the Mine tab opens it: the server's packs, an Alipay order that the
 * billing stand-in leaves unpaid (balance as it was, and the screen says so), then one the test
 * lets it pay (the server confirms it, the screen and then the Mine tab show the raised balance); a
 * custom amount below 18 yuan is refused there, one above buys ten coins a yuan; the half-screen
 * recharge opened from the gift panel keeps its own last pack; the first-recharge offer opens until
 * a recharge is confirmed, and a first recharge WeChat answers as paid opens its result (one it
 * answers unpaid does not); the recharge of a call short of coins pays with the last pay type used;
 * the pay entry closes on an intent that WeChat did not send.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeScreenTest {
    /**
     * Set by signIn; a later signIn replaces it, so later calls in that test go to the new
     * account.
     */
    private lateinit var token: String

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.startApp()
        FrescoImageLoader.init(app)
        signIn("13800000001")
    }

    private fun signIn(mobile: String) {
        token = token(TestServer.signInApp(mobile))
    }

    /**
     * Holds the controller of every screen built here, plus the Mine tab's, so teardown can reach
     * them all.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun unpaid() {
        // Resets the pay result so the next test starts with unpaid orders. Screens are then
        // paused, stopped and destroyed in that order, skipping ones already destroyed.
        PayTask.setResultStatusForTest(PayTask.STATUS_FAILED)
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private fun <T : android.app.Activity> screen(cls: Class<out T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }.get()

    /**
     * The server's balance for the current token, read as a Long.
     */
    private fun balance(): Long = TestServer.call("/xitang/v1/wallet/balance", token = token)["balance"].asLong

    @Test
    fun anUnpaidOrderLeavesTheBalanceAndAPaidOneRaisesItOnTheRechargeScreenAndTheMineTab() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("extra_tab", "mine"))
            .setup().also { screens.add(it) }
        fun mineShows() = main.get().findViewById<TextView>(R.id.mine_item_xitang)?.text?.toString()
        // The Mine tab's text must equal the server balance as plain digits.
        TestServer.waitFor { mineShows() == "${balance()}" }
        main.get().findViewById<android.view.View>(R.id.account_left_view).performClick()
        // The Mine tab is paused while recharge is on top and resumed after it finishes, following
        // the same order of lifecycle calls.
        main.pause()
        // Drains started intents until the RechargeActivity one. first() throws if they run out
        // (null) before it appears.
        val activity = screen(RechargeActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == RechargeActivity::class.java.name })
        val packs = activity.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        // Waits until the adapter has items and the list has laid out children.
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 && packs.childCount > 0 }
        val serverPacks = TestServer.call("/xitang/v1/wallet/charge_packs", token = token)["packets"].asJsonArray
        // The list shows one item per pack the server returns.
        assertEquals(serverPacks.size(), packs.adapter!!.itemCount)

        val before = balance()
        activity.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        activity.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        // PayTask has not been set to paid in this test yet, so the order ends with the failure
        // toast and the balance unchanged.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.payment_recharge_fail) }
        assertEquals(before, balance())

        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        activity.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { balance() > before }
        val raised = balance()
        TestServer.waitFor { activity.findViewById<TextView>(R.id.recharge_balance).text.contains("$raised") }
        assertTrue(raised > before)
        // Back on the Mine tab, it shows the raised balance.
        activity.finish()
        main.resume()
        TestServer.waitFor { mineShows() == "$raised" }
    }

    private fun open(start: (android.app.Activity) -> Unit): RechargeActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        // A pack list is awaited for both classes. screen() is bound to RechargeActivity, so
        // HalfRechargeActivity is built through the same path.
        val cls = if (intent.component!!.className == HalfRechargeActivity::class.java.name) HalfRechargeActivity::class.java else RechargeActivity::class.java
        val screen = screen(cls, intent)
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 && packs.childCount > 0 }
        return screen
    }

    private fun selectedPack(screen: RechargeActivity): String {
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        // getSelectedItem() must not be null here; the pack_id of the selected item is what the
        // tests compare.
        return (packs.adapter as RechargeAdapter).getSelectedItem()!!.chargePacketBean.pack_id
    }

    @Test
    fun aCustomAmountBelow18YuanIsRefusedAndOneAboveBuysTenCoinsAYuan() {
        val screen = open { RechargeActivity.start(it, "我的充值") }
        val custom = screen.findViewById<android.widget.EditText>(R.id.recharge_custom_yuan)
        custom.performClick()
        custom.setText("17")
        screen.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        val before = balance()
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        // No waitFor: 17 is refused with the toast before any payment, so the balance stays put
        // even though PayTask would pay.
        assertEquals("最低充值18元哦~", ShadowToast.getTextOfLatestToast())
        assertEquals(before, balance())

        custom.setText("20")
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        // 20 yuan at ten coins a yuan gives 20 × 10 = 200 coins.
        TestServer.waitFor { balance() == before + 200 }
    }

    @Test
    fun theHalfScreenKeepsItsOwnLastPackApartFromTheFullScreen() {
        val half = open { HalfRechargeActivity.startWithUid(it, "invest_send_gifts", "", null) }
        val packs = half.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        // The pack at index 1 is chosen, and its pack_id becomes the half screen's last pack.
        packs.getChildAt(1).performClick()
        val chosen = selectedPack(half)
        val before = balance()
        half.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        half.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.payment_recharge_fail) }
        assertEquals(before, balance())
        half.finish()

        // A new half screen starts on that same pack, while a new full screen starts on a
        // different one.
        assertEquals(chosen, selectedPack(open { HalfRechargeActivity.startWithUid(it, "invest_send_gifts", "", null) }))
        assertTrue(chosen != selectedPack(open { RechargeActivity.start(it, "我的充值") }))
    }

    @Test
    fun theFirstRechargeOfferOpensUntilARechargeIsConfirmed() {
        // Account 13800000031 has no recharge yet, so the first check must answer true.
        signIn("13800000031")
        var first: Boolean? = null
        FirstChargeCheckService().checkWithCallback { first = it }
        TestServer.waitFor { first != null }
        assertEquals(true, first)

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HalfRechargeActivity.startCheckFirstRecharge(host, "私信", "", null, null, null)
        val offer = screen(FirstRechargeActivity::class.java, shadowOf(host).nextStartedActivity)
        val before = balance()
        offer.findViewById<android.view.View>(R.id.first_recharge_submit).performClick()
        // Submitting the offer ends with the WeChat-not-installed toast. The balance and the
        // offer's availability are unchanged.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == offer.getString(R.string.share_wx_app_not_installed) }
        assertEquals(before, balance())
        assertTrue(FirstRechargeActivity.isFirstRechargeAvailable())

        val full = open { RechargeActivity.start(it, "我的充值") }
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        full.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        full.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        // Once this paid recharge is confirmed, the offer is no longer available and
        // startCheckFirstRecharge opens HalfRechargeActivity instead.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "充值成功" }
        assertTrue(balance() > before)
        assertEquals(false, FirstRechargeActivity.isFirstRechargeAvailable())
        HalfRechargeActivity.startCheckFirstRecharge(host, "私信", "", null, null, null)
        assertEquals(HalfRechargeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        first = null
        FirstChargeCheckService().checkWithCallback { first = it }
        TestServer.waitFor { first != null }
        assertEquals(false, first)
    }

    /** WeChat's answer to the app's pay entry, as WeChat sends it. */
    private fun answerFromWeChat(app: android.app.Application, errCode: Int) {
        var order: PayReq? = null
        // Each round drains started intents, looking for one aimed at the com.tencent.mm package,
        // and rebuilds the pay order from its extras.
        TestServer.waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }
                ?.let { order = PayReq().apply { fromBundle(it.extras) } }
            order != null
        }
        // The reply carries the requested errCode and the order's own prepayId, written into a
        // Bundle by PayResp.toBundle.
        val answer = Bundle().also { PayResp().apply { this.errCode = errCode; prepayId = order!!.prepayId }.toBundle(it) }
        val content = "weixin://app"
        // Opens the pay entry with the message fields the SDK checks: content, SDK version,
        // sending package, a checksum over those three, and the pay command type.
        screen(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java).putExtras(answer)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX))
    }

    @Test
    fun aFirstRechargePaidInWeChatOpensTheResultOfTheChosenPackAndAnUnpaidOneDoesNot() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000031")
        var first: Boolean? = null
        FirstChargeCheckService().checkWithCallback { first = it }
        TestServer.waitFor { first != null }
        // WeChat is on the phone, with the pay entry it names to the SDK.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
            }
        })
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HalfRechargeActivity.startCheckFirstRecharge(host, "私信", "", null, null, null)
        val offer = screen(FirstRechargeActivity::class.java, shadowOf(host).nextStartedActivity)
        // Picks offer item 2 before paying, which the paid answer below turns into +600 coins.
        offer.findViewById<android.view.View>(R.id.first_recharge_item_2).performClick()
        val before = balance()

        offer.findViewById<android.view.View>(R.id.first_recharge_submit).performClick()
        // ERR_COMM leads to the failure toast, an unchanged balance and an offer screen that stays
        // open.
        answerFromWeChat(app, BaseResp.ErrCode.ERR_COMM)
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.payment_recharge_fail) }
        assertEquals(before, balance())
        assertFalse(offer.isFinishing)

        offer.findViewById<android.view.View>(R.id.first_recharge_submit).performClick()
        answerFromWeChat(app, BaseResp.ErrCode.ERR_OK)
        // ERR_OK closes the offer, adds 600 coins and ends the offer's availability.
        TestServer.waitFor { offer.isFinishing }
        assertEquals(before + 600, balance())
        assertFalse(FirstRechargeActivity.isFirstRechargeAvailable())
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == FirstRechargeResultActivity::class.java.name }
        val result = screen(FirstRechargeResultActivity::class.java, opened)
        val image = TestServer.call("/xitang/v1/account/my_status", token = token)["type_one_result_image"].asString
        // The result screen's background image request must name the server's
        // type_one_result_image.
        assertTrue(result.findViewById<SimpleDraweeView>(R.id.first_recharge_bg).controller.toString().contains(image))
        result.findViewById<android.view.View>(R.id.first_recharge_result_ok).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun aCallShortOfCoinsPaysWithTheLastPayTypeUsed() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CPNoMoneyRechargeActivity.start(host, "视频通话", "100002")
        val screen = screen(CPNoMoneyRechargeActivity::class.java, shadowOf(host).nextStartedActivity)
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 }
        val before = balance()

        // With lastRechargeType 50 the submit ends with the WeChat-not-installed toast and no
        // balance change.
        RechargeActivity.lastRechargeType = 50
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.share_wx_app_not_installed) }
        assertEquals(before, balance())

        // With lastRechargeType 51 and PayTask paying, the screen finishes and the balance rises.
        RechargeActivity.lastRechargeType = 51
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { screen.isFinishing }
        assertTrue(balance() > before)
    }

    @Test
    fun thePayEntryClosesOnAnIntentWeChatDidNotSend() {
        val app = RuntimeEnvironment.getApplication()
        // An intent without WeChat's message extras leaves the entry finishing right after setup.
        assertTrue(screen(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)).isFinishing)
    }
}
