/*
 * Turns a list of FeedBean items into rows for a recycler list. Each item's type number picks the
 * view holder, and the item's class picks how that holder is bound. Both user feed types share
 * RecommendViewHolder. That holder calls back into this adapter, as its RecommendClickListener,
 * when a card is tapped. The adapter then opens either a live room or a user profile. Banner,
 * mini-banner and CP-match items get their own holders. Any other type gets an empty placeholder
 * row, so an unknown feed type still takes a slot.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.constants.isNotNullOrEmpty
import com.alvevo.wedding.databinding.BlindDateBannerBinding
import com.alvevo.wedding.databinding.BlindDateCpBannerBinding
import com.alvevo.wedding.databinding.BlindDateMiniBannerBinding
import com.alvevo.wedding.databinding.UnknownFeedItemBinding
import com.alvevo.wedding.live.model.BannerFeedBean
import com.alvevo.wedding.live.model.CPMatchBannerBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.MiniBannerFeedBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.user.ProfileListManager
import com.alvevo.wedding.user.ProfileType
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.watch.EnterLiveHelper

class RecommendAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: Context,
    private val fromPage: String?,
    private val isEnabled: Boolean
) : ListAdapter<FeedBean>(loadingClickListener, context), RecommendClickListener {

    /**
     * The helper is built from the constructor's context, cast to Activity, so that context must
     * be an Activity or construction fails. onRecommendClick reuses this one helper for every live
     * entry.
     */
    private var enterLiveHelper: EnterLiveHelper = EnterLiveHelper(context as Activity)

    /**
     * The viewType comes from getItemType, which is the raw FeedBean.type. Both FEED_TYPE_USER and
     * FEED_TYPE_USER_1V1 map to the same RecommendViewHolder, with this adapter passed as its
     * click listener.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == FeedType.FEED_TYPE_USER.value
                    || viewType == FeedType.FEED_TYPE_USER_1V1.value -> {
                RecommendViewHolder.create(
                    parent,
                    this
                )
            }
            viewType == FeedType.FEED_TYPE_BANNER.value -> {
                val binding = BlindDateBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The banner reuses the inflated root's StaggeredGridLayoutManager params when it
                // has them, and otherwise installs new MATCH_PARENT by WRAP_CONTENT params. It
                // then sets 10dp left and 12dp right margins and isFullSpan, so under a staggered
                // grid the banner stretches across every column instead of sitting in one.
                val leftMargin = DisplayUtils.dpToPx(10f)
                val rightMargin = DisplayUtils.dpToPx(12f)
                val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                    if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams)
                        binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    else {
                        StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                            .also {
                                binding.root.layoutParams = it
                            }
                    }
                layoutParams.leftMargin = leftMargin
                layoutParams.rightMargin = rightMargin
                layoutParams.isFullSpan = true
                BlindDateFeedAdapter.BannerViewHolder(
                    binding,
                    mContext as FragmentActivity, fromPage
                )
            }
            viewType == FeedType.FEED_TYPE_MINI_BANNER.value -> {
                val miniBinding = BlindDateMiniBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MiniBannerViewHolder(miniBinding, fromPage)
            }
            viewType == FeedType.FEED_TYPE_CP_MATCH_BANNER.value -> {
                val binding = BlindDateCpBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CPMatchBannerViewHolder(binding)
            }
            else -> {
                // Unmatched types get a bare holder over an inflated placeholder layout, and
                // onBindItemViewHolder binds nothing into it.
                BaseViewHolder(
                    UnknownFeedItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the old size becomes the insert position. For example,
     * with 10 items held and 5 appended, rows 10 to 14 are reported as inserted. Only that range
     * is announced, so rows already on screen are not rebound.
     */
    override fun appendData(list: List<FeedBean>?) {
        if (list == null) return
        val positionStart = mData.size
        mData = mData + list
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun setData(list: List<FeedBean>?) {
        super.setData(list)
    }

    /**
     * A null bean or a null user ends the click with nothing done. If the user has a non-empty
     * live_id, the helper enters that live room. Otherwise the profile screen is opened and the
     * sliding type is recorded against the same uid.
     */
    override fun onRecommendClick(feedBean: UserFeedBean?) {
        val userBean = feedBean?.user ?: return
        if (userBean.live_id.isNotNullOrEmpty()) {
            enterLiveHelper.enterLive(
                userBean.live_id!!, userBean.live_type, fromPage, userBean.uid
            )
        } else {
            UserProfileActivity.start(
                mContext,
                userBean.uid,
                true,
                sourcePage = fromPage
            )
            ProfileListManager.setSlidingType(
                ProfileType.SLIDING_TYPE_RECOMMEND_USER.ordinal, userBean.uid
            )
        }
    }

    override fun getItemType(position: Int): Int {
        val feed = mData[position]
        return feed.type
    }

    /**
     * The cast is chosen by the bean's class, while the holder was chosen by its type number, so
     * each branch expects those two to agree. A bean of any other class is left unbound.
     */
    override fun onBindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val feed = mData[position]
        if (feed is UserFeedBean) {
            (holder as RecommendViewHolder).update(feed, fromPage)
        } else if (feed is BannerFeedBean) {
            (holder as BlindDateFeedAdapter.BannerViewHolder).bindBanner(feed)
        } else if (feed is MiniBannerFeedBean) {
            (holder as MiniBannerViewHolder).bindFeed(feed)
        } else if (feed is CPMatchBannerBean) {
            (holder as CPMatchBannerViewHolder).bind(feed)
        }
    }
}
