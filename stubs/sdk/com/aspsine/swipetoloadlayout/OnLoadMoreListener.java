// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout, not served on Central).
package com.aspsine.swipetoloadlayout;

/** Called when the user pulls up past the footer (or setLoadingMore(true)) to load more. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
