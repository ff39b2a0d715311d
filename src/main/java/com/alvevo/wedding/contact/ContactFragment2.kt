/*
 * Second contact pager with four pages, which puts an extra page first before friends, follows and
 * fans. It shares the binding lifecycle, tap-refresh forwarding and factory with ContactFragment.
 * Unlike ContactFragment, it sets a larger tab text size, sets no top-bar title and does not jump
 * to defaultIndex in onViewCreated. Any start page therefore depends on how the base class uses
 * the index given to newInstance.
 */
package com.alvevo.wedding.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.alvevo.wedding.contact.ui.BeatsFragment
import com.alvevo.wedding.contact.ui.FansFragment
import com.alvevo.wedding.contact.ui.FollowFragment
import com.alvevo.wedding.databinding.FragmentContact2Binding
import com.alvevo.wedding.friends.FriendListFragment
import com.alvevo.wedding.home.ui.PagerSlidingFragment
import com.alvevo.wedding.home.ui.TapRefreshListener

class ContactFragment2 : PagerSlidingFragment(), TapRefreshListener {

    private var binding: FragmentContact2Binding? = null

    override fun createIndicator(): PagerSlidingTabStripEx? {
        return binding?.tabIndicator
    }

    override fun createViewPager(): ViewPager? {
        return binding?.viewPager
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val contactBinding = FragmentContact2Binding.inflate(inflater, container, false)
        binding = contactBinding
        return contactBinding?.root
    }

    override fun onReleaseViews() {
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The limit is 3 while there are four pages, and it is set in onCreate, before the views
        // are built.
        offscreenPageLimit = 3
        // Tab text size is given as the plain number 20. This setter belongs to the base class.
        tabTextSize = 20
        tabAllCaps = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles passed to newInstance must list four entries in this same order, starting at
        // index 0.
        fragments.add(BeatsFragment()) // 动态
        fragments.add(FriendListFragment.newInstance("", ""))// 好友
        fragments.add(FollowFragment())// 关注
        fragments.add(FansFragment())// 粉丝

        // The base class must see the filled list, so the pages are added before this call.
        super.onViewCreated(view, savedInstanceState)
        setPageSelectListener { handlePageSelected(it) }
    }

    override fun onTapRefresh() {
        val currentFragment = this.getCurrentFragment()
        // The tap goes only to the current page, and only if that page implements
        // TapRefreshListener.
        if (currentFragment != null && currentFragment is TapRefreshListener) {
            currentFragment.onTapRefresh()
        }
    }


    private fun handlePageSelected(position: Int) {

    }

    companion object {

        @JvmStatic
        fun newInstance(titles: ArrayList<String>, defaultIndex: Int): ContactFragment2 {
            val fragment = ContactFragment2()
            // Stores the titles and start index through the base class before the fragment is
            // attached.
            fragment.putTitlesWithIndex(titles, defaultIndex)
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private var cachedViews: HashMap<Any, Any>? = null

    fun clearCache() {
        cachedViews?.clear()
    }

}
