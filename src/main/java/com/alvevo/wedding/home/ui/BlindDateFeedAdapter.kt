package com.alvevo.wedding.home.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.BlindDateBannerBinding
import com.alvevo.wedding.databinding.BlindDateFeedItemBinding
import com.alvevo.wedding.databinding.YuleFeedItemBinding
import com.alvevo.wedding.live.model.BannerFeedBean
import com.alvevo.wedding.live.model.LiveFeedBean
import com.alvevo.wedding.live.model.YuleFeedBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.watch.WatchFinishView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.StringUtils
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator

/**
 * Row holders of the home feed lists.
 */
class BlindDateFeedAdapter private constructor() {

    /**
     * A full-width carousel of banner pictures; source names the page in the click report.
     */
    class BannerViewHolder(
        val binding: BlindDateBannerBinding,
        private val activity: FragmentActivity,
        private val source: String?
    ) : BaseViewHolder(binding.root) {

        init {
            // Tied to the activity once per holder, not on every bind.
            binding.banner.addBannerLifecycleObserver(activity)
        }

        fun bindBanner(feed: BannerFeedBean) {
            binding.banner.setAdapter(ImageBannerAdapter(feed.banner.elements, source))
                .setIndicator(CircleIndicator(activity))
        }

        /** A list whose banner is its first row puts no gap above it. */
        fun resetTopMargin() {
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }
    }

    /**
     * A yule room: its cover user's picture, name, age and place, and the room's title.
     */
    class YuleFeedViewHolder(val binding: YuleFeedItemBinding) : BaseViewHolder(binding.root) {

        fun bindFeed(feed: YuleFeedBean, position: Int) {
            val user = feed.dating.cover_user
            val isMale = user?.gender == Gender.MALE.ordinal
            FrescoImageLoader.getInstance()
                .loadImage(binding.sdvFeedBg, user?.avatar, UserManager.getDefaultPersonIconSecond(isMale), "feeds")
            binding.tvName.text = user?.nickname ?: ""
            binding.tvAge.text = StringUtils.getString(R.string.age, user?.age ?: 0)
            binding.tvLocation.text = user?.location
            binding.tvLiveStatus.text = feed.dating.title ?: ""
        }
    }

    /**
     * A live room: the same card the watch finish page shows.
     */
    class LiveFeedViewHolder(binding: BlindDateFeedItemBinding) : WatchFinishView.FinishViewHolder(binding) {

        fun bindFeed(feed: LiveFeedBean, position: Int) = bindLiveFeed(feed)
    }
}
