/*
 * Hosts the home page's tab pager, filled here with one RecommendFragment, under an app bar, and
 * forwards visibility and tap-refresh events to the selected tab. The view binding lives only
 * between createView and onReleaseViews, so every view access goes through a nullable binding.
 * Time on the page is traced under one tag, begun when resumed or shown and ended when paused or
 * hidden. The app bar behavior is looked up in onViewCreated so getAppBarOffset can report its
 * offset.
 */
package com.alvevo.wedding.home.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.bralefen.env.AppEnv
import com.bralefen.manager.PreferenceManager
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentMainBinding
import com.alvevo.wedding.home.model.MainViewModel
import com.alvevo.wedding.statistics.FragmentTimeTracer
import com.alvevo.wedding.xpack.MainActivityPack
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 主页
 */
class MainFragment : PagerSlidingFragment(), TapRefreshListener, AppBarOffsetAware {
    private var binding: FragmentMainBinding? = null

    private var behavior: AppBarOffsetAwareBehavior? = null

    private var viewModel: MainViewModel? = null

    private val pageTag = "yaunfen_tab_page"

    /**
     * 当前appbar offset
     */
    override fun getAppBarOffset(): Int {
            // Returns 0 before onViewCreated has found the behavior, or when the app bar has no
            // AppBarOffsetAwareBehavior.
            return behavior?.currentOffset ?: 0
        }

    override fun createIndicator(): PagerSlidingTabStripEx? {
        return binding?.homeMainIndicator
    }

    override fun createViewPager(): ViewPager? {
        return binding?.homeMainViewpager
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onReleaseViews() {
        this.binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabShouldExpand = false
        // Scoped to the activity, so the same MainViewModel is shared with other fragments of that
        // activity; the cast fails if the activity is not a FragmentActivity.
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(MainViewModel::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            FragmentTimeTracer.endTracking(pageTag)
        } else {
            FragmentTimeTracer.beginTracking(pageTag)
        }
        // Passes the hidden state on to the current child fragment so it can react when the whole
        // page is hidden or shown.
        getCurrentFragment()?.let {
            it.onHiddenChanged(hidden)
        }
    }

    override fun onPause() {
        super.onPause()
        FragmentTimeTracer.endTracking(pageTag)
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment starts tracing, so resuming while hidden adds no time;
        // onHiddenChanged starts it once the page is shown.
        if (!isHidden) {
            FragmentTimeTracer.beginTracking(pageTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MainActivityPack.setupTopBackground(binding?.mainTopBg)
        // 保证 AppBar 本身透明
        binding?.mainAppbarLayout?.setBackgroundColor(Color.TRANSPARENT)
        // The page is added before the super call, so it is already in fragments when the base
        // class's onViewCreated runs.
        fragments.add(RecommendFragment.newInstance("交友页"))
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight: Int = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())

        // Top padding equal to the status bar height keeps the content below the status bar.
        binding?.mainCoordinatorContainer?.setPadding(0, statusBarHeight, 0, 0)

        val layoutParams = binding?.mainAppbarLayout?.layoutParams
        var behavior: AppBarOffsetAwareBehavior? = null
        // Only a child of a CoordinatorLayout carries a behavior; any other params, or a behavior
        // of another type, leave the field null.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            behavior = layoutParams.behavior as? AppBarOffsetAwareBehavior
        }
        this.behavior = behavior

        setPageSelectListener(object : PagerSlidingFragment.PageSelectListener {
            override fun onPageSelected(position: Int) {
                // Moves focus to the root view on each page change.
                binding?.root?.requestFocus()
            }

        })

        binding?.mainCpBannerContainer?.resizeBanners()
    }

    fun selectTab(tab: String) {
        // Only the "tuijian" tag is handled, jumping to page 0 without animation; any other tag
        // does nothing.
        if ("tuijian" == tab) {
            binding?.homeMainViewpager?.setCurrentItem(0, false)
        }
    }

    override fun onTapRefresh() {
        getCurrentFragment()?.let {
            // A tab that does not implement TapRefreshListener ignores the tap.
            if (it is TapRefreshListener) {
                it.onTapRefresh()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(icons: ArrayList<Int>): MainFragment {
            val fragment = MainFragment()
            fragment.putIconTabs(icons)
            return fragment
        }

        /**
         * Both age filters are read from preferences on every access and return 0 when no value is
         * stored.
         */
        val filterAgeMin: Int
            get() = PreferenceManager.getInt("filter_age_min", 0)

        val filterAgeMax: Int
            get() = PreferenceManager.getInt("filter_age_max", 0)
    }
}
