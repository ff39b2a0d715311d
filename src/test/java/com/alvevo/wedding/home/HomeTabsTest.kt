package com.alvevo.wedding.home

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.home.ui.MineFragment
import com.alvevo.wedding.home.ui.RecommendFragment
import com.alvevo.wedding.home.ui.VideoTabFragment
import com.alvevo.wedding.live.model.UserFeedBean
import com.bralefen.env.AppEnv
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Before
    fun setUp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        TestServer.start()
        val me = TestServer.signIn("13800000001")
        UserUtils.setUid(me["uid"].asString)
        UserUtils.setToken(me["secret"].asJsonObject["token"].asString)
    }

    private fun open(tab: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_tab", tab)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun <F : Fragment> find(fm: FragmentManager, type: Class<F>): F? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun <F : Fragment> waitFragment(main: MainActivity, type: Class<F>): F {
        var found: F? = null
        TestServer.waitFor { found = find(main.supportFragmentManager, type); found?.view != null }
        return found!!
    }

    @Test
    fun theHomeTabListsTheServersUsersOfTheOtherGender() {
        val recommend = waitFragment(open("main"), RecommendFragment::class.java)
        TestServer.waitFor { !recommend.adapter.getItems().isNullOrEmpty() }
        val uids = recommend.adapter.getItems()!!.filterIsInstance<UserFeedBean>().map { it.user.uid }
        assertEquals(listOf("100006", "100005", "100003", "100002"), uids)
    }

    @Test
    fun theVideoTabPagesThroughTheUsersWithAVideo() {
        val videos = waitFragment(open("meet"), VideoTabFragment::class.java)
        val pager = videos.view!!.findViewById<ViewPager2>(R.id.swipe_target)
        TestServer.waitFor { (pager.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, pager.adapter!!.itemCount)
    }

    @Test
    fun theMineTabShowsTheSignedInUserAndBalance() {
        val mine = waitFragment(open("mine"), MineFragment::class.java)
        val nickname = mine.view!!.findViewById<TextView>(R.id.mine_nickname)
        val balance = mine.view!!.findViewById<TextView>(R.id.mine_item_xitang)
        TestServer.waitFor { nickname.text == "晓风" && balance.text == "520" }
    }
}
