/*
 * Opens MainActivity on a chosen tab with a signed-in user and checks what each tab loads from
 * TestServer: recommended users, video pages, and the mine tab's profile, balance and relation
 * counts. It also checks which screen each row starts. open records every activity controller so
 * tearDown can end the screens that are still alive. waitFragment polls because a tab's fragment
 * and its view appear after the activity is set up. Navigation is checked through started, which
 * reads the activity the screen started.
 */
package com.alvevo.wedding.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.contact.ContactActivity
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.setting.SettingActivity
import com.alvevo.wedding.setting.VerifyActivity
import com.alvevo.wedding.user.UserModifyActivity
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.wallet.RechargeActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.young.YoungFullActivity
import com.bralefen.utils.JSONUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.home.ui.MineCommonView
import com.alvevo.wedding.home.ui.MineFragment
import com.alvevo.wedding.home.ui.RecommendFragment
import com.alvevo.wedding.home.ui.VideoTabFragment
import com.alvevo.wedding.live.model.UserFeedBean
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.findFragment
import com.ralratra.laiyu.testing.startRoom
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * Controllers of every main screen made by open, in opening order. The task test relies on
     * index 0 being the older screen.
     */
    private val screens = ArrayList<ActivityController<MainActivity>>()

    /** The main screens opened end as the app ends them, so no later test hears them. */
    @After
    fun tearDown() {
        // Screens a test already destroyed are skipped, so they are not destroyed twice.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000001")
    }

    private fun open(tab: String): MainActivity {
        // extra_tab picks the starting tab; these tests use main, meet and mine.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_tab", tab)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { screens.add(it) }.get()
    }

    private fun <F : Fragment> waitFragment(main: MainActivity, type: Class<F>): F {
        var found: F? = null
        // findFragment runs inside the poll, so a fragment added late is still found. A fragment
        // is returned only once its view exists.
        TestServer.waitFor { found = findFragment(main.supportFragmentManager, type); found?.view != null }
        return found!!
    }

    @Test
    fun theHomeTabListsTheServersUsersOfTheOtherGender() {
        val recommend = waitFragment(open("main"), RecommendFragment::class.java)
        // The list is read once it is not empty. Only UserFeedBean items count, and the assertion
        // fixes both which users appear and their order.
        TestServer.waitFor { !recommend.adapter.getItems().isNullOrEmpty() }
        val uids = recommend.adapter.getItems()!!.filterIsInstance<UserFeedBean>().map { it.user.uid }
        assertEquals(listOf("100006", "100005", "100003", "100002"), uids)
    }

    @Test
    fun theVideoTabPagesThroughTheUsersWithAVideo() {
        // The login stores the user, whose gender decides the free-call offer.
        val me = TestServer.signIn("13800000001")
        // Storing the login payload as a UserDetailBean gives UserManager the user's detail before
        // the tab opens.
        UserManager.saveUserDetail(JSONUtils.fromJson(UserDetailBean::class.java, me.toString()), me.toString())
        val videos = waitFragment(open("meet"), VideoTabFragment::class.java)
        val pager = videos.view!!.findViewById<ViewPager2>(R.id.swipe_target)
        TestServer.waitFor { (pager.adapter?.itemCount ?: 0) > 0 }
        // Exactly two users have a video, so the pager holds two pages.
        assertEquals(2, pager.adapter!!.itemCount)
        // 晓风's wallet holds a video card, so his first call is offered free.
        val pages = pager.getChildAt(0) as RecyclerView
        TestServer.waitFor {
            // The button text is polled because it changes to the free-call label only after the
            // data arrives.
            pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.video_start_btn)?.text == "免费发起视频"
        }
    }

    @Test
    fun theVideoTabShowsItsUsersAgainWhenItsViewIsBuiltAnew() {
        val videos = waitFragment(open("meet"), VideoTabFragment::class.java)
        val first = videos.view!!.findViewById<ViewPager2>(R.id.swipe_target)
        TestServer.waitFor { (first.adapter?.itemCount ?: 0) > 0 }
        // The tab's view goes and comes back on the same page, as on a return from the back stack.
        videos.parentFragmentManager.beginTransaction().detach(videos).commitNow()
        videos.parentFragmentManager.beginTransaction().attach(videos).commitNow()
        val pager = videos.view!!.findViewById<ViewPager2>(R.id.swipe_target)
        // The rebuilt view has a new pager. Waiting for exactly 2 items shows the users are bound
        // again and not lost with the old view.
        TestServer.waitFor { (pager.adapter?.itemCount ?: 0) == 2 }
    }

    @Test
    fun aMainScreenLeftAfterAnOlderOneClosesIsStillFoundInTheTask() {
        // Two main screens are stacked, then the older one is destroyed so only the newer one is
        // alive.
        open("main")
        val newer = open("main")
        screens[0].pause().stop().destroy()
        // Drains every activity the newer screen has started so far, so the null check below sees
        // only what checkActivityInTask starts.
        generateSequence { shadowOf(newer).nextStartedActivity }.count()
        // A screen closing over the newer main screen (as the call screen does) opens no other one.
        MainActivity.checkActivityInTask(newer)
        assertEquals(null, shadowOf(newer).nextStartedActivity)
    }

    @Test
    fun theMineTabShowsTheSignedInUserAndBalance() {
        val mine = waitFragment(open("mine"), MineFragment::class.java)
        val nickname = mine.view!!.findViewById<TextView>(R.id.mine_nickname)
        val balance = mine.view!!.findViewById<TextView>(R.id.mine_item_xitang)
        // Nickname and balance load separately, so both are polled together.
        TestServer.waitFor { nickname.text == "晓风" && balance.text == "520" }
    }

    @Test
    fun aRecommendedUserOpensTheRoomSheHostsOrHerProfileAndTheChatButtonTheChat() {
        // The host signs in on the server and starts a room of type 3, so her row on the home tab
        // leads into that room.
        val hostToken = TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString
        val liveId = startRoom(hostToken, 3)

        val main = open("main")
        val recommend = waitFragment(main, RecommendFragment::class.java)
        TestServer.waitFor { !recommend.adapter.getItems().isNullOrEmpty() }
        // Every item is cast to UserFeedBean here. indexOf turns a uid into the adapter position
        // boundRow binds.
        val uids = recommend.adapter.getItems()!!.map { (it as UserFeedBean).user.uid }
        val rows = recommend.listWrapper.recyclerView

        // A recommended user who is hosting opens the watch screen with her live id. A user who is
        // not hosting opens the profile.
        boundRow(rows, uids.indexOf("100002")).performClick()
        assertEquals(liveId, started(main, ProomWatchActivity::class.java).getStringExtra(ProomWatchActivity.KEY_LIVE_ID))

        val other = boundRow(rows, uids.indexOf("100006"))
        other.performClick()
        assertEquals("100006", started(main, UserProfileActivity::class.java).getStringExtra("key_uid"))
        // The sdv_sixin button in the same row opens ChatActivity with a ChatInfo2 for that user.
        other.findViewById<View>(R.id.sdv_sixin).performClick()
        val chat = started(main, ChatActivity::class.java)
        assertEquals("100006", chat.getParcelableExtra<ChatInfo2>(AppConstants.chatInfoKey)!!.id)
    }

    @Test
    fun theVideoTabsVoiceButtonCallsThePagesUser() {
        // Microphone and camera are granted before the tap, since the test expects the call screen
        // to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val main = open("meet")
        val videos = waitFragment(main, VideoTabFragment::class.java)
        val pages = videos.view!!.findViewById<ViewPager2>(R.id.swipe_target).getChildAt(0) as RecyclerView
        val page = boundRow(pages)
        val nickname = page.findViewById<TextView>(R.id.video_user_nickname).text.toString()
        tap(page.findViewById<View>(R.id.video_user_audio))
        val call = started(main, CPActivity::class.java).getParcelableExtra<CPCallBean>("key_call_bean")!!
        // The page shows the nickname with a leading @, so the @ is added to the bean's name
        // before comparing.
        assertEquals(nickname, "@" + call.nickname)
        assertTrue(call.isVoice)
    }

    @Test
    fun theMineTabCountsTheServersRelationsAndEachRowOpensItsScreen() {
        val main = open("mine")
        val mine = waitFragment(main, MineFragment::class.java).view!!
        // 晓风 follows 清荷 and 初夏; 清荷 and 南枝 follow him.
        TestServer.waitFor {
            // Friends, follows and fans are read in that order. One user both follows and is
            // followed, which gives 1 friend, 2 follows and 2 fans.
            listOf(R.id.mine_friend_value, R.id.mine_follow_value, R.id.mine_fans_value)
                .map { mine.findViewById<TextView>(it).text.toString() } == listOf("1", "2", "2")
        }
        // Each row is clicked in turn on the same screen, and started must find the matching
        // activity every time.
        for ((id, screen) in listOf(
            R.id.mine_follow to ContactActivity::class.java,
            R.id.mine_edit to UserModifyActivity::class.java,
            R.id.mine_header_container to UserProfileActivity::class.java,
            R.id.account_left_view to RechargeActivity::class.java,
            R.id.mine_item_verify to VerifyActivity::class.java,
            R.id.mine_item_young to YoungFullActivity::class.java,
            R.id.mine_item_setting to SettingActivity::class.java
        )) {
            mine.findViewById<View>(id).performClick()
            started(main, screen)
        }
    }

    @Test
    fun theCommonCardListsTheRowsItShowsAndItsLastRowOpensTheSettings() {
        val main = open("mine")
        // The card is built by hand and added over the main screen, so it is checked apart from
        // the mine fragment.
        val card = MineCommonView(main, null)
        main.addContentView(card, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val list = card.findViewById<RecyclerView>(R.id.mine_common_recyclerview)
        val count = list.adapter!!.itemCount
        // Binds every row in turn and collects all of its texts, so rows beyond the screen are
        // checked too.
        val titles = (0 until count).flatMap { texts(boundRow(list, it)) }
        // The chat row starts hidden for everyone.
        assertTrue(titles.contains("设置"))
        assertFalse(titles.contains("聊天设置"))
        // The last row must be the settings row, so tapping it starts SettingActivity.
        tap(boundRow(list, count - 1))
        started(main, SettingActivity::class.java)
    }
}
