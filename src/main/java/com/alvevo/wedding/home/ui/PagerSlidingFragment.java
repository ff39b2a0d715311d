/*
 * Base fragment that pages a list of child fragments in a ViewPager and can link a tab strip
 * showing text or icon tabs. Callers store titles or icons in the arguments through one of the put
 * methods, and onCreate reads them back. Subclasses supply views through the abstract create
 * methods and fill fragments. onViewCreated then builds the adapter, attaches it to the pager, and
 * wires the strip so tab taps move the pager and page changes reach pageSelectListener.
 * onDestroyView hands off to onReleaseViews.
 */
package com.alvevo.wedding.home.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.astuetz.PagerSlidingTabStripEx;
import com.bralefen.baseui.base.BaseFragment;
import com.bralefen.manager.LogManager;
import com.bralefen.utils.DisplayUtils;
import com.bralefen.utils.LivingLog;
import com.ralratra.laiyu.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerSlidingFragment extends BaseFragment {
    /**
     * Chooses the adapter: icon tabs use IconViewPagerAdapter with tabIcons, and text tabs use
     * ViewPagerAdapter with titles. onCreate sets it from the arguments.
     */
    protected boolean isIconTab = false;
    protected List<String> titles;
    protected List<Integer> tabIcons;
    /**
     * Subclasses must fill this list before onViewCreated, because both adapters read this same
     * list for their count and items.
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>();

    protected boolean showTabStrip = true;
    protected ViewPager viewPager;
    /**
     * Passed to setOffscreenPageLimit: with 2, up to two pages on each side of the current one
     * stay built.
     */
    protected int offscreenPageLimit = 2;
    /**
     * Given in dp and converted to pixels with dip2px before it reaches the strip.
     */
    protected int tabTextSize = 10;
    protected boolean tabAllCaps = false;
    protected boolean tabShouldExpand = true;
    protected PageSelectListener pageSelectListener;
    /**
     * Read from the default_index argument; it is 0 when that argument is absent.
     */
    protected int defaultIndex = 0;//默认选中的page

    @Nullable
    protected abstract ViewPager createViewPager();

    @Nullable
    protected abstract PagerSlidingTabStripEx createIndicator();

    @Nullable
    protected abstract View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void onReleaseViews();


    /**
     * Tab taps only move the pager; selection callbacks come from the page change listener.
     */
    private void onTabClicked(int pos) {
        viewPager.setCurrentItem(pos);
        LivingLog.e("PagerSlidingFragment", "onTabClicked, pos:" + pos);
    }

    /**
     * Returns null until onViewCreated assigns the pager. With an empty fragments list, get at
     * index 0 throws.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        if (fragments != null && viewPager != null) {
            return fragments.get(viewPager.getCurrentItem());
        }
        return null;
    }

    protected FragmentStatePagerAdapter createAdapter() {
        if (isIconTab) {
            return new IconViewPagerAdapter(getChildFragmentManager(), fragments, tabIcons);
        } else {
            return new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        }
    }

    /**
     * Each put method replaces the whole arguments Bundle, so only the last one called takes
     * effect; for example, putTitles after putIconTabs drops is_icon_tab and gives text tabs. Call
     * these before onCreate, which is where they are read.
     */
    public void putIconTabs(ArrayList<Integer> icons) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_icon_tab", true);
        bundle.putIntegerArrayList("list_tab_icons", icons);
        setArguments(bundle);
    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    public void putTitles(ArrayList<String> titls) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_title", titls);
        setArguments(bundle);
    }

    /**
     * Also stores default_index, which onCreate copies into defaultIndex.
     */
    public void putTitlesWithIndex(ArrayList<String> titls, int defaultIndex) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_title", titls);
        bundle.putInt("default_index", defaultIndex);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: text tabs, null titles and index 0.
        if (getArguments() != null) {
            isIconTab = getArguments().getBoolean("is_icon_tab", false);
            if (isIconTab) {
                tabIcons = getArguments().getIntegerArrayList("list_tab_icons");
            } else {
                titles = getArguments().getStringArrayList("list_title");
            }
            defaultIndex = getArguments().getInt("default_index", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onReleaseViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter is built before the pager exists, from whatever the fragments list holds at
        // this point.
        FragmentStatePagerAdapter adapter = createAdapter();
        viewPager = createViewPager();
        // A null pager leaves the fragment with no paging and no tabs; the failure is only logged.
        if (viewPager == null) {
            LogManager.getLogManager().log("PagerSlidingFragment", "getViewPager is null, this:" + this);
            return;
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);

        // Without a strip the pager still swipes, but nothing calls pageSelectListener, because
        // that listener is attached to the strip below.
        if (!showTabStrip) {
            return;
        }

        PagerSlidingTabStripEx indicator = createIndicator();
        if (indicator == null) {
            LogManager.getLogManager().log("PagerSlidingFragment", "getIndicator is null, this:" + this);
            return;
        }

        indicator.setTextSize(DisplayUtils.dip2px(tabTextSize));
        // The adapter is already set on the pager, so the strip can read the page titles or icons
        // from it.
        indicator.setViewPager(viewPager);
        indicator.setShouldExpand(tabShouldExpand);
        indicator.setTextColorResource(R.drawable.home_main_tab_text_color_black_state_list);
        indicator.setAllCaps(tabAllCaps);
        indicator.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LivingLog.e("PagerSlidingFragment", "onTabPageSelect, pos:" + position);

                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setOnPagerTabClickListener(pos -> {
            onTabClicked(pos);
        });
    }

    public static class IconViewPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
        private List<Fragment> fragments;
        private List<Integer> tabIcons;

        @SuppressLint("WrongConstant")
        public IconViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<Integer> icons) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
            // other pages stop at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.tabIcons = icons;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list yields null.
            return (fragments != null && fragments.size() > position) ? fragments.get(position) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getPageIconResId(int position) {
            // There is no bounds check, so the icons list must hold an entry for every fragment
            // position.
            return tabIcons.get(position);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        @SuppressLint("WrongConstant")
        public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return (fragments != null && fragments.size() > position) ? fragments.get(position) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // When titles is shorter than fragments, the extra pages get an empty title; titles
            // itself must not be null.
            if (position < titles.size()) {
                return titles.get(position);
            } else {
                return "";
            }
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Receives the selected page index, forwarded from the strip's page change listener.
     */
    public interface PageSelectListener {
        public void onPageSelected(int position);
    }


}
