/*
 * Checks InviteRecordFragment, hosted alone in a plain FragmentActivity, against a room that a
 * second user opens on TestServer in setUp. One test adds an invite record and enters its room
 * from the row. The other finds no record and enters the room the server recommends from the empty
 * page. tearDown ends the screen and clears InviteRecordManager so no record carries into the next
 * test.
 */
package com.alvevo.wedding.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.home.ui.InviteRecordFragment
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.enteredRoom
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class InviteRecordTest {

    private lateinit var liveId: String
    /**
     * Null until page builds a screen, so tearDown ends only a screen that exists.
     */
    private var screen: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        TestServer.startApp()
        // 清荷 opens a multi-guest room through the server, as her app would.
        liveId = startRoom(token(TestServer.signIn("13800000002")), 3)
        TestServer.signInApp("13800000001")
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        InviteRecordManager.clearAll()
    }

    private fun page(): Pair<FragmentActivity, InviteRecordFragment> {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = screen!!.get()
        // commitNow attaches the fragment at once, so its list exists when page returns.
        val page = InviteRecordFragment.newInstance("", "")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host to page
    }

    @Test
    fun anInviteIsListedAndItsRowEntersTheRoom() {
        val (host, page) = page()
        val inviter = UserOperatorBean("100002", "清荷", null, 2, 26, null, null, null, null, null)
        // The record is added while the page is already open, so the list must pick it up as it
        // arrives.
        InviteRecordManager.addInviteRecord(MsgLinkInviteBean(live_id = liveId, live_type = 3, operate_by = inviter))
        val row = boundRow(page.listWrapper.recyclerView)
        assertEquals("清荷", row.findViewById<TextView>(R.id.record_item_nickname).text.toString())
        // The row shows the inviter's name and the 去围观 label for the live room.
        assertEquals("去围观", row.findViewById<TextView>(R.id.record_living_right_text).text.toString())
        row.performClick()
        assertEquals(liveId, enteredRoom(host))
    }

    @Test
    fun withNoInviteTheEmptyPageEntersARoomTheServerRecommends() {
        val (host, page) = page()
        val empty = page.listWrapper.emptyView
        // The empty view is polled because it shows only after loading finds no record.
        TestServer.waitFor { empty.visibility == View.VISIBLE }
        assertEquals("暂无邀请记录，快速匹配一个房间玩吧～", empty.findViewById<TextView>(R.id.empty_title).text.toString())
        empty.findViewById<View>(R.id.empty_button).performClick()
        // The room from setUp is the only one open on the server, so it is the room the empty page
        // must enter.
        assertEquals(liveId, enteredRoom(host))
    }
}
