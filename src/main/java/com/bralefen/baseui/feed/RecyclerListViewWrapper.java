/*
 * Wraps a RecyclerView in a SwipeToLoadLayout and drives paging around it. A pull, refresh(),
 * autoRefresh() or a tap on the error page starts a first-page load through
 * LoadListener.onRefresh, while the adapter's footer and the Clever layout managers post
 * loadMore() calls as the end of the list comes into view. The refreshing and loadingMore flags
 * let one request run at a time. onLoadSuccess or onLoadFailure, called after the adapter holds
 * the new rows, clear both flags and choose the loading, empty, error or content state from the
 * adapter's row count.
 */
package com.bralefen.baseui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.R;
import com.bralefen.baseui.feed.rlw.RlwLoadingUiState;
import com.bralefen.baseui.feed.rlw.RlwViewWrapper;
import com.bralefen.baseui.views.adapter.BaseViewHolder;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;

/**
 * A paged list: pull to refresh around a RecyclerView, a footer row that loads the next page when
 * the list is scrolled to its end, and the loading, empty and error pages in place of the list.
 * Its LoadListener (the screen) fetches the pages and reports back through onLoadSuccess and
 * onLoadFailure. H and F are left to subclasses.
 */
public class RecyclerListViewWrapper<H, F> extends FrameLayout implements AdapterLoadingView.Listener, RlwViewWrapper {

    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeToLoadLayout swipeToLoadLayout;
    private final RecyclerView recyclerView;
    private final ViewEmpty emptyView;
    private final ViewError errorView;
    private final ViewLoading loadingView;
    private RefreshAdapter adapter;
    private LoadListener loadListener;
    /**
     * Set while a first-page load is in flight; startRefresh and loadMore both refuse to start
     * while it is true, and only finishLoading or resetState clears it.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private RlwLoadingUiState uiState = RlwLoadingUiState.CONTENT;

    public RecyclerListViewWrapper(Context context) {
        this(context, null);
    }

    public RecyclerListViewWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerListViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this FrameLayout (attachToRoot true), so the views below are
        // looked up among its children.
        LayoutInflater.from(context).inflate(R.layout.recyler_listview_wrapper_layout, this, true);
        swipeToLoadLayout = findViewById(R.id.swipe_toLoad_layout);
        recyclerView = findViewById(R.id.swipe_target);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.loading_view);
        // The layout's own load-more footer stays off; next pages are triggered by the adapter
        // footer and layout managers instead.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull already shows the header, so this goes straight to startRefresh without
                // showing the loading page.
                startRefresh();
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses refresh() rather than startRefresh so an empty list gets the loading page
                // while retrying.
                refresh();
            }
        });
    }

    public void setAdapter(RefreshAdapter adapter) {
        this.adapter = adapter;
        // Gives the adapter the back-reference it needs to post loadMore when its footer is bound.
        adapter.wrapper = this;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getRootLayout() {
        return this;
    }

    public ViewEmpty getEmptyView() {
        return emptyView;
    }

    public ViewEmpty getViewEmpty() {
        return emptyView;
    }

    public ViewEmpty getStatusView() {
        return emptyView;
    }

    public ViewError getErrorView() {
        return errorView;
    }

    public ViewError getViewError() {
        return errorView;
    }

    public ViewLoading getLoadingView() {
        return loadingView;
    }

    public RlwLoadingUiState getUiState() {
        return uiState;
    }

    public void disableRefresh() {
        swipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * Forgets a refresh or a page load still in flight, so the next one can start.
     */
    public void resetState(boolean refreshing, boolean loadingMore) {
        // Writes the flags directly with no load started; passing false, false lets the next
        // startRefresh or loadMore pass their guards.
        this.refreshing = refreshing;
        this.loadingMore = loadingMore;
    }

    private boolean isListEmpty() {
        // A missing adapter counts as an empty list, so every state choice below still works
        // before setAdapter.
        return adapter == null || adapter.getDataItemCount() == 0;
    }

    /**
     * Loads the first page again; the loading page covers the list while it has no rows.
     */
    @Override
    public void refresh() {
        if (isListEmpty()) {
            // The loading page is shown even when startRefresh then returns because a refresh is
            // already running.
            showLoadingView();
        }
        startRefresh();
    }

    /**
     * Refreshes with the pull-to-refresh header showing, as if the user had pulled.
     */
    public void autoRefresh() {
        if (swipeToLoadLayout.isRefreshEnabled() && !refreshing) {
            // Lets the swipe layout show the header; its refresh listener set in the constructor
            // then calls startRefresh. When refresh is disabled or already running, refresh() is
            // used instead, which shows no header.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            refresh();
        }
    }

