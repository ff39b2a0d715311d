package com.bralefen.baseui.feed.rlw;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of a paged list. It keeps the rows loaded so far and publishes each loaded page (or
 * the failure to load one) for the list screen. Subclasses load pages in refresh/onRefresh/loadData
 * and loadMore/onLoadMore, and publish them with applyPageResult or by setting the state directly;
 * the accessors come under the several names the subclasses use.
 */
public abstract class RlwViewModel<T> extends AndroidViewModel {
    private final MutableLiveData<PageList<T>> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<PageFailure> failureLiveData = new MutableLiveData<>();
    private List<T> items = new ArrayList<>();

    public RlwViewModel(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        onRefresh();
    }

    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        // a list that loads nothing on refresh
    }

    public void loadMore() {
        onLoadMore();
    }

    public void onLoadMore() {
        // a list without further pages
    }

    /**
     * Drops what the model holds outside itself (listeners, players); called when it is cleared.
     */
    public void release() {
        // nothing held
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }

    public MutableLiveData<PageList<T>> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<PageList<T>> pageListData() {
        return getStateLiveData();
    }

    public MutableLiveData<PageList<T>> getPageListData() {
        return getStateLiveData();
    }

    public MutableLiveData<PageList<T>> getPageListLiveData() {
        return getStateLiveData();
    }

    public MutableLiveData<PageList<T>> pageListLiveData() {
        return getStateLiveData();
    }

    public MutableLiveData<PageList<T>> getLiveData() {
        return getStateLiveData();
    }

    public MutableLiveData<PageFailure> getFailureLiveData() {
        return failureLiveData;
    }

    public MutableLiveData<PageFailure> pageFailureData() {
        return getFailureLiveData();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> list) {
        items = list == null ? new ArrayList<T>() : list;
    }

    public List<T> getList() {
        return getItems();
    }

    public void setList(List<T> list) {
        setItems(list);
    }

    public List<T> getPages() {
        return getItems();
    }

    public void submitList(List<T> list) {
        setItems(list);
    }

    public List<T> currentItems() {
        return getItems();
    }

    public void updateItems(List<T> list) {
        setItems(list);
    }

    public List<T> currentList() {
        return getItems();
    }

    public void updateList(List<T> list) {
        setItems(list);
    }

    public List<T> getDataList() {
        return getItems();
    }

    public void setDataList(List<T> list) {
        setItems(list);
    }

    public void updateDataList(List<T> list) {
        setItems(list);
    }
}
