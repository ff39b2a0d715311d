/*
 * Binds one full-width grid row that holds two image banners side by side. The constructor makes
 * the row span every column and sizes both images from the screen width. bindFeed loads the first
 * two banner elements into the left and right images. A tap on either image opens its target
 * through JumpUtils and tracks a banner click tagged with pageTag.
 */
package com.alvevo.wedding.home.ui

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.BlindDateMiniBannerBinding
import com.alvevo.wedding.live.model.BannerElementBean
import com.alvevo.wedding.live.model.MiniBannerFeedBean
import com.alvevo.wedding.statistics.EventManager

class MiniBannerViewHolder(
    private val binding: BlindDateMiniBannerBinding,
    private val pageTag: String?
): BaseViewHolder(binding.root) {

    init {
        // If the root has no staggered params yet, new MATCH_PARENT by WRAP_CONTENT params are
        // attached so that the isFullSpan setting below takes effect.
        val params = if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        } else {
            StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                binding.root.layoutParams = this
            }
        }

        params.apply {
            isFullSpan = true
        }

        // Two banners side by side, each keeping a 167:80 aspect ratio
        val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(40f)) / 2
        // For example, a 1080px screen where 40dp is 120px gives (1080 - 120) / 2 = 480, and 480 *
        // 80 / 167 = 229.94, which truncates to 229.
        val itemHeight = (itemWidth * 80f / 167).toInt()
        // When an image has no layout params, the safe call skips it and that image keeps its own
        // size.
        binding.miniBannerLeft.layoutParams?.apply {
            width = itemWidth
            height = itemHeight
        }
        binding.miniBannerRight.layoutParams?.apply {
            width = itemWidth
            height = itemHeight
        }
    }

    /**
     * The click is tracked even when target is null or empty and nothing opens. The target starts
     * from the application context.
     */
    private fun updateItemView(
        view: SimpleDraweeView,
        bean: BannerElementBean,
        pageTag: String?
    ) {
        FrescoImageLoader.getInstance().loadImage(
            view,
            bean.image,
            "mini_banner"
        )

        view.setOnClickListener {
            Tracker.onClick(it)
            val target = bean.target
            if (target != null && !TextUtils.isEmpty(target)) {
                JumpUtils.build(target)
                    .setUid(UserUtils.getUid())
                    .setShowShare(false)
                    .start(AppEnv.getContext())
            }
            EventManager.trackHomeBannerClick(
                pageTag,
                bean.title
            )
        }
    }

    /**
     * When elements is null or holds fewer than two entries, both images keep what an earlier bind
     * set. Entries after the second are ignored.
     */
    fun bindFeed(feedInfoBean: MiniBannerFeedBean) {
        feedInfoBean.banner.elements?.let {
            if (it.size > 1) {
                updateItemView(binding.miniBannerLeft, it[0], pageTag)
                updateItemView(binding.miniBannerRight, it[1], pageTag)
            }
        }
    }
}
