/*
 * Feeds a mixed list of users, titles, lives and empty placeholders into matching view holders,
 * choosing each holder from the item's type field. It also handles the clicks: user rows call back
 * into onRelatedClick, and live rows and the suit-empty button enter a live through one shared
 * EnterLiveHelper. A trailing relate-empty item turns load-more off.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.constants.isValidLiveId
import com.alvevo.wedding.databinding.BlindDateFeedItemBinding
import com.alvevo.wedding.home.model.RecommendLiveService
import com.alvevo.wedding.home.model.RelateEmptyFeedBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.LiveFeedBean
import com.alvevo.wedding.live.model.TitleFeedBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.watch.EnterLiveHelper

class RelatedAdapter(listener: AdapterLoadingView.Listener, context: Context) :
    ListAdapter<FeedBean>(listener,context), RelatedClickListener {


    /**
     * context must be an Activity; any other Context makes this cast throw when the adapter is
     * built.
     */
    private var liveHelper = EnterLiveHelper(context as Activity)
    private var recommendService = RecommendLiveService()

    /**
     * Any view type not listed falls back to the relate-empty holder, the same as
     * FEED_TYPE_RELATE_EMPTY.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            FeedType.FEED_TYPE_USER.value -> {
                // The adapter passes itself as the listener, so taps on user rows reach
                // onRelatedClick.
                SuitItemViewHolder.create(parent, this)
            }
            FeedType.FEED_TYPE_TITLE.value -> {
                RelateTitleViewHolder.create(parent)
            }
            FeedType.FEED_TYPE_LIVE.value -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = BlindDateFeedItemBinding.inflate(layoutInflater, parent, false)
                BlindDateFeedAdapter.LiveFeedViewHolder(
                        binding
                )
            }
            FeedType.FEED_TYPE_SUIT_EMPTY.value -> {
                SuitEmptyViewHolder.create(parent, true)
            }
            FeedType.FEED_TYPE_RELATE_EMPTY.value -> {
                SuitEmptyViewHolder.create(parent, false)
            }
            else -> {
                SuitEmptyViewHolder.create(parent, false)
            }
        }
    }

    override fun updateData(
        list: MutableList<out FeedBean>?, hasMore: Boolean,
        isRefresh: Boolean
    ) {
        val last = list?.size ?: 0
        // A list ending in RelateEmptyFeedBean marks the end of the data. For a list of 3, last is
        // 3 and index 2 is checked, while a null or empty list skips the check.
        if (last > 0 && list?.get(last - 1) is RelateEmptyFeedBean) {
            setLoadMoreEnabled(false)
        }
        super.updateData(list, hasMore, isRefresh)
    }

    override fun getDataItemViewType(position: Int): Int {
        // The returned type must equal one of the FeedType values matched in
        // onCreateDataViewHolder, or the fallback holder is used.
        return (getItems()?.get(position) as FeedBean).type
    }

    override fun onBindDataViewHolder(holder: BaseViewHolder, position: Int) {
        val feed = getItems()?.get(position) as FeedBean
        // Each branch needs both the holder class and the item class to match; on a mismatch the
        // holder is left as it was.
        if (holder is SuitItemViewHolder && feed is UserFeedBean) {
            holder.bind(feed)
        } else if (holder is RelateTitleViewHolder && feed is TitleFeedBean) {
            holder.bind(feed)
        } else if (holder is BlindDateFeedAdapter.LiveFeedViewHolder && feed is LiveFeedBean) {
            // The listener is set again on every bind, so a recycled holder enters this position's
            // live; the matchmaker uid may be null.
            holder.binding.root.setOnClickListener {
                liveHelper.enterLiveWithUid(
                    feed.live.live_id,
                    feed.live.live_type,
                    "shiheni_list_live",
                    feed.live.matchmaker_info?.uid
                )
            }
            holder.bindFeed(feed, position)
        } else if (holder is SuitEmptyViewHolder) {
            // Only the suit-empty variant gets its text and button set here; the relate-empty
            // variant shows its inflated layout unchanged.
            if (holder.isSuitEmpty) {
                holder.binding.emptyText.text = "暂无好友在麦，快去结识新朋友吧～"
                holder.binding.jumpButton.visibility = View.VISIBLE
                holder.binding.jumpButton.setOnClickListener {
                    EventManager.trackValueEvent("home_suit_match_click", "suit")

                    // The tap records an event first, then asks for a recommended live and enters
                    // it when the callback returns an item.
                    recommendService.requestRecommendLive { item ->
                        liveHelper.enterLive(
                            item.live_id!!,
                            item.live_type,
                            "shiheni_list_live"
                        )
                    }
                }
            }
        }
    }

    override fun onRelatedClick(feedBean: UserFeedBean) {
        EventManager.trackValueEvent("home_suit_watch_click", "suit")

        val user = feedBean.user
        // A null user does nothing. A valid live id enters that live; otherwise the user's profile
        // opens.
        user?.let {
            if (user.live_id.isValidLiveId()) {
                liveHelper.enterLiveWithUid(user.live_id!!, user.live_type, "shiheni_list_live", user.uid)
            } else {
                UserProfileActivity.start(mContext, user.uid, null)
            }
        }
    }

    companion object {

        /**
         * Eight fixed background colors, kept in the companion so every instance shares them.
         */
        val backgroundColors: ArrayList<Int> = arrayListOf(
            Color.parseColor("#FDF6E5"),
            Color.parseColor("#E8F9FE"),
            Color.parseColor("#F0ECFC"),
            Color.parseColor("#FFEDED"),
            Color.parseColor("#FCEFFD"),
            Color.parseColor("#EBF2FD"),
            Color.parseColor("#FFF4F4"),
            Color.parseColor("#FEF6E8")
        )
    }
}
