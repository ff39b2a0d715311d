package com.alvevo.wedding.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.home.ui.InviteRecordFragment
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.bralefen.env.AppEnv
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteRecordTest {

    private lateinit var liveId: String
    private var screen: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        TestServer.start()
        // 清荷 opens a multi-guest room through the server, as her app would.
        val token = TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString
        val sn = TestServer.call("/xitang/v1/live/prepare", JsonObject().apply { addProperty("live_type", 3) }, token)["forward_sn"].asString
        liveId = TestServer.call("/xitang/v1/live/start", JsonObject().apply {
            addProperty("forward_sn", sn)
            addProperty("live_type", 3)
        }, token)["live_id"].asString
        val me = TestServer.signIn("13800000001")
        UserUtils.setUid(me["uid"].asString)
        UserUtils.setToken(me["secret"].asJsonObject["token"].asString)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        InviteRecordManager.clearAll()
    }

    private fun page(): Pair<FragmentActivity, InviteRecordFragment> {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = screen!!.get()
        val page = InviteRecordFragment.newInstance("", "")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host to page
    }

    /** The room the tap opened, as ProomWatchActivity is started. */
    private fun entered(host: FragmentActivity): String? {
        TestServer.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ProomWatchActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra(ProomWatchActivity.KEY_LIVE_ID)
    }

    @Test
    fun anInviteIsListedAndItsRowEntersTheRoom() {
        val (host, page) = page()
        val inviter = UserOperatorBean("100002", "清荷", null, 2, 26, null, null, null, null, null)
        InviteRecordManager.addInviteRecord(MsgLinkInviteBean(live_id = liveId, live_type = 3, operate_by = inviter))
        val rows = page.listWrapper.recyclerView
        TestServer.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("清荷", row.findViewById<TextView>(R.id.record_item_nickname).text.toString())
        assertEquals("去围观", row.findViewById<TextView>(R.id.record_living_right_text).text.toString())
        row.performClick()
        assertEquals(liveId, entered(host))
    }

    @Test
    fun withNoInviteTheEmptyPageEntersARoomTheServerRecommends() {
        val (host, page) = page()
        val empty = page.listWrapper.emptyView
        TestServer.waitFor { empty.visibility == View.VISIBLE }
        assertEquals("暂无邀请记录，快速匹配一个房间玩吧～", empty.findViewById<TextView>(R.id.empty_title).text.toString())
        empty.findViewById<View>(R.id.empty_button).performClick()
        assertEquals(liveId, entered(host))
    }
}
