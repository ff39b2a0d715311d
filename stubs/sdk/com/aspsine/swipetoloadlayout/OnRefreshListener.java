// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout, not served on Central).
package com.aspsine.swipetoloadlayout;

/** Called when the user pulls down past the header (or setRefreshing(true)) to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
