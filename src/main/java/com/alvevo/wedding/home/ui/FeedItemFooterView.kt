/*
 * Builds the bottom strip of a feed card: a like icon with its count, a "more" button, an optional
 * IP-location row and a divider that can be hidden. Taps are passed to the single
 * FeedFooterClickListener stored in a field. bindInfo fills the strip for one item and hands the
 * like state to updatePraise, which can also be called alone to refresh only the like state.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.env.AppEnv
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.databinding.LayoutFeedItemFooterBinding
import com.ralratra.laiyu.R

/**
 * 动态底部区域：点赞按钮 + 点赞数量。
 */
class FeedItemFooterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private var clickListener: FeedFooterClickListener? = null

    /**
     * The two-argument binding inflate attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = LayoutFeedItemFooterBinding.inflate(LayoutInflater.from(context), this)

    private var likeAnimation = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.feed_like_anim)

    init {
        // The icon and the count both go to the praise callback, and the more button goes to the
        // more callback. Taps before setClickListener are ignored.
        binding.footerPraiseIcon.setOnClickListener {
            clickListener?.onFooterPraiseClick()
        }
        binding.footerPraiseValue.setOnClickListener {
            clickListener?.onFooterPraiseClick()
        }
        binding.footerMore.setOnClickListener {
            clickListener?.onFooterMoreClick()
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setClickListener(clickListener: FeedFooterClickListener) {
        this.clickListener = clickListener
    }

    /**
     * 隐藏分割线。
     */
    fun hideDivider() {
        binding.footerDivider.visibility = View.GONE
    }

    fun bindInfo(time: Long?, comments: Long?, likes: Long?, liked: Boolean?, imageLocation: String?) {
        val commentCount = comments ?: 0L

        // 绑定点赞相关信息
        updatePraise(likes, liked)

        // A null or empty location hides the whole row, so a row shown for an earlier item does
        // not stay visible.
        if (TextUtils.isEmpty(imageLocation)) {
            binding.locationContainer.visibility = View.GONE
        } else {
            binding.locationContainer.visibility = View.VISIBLE
            binding.imageLocation.text = "IP属地：${imageLocation}"
        }
    }

    /**
     * A null count is treated as 0, and zero or negative shows the placeholder text instead of a
     * number; for example 1200 is shown as NumberUtils.formatCount(1200). A null isLiked counts as
     * not liked.
     */
    fun updatePraise(likeCount: Long?, isLiked: Boolean?) {
        val count = likeCount ?: 0L
        binding.footerPraiseValue.text = if (count > 0) {
            NumberUtils.formatCount(count)
        } else {
            "赞"
        }
        val liked = isLiked == true
        // The text and the icon get the same selected flag, so their selected styles always switch
        // together.
        binding.footerPraiseValue.isSelected = liked
        binding.footerPraiseIcon.isSelected = liked
    }

}
