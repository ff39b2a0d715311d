package com.alvevo.wedding.friends.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bralefen.baseui.feed.RecyclerListViewWrapper

class CustomRlwView<H, F> : RecyclerListViewWrapper<H, F> {
    private var placeholderView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, deferStyleAttr: Int) : super(context, attrs, deferStyleAttr)

    /**
     * Runs after super so that, when a placeholder is set, hiding emptyView wins over whatever super set, leaving the
     * placeholder as the only empty-state view.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        showPlaceholder()
    }

    override fun showLoadingView() {
        super.showLoadingView()
        hidePlaceholder()
    }

    override fun showErrorView() {
        super.showErrorView()
        hidePlaceholder()
    }

    override fun showContentView() {
        super.showContentView()
        hidePlaceholder()
    }


    /**
     * Both methods hide emptyView, except that showPlaceholder leaves emptyView as super set it
     * when placeholderView is null. A null placeholderView is skipped.
     */
    fun hidePlaceholder() {
        emptyView.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    fun showPlaceholder() {
        if (placeholderView != null) emptyView.visibility = View.GONE
        placeholderView?.visibility = View.VISIBLE
    }

}
