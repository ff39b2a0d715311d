/*
 * Builds a list screen around a RecyclerListViewWrapper and an RlwViewModel. The view model is
 * created in onCreate; onViewCreated finds the wrapper, creates the layout manager and adapter,
 * connects the wrapper's refresh and load-more calls to the view model, and observes its page and
 * failure LiveData. Each page is put into the adapter before the wrapper is told of success, so
 * the wrapper's empty check sees the new rows. The first refresh is started only after the
 * observers are registered, unless setAutoLoad(false) was called before the view was created.
 */
package com.bralefen.baseui.feed.rlw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bralefen.baseui.R;
import com.bralefen.baseui.base.BaseFragment;
import com.bralefen.baseui.feed.ListAdapter;
import com.bralefen.baseui.feed.RecyclerListViewWrapper;

/**
 * A screen showing one paged list: the view model (created in onCreate) loads the pages, the
 * adapter shows them in the RecyclerListViewWrapper with id rlw of the layout (getLayoutId, or a
 * wrapper alone), which asks for the first page once the view exists (unless setAutoLoad(false))
 * and for the next ones as the list is scrolled.
 */
public abstract class MvvmRlwFragment<T, A extends ListAdapter<T>, LM extends RecyclerView.LayoutManager, VM extends RlwViewModel<T>>
        extends BaseFragment {

    protected RecyclerListViewWrapper<?, ?> rlw;
    protected A adapter;
    protected LM layoutManager;
    protected VM viewModel;
    private boolean autoLoad = true;

    protected abstract VM createViewModel();

    protected abstract A createAdapter();

    protected abstract LM createLayoutManager();

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // A custom layout must contain a RecyclerListViewWrapper with id rlw; onViewCreated
            // looks it up by that id.
            return inflater.inflate(getLayoutId(), container, false);
        }
        RecyclerListViewWrapper<?, ?> wrapper = new RecyclerListViewWrapper<>(inflater.getContext());
        wrapper.setId(R.id.rlw);
        return wrapper;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlw = view instanceof RecyclerListViewWrapper ? (RecyclerListViewWrapper<?, ?>) view : view.findViewById(R.id.rlw);
        // rlw is assigned first, so createLayoutManager can pass it to the Clever layout managers;
        // the view model from onCreate is also ready here.
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        setupRecyclerView(rlw.getRecyclerView());
        rlw.setLoadListener(new RecyclerListViewWrapper.LoadListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMore();
            }
        });
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), new Observer<PageList<T>>() {
            // LiveData gives a new observer its latest value at once; that value is remembered
            // here so the replay after a view is recreated can be told apart from a new page.
            private PageList<T> stale = viewModel.getStateLiveData().getValue();

            @Override
            public void onChanged(PageList<T> page) {
                boolean replayed = page == stale;
                stale = null;
                // Only the first delivery is compared. A replayed APPEND page is dropped so it is
                // not handed to the adapter as a new page again, while a replayed REFRESH page is
                // applied again.
                if (replayed && page.getType() != PageListType.REFRESH) {
                    return;
                }
                boolean refresh = page.getType() == PageListType.REFRESH;
                adapter.updateData(page.getList(), page.getHasMore(), refresh);
                rlw.onLoadSuccess(refresh);
            }
        });
        viewModel.getFailureLiveData().observe(getViewLifecycleOwner(), new Observer<PageFailure>() {
            private PageFailure stale = viewModel.getFailureLiveData().getValue();

            @Override
            public void onChanged(PageFailure failure) {
                boolean replayed = failure == stale;
                stale = null;
                // A failure already reported before the view was recreated is not shown a second
                // time.
                if (replayed) {
                    return;
                }
                rlw.onLoadFailure(failure.getType() == PageListType.REFRESH, failure.getFailure().getMessage());
            }
        });
        if (autoLoad) {
            // Starts through refresh() so an empty list shows the loading page while the first
            // page loads.
            rlw.refresh();
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // The layout manager is set before the adapter, which rlw.setAdapter also attaches to the
        // wrapper.
        recyclerView.setLayoutManager(layoutManager);
        rlw.setAdapter(adapter);
    }

    public RecyclerListViewWrapper<?, ?> getListWrapper() {
        return rlw;
    }

    public RecyclerListViewWrapper<?, ?> getRecyclerWrapper() {
        return rlw;
    }

    public A getAdapter() {
        return adapter;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public VM getVm() {
        return viewModel;
    }
}
