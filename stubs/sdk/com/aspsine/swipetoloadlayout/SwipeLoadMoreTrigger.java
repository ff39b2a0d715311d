// Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger (SwipeToLoadLayout, not served on Central).
package com.aspsine.swipetoloadlayout;

/** A footer view that shows the loading-more state. */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
