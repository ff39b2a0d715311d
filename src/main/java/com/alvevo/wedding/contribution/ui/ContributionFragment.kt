/*
 * Shows a paged, pull-to-refresh list of contributions for one uid and optional liveId, with the
 * data coming from ContributionViewModel. onCreateView inflates the binding, obtains the view
 * model and attaches the adapter. onActivityCreated then subscribes to the view model's result and
 * wires the refresh, retry and scroll-to-bottom triggers, and the first onResume after each view
 * creation starts the initial refresh. Each result either sets a failure or empty level, or
 * replaces or appends adapter items and stores the next offset and the more flag. loadingMore and
 * hasMore together gate append requests so only one is in flight at a time.
 */
package com.alvevo.wedding.contribution.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.kotlin.Either
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contribution.model.ContributionBean
import com.alvevo.wedding.contribution.model.ContributionViewModel
import com.alvevo.wedding.databinding.FragmentContributionBinding
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

class ContributionFragment(val uid: String, val liveId: String?) : Fragment() {

    /**
     * Fragments recreated by the framework go through the no-arg constructor, which yields an
     * empty uid and a null liveId.
     */
    constructor() : this("", null)

    private lateinit var viewModel: ContributionViewModel

    private var binding: FragmentContributionBinding? = null
    private var adapter: ContributionAdapter? = null
    /**
     * Set true when an append request is sent, and cleared by either an append result or an append
     * failure, so repeated scroll events cannot queue a second load.
     */
    private var loadingMore = false
    /**
     * Copied from the more flag of the last non-empty result; an empty result leaves it unchanged.
     */
    private var hasMore = false

    val logTag: String = ContributionFragment::class.java.simpleName

    /**
     * Reset in onDestroyView so that a recreated view reloads on its next onResume.
     */
    private var initialized = false//首次onResume时加载数据

    private val itemCallback = object : ItemUserCallback {
        override fun onUserClick(bean: UserItemBean?) {
            // The profile opens only when both the clicked uid and liveId are present; the click
            // is logged either way.
            if (bean?.uid != null && liveId != null) {
                UserProfileActivity.start(activity as FragmentActivity, bean.uid, liveId, null)
            }
            LivingLog.log(logTag, "uid:" + bean?.uid + ",title:" + bean?.nickname)
        }

    }

    private fun applyTypeface() {
        binding?.titleText?.setTypeface(FontsManager.getTypeface())
    }

    /**
     * The view is the lifecycle owner, so updates stop when the view is destroyed. Null
     * emissions are ignored.
     */
    private fun observeData(data: LiveData<Either<PageFailure, ContributionBean>>?) {
        data?.observe(viewLifecycleOwner, Observer { c ->
            c?.let {
                c.either(
                    { f ->
                    when (f.type) {
                        PageListType.REFRESH -> {
                            binding?.setLevel(4)
                            binding?.swipeLayout?.setRefreshing(false)
                        }

                        PageListType.APPEND -> {
                            loadingMore = false
                        }

                        else -> {
                        }
                    }
                    binding?.executePendingBindings()
                    LivingLog.log(logTag, "subscribeGetUserDataBean myFeeds==>$f")
                },  {
                    // A null or empty page sets level 2 and keeps the previous items, offset and
                    // hasMore, but the total title below is still updated.
                    if (it.data == null || it.data.isEmpty()) {
                        binding?.setLevel(2)
                    } else {
                        binding?.setLevel(1)
                        hasMore = it.more
                        adapter?.hasError = false
                        // The next cursor is parsed as an int with 0 as the fallback, e.g. "20"
                        // gives offset 20 and a non-numeric value gives 0.
                        viewModel.setOffset(NumberUtils.parseInt(it.next, 0))
                        adapter?.hasMore = hasMore
                        // pageType arrives as an int and is matched against enum ordinals; any
                        // other value updates the level and offset but changes no items.
                        when (it.pageType) {
                            PageListType.REFRESH.ordinal -> {
                                binding?.swipeLayout?.setRefreshing(false)
                                adapter?.replaceItems(it.data)
                            }

                            PageListType.APPEND.ordinal -> {
                                adapter?.appendItems(it.data)
                                loadingMore = false
                            }
                        }
                    }
                    binding?.executePendingBindings()

                    binding?.titleText?.text = "本场送礼金币值：${it.total}"
                    LivingLog.log(logTag, "---subscribeGetUserDataBean--- either:$c")
                })
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point onCreateView has set viewModel and binding, and the observer is bound to
        // the view lifecycle.
        observeData(viewModel.getResult())
        binding?.swipeLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshContributions(uid, liveId)
            }
        })
        binding?.errorView?.messageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Tracker.onClick(v)
                binding?.setLevel(3)
                viewModel.refreshContributions(uid, liveId)
            }
        })
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The bottom is reached when the last visible position equals itemCount - 1, e.g.
                // with 20 items a last visible position of 19. GridLayoutManager is tested first
                // because it is a subclass of LinearLayoutManager.
                var reachBottom = false
                val size = adapter?.getItemCount()
                val layoutManager = binding?.recyclerView?.layoutManager
                if (layoutManager is GridLayoutManager) {
                    val layoutManager = binding?.recyclerView?.layoutManager as GridLayoutManager?
                    val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                    if (size != null) {
                        reachBottom = lastVisibleItemPosition == size - 1
                    }
                } else if (layoutManager is LinearLayoutManager) {
                    val layoutManager = binding?.recyclerView?.layoutManager as LinearLayoutManager?
                    val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                    reachBottom = lastVisibleItemPosition == size!! - 1
                }
                // A load is sent only at the bottom, with no append pending, and when the last
                // page reported more.
                if (reachBottom && !loadingMore && hasMore) {
                    loadingMore = true
                    viewModel.loadContributions(uid, liveId)
                }
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentContributionBinding>(
            inflater,
            R.layout.fragment_contribution,
            container,
            false
        )
        // The view model is scoped to this fragment, and the adapter is given the same instance.
        viewModel = ViewModelProviders.of(this).get<ContributionViewModel>(
            ContributionViewModel::class.java
        )
        adapter = ContributionAdapter(itemCallback, activity, viewModel)
        binding?.recyclerView?.setAdapter(adapter)


        return binding?.getRoot()

    }

    override fun onDestroyView() {
        // The listeners reach binding and adapter through safe calls, so once these are cleared
        // any late callback does nothing.
        binding = null
        adapter = null
        initialized = false
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        // Each lifecycle and visibility hook reports to Tracker before calling the superclass.
        Tracker.onResume(this)
        super.onResume()
        // Level 3 is shown while the first refresh after view creation runs.
        if (!initialized) {//未初始化
            binding?.setLevel(3)
            viewModel.refreshContributions(uid, liveId)
            initialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTypeface()
    }

    private var viewCache: HashMap<Any?, Any?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Tracker.onHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        Tracker.onPause(this)
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Tracker.setUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
