/*
 * Contact pager with three pages, plus a titled top bar. The pages are added to the base class's
 * fragments list in onViewCreated, and then the base class runs its setup. The titles and start
 * index are stored through putTitlesWithIndex in newInstance, and onViewCreated later jumps to
 * defaultIndex. The binding lives between createView and onReleaseViews, so both providers return
 * null outside that span.
 */
package com.alvevo.wedding.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.alvevo.wedding.contact.ui.FansFragment
import com.alvevo.wedding.contact.ui.FollowFragment
import com.alvevo.wedding.databinding.FragmentContactBinding
import com.alvevo.wedding.friends.FriendListFragment
import com.alvevo.wedding.home.ui.PagerSlidingFragment
import com.alvevo.wedding.home.ui.TapRefreshListener

class ContactFragment : PagerSlidingFragment(), TapRefreshListener {

    private var binding: FragmentContactBinding? = null

    override fun createIndicator(): PagerSlidingTabStripEx? {
        return binding?.tabIndicator
    }

    override fun createViewPager(): ViewPager? {
        return binding?.viewPager
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val contactBinding = FragmentContactBinding.inflate(inflater, container, false)
        binding = contactBinding
        return contactBinding?.root
    }

    override fun onReleaseViews() {
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the views exist, and paired with disabling all-caps tab text.
        offscreenPageLimit = 3
        tabAllCaps = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pages are added before super.onViewCreated, and their order matches the titles from
        // ContactActivity: 0, 1 and 2.
        fragments.add(FriendListFragment
                .newInstance("", ""))// 好友
        fragments.add(FollowFragment())// 关注
        fragments.add(FansFragment())// 粉丝

        super.onViewCreated(view, savedInstanceState)
        setPageSelectListener { handlePageSelected(it) }

        binding?.topBar?.setTitle("联系人")

        // Page 0 is already shown, so only a later index triggers a jump. Passing false switches
        // pages without the scroll animation.
        if (defaultIndex > 0) {
            viewPager?.setCurrentItem(defaultIndex, false)
        }
    }

    override fun onTapRefresh() {
        val currentFragment = this.getCurrentFragment()
        // Forwards a tap refresh only to the visible page. It does nothing when there is no page
        // or the page cannot refresh.
        if (currentFragment != null && currentFragment is TapRefreshListener) {
            currentFragment.onTapRefresh()
        }
    }


    private fun handlePageSelected(position: Int) {
    }

    companion object {

        @JvmStatic
        fun newInstance(titles: ArrayList<String>, defaultIndex: Int): ContactFragment {
            val fragment = ContactFragment()
            // The base class stores the titles and index. Both must be set before the fragment is
            // attached.
            fragment.putTitlesWithIndex(titles, defaultIndex)
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view cache when the view is torn down, after the base cleanup has run.
        clearCache()
    }

    private var cachedViews: HashMap<Any, Any>? = null

    fun clearCache() {
        cachedViews?.clear()
    }
}
