/*
 * Robolectric tests of RelatedActivity. Each test signs the app in as one user, builds the
 * activity from an intent carrying the boolean is_invite extra, then reads the views of the
 * fragment the activity shows. setUp starts the test app before every test. host has a second user
 * open a room through the server, so the list has something to show. The suited-list tests check
 * the first bound row and that clicking the row, or its jump button, enters the room the server
 * created. The invite test checks which pager page is selected.
 */
package com.alvevo.wedding.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alvevo.wedding.home.ui.InviteRecordFragment
import com.alvevo.wedding.home.ui.SuitedListFragment
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.findFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class RelatedTest {

    /**
     * Set by open and read by tearDown. It stays null in a test that never opens the screen, and
     * the safe calls in tearDown allow for that.
     */
    private var screen: ActivityController<RelatedActivity>? = null

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    @After
    fun tearDown() {
        // Drives the activity through pause, stop and destroy in that order, so each test's screen
        // is torn down before the next test builds its own.
        screen?.pause()?.stop()?.destroy()
    }

    /** The user of this mobile opens a multi-guest room through the server, as her app would. */
    private fun host(mobile: String) = startRoom(token(TestServer.signIn(mobile)), 3)

    /** 晓风 opens the related screen, as it is started with the extra it reads. */
    private fun open(invite: Boolean): RelatedActivity {
        // Signs in before the activity is built, so the screen is created for a user who is
        // already signed in.
        TestServer.signInApp("13800000001")
        val intent = Intent(RuntimeEnvironment.getApplication(), RelatedActivity::class.java).putExtra("is_invite", invite)
        // setup() runs create, start, postCreate, resume and visible, so the activity returned is
        // resumed and its views are attached.
        screen = Robolectric.buildActivity(RelatedActivity::class.java, intent).setup()
        return screen!!.get()
    }

    private fun firstRow(related: RelatedActivity): View {
        var page: SuitedListFragment? = null
        // The fragment and its view may not exist right after setup, so the lookup is repeated
        // inside waitFor. The last match is kept in page for the return below.
        TestServer.waitFor { page = findFragment(related.supportFragmentManager, SuitedListFragment::class.java); page?.view != null }
        return boundRow(page!!.listWrapper.recyclerView)
    }

    @Test
    fun aFriendOnTheMicIsSuitedAndHerRowEntersHerRoom() {
        // The second user's room has to exist before the screen opens. That way the list loaded at
        // open includes it, and the id returned here can be compared with the room the click
        // enters.
        val liveId = host("13800000002")
        val related = open(false)
        val row = firstRow(related)
        assertEquals("清荷", row.findViewById<TextView>(R.id.suit_item_nickname).text.toString())
        assertEquals("好友", row.findViewById<TextView>(R.id.suit_item_status).text.toString())
        assertEquals("去围观", row.findViewById<TextView>(R.id.suit_living_right_text).text.toString())
        // In the suited case, clicking the whole row enters the room; no child button is involved.
        row.performClick()
        assertEquals(liveId, enteredRoom(related))
    }

    @Test
    fun withNoFriendOnTheMicTheButtonEntersARoomTheServerRecommends() {
        // 南枝 is no one 晓风 follows.
        val liveId = host("13800000003")
        val related = open(false)
        val row = firstRow(related)
        // With no followed user seated, the first row is an empty-state row, not a user row. Its
        // ids are therefore empty_text and jump_btn instead of the nickname and status views of
        // the first test.
        assertEquals("暂无好友在麦，快去结识新朋友吧～", row.findViewById<TextView>(R.id.empty_text).text.toString())
        row.findViewById<View>(R.id.jump_btn).performClick()
        assertEquals(liveId, enteredRoom(related))
    }

    @Test
    fun theInviteExtraOpensTheInviteRecords() {
        // open(true) sets is_invite, which is expected to select the invite page.
        val related = open(true)
        val pager = related.findViewById<ViewPager>(R.id.related_viewpager)
        // Waiting until InviteRecordFragment has a view shows that the pager has created that page
        // before its selected index is read.
        TestServer.waitFor { findFragment(related.supportFragmentManager, InviteRecordFragment::class.java)?.view != null }
        // Index 1 is the page the adapter titles as the invite records, as the next assertion
        // checks.
        assertEquals(1, pager.currentItem)
        assertEquals("邀请记录", pager.adapter!!.getPageTitle(1))
    }
}
