/*
 * Turns a RecyclerView list into one with an extra footer row after the items, shown with an
 * AdapterLoadingView. The footer is one row past the items in getItemCount, tagged by
 * getItemViewType through loadingPosition, built in onCreateViewHolder and refreshed in
 * onBindViewHolder. All other rows go to the abstract onCreateItemViewHolder and onBindItem that
 * subclasses supply. hasMore and hasError are only read at bind time, so changing them shows only
 * once the footer row is bound again.
 */
package com.bralefen.baseui.views.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralefen.baseui.feed.AdapterLoadingView

/**
 * Subclasses supply item rows only; the footer handling stays here.
 */
abstract class LoadMoreAdapter<T>(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    var items: List<T>? = null
    /**
     * Footer view type; subclass item view types must not equal Int.MAX_VALUE or their rows would
     * be built as footers.
     */
    private val loadingViewType = Int.MAX_VALUE
    var hasMore = true
    /**
     * Starts as true, like hasMore; both go to setStatus on every footer bind.
     */
    var hasError = true
    private var loadingEnabled = true
    private var endEnabled = true
    private var loadingText: String? = null
    /**
     * Holds the most recently created footer; each new footer holder replaces it.
     */
    private var loadingView: AdapterLoadingView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == loadingViewType) {
            val loadingView = AdapterLoadingView(context)
            this.loadingView = loadingView
            loadingView.setLoadingEnabled(loadingEnabled)
            loadingView.setEndEnabled(endEnabled)
            // A null or empty loadingText keeps whatever text the view already has.
            if (!TextUtils.isEmpty(loadingText)) {
                loadingView.setLoadingText(loadingText)
            }
            // Layout params are set before the view is wrapped, so the footer spans the list width
            // under the current layout manager.
            adjustLoadingViewLayout(parent, loadingView)
            return BaseViewHolder(loadingView)
        }
        return onCreateItemViewHolder(parent, viewType)
    }

    /**
     * Acts only when the parent is a RecyclerView. GridLayoutManager is a subclass of
     * LinearLayoutManager, so it is checked first, which keeps grid footers out of the linear
     * branch.
     */
    protected fun adjustLoadingViewLayout(parent: ViewGroup?, loadingView: AdapterLoadingView) {
        if (parent is RecyclerView) {
            val lm = parent.layoutManager
            if (lm is StaggeredGridLayoutManager) {
                val lp: StaggeredGridLayoutManager.LayoutParams
                if (loadingView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    lp = loadingView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                } else {
                    lp = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    loadingView.layoutParams = lp
                }
                // Makes the footer cover every span of a staggered grid, not a single column.
                lp.isFullSpan = true
            } else if (lm is GridLayoutManager) {
                // grid layouts keep the loading view's params unchanged
            } else if (lm is LinearLayoutManager) {
                // Existing params are kept; defaults are added only when the view has none.
                if (loadingView.layoutParams == null) loadingView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun getItemCount(): Int {
        // Null items gives 0 rows and no footer; an empty list gives 1 row (footer only); 3 items
        // give 4.
        return if (items == null) 0 else items!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Non-footer rows get the default type from RecyclerView.Adapter, which is 0.
        return if (position == loadingPosition) loadingViewType else super.getItemViewType(position)
    }

    /**
     * Default is the last index: with 3 items, count 4, so position 3. Null items give -1, which
     * matches no position.
     */
    open val loadingPosition: Int
        get() = itemCount - 1

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == loadingViewType) {
            // The cast relies on footer holders being built from an AdapterLoadingView in
            // onCreateViewHolder.
            val loadingView = viewHolder.rootView as AdapterLoadingView
            if (!TextUtils.isEmpty(loadingText)) loadingView.setLoadingText(loadingText)
            loadingView.setLoadingEnabled(loadingEnabled)
            loadingView.setEndEnabled(endEnabled)
            loadingView.setStatus(hasMore, hasError)
        } else {
            // Item positions match indexes in items because the footer comes after them.
            onBindItem(viewHolder, position)
        }
    }

    abstract fun onBindItem(holder: BaseViewHolder, position: Int)

    override fun getItemId(position: Int): Long {
        // The footer's id is items.size.
        return position.toLong()
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
}
