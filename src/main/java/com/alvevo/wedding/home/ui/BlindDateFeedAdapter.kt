package com.alvevo.wedding.home.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.BlindDateBannerBinding
import com.alvevo.wedding.live.model.BannerFeedBean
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

        fun bindBanner(feed: BannerFeedBean) {
            binding.banner.addBannerLifecycleObserver(activity)
                .setAdapter(ImageBannerAdapter(feed.banner.elements, source))
                .setIndicator(CircleIndicator(activity))
        }

        /** A list whose banner is its first row puts no gap above it. */
        fun resetTopMargin() {
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }
    }
}
