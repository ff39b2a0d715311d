package com.alvevo.wedding.wallet

import com.alipay.sdk.app.PayTask
import com.alvevo.wedding.wallet.model.FirstChargeCheckService
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The recharge screen as the Mine tab opens it: the server's packs, an Alipay order that the
 * billing stand-in leaves unpaid (balance as it was, and the screen says so), then one the test
 * lets it pay (the server confirms it and the screen shows the raised balance); the half-screen
 * recharge opened from the gift panel keeps its own last pack; the first-recharge offer opens until
 * a recharge is confirmed; the recharge of a call short of coins pays with the last pay type used.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeScreenTest {
    private lateinit var token: String

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppEnv.init(app, "com.ralratra.laiyu", "key", 1, "wedding")
        FrescoImageLoader.init(app)
        TestServer.start()
        signIn("13800000001")
    }

    private fun signIn(mobile: String) {
        val me = TestServer.signIn(mobile)
        token = me["secret"].asJsonObject["token"].asString
        UserUtils.setToken(token)
        UserUtils.setUid(me["uid"].asString)
    }

    @After
    fun unpaid() {
        PayTask.setResultStatusForTest(PayTask.STATUS_FAILED)
    }

    private fun balance(): Long = TestServer.call("/xitang/v1/wallet/balance", token = token)["balance"].asLong

    @Test
    fun anUnpaidOrderLeavesTheBalanceAndAPaidOneRaisesIt() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open {
            it.setContentView(com.alvevo.wedding.home.ui.MineAccountView(it, null))
            it.findViewById<android.view.View>(R.id.account_left_view).performClick()
        }
        val packs = activity.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        val serverPacks = TestServer.call("/xitang/v1/wallet/charge_packs", token = token)["packets"].asJsonArray
        assertEquals(serverPacks.size(), packs.adapter!!.itemCount)

        val before = balance()
        activity.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        activity.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.payment_recharge_fail) }
        assertEquals(before, balance())

        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        activity.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { balance() > before }
        val raised = balance()
        TestServer.waitFor { activity.findViewById<TextView>(R.id.recharge_balance).text.contains("$raised") }
        assertTrue(raised > before)
    }

    private fun open(start: (android.app.Activity) -> Unit): RechargeActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        val cls = if (intent.component!!.className == HalfRechargeActivity::class.java.name) HalfRechargeActivity::class.java else RechargeActivity::class.java
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 && packs.childCount > 0 }
        return screen
    }

    private fun selectedPack(screen: RechargeActivity): String {
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        return (packs.adapter as RechargeAdapter).getSelectedItem()!!.chargePacketBean.pack_id
    }

    @Test
    fun theHalfScreenKeepsItsOwnLastPackApartFromTheFullScreen() {
        val half = open { HalfRechargeActivity.startWithUid(it, "invest_send_gifts", "", null) }
        val packs = half.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        packs.getChildAt(1).performClick()
        val chosen = selectedPack(half)
        val before = balance()
        half.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        half.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.payment_recharge_fail) }
        assertEquals(before, balance())
        half.finish()

        assertEquals(chosen, selectedPack(open { HalfRechargeActivity.startWithUid(it, "invest_send_gifts", "", null) }))
        assertTrue(chosen != selectedPack(open { RechargeActivity.start(it, "我的充值") }))
    }

    @Test
    fun theFirstRechargeOfferOpensUntilARechargeIsConfirmed() {
        signIn("13800000031")
        var first: Boolean? = null
        FirstChargeCheckService().checkWithCallback { first = it }
        TestServer.waitFor { first != null }
        assertEquals(true, first)

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HalfRechargeActivity.startCheckFirstRecharge(host, "私信", "", null, null, null)
        val offer = Robolectric.buildActivity(FirstRechargeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val before = balance()
        offer.findViewById<android.view.View>(R.id.first_recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == offer.getString(R.string.share_wx_app_not_installed) }
        assertEquals(before, balance())
        assertTrue(FirstRechargeActivity.isFirstRechargeAvailable())

        val full = open { RechargeActivity.start(it, "我的充值") }
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        full.findViewById<android.view.View>(R.id.recharge_type_ali).performClick()
        full.findViewById<android.view.View>(R.id.recharge_submit).performClick()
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

    @Test
    fun aCallShortOfCoinsPaysWithTheLastPayTypeUsed() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CPNoMoneyRechargeActivity.start(host, "视频通话", "100002")
        val controller = Robolectric.buildActivity(CPNoMoneyRechargeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = controller.get()
        val packs = screen.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 }
        val before = balance()

        RechargeActivity.lastRechargeType = 50
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.share_wx_app_not_installed) }
        assertEquals(before, balance())

        RechargeActivity.lastRechargeType = 51
        PayTask.setResultStatusForTest(PayTask.STATUS_PAID)
        screen.findViewById<android.view.View>(R.id.recharge_submit).performClick()
        TestServer.waitFor { screen.isFinishing }
        assertTrue(balance() > before)
    }
}
