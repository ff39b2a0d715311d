/*
 * View holder for a full-width banner row in a staggered feed that shows up to three tiles: video
 * match, voice match and party. The constructor forces full-span layout params and wires clicks,
 * where the two match tiles log an event and open the match deep link with a source, and the party
 * tile opens the party H5 page. bind decides from hasCp and hasGroup which tiles show and
 * recomputes their sizes and margins from the screen width before loading local drawables into
 * them.
 */
package com.alvevo.wedding.home.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.BlindDateCpBannerBinding
import com.alvevo.wedding.live.model.CPMatchBannerBean
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

/**
 * CP 速配Banner
 */
class CPMatchBannerViewHolder(private val binding: BlindDateCpBannerBinding) :
    BaseViewHolder(binding.getRoot()) {
    init {
        val layoutParams: StaggeredGridLayoutManager.LayoutParams
        // Reuse the layout params the parent supplied when they are already staggered-grid params;
        // otherwise install MATCH_PARENT by WRAP_CONTENT ones so setFullSpan has something to act
        // on.
        if (binding.getRoot().getLayoutParams() is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams =
                binding.getRoot().getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        } else {
            layoutParams = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.getRoot().setLayoutParams(layoutParams)
        }
        // Full span makes the banner occupy every column of the staggered grid instead of one
        // cell.
        layoutParams.setFullSpan(true)

        binding.cpBannerVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the click to the click tracker before the feature's own event and jump.
                com.bytedance.applog.tracker.Tracker.onClick(view)
                EventManager.trackValueEvent("1v1_video_click", "首页_视频速配")
                JumpUtils.build("appscheme://app.example/goto/cp_match?from=首页_视频速配")
                    .start(AppEnv.getContext())
            }
        })
        binding.cpBannerAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)
                EventManager.trackValueEvent("1v1_voice_click", "首页_语音速配")
                // Same match flow as the video tile, with the voice flag set in the query.
                JumpUtils.build("appscheme://app.example/goto/cp_match?is_voice=1&from=首页_语音速配")
                    .start(AppEnv.getContext())
            }
        })
        binding.cpBannerParty.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)
                // The party tile logs no value event, only the tracker click, and opens an H5 page
                // with the current uid.
                JumpUtils.build(H5UrlConstants.PARTY_URL)
                    .setUid(UserUtils.getUid())
                    .setFullScreen(false)
                    .setShowTitleBar(true)
                    .setFrom("按钮")
                    .start(AppEnv.getContext())
            }
        })
    }

    /**
     * Three layouts: hasCp with hasGroup shows all three tiles, hasCp alone shows video and audio,
     * and no hasCp shows only the party tile at full width. Tiles not shown are GONE so they take
     * no space.
     */
    fun bind(cpBean: CPMatchBannerBean) {
        val screenWidth = DisplayUtils.getScreenWidth()
        val sdv_bg = binding.cpBannerParty
        val sdv_video = binding.cpBannerVideo
        val sdv_audio = binding.cpBannerAudio
        if (cpBean.hasCp) {
            if (cpBean.hasGroup) {
                sdv_video.setVisibility(View.VISIBLE)
                sdv_audio.setVisibility(View.VISIBLE)
                sdv_bg.setVisibility(View.VISIBLE)

                // Three tiles share the screen width minus 42dp with 16, 6 and 6 dp left margins,
                // and the height keeps an 80:110 ratio; integer division floors the width, e.g.
                // 1080px and dpToPx(42f)=126 give width 954/3=318 and height 231.
                val mWidth = (screenWidth - DisplayUtils.dpToPx(42f)) / 3
                var mHeight = (80f * mWidth / 110f).toInt()
                var layoutParams = sdv_video.getLayoutParams()
                // Sizes apply only when the view already has margin-capable layout params;
                // otherwise the tile keeps its inflated size.
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = mWidth
                    layoutParams.height = mHeight
                    layoutParams.leftMargin = DisplayUtils.dpToPx(16f)
                }
                layoutParams = sdv_audio.getLayoutParams()
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = mWidth
                    layoutParams.height = mHeight
                    layoutParams.leftMargin = DisplayUtils.dpToPx(6f)
                }
                layoutParams = sdv_bg.getLayoutParams()
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = mWidth
                    layoutParams.height = mHeight
                    layoutParams.leftMargin = DisplayUtils.dpToPx(6f)
                }
                FrescoImageLoader.getInstance().loadDrawable(binding.cpBannerVideo, R.drawable.common_icon_home_shipinsupei)
                FrescoImageLoader.getInstance().loadDrawable(binding.cpBannerAudio, R.drawable.common_icon_home_yuyinsupei)
                FrescoImageLoader.getInstance().loadDrawable(
                    binding.cpBannerParty,
                    R.drawable.common_icon_home_yijianxindong
                )
            } else {
                sdv_video.setVisibility(View.VISIBLE)
                sdv_audio.setVisibility(View.VISIBLE)
                sdv_bg.setVisibility(View.GONE)

                // Two tiles split the screen width minus 40dp with 16 and 8 dp left margins and an
                // 80:167 ratio, e.g. 1080px and dpToPx(40f)=120 give width 480 and height 229.
                val mWidth = (screenWidth - DisplayUtils.dpToPx(40f)) / 2
                val mHeight = (80f * mWidth / 167f).toInt()
                var layoutParams = sdv_video.getLayoutParams()
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = mWidth
                    layoutParams.height = mHeight
                    layoutParams.leftMargin = DisplayUtils.dpToPx(16f)
                }
                layoutParams = sdv_audio.getLayoutParams()
                if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = mWidth
                    layoutParams.height = mHeight
                    layoutParams.leftMargin = DisplayUtils.dpToPx(8f)
                }
                // The party tile is GONE here, so only two drawables are loaded.
                FrescoImageLoader.getInstance().loadDrawable(binding.cpBannerVideo, R.drawable.common_icon_home_shipinsupei)
                FrescoImageLoader.getInstance().loadDrawable(binding.cpBannerAudio, R.drawable.common_icon_home_yuyinsupei)
            }
        } else {
            sdv_video.setVisibility(View.GONE)
            sdv_audio.setVisibility(View.GONE)
            sdv_bg.setVisibility(View.VISIBLE)

            // The single tile fills the width minus 32dp after a 16dp left margin at 80:343, e.g.
            // 1080px and dpToPx(32f)=96 give 984 by 229.
            val mWidth = screenWidth - DisplayUtils.dpToPx(32f)
            val mHeight = (80f * mWidth / 343f).toInt()
            val layoutParams = sdv_bg.getLayoutParams()
            if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.width = mWidth
                layoutParams.height = mHeight
                layoutParams.leftMargin = DisplayUtils.dpToPx(16f)
            }
            FrescoImageLoader.getInstance().loadDrawable(binding.cpBannerParty, R.drawable.common_icon_home_yijianxindong)
        }
    }
}
