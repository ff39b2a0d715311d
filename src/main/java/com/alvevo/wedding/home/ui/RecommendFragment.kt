/*
 * Hosts the recommended-user list, built on the base list fragment. It supplies the view model,
 * adapter and linear layout manager. The fromPage value travels from newInstance through the
 * arguments bundle into the adapter, which hands it to every click and bind. While attached, the
 * fragment listens on the event bus and restarts loading for one kind of dispatch notification.
 * When the parent fragment reports an app bar offset, pull-to-refresh is allowed only while that
 * offset is 0.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.manager.EventBusManager
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.home.viewmodel.RecommendViewModel
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedTab
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment :
    MvvmRlwFragment<FeedBean, RecommendAdapter, LinearLayoutManager, RecommendViewModel>(),
    TapRefreshListener {

    private var fromPage: String? = null

    override fun setupRecyclerView(view: RecyclerView) {
        super.setupRecyclerView(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The registration check keeps a repeated attach from registering twice. onDetach removes
        // it with the same check.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads the value stored under the same key by newInstance. It stays null when the
        // fragment was created without arguments.
        fromPage = arguments?.getString("arg_from")
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(dispatchNotificationEvent: DispatchNotificationEvent) {
        // Only notifications whose type equals 5 reset the list state and trigger a fresh refresh.
        // Every other type is ignored.
        if (dispatchNotificationEvent.type == 5) {
            rlw.resetState(false, false)
            rlw.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.setTab(FeedTab.FEED_TAB_LOVER_RECOMMEND.ordinal)

        // 修改RLW自带的样式，去除下拉刷新布局的背景
        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        val parentFragment = parentFragment
        if (parentFragment is AppBarOffsetAware) {
            // The callback reads the parent's appBarOffset each time a pull starts, so a pull is
            // allowed only while that value is 0.
            rlw.swipeToLoadLayout.setOnCheckCanRefreshListener { parentFragment.appBarOffset == 0 }
        }
    }

    override fun createViewModel(): RecommendViewModel {
        return ViewModelProviders.of(this).get(RecommendViewModel::class.java)
    }

    /**
     * stopScroll halts any running fling first. Otherwise the fling would keep moving the list
     * after the jump to position 0. The list then auto-refreshes from the top.
     */
    override fun onTapRefresh() {
        val recyclerView = rlw.recyclerView
        if (recyclerView != null) {
            recyclerView.stopScroll()
        }
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.autoRefresh()
    }

    override fun createAdapter(): RecommendAdapter {
        // activity!! requires the fragment to be attached when the adapter is created. isEnabled
        // is always passed as false here.
        return RecommendAdapter(rlw, activity!!, fromPage, false)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    companion object {

        @JvmStatic
        fun newInstance(fromPage: String?): RecommendFragment {
            val fragment = RecommendFragment()
            val args = Bundle()
            args.putString("arg_from", fromPage)
            fragment.arguments = args
            return fragment
        }
    }
}
