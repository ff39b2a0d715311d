// Stand-in for com.astuetz.PagerSlidingTabStripEx (the app maker's own variant, in no served library): tab taps go to a listener, titles can change.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PagerSlidingTabStripEx extends PagerSlidingTabStrip {

    /** Told of a tap on a tab; with one set, the tap no longer turns the page by itself. */
    public interface OnPagerTabClickListener {
        void onTabClick(int position);
    }

    private OnPagerTabClickListener tabClickListener;

    public PagerSlidingTabStripEx(Context context) {
        super(context);
    }

    public PagerSlidingTabStripEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPagerTabClickListener(OnPagerTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    protected void onTabClick(int position) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        } else {
            super.onTabClick(position);
        }
    }

    /** Shows title on the tab at position, e.g. a count after its name. */
    public void setTabTitle(int position, CharSequence title) {
        View tab = tabsContainer.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(title);
        }
    }
}
