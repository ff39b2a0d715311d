/*
 * Hosts the related screen's two pages in a tab pager: the suited list and the invite records. The
 * base class takes the indicator and the pager from the view binding made in createView, so both
 * getters return null before inflation and again after onReleaseViews.
 */
package com.alvevo.wedding.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.alvevo.wedding.databinding.FragmentRelatedPagerBinding

/**
 * The related screen's pages: suited users, then the invite records.
 */
class RelatedPagerFragment : PagerSlidingFragment() {

    companion object {
        fun newInstance(tabs: ArrayList<String>, initialTab: Int): RelatedPagerFragment {
            return RelatedPagerFragment().apply { putTitlesWithIndex(tabs, initialTab) }
        }
    }

    private var binding: FragmentRelatedPagerBinding? = null

    override fun createIndicator(): PagerSlidingTabStripEx? = binding?.relatedIndicator

    override fun createViewPager(): ViewPager? = binding?.relatedViewpager

    override fun createView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val viewBinding = FragmentRelatedPagerBinding.inflate(inflater, container, false)
        viewBinding.topbarBack.setOnClickListener { activity?.finish() }
        binding = viewBinding
        return viewBinding.root
    }

    override fun onReleaseViews() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both pages are added before the base call runs, and their order (suited, then records)
        // is the page order that defaultIndex counts in.
        fragments.add(SuitedListFragment())
        fragments.add(InviteRecordFragment.newInstance("", ""))
        super.onViewCreated(view, savedInstanceState)
        // Index 0 is where the pager starts anyway, so it only has to jump, without animation, for
        // a later tab.
        if (defaultIndex > 0) {
            viewPager?.setCurrentItem(defaultIndex, false)
        }
    }
}
