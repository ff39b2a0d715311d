/*
 * Drives the contacts pages under Robolectric, signed in as the first seeded user, and checks both
 * the rows shown and the server's own lists afterwards. openContacts opens the Mine tab, taps one
 * of its rows and returns the ContactFragment of the screen that row starts. page, rows and row
 * then wait for a child page, for its adapter to reach a given size and for one row's view. uids
 * reads a friends endpoint straight from the server, as the test user or as another seeded user,
 * so each UI action is checked on both sides. Screens opened are recorded and destroyed newest
 * first after each test.
 */
package com.alvevo.wedding.contact

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.wedding.contact.ui.BeatsFragment
import com.alvevo.wedding.contact.ui.FansFragment
import com.alvevo.wedding.contact.ui.FollowFragment
import com.alvevo.wedding.friends.FriendListFragment
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.watch.WatchDetailActivity2
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.startRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The contacts pages (friends, following, fans, 心动) against the replacement server, signed in as
 * 100001: its seed follows 100002 (who follows back) and 100005; 100002 and 100003 follow it. A
 * friend who is live is entered from the friends list.
 */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test user's token, used by uids and by server calls made on that user's behalf.
     */
    private lateinit var token: String

    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun signIn() {
        // The token sits in the secret object of the sign-in reply.
        token = TestServer.signInAs("13800000001")["secret"].asJsonObject["token"].asString
    }

    @After
    fun close() {
        // Reversed, so a screen started from another is destroyed before the one beneath it.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /**
     * setup brings the activity to resumed, and the controller is recorded for close.
     */
    private fun <T : android.app.Activity> screen(controller: ActivityController<T>): T = controller.setup().also { screens.add(it) }.get()

    /** The Mine tab's rows (friends, following, fans) open the contacts at their page. */
    private fun openContacts(index: Int): ContactFragment {
        val mine = screen(Robolectric.buildActivity(MainActivity::class.java))
        mine.findViewById<View>(R.id.tv_home_tab_mine).performClick()
        // Idling runs the tab's fragment transaction before the Mine rows are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Index 0, 1 and 2 pick the friends, following and fans rows; any other index throws.
        mine.findViewById<View>(listOf(R.id.mine_friend, R.id.mine_follow, R.id.mine_fans)[index]).performClick()
        // The contacts screen is built from the intent the tapped row started.
        val activity = screen(Robolectric.buildActivity(ContactActivity::class.java, shadowOf(mine).nextStartedActivity))
        // The contacts fragment is awaited until it has a view, since it may be added after setup
        // returns.
        TestServer.waitFor { activity.supportFragmentManager.findFragmentByTag("contact_fragment")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("contact_fragment") as ContactFragment
    }

    private inline fun <reified T : Fragment> page(host: Fragment): T {
        // Waits until a child fragment of type T has a view; single then fails if none or more
        // than one child is a T.
        TestServer.waitFor { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun rows(page: MvvmRlwFragment<FriendInfoBean, *, *, *>, count: Int): List<FriendInfoBean> {
        // Waits for exactly count items, so rows(page, 0) also waits for a list to empty.
        TestServer.waitFor { page.adapter.items.size == count }
        return page.adapter.items
    }

    private fun row(page: MvvmRlwFragment<FriendInfoBean, *, *, *>, uid: String): View {
        val recycler = page.listWrapper.recyclerView
        val position = page.adapter.items.indexOfFirst { it.uid == uid }
        // The recycler is laid out first, since findViewHolderForAdapterPosition only finds
        // holders of laid-out rows; an absent uid gives -1, a null holder and a failed !!.
        laidOut(recycler, 4000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun actionText(row: View): String = row.findViewById<TextView>(R.id.friend_item_action_value).text.toString()

    /** Taps the dialog view showing the text (or the row that holds it). */
    private fun tapInDialog(dialog: Dialog, text: String) {
        // Walks the view tree depth first and returns the first TextView whose text matches
        // exactly.
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val view = find(dialog.window!!.decorView)!!
        // If the matching text view has no click listener, the click goes to its parent, the row
        // that holds it.
        if (!view.hasOnClickListeners()) (view.parent as View).performClick() else view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun sure() {
        // Confirms the latest dialog through its tv_sure button, then idles so the confirmed work
        // runs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun uids(path: String, mobile: String = ""): Set<String> {
        // An empty mobile means the test user; otherwise that user signs in, so the list is read
        // from their side.
        val t = if (mobile.isEmpty()) token else TestServer.signIn(mobile)["secret"].asJsonObject["token"].asString
        // Reads from offset 0, up to 50 members, and keeps the uids as a set, so order does not
        // matter.
        return TestServer.call("$path?offset=0&count=50", token = t)["members"].asJsonArray
            .map { it.asJsonObject["uid"].asString }.toSet()
    }

    @Test
    fun theMineTabOpensTheFansPageWithTheServersFans() {
        val contact = openContacts(2)
        // The fans row opens the pager on its third page.
        assertEquals(2, contact.view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.contact_main_viewpager).currentItem)
        val fans = page<FansFragment>(contact)
        assertEquals(setOf("100002", "100003"), rows(fans, 2).map { it.uid }.toSet())
    }

    @Test
    fun deletingAFriendRemovesItFromTheListsOfBothSides() {
        val friends = page<FriendListFragment>(openContacts(0))
        // 100002 is the one mutual follow, so it is the only friend.
        assertEquals(listOf("100002"), rows(friends, 1).map { it.uid })

        // A long press opens the row's menu; deleting asks for confirmation, which sure gives.
        row(friends, "100002").performLongClick()
        tapInDialog(ShadowDialog.getLatestDialog(), "删除好友")
        sure()
        // Waiting for an empty list makes sure the page has updated before the server is queried.
        rows(friends, 0)

        // Deleting the friend also drops the follow, so only 100005 stays among the test user's
        // follows.
        assertEquals(emptySet<String>(), uids("/xitang/v1/friends/list"))
        assertEquals(setOf("100005"), uids("/xitang/v1/friends/follows"))
        // 100002 still follows me: I am gone from its friends, still in its follows.
        assertEquals(emptySet<String>(), uids("/xitang/v1/friends/list", "13800000002"))
        assertEquals(setOf("100001"), uids("/xitang/v1/friends/follows", "13800000002"))
    }

    @Test
    fun tappingAFriendWhoIsLiveOpensTheViewerScreenOfTheirRoom() {
        // My friend 100002 opens a normal room through the server, as the host's app would.
        val host = TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString
        // startRoom returns the live id the viewer intent must carry.
        val liveId = startRoom(host, 1)

        val friends = page<FriendListFragment>(openContacts(0))
        rows(friends, 1)
        row(friends, "100002").performClick()
        var next: android.content.Intent? = null
        // The lambda stores the intent and returns whether one was started, so the wait ends at
        // the first start after the tap.
        TestServer.waitFor { next = shadowOf(friends.requireActivity()).nextStartedActivity; next != null }
        assertEquals(WatchDetailActivity2::class.java.name, next!!.component!!.className)
        // The intent carries the room's live id and names the friends list as where the viewer
        // came from.
        assertEquals(liveId, next!!.getStringExtra(WatchDetailActivity2.KEY_LIVE_ID))
        assertEquals("my_friend_list", next!!.getStringExtra(WatchDetailActivity2.KEY_FROM))
    }

    @Test
    fun unfollowingAndFollowingAgainOnTheFollowingPage() {
        val follows = page<FollowFragment>(openContacts(1))
        rows(follows, 2)
        // Before the change, 100005's button shows the followed label.
        assertEquals("已关注", actionText(row(follows, "100005")))

        // Unfollowing asks for confirmation; following again below does not, so no sure follows
        // it.
        row(follows, "100005").findViewById<View>(R.id.friend_item_action).performClick()
        sure()
        TestServer.waitFor { actionText(row(follows, "100005")) == "关注" }
        // The server agrees from both sides: 100005 leaves the test user's follows, and the test
        // user leaves 100005's fans as read by 100005.
        assertEquals(setOf("100002"), uids("/xitang/v1/friends/follows"))
        assertEquals(emptySet<String>(), uids("/xitang/v1/friends/fans", "13800000005"))

        row(follows, "100005").findViewById<View>(R.id.friend_item_action).performClick()
        TestServer.waitFor { actionText(row(follows, "100005")) == "已关注" }
        // Following again restores both lists.
        assertEquals(setOf("100002", "100005"), uids("/xitang/v1/friends/follows"))
        assertEquals(setOf("100001"), uids("/xitang/v1/friends/fans", "13800000005"))
    }

    @Test
    fun followingBackAFanMakesAFriendAndUnfollowingAMutualFanEndsIt() {
        val fans = page<FansFragment>(openContacts(2))
        rows(fans, 2)
        // A one-way fan shows the follow-back label, and a mutual fan shows the mutual label.
        assertEquals("回关", actionText(row(fans, "100003")))
        assertEquals("互关", actionText(row(fans, "100002")))

        // Following back 100003 needs no confirmation and makes it a friend alongside 100002.
        row(fans, "100003").findViewById<View>(R.id.friend_item_action).performClick()
        TestServer.waitFor { actionText(row(fans, "100003")) == "互关" }
        assertEquals(setOf("100002", "100003"), uids("/xitang/v1/friends/list"))

        // Unfollowing the mutual fan 100002 is confirmed; 100002 drops back to a one-way fan and
        // leaves the friends list and follows, while 100003 and 100005 stay followed.
        row(fans, "100002").findViewById<View>(R.id.friend_item_action).performClick()
        sure()
        TestServer.waitFor { actionText(row(fans, "100002")) == "回关" }
        assertEquals(setOf("100003"), uids("/xitang/v1/friends/list"))
        assertEquals(setOf("100003", "100005"), uids("/xitang/v1/friends/follows"))
    }

    @Test
    fun theMessageTabsFirstPageListsTheUsersIGaveGiftsTo() {
        // A gift from the test user to 100005 is sent through the server first, so the 心动 page has
        // one entry to list.
        TestServer.call("/platform/v1/message/im_gift", JsonObject().apply {
            addProperty("receiver", "100005")
            addProperty("gift_id", "2012157631")
        }, token)
        // The Message tab's second page holds the contacts, 心动 first.
        val main = screen(Robolectric.buildActivity(MainActivity::class.java))
        // Idling runs the Message tab's fragment transaction before its fragments are searched.
        main.findViewById<View>(R.id.tv_home_tab_message).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Collects every fragment, child managers included, because ContactFragment2 is nested
        // inside the Message tab rather than added at top level.
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        TestServer.waitFor { all(main.supportFragmentManager).any { it is ContactFragment2 } }
        val contact = all(main.supportFragmentManager).filterIsInstance<ContactFragment2>().single()
        (contact.view!!.parent as androidx.viewpager.widget.ViewPager).currentItem = 1
        // After the enclosing pager is switched to its second page, BeatsFragment is awaited among
        // the contacts' child pages.
        val beats = page<BeatsFragment>(contact)
        assertEquals(listOf("100005"), rows(beats, 1).map { it.uid })
        // After the single gift, the row's conversation_sweet text reads 1.0.
        assertEquals("1.0", row(beats, "100005").findViewById<TextView>(R.id.conversation_sweet).text.toString())
    }
}
