/*
 * Hosts a tabbed pager whose page list is filled with one DynamicFragment. It forwards activity
 * results, hide/show changes and tap-to-refresh to whichever page is current. createView inflates
 * the binding that createIndicator, createViewPager and onViewCreated read, and onReleaseViews
 * drops it, so those calls return or act on nothing once views are released. A publish button
 * opens the current page's publish dialog and records in preferences that it was pressed. The
 * MainViewModel is fetched from the activity, so it is shared with other fragments of that
 * activity.
 */
package com.alvevo.wedding.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.LivingLog
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentTrendBinding
import com.alvevo.wedding.home.model.MainViewModel
import com.alvevo.wedding.xpack.MainActivityPack
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class TrendFragment : PagerSlidingFragment(), TapRefreshListener {

    private lateinit var mainViewModel: MainViewModel

    private var viewCache: HashMap<*, *>? = null

    private var binding: FragmentTrendBinding? = null


    /**
     * Returns null before createView or after onReleaseViews, since it reads the nullable binding.
     */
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
        val viewBinding = FragmentTrendBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onReleaseViews() {
        binding = null
    }

    /**
     * Results are passed on only when the current page is a DynamicFragment; any other page gets
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = currentFragment
        if (fragment is DynamicFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the fragment to be attached to a FragmentActivity, because the activity is cast
        // to one here.
        mainViewModel = ViewModelProviders.of(activity as FragmentActivity).get(MainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LivingLog.e("trend-hide","hidden:$hidden")

        currentFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MainActivityPack.setupTopBackground(binding?.trendTopBg)
        // The page is added before super.onViewCreated so the list is already filled when the base
        // class's onViewCreated runs.
        fragments.add(DynamicFragment.newInstance("动态页"))

        super.onViewCreated(view, savedInstanceState)

        // Pushes the top area below the status bar by setting its top margin to the bar height;
        // this applies only when its layout params carry margins.
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getAppContext())
        val layoutParams = binding?.immerseTop?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }

        binding?.trendPublishBtn?.setOnClickListener {
            Tracker.onClick(it)
            val fragment = currentFragment
            if (fragment is DynamicFragment) {
                activity?.let { context ->
                    fragment.showPublishDialog(context)
                    // The flag is written the first time the button opens the dialog; later clicks
                    // leave it true.
                    if (!isPublishVideoClicked()) {
                        setPublishVideoClicked(true)
                    }
                }
            }
        }
    }

    override fun onTapRefresh() {
        val fragment = currentFragment
        if (fragment is TapRefreshListener) {
            fragment.onTapRefresh()
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            icons: java.util.ArrayList<Int?>
        ): TrendFragment {
            return TrendFragment().apply {
                putIconTabs(icons)
            }
        }

        /**
         * The flag is kept in preferences under a fixed key, so it outlasts this fragment, and it
         * reads false until first set.
         */
        fun isPublishVideoClicked(): Boolean {
            return PreferenceManager.getBoolean("key_publish_video_click", false)
        }

        fun setPublishVideoClicked(clicked: Boolean) {
            PreferenceManager.setBoolean("key_publish_video_click", clicked)
        }
    }
}
