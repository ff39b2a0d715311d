/*
 * Shows a vertical, one-page-per-item video feed of users with loading, empty and error panels,
 * pull-to-refresh, and chat, call and profile actions on each item. The ViewModel's page results
 * and failures arrive through LiveData observers registered in onCreate: REFRESH results replace
 * the adapter items, APPEND results are added to them, and a REFRESH failure clears the list and
 * shows the error panel. Playback follows ViewPager2 page selection. The selected page's holder is
 * played and kept in viewHolder, and that same field is paused or resumed when the fragment is
 * hidden or shown, or when discount cards change. The observers outlive the view, but binding
 * exists only from onCreateView to onDestroyView, so every view access goes through binding?.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bralefen.baseui.base.BaseFragment
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ThreadUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.startCallWithUser
import com.alvevo.wedding.databinding.LayoutVideoTabBinding
import com.alvevo.wedding.home.viewmodel.VideoTabViewModel
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedUserInfoBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.user.ProfileListManager
import com.alvevo.wedding.user.ProfileType
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

/**
 * The discount-card listener is added in onViewCreated and removed in onDestroyView, so it is
 * registered only while a view exists.
 */
class VideoTabFragment : BaseFragment(), TapRefreshListener, DiscountCardListener {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: LayoutVideoTabBinding? = null

    /**
     * 本 Fragment 专属的 ViewModel（不与其它 Fragment 共享）
     */
    lateinit var viewModel: VideoTabViewModel
    private var adapter: VideoTabAdapter? = null
    /**
     * The holder treated as the playing page. It is set by onViewHolderAttached and
     * onPageSelected, and stays on the previous holder if the selected page is not laid out yet.
     */
    private var viewHolder: VideoTabViewHolder? = null
    private var hasMore: Boolean = false

    /**
     * Blocks further call taps from the start of doCall until one second after the call result
     * arrives.
     */
    private var isCalling: Boolean = false

    /**
     * -1 means no page has been selected yet, so the first selection is not reported as a video
     * switch.
     */
    private var currentPosition = -1

    private fun showEmptyView() {
        binding?.tabVideoEmpty?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        binding?.tabVideoEmpty?.visibility = View.GONE
    }

    private fun showErrorView() {
        binding?.tabVideoError?.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        binding?.tabVideoError?.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding?.tabVideoLoading?.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        binding?.tabVideoLoading?.visibility = View.GONE
    }

    /**
     * Hides the empty and error panels behind the loading panel before refreshing. The observers
     * in onCreate hide the loading panel again on either success or failure.
     */
    private fun refreshWithLoading() {
        showLoadingView()
        hideEmptyView()
        hideErrorView()
        onEmptyShown()
        viewModel.refresh()
    }

    private fun onContentShown() {
        // Intentionally left empty.
    }

    private fun onEmptyShown() {
        // Intentionally left empty.
    }

    /**
     * Starts a voice or video call with the feed user. On success it opens the call screen with
     * the returned data. On failure it only falls back to a ticketless call when the code is 104
     * and the current user is male. Either way isCalling is cleared one second later.
     */
    private fun doCall(bean: FeedUserInfoBean, isVoice: Boolean, activity: Activity) {
        if (isCalling) return
        isCalling = true
        var video = bean.video
        startCallWithUser(activity, bean.uid, isVoice, "视频tab") {
            it.either(
                { data: Failure.FailureCodeMsg? ->
                    if (data != null && data.code == 104 && UserManager.isMale()) {
                        CPActivity.startCallWithoutTicket(activity,false,
                            CPCallBean(
                                bean.uid,
                                bean.nickname,
                                bean.avatar,
                                bean.isMale,
                                null,
                                isVoice,
                                true,
                                null,
                                null,
                                video
                            ),  from = "视频tab"
                        )
                    }
                    // Releasing after a delay keeps taps in the next second from starting another
                    // call.
                    ThreadUtils.postDelayed({
                        isCalling = false;
                    }, 1000)
                },
                {
                    // The success value is asserted non-null with !!, and its tip fields are
                    // passed into the call bean.
                    CPActivity.startCall(activity, false,
                        CPCallBean(
                            bean.uid,
                            bean.nickname,
                            bean.avatar,
                            bean.isMale,
                            it!!,
                            isVoice,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null,
                            it.video_income_tips,
                            it.free_tip
                        ),
                        "视频tab"
                    )

                    ThreadUtils.postDelayed({
                        isCalling = false;
                    }, 1000)
                }
            )
        }
    }