    private void startRefresh() {
        if (refreshing) {
            // Drops a second request while one runs, so a pull during an auto refresh asks the
            // listener only once.
            return;
        }
        refreshing = true;
        // A refresh supersedes any page load in flight; both flags are cleared again only when a
        // result arrives. With no listener set, refreshing stays true and later refreshes are
        // ignored until resetState.
        loadingMore = false;
        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }

    /**
     * Asks for the next page when the adapter has more and no load is running.
     */
    public void loadMore() {
        // Calls from the footer bind and from checkEnd can arrive several times per scroll;
        // loadingMore makes all but the first return here. canLoadMore also stops it on an error
        // footer or when no further page exists.
        if (refreshing || loadingMore || adapter == null || !adapter.canLoadMore()) {
            return;
        }
        loadingMore = true;
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
    }

    @Override
    public void onLoadingClick() {
        if (adapter != null) {
            // A tap on the error footer clears the error first, since canLoadMore refuses while
            // hasError is set.
            adapter.setHasError(false);
        }
        loadMore();
    }

    public void onLoadSuccess(boolean refresh) {
        // The adapter must already hold the new rows, because the empty or content choice below
        // reads its row count: a refresh returning zero rows gives the empty page.
        finishLoading();
        if (refresh && adapter != null) {
            // A successful first page also clears a footer error left by an earlier failed page,
            // so the footer can load again.
            adapter.setHasError(false);
        }
        if (isListEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    /**
     * A failed first page shows the error page with the message; a failed later page turns the
     * footer into a retry prompt and keeps the rows.
     */
    public void onLoadFailure(boolean refresh, String message) {
        finishLoading();
        if (!refresh && adapter != null) {
            // Only a failed later page marks the footer; a failed refresh leaves hasError as it
            // was.
            adapter.setHasError(true);
        }
        // The choice rests on the rows already shown: with 20 rows loaded a failed refresh keeps
        // them on screen and shows no error page, while with none the error page gets the message.
        if (isListEmpty()) {
            errorView.messageView.setText(message);
            showErrorView();
        } else {
            showContentView();
        }
    }

    private void finishLoading() {
        refreshing = false;
        loadingMore = false;
        // Hides the pull-to-refresh header whether the load came from a pull or not.
        swipeToLoadLayout.setRefreshing(false);
    }

    private void show(RlwLoadingUiState state) {
        uiState = state;
        // Only the state's own view is made visible; for CONTENT all three are GONE, and the list
        // views are never hidden here.
        loadingView.setVisibility(state == RlwLoadingUiState.LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == RlwLoadingUiState.EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == RlwLoadingUiState.ERROR ? VISIBLE : GONE);
    }

    @Override
    public void showContentView() {
        show(RlwLoadingUiState.CONTENT);
    }

    @Override
    public void showEmptyView() {
        show(RlwLoadingUiState.EMPTY);
    }

    @Override
    public void showErrorView() {
        show(RlwLoadingUiState.ERROR);
    }

    @Override
    public void showLoadingView() {
        show(RlwLoadingUiState.LOADING);
    }

    /**
     * Adapter of a paged list: the data rows a subclass supplies, followed by the loading footer
     * while the list has rows and load-more is enabled. Showing the footer asks the wrapper for the
     * next page.
     */
    public abstract static class RefreshAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * The footer's view type; a subclass getDataItemViewType must not return it, or that row
         * would be built as a footer.
         */
        static final int FOOTER_TYPE = Integer.MIN_VALUE + 1;
        protected final Context mContext;
        protected final AdapterLoadingView.Listener loadingClickListener;
        private RecyclerListViewWrapper<?, ?> wrapper;
        private boolean loadMoreEnabled = true;
        /**
         * Starts false, so no next page is requested until a subclass or data update calls
         * setHasMore(true).
         */
        private boolean hasMore = false;
        private boolean hasError = false;
        /**
         * Only affects the footer's display, not canLoadMore.
         */
        private boolean loading = false;

        public RefreshAdapter(AdapterLoadingView.Listener loadingClickListener, Context context) {
            this.loadingClickListener = loadingClickListener;
            this.mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public abstract int getDataItemCount();

        public abstract int getDataItemViewType(int position);

        public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

        public abstract void appendData(Object list);

        public abstract void replaceData(Object list);

        public void setLoadMoreEnabled(boolean enabled) {
            if (loadMoreEnabled != enabled) {
                loadMoreEnabled = enabled;
                // A full refresh is needed because enabling or disabling adds or removes the
                // footer row, changing getItemCount by one.
                notifyDataSetChanged();
            }
        }

        public void setFooterEnabled(boolean enabled) {
            setLoadMoreEnabled(enabled);
        }

        public void setShowFooter(boolean enabled) {
            setLoadMoreEnabled(enabled);
        }

        public void setFooterVisible(boolean enabled) {
            setLoadMoreEnabled(enabled);
        }

        public boolean isLoadMoreEnabled() {
            return loadMoreEnabled;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            notifyFooterChanged();
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public void setHasError(boolean hasError) {
            this.hasError = hasError;
            notifyFooterChanged();
        }

        /**
         * Shows the footer spinner while a load runs, whatever hasMore says.
         */
        public void setLoading(boolean loading) {
            this.loading = loading;
            notifyFooterChanged();
        }

        boolean canLoadMore() {
            // Stricter than hasFooter: the footer can be shown with nothing to load, in which case
            // it only displays its end or error status.
            return loadMoreEnabled && hasMore && !hasError && getDataItemCount() > 0;
        }

        private boolean hasFooter() {
            // No footer on an empty list, so the empty page is not joined by a footer row. With 10
            // rows and load-more enabled getItemCount is 11 and position 10 is the footer.
            return loadMoreEnabled && getDataItemCount() > 0;
        }

        private void notifyFooterChanged() {
            if (hasFooter()) {
                // The footer sits at position getDataItemCount(); rebinding it refreshes its
                // status and may post another loadMore.
                notifyItemChanged(getDataItemCount());
            }
        }

        @Override
        public int getItemCount() {
            return getDataItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (hasFooter() && position == getDataItemCount()) {
                // Checked before the subclass is asked, so getDataItemViewType is only called with
                // data positions.
                return FOOTER_TYPE;
            }
            return getDataItemViewType(position);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                AdapterLoadingView loadingView = new AdapterLoadingView(parent.getContext(), loadingClickListener);
                if (parent instanceof RecyclerView
                        && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Makes the footer span every column of a staggered grid instead of sitting in
                    // one span.
                    lp.setFullSpan(true);
                    loadingView.setLayoutParams(lp);
                } else {
                    loadingView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new BaseViewHolder(loadingView);
            }
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The footer is recognised by its view type rather than by position.
            if (holder.rootView instanceof AdapterLoadingView) {
                ((AdapterLoadingView) holder.rootView).setStatus(hasMore || loading, hasError);
                if (wrapper != null && canLoadMore()) {
                    // The next page is asked for after this bind pass, so a listener that updates
                    // the adapter at once does not do so while RecyclerView is binding.
                    wrapper.post(new Runnable() {
                        @Override
                        public void run() {
                            wrapper.loadMore();
                        }
                    });
                }
                return;
            }
            onBindItemViewHolder(holder, position);
        }
    }

    /**
     * Asks the wrapper for the next page already when the last rows come into view.
     */
    public static class CleverLoadingLinearLayoutManagerStatic extends LinearLayoutManager {
        /**
         * The wrapper whose loadMore is posted; null disables the check in checkEnd.
         */
        private final RecyclerListViewWrapper<?, ?> wrapper;

        public CleverLoadingLinearLayoutManagerStatic(RecyclerListViewWrapper<?, ?> wrapper, Context context) {
            super(context);
            this.wrapper = wrapper;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // Checking after each layout also catches a first page too short to fill the screen,
            // where no scroll would ever happen.
            checkEnd(this, findLastVisibleItemPosition(), wrapper);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            // Only scrolls toward the end (positive dy) can bring the last rows into view.
            if (dy > 0) {
                checkEnd(this, findLastVisibleItemPosition(), wrapper);
            }
            return scrolled;
        }
    }

    /**
     * The staggered-grid form of the early next-page request, using the furthest visible position
     * over all spans.
     */
    public static class CleverLoadingStaggeredLayoutManagerStatic extends StaggeredGridLayoutManager {
        private final RecyclerListViewWrapper<?, ?> wrapper;

        public CleverLoadingStaggeredLayoutManagerStatic(RecyclerListViewWrapper<?, ?> wrapper, int spanCount, int orientation) {
            super(spanCount, orientation);
            this.wrapper = wrapper;
        }

        private int lastVisible() {
            int last = RecyclerView.NO_POSITION;
            // Spans end at different positions, so the largest is taken; spans with nothing
            // visible give NO_POSITION and leave the result NO_POSITION when all are empty.
            for (int position : findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            checkEnd(this, lastVisible(), wrapper);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            if (dy > 0) {
                checkEnd(this, lastVisible(), wrapper);
            }
            return scrolled;
        }
    }

    private static void checkEnd(RecyclerView.LayoutManager lm, int lastVisible, RecyclerListViewWrapper<?, ?> wrapper) {
        // Fires when one of the last two items is visible: with 20 rows plus the footer the count
        // is 21, so positions 19 and 20 trigger. Repeated posts are absorbed by loadMore's guards.
        if (wrapper != null && lastVisible != RecyclerView.NO_POSITION && lastVisible >= lm.getItemCount() - 2) {
            wrapper.post(new Runnable() {
                @Override
                public void run() {
                    wrapper.loadMore();
                }
            });
        }
    }
}
