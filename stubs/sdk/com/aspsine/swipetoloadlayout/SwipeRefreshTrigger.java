// Stand-in for com.aspsine.swipetoloadlayout.SwipeRefreshTrigger (SwipeToLoadLayout, not served on Central).
package com.aspsine.swipetoloadlayout;

/** A header view that shows the refreshing state. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
