// Stand-in for com.astuetz.PagerSlidingTabStripEx2 (the app maker's own variant, in no served library): tabs that a listener supplies, not a ViewPager.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;

public class PagerSlidingTabStripEx2 extends PagerSlidingTabStrip {

    /** Supplies the tabs (e.g. one per category spanning several pages) and hears which is tapped. */
    public interface TabListener {
        int getTabCount();

        CharSequence getTabTitle(int position);

        int getCurrentTab();

        void onTabSelected(int position);
    }

    private TabListener tabListener;

    public PagerSlidingTabStripEx2(Context context) {
        super(context);
    }

    public PagerSlidingTabStripEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripEx2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Builds the tabs from listener and selects its current tab. */
    public void setTabListener(TabListener listener) {
        tabListener = listener;
        notifyDataSetChanged();
        setCurrentTab(listener.getCurrentTab());
    }

    /** Marks the tab at position as selected without telling the listener. */
    public void setCurrentTab(int position) {
        selectTab(position);
    }

    @Override
    protected int getTabCount() {
        return tabListener == null ? 0 : tabListener.getTabCount();
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        return tabListener.getTabTitle(position);
    }

    @Override
    protected int getTabIcon(int position) {
        return 0;
    }

    @Override
    protected void onTabClick(int position) {
        selectTab(position);
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }
}