    /**
     * Depends on child 0 of the ViewPager2 being its internal RecyclerView. The lookup returns
     * null for a page that is not currently laid out.
     */
    private fun findViewHolder(position: Int): RecyclerView.ViewHolder? {
        val recyclerView = binding?.swipeTarget?.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(position)
    }

    fun pauseCurrent() {
        viewHolder?.pause()
    }

    /**
     * With no items, for example after a failed refresh cleared the list, showing the tab reloads
     * instead of resuming playback.
     */
    fun resumeCurrent() {
        if (viewModel.getItemCount() == 0) {
            refreshWithLoading()
        } else {
            viewHolder?.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VideoTabViewModel::class.java)

        // The observer is bound to the fragment's lifecycle, not the view's, so it can fire while
        // binding is null.
        viewModel.getPageListLiveData().observe(this, object : Observer<PageList<FeedBean>> {
            override fun onChanged(list: PageList<FeedBean>) {
                hasMore = list.hasMore
                when (list.type) {
                    PageListType.REFRESH -> {
                        hideLoadingView()
                        hideErrorView()
                        binding?.swipeToLoadLayout?.setRefreshing(false)
                        val originalList = list.list
                        // Only a non-null, empty list counts as empty; a null list takes the
                        // content branch.
                        if (originalList != null && originalList.isEmpty()) {
                            showEmptyView()
                            onEmptyShown()
                            if ((adapter?.getItemCount() ?: 0) > 0) {
                                viewHolder?.pause()
                            }
                            adapter?.setItems(emptyList())
                        } else {
                            onContentShown()
                            hideEmptyView()
                            // When items are being replaced, the playing video is paused and the
                            // pager jumps to page 0 without animation before the new items arrive.
                            // Whether old items existed is passed to the adapter.
                            val hasOldItems = (adapter?.getItemCount() ?: 0) > 0
                            if (hasOldItems) {
                                viewHolder?.pause()
                                binding?.swipeTarget?.setCurrentItem(0, false)
                            }
                            adapter?.setAutoPlayPending(hasOldItems)
                            adapter?.setItems(list.list)
                        }
                    }

                    // Appending leaves the current page and playback untouched.
                    PageListType.APPEND -> {
                        adapter?.appendItems(list.list)
                    }
                }
            }
        })

        viewModel.getFailureLiveData().observe(this, object : Observer<PageFailure> {
            override fun onChanged(result: PageFailure) {
                // Any failure, REFRESH or APPEND, clears hasMore.
                hasMore = false
                when (result.type) {
                    PageListType.REFRESH -> {
                        binding?.swipeToLoadLayout?.setRefreshing(false)
                        hideLoadingView()
                        hideEmptyView()
                        onEmptyShown()
                        if ((adapter?.getItemCount() ?: 0) > 0) {
                            viewHolder?.pause()
                        }
                        adapter?.setItems(emptyList())
                        showErrorView()
                    }

                    // A failed append keeps the items already shown.
                    PageListType.APPEND -> {
                        // nothing
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutVideoTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before binding is cleared, mirroring the add in onViewCreated.
        BalanceService.removeDiscountCardListener(this)
        binding = null
    }

    /**
     * Hiding pauses the current video. Showing either resumes it or, when the list is empty,
     * reloads with the loading panel.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewHolder?.pause()
        } else {
            resumeCurrent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BalanceService.addDiscountCardListener(this)

        binding?.tabVideoEmpty?.apply {
            this.clearBackground()
            setIcon(R.drawable.common_empty_wuhaouyou)
            setTitle("暂未匹配合适缘分，请稍后再试")
            setRootClickListener {
                refreshWithLoading()
            }
        }

        binding?.tabVideoError?.apply {
            this.clearBackground()
            messageView.setOnClickListener {
                refreshWithLoading()
            }
        }


        binding?.swipeToLoadLayout?.setSwipeStyle(1)

        // Pull-to-refresh skips the loading panel. The spinner is stopped by the page or failure
        // observer.
        binding?.swipeToLoadLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                viewModel.refresh()
            }
        })

        // A new adapter is built for every view, which is why onViewCreated always reloads at its
        // end.
        adapter = VideoTabAdapter(object : VideoTabAdapterListener {
            override fun onSixinClick(bean: UserFeedBean?) {
                FinderEventManager.reportModuleSource("home_video_button", "私信")
                // Returns silently when the item or its user is missing; the event has already
                // been reported.
                val user = bean?.user ?: return
                val uid = user.uid
                val nickName = user.nickname ?: ""
                val operatorBean = user.toOperatorBean()
                openChatActivity(uid, nickName, operatorBean, "视频feed")
            }


            override fun onViewHolderAttached(holder: VideoTabViewHolder) {
                viewHolder = holder
            }

            override fun onCallClick(isVoice: Boolean, bean: UserFeedBean?) {
                // A detached fragment returns before reporting the event, while a missing user
                // returns after it.
                val activity = activity?:return
                FinderEventManager.reportModuleSource("home_video_button", if (isVoice) "语音拨打" else "视频拨打")
                val user = bean?.user ?: return
                doCall(user, isVoice, activity)
            }

            override fun onProfileClick(bean: UserFeedBean?) {
                val context = context ?: return
                val bean = bean ?: return
                val user = bean.user ?: return
                val uid = user.uid ?: return

                UserProfileActivity.start(context, uid, true, "头像")
                // Records the opened uid under the SLIDING_TYPE_1V1 ordinal after starting the
                // profile screen.
                ProfileListManager.setProfile(ProfileType.SLIDING_TYPE_1V1.ordinal, uid)
            }
        })
        binding?.swipeTarget?.apply {
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            // Keeps one neighbouring page bound on each side of the current one.
            offscreenPageLimit = 1

            this.adapter = this@VideoTabFragment.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The steps run in a fixed order: pause the old holder, play the new one, update
                // its start text, preload, then store the position. For example, the first
                // selection at 0 with currentPosition -1 reports nothing, while a later swipe to 1
                // reports "切换视频".
                override fun onPageSelected(position: Int) {
                    if (currentPosition > -1) {
                        FinderEventManager.reportModuleSource("home_video_button", "切换视频")
                    }
                    viewHolder?.pause()

                    val newHolder = findViewHolder(position)
                    // If page position is not laid out, nothing plays here, and viewHolder still
                    // points at the paused previous holder.
                    if (newHolder is VideoTabViewHolder) {
                        newHolder.play()
                        viewHolder = newHolder
                        newHolder.updateStartText(this@VideoTabFragment.adapter?.hasFreeCard() ?: false)
                    }
                    // Called for every selected position; whether a load is needed is decided in
                    // the ViewModel.
                    viewModel.preloadIfNeeded(position)
                    currentPosition = position
                }
            })
        }

        // The ViewModel can outlive the view, but a recreated view starts with an empty adapter,
        // so it always loads.
        refreshWithLoading()
    }

    /**
     * Ignored when the list is empty, since the empty and error panels have their own retry
     * clicks.
     */
    override fun onTapRefresh() {
        if ((adapter?.getItemCount() ?: 0) > 0) {
            binding?.swipeToLoadLayout?.setRefreshing(true)
            viewModel.refresh()
        }
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        // 优惠卡有变化，刷新列表
        adapter?.refreshFreeCard()
        // Only the current holder's start text is updated here, using the adapter's refreshed
        // free-card state.
        viewHolder?.updateStartText(adapter?.hasFreeCard() ?: false)
    }

}
