/*
 * Keeps list items in mData and supplies RefreshAdapter's data-item hooks from them. setData and
 * appendFeeds replace mData with a new list instead of changing the old one, then notify: setData
 * with a full reset, appendFeeds with a range insert. The row hooks are chains of default methods.
 * The view-type chain ends in 0, and the create and bind chains end in an exception, so a subclass
 * that overrides no name in those two chains fails at its first row.
 */
package com.bralefen.baseui.feed;

import android.content.Context;
import android.view.ViewGroup;

import com.bralefen.baseui.views.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list adapter over a list of items, with the loading footer of RefreshAdapter. Positions
 * given to the row hooks are item positions. Subclasses implement one name of each row hook (view
 * type, create, bind); the defaults hand the call down to the next name. Page data arrives through
 * updateData, which ends in setData for a first page and appendFeeds for a following one.
 */
public abstract class ListAdapter<T> extends RecyclerListViewWrapper.RefreshAdapter {
    protected List<T> mData = new ArrayList<>();

    public ListAdapter(AdapterLoadingView.Listener loadingClickListener, Context context) {
        super(loadingClickListener, context);
    }

    public List<T> getItems() {
        return mData;
    }

    public void setItems(List<T> items) {
        // setItems keeps the caller's own list and sends no change notification, unlike setData,
        // which copies the list. A null list becomes an empty one, so getDataItemCount never sees
        // null.
        mData = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getDataItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    public void updateData(List<? extends T> list, boolean hasMore, boolean isRefresh) {
        if (isRefresh) {
            // A refresh always replaces every item. A later page is appended, because clearAll is
            // passed as false.
            refreshData((List<T>) list, true, hasMore);
        } else {
            appendData((List<T>) list, false, hasMore);
        }
    }

    public void refreshData(List<T> list, boolean clearAll, boolean hasMore) {
        setHasMore(hasMore);
        setData(list);
    }

    public void appendData(List<T> list, boolean clearAll, boolean hasMore) {
        setHasMore(hasMore);
        if (clearAll) {
            setData(list);
        } else {
            appendData(list);
        }
    }

    public void setData(List<T> list) {
        // The list is copied so later changes to the caller's list don't reach the adapter without
        // a notification.
        setItems(list == null ? new ArrayList<T>() : new ArrayList<>(list));
        notifyDataSetChanged();
    }

    public void appendData(List<T> list) {
        appendFeeds(list);
    }

    public void appendFeeds(List<T> list) {
        // A null or empty page changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // For example, with 20 items and a page of 10, the result is notifyItemRangeInserted(20,
        // 10).
        int start = mData.size();
        List<T> all = new ArrayList<>(mData);
        all.addAll(list);
        setItems(all);
        notifyItemRangeInserted(start, list.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void appendData(Object list) {
        // These untyped entry points serve RefreshAdapter callers. The cast is unchecked, so a
        // list with the wrong element type is not caught here.
        appendData((List<T>) list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void replaceData(Object list) {
        setData((List<T>) list);
    }

    @Override
    public int getDataItemViewType(int position) {
        // The view-type chain runs getItemType → getListItemViewType → getContentItemViewType,
        // which returns 0 for every row unless overridden.
        return getItemType(position);
    }

    public int getItemType(int position) {
        return getListItemViewType(position);
    }

    public int getListItemViewType(int position) {
        return getContentItemViewType(position);
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The create chain has seven names and ends in onCreateViewHolderByViewType, which throws
        // an error naming the adapter class and the view type.
        return onCreateListViewHolder(parent, viewType);
    }

    public BaseViewHolder onCreateListViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    public BaseViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderByViewType(parent, viewType);
    }

    public BaseViewHolder onCreateViewHolderByViewType(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no rows of type " + viewType);
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // The bind chain runs onBindListViewHolder → onBindDataViewHolder →
        // onBindContentViewHolder → bindItemHolder → onBindItemHolder, which throws unless it is
        // overridden.
        onBindListViewHolder(holder, position);
    }

    public void onBindListViewHolder(BaseViewHolder holder, int position) {
        onBindDataViewHolder(holder, position);
    }

    public void onBindDataViewHolder(BaseViewHolder holder, int position) {
        onBindContentViewHolder(holder, position);
    }

    public void onBindContentViewHolder(BaseViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    public void onBindItemHolder(BaseViewHolder holder, int position) {
        throw new IllegalStateException(getClass().getName() + " binds no rows");
    }
}
