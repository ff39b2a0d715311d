/*
 * Hosts GiftView in a plain activity, or reaches it through the chat screen, loads the server's
 * backpack and gift categories into it, and taps cells to send. In the room test the listener
 * sends through GiftSendRoomService, and a successful result updates the panel's balance. The test
 * then checks the new balance in the panel, in both wallets on the server, in a CPViewModel and in
 * BalanceService. The chat test first spends the whole balance, so tapping a priced gift must lead
 * to the recharge path.
 */
package com.alvevo.wedding.gift

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftSendRoomService
import com.alvevo.wedding.gift.model.BackpackService
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.ui.ChatActivity
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowToast
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.giftPanel
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.token
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The gift panel as a room hosts it: the server's gifts and my backpack, a second tap on the
 * chosen gift sends it (the wallet pays, the receiver's income rises, the panel shows the new
 * balance, and so does every wallet listener such as a call's), and the balance opens the
 * half-screen recharge; a gift above the balance in a chat offers the recharge instead.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    private lateinit var token: String
    private lateinit var receiverToken: String
    private lateinit var receiverUid: String

    @Before
    fun signIn() {
        // The receiver signs in on the server only, to get a token for reading its income. The
        // sender is signed into the app last, so the services act for the sender.
        val app = RuntimeEnvironment.getApplication()
        TestServer.startApp()
        FrescoImageLoader.init(app)
        val receiver = TestServer.signIn("13800000002")
        receiverToken = receiver["secret"].asJsonObject["token"].asString
        receiverUid = receiver["uid"].asString
        token = token(TestServer.signInApp("13800000001"))
    }

    @After
    fun closeChat() = ImUsers.logout()

    /**
     * Reads a wallet on the server with the given token. The tests use balance as the spendable
     * amount, and balance_p as the amount that rises on the receiver's side when a gift arrives.
     */
    private fun wallet(t: String) = TestServer.call("/xitang/v1/wallet/balance", token = t)

    /**
     * Depth-first search for a gift cell by name. Inside a RecyclerView it checks each direct
     * child's tv_gift_name, then recurses into every child group, and returns the first match or
     * null. Only cells that are already laid out can be found, so callers retry it in waitFor.
     */
    private fun cellNamed(root: View, name: String): View? {
        if (root is RecyclerView) {
            for (i in 0 until root.childCount) {
                val cell = root.getChildAt(i)
                if (cell.findViewById<TextView>(R.id.tv_gift_name)?.text == name) return cell
            }
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                cellNamed(root.getChildAt(i), name)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun theServersGiftsShowAndASecondTapSendsTheChosenOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = GiftView(activity, null)
        activity.setContentView(panel)
        var sent: GiftBean? = null
        // The listener acts as a room host would: it records the gift and sends one of it to the
        // receiver. Only a successful result pushes the returned balance into the panel, so a
        // failure leaves the panel as it was.
        panel.bindListener(object : GiftViewListener {
            override fun onSendGift(gift: GiftBean) {
                sent = gift
                GiftSendRoomService().sendGift("r1", receiverUid, gift.gift_id, "1", "dcsn", null, null) {
                    if (it is Either.Right) panel.updateBalance(it.b.balance)
                }
            }

            override fun onSendBackpack(backpack: BackpackItemBean) {}
            override fun onSelectUser(userInfoBean: UserInfoBean) {}
            override fun onBackpackTabChanged(isBackpack: Boolean) {}
        })
        // Selecting the receiver gives the send a target, and the balance is seeded from the
        // server wallet so the panel starts from the real figure.
        panel.setSelectUid(receiverUid)
        panel.setBalance(wallet(token)["balance"].asLong)
        // The call screen's model listens to the wallet as the call registers it.
        val call = CPViewModel()
        // The model registers before the balance refreshes so it is listening when BalanceService
        // reports. It is unregistered after the assertions so it does not outlive the test.
        call.registerListeners()
        call.refreshBalance()
        BalanceService.refreshBalance(false)
        // Waits until the model has a balance and a video card equal to the server's discount_card
        // value, so both refreshes have landed before balances are compared.
        TestServer.waitFor { call.balanceLiveData.value != null && call.videoCardLiveData.value == TestServer.call("/xitang/v1/wallet/discount_card", token = token)["video_card"].asLong }
        assertEquals(wallet(token)["balance"].asLong, call.balanceLiveData.value)

        var backpack: BackpackBean? = null
        BackpackService().getBackpack { backpack = (it as Either.Right).b }
        val category = giftPanel()
        TestServer.waitFor { backpack != null }
        panel.setGiftData(backpack!!, category.categories!!, false)
        panel.hideLoading()

        // The first gift of the first category is expected to start selected, so a single tap is
        // the second tap and sends it.
        val first = category.categories!!.first().gifts!!.first()
        var cell: View? = null
        TestServer.waitFor { cell = cellNamed(panel, first.gift_name); cell != null }
        assertEquals(true, cell!!.isSelected)

        val before = wallet(token)["balance"].asLong
        val incomeBefore = wallet(receiverToken)["balance_p"].asLong
        cell!!.performClick()
        assertEquals(first, sent)
        // The price is the gift's amount string read as a number, and each side must move by
        // exactly that much. For example, with a balance of 520 and a price of 1, the panel must
        // read 519.
        val price = first.amount.toLong()
        // The panel text changes only in the send callback, so waiting on it also waits for the
        // server's reply.
        TestServer.waitFor { panel.findViewById<TextView>(R.id.gift_view_balance).text == "${before - price}" }
        assertEquals(before - price, wallet(token)["balance"].asLong)
        assertEquals(incomeBefore + price, wallet(receiverToken)["balance_p"].asLong)
        assertEquals(before - price, call.balanceLiveData.value)
        assertEquals(before - price, BalanceService.getBalance())
        call.unregisterListeners()

        // Tapping the balance must start HalfRechargeActivity, read as the next activity the test
        // activity started.
        panel.findViewById<View>(R.id.gift_view_balance).performClick()
        assertEquals(HalfRechargeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGiftAboveTheBalanceInTheChatOffersTheRechargeAndSendsNothing() {
        ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        // The whole balance went on a ring beforehand.
        TestServer.call("/platform/v1/message/im_gift", JsonObject().apply {
            addProperty("receiver", other.uid)
            addProperty("gift_id", "2012157633")
        }, UserUtils.getToken())
        // Income is read after the ring was sent, so any later change could only come from the
        // attempt in the chat.
        val incomeBefore = wallet(other.token)["balance_p"].asLong
        openChatActivity(other.uid, "清荷", UserOperatorBean(other.uid, "清荷", null, 2, 27, null, null, false, 0, false))
        // ImUsers.open starts the ChatActivity named in the started intent, and its decor view is
        // searched in place of a panel built by hand.
        val root = ImUsers.open(ChatActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).window.decorView
        root.findViewById<View>(R.id.chat_gift).performClick()
        // The cell is looked up again on every call because the list can rebind cells between
        // taps. laidOut is applied to the tree before each search.
        fun rose(): View? {
            return cellNamed(laidOut(root), "蓝色妖姬")
        }
        // Waits for the rose cell to appear and for the panel to show a balance of 0, which shows
        // the earlier ring used up the wallet.
        TestServer.waitFor { rose() != null && root.findViewById<TextView>(R.id.gift_view_balance)?.text == "0" }
        // Here the rose does not start selected: the first tap selects it and the second tries to
        // send it.
        rose()!!.performClick()
        TestServer.waitFor { rose()!!.isSelected }
        rose()!!.performClick()
        // A send above the balance shows the not-enough toast and starts the recharge screen from
        // the application. Neither the sender's balance nor the receiver's income moves.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.balance_not_enough), ShadowToast.getTextOfLatestToast())
        assertEquals(HalfRechargeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(0L, wallet(UserUtils.getToken())["balance"].asLong)
        assertEquals(incomeBefore, wallet(other.token)["balance_p"].asLong)
    }
}
