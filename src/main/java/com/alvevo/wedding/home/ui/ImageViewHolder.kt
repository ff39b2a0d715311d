/*
 * Binds one picture dynamic. bind stores the feed, lays out its pictures in a three-by-three grid,
 * fills the header and footer, and sets their click callbacks. Poster, more and praise clicks go
 * back to the host through feedItemListener. A picture opens the preview at its index, with praise
 * data when both the feed id and the poster exist. The header title and the card body open the
 * detail page only while commentListener is null. The picture listeners are set once in init and
 * read the feed stored by the latest bind.
 */
package com.alvevo.wedding.home.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.LayoutFeedImageBinding
import com.alvevo.wedding.dynamic.DynamicDetailActivity
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.dynamic.model.DynamicPraiseBean
import com.alvevo.wedding.dynamic.ui.ClickDetailCommentListener
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl

/**
 * A dynamic with up to nine pictures, three to a row, between the poster header and the like
 * footer. Picture taps open the preview; content taps open the detail page unless this holder is
 * on it (commentListener set).
 */
class ImageViewHolder(
    val binding: LayoutFeedImageBinding,
    val feedItemListener: FeedItemListener,
    private val mContext: FragmentActivity,
    private val showChat: Boolean,
    private val showTopic: Boolean,
    private val pageTag: String?,
    private val sourceTag: String?,
    private val dashanFrom: Int
) : BaseViewHolder(binding.root) {

    /**
     * The nine picture views in grid order: slot i sits in row i / 3, so the index passed to the
     * preview is the picture's position in the list.
     */
    private val imageViews = listOf(
        binding.image1, binding.image2, binding.image3,
        binding.image4, binding.image5, binding.image6,
        binding.image7, binding.image8, binding.image9
    )
    private val rows = listOf(binding.imageContainer1, binding.imageContainer2, binding.imageContainer3)

    private var feedBean: ImageFeedBean? = null

    /**
     * While this is non-null, onCommentClick does nothing.
     */
    var commentListener: ClickDetailCommentListener? = null

    init {
        imageViews.forEachIndexed { index, view ->
            view.setOnClickListener { openPreview(index) }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            feedItemListener: FeedItemListener, mContext: FragmentActivity,
            showChat: Boolean,
            showTopic: Boolean,
            pageTag: String?,
            sourceTag: String?,
            dashanFrom: Int
        ): ImageViewHolder {
            return ImageViewHolder(
                LayoutFeedImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                feedItemListener, mContext, showChat, showTopic, pageTag, sourceTag, dashanFrom
            )
        }
    }

    private fun openPreview(index: Int) {
        // No preview before the first bind, and none for a slot past the current picture count.
        val feed = feedBean ?: return
        val images = ArrayList(feed.image.images.orEmpty())
        if (index >= images.size) {
            return
        }
        EventManager.trackEventFrom("home_trends_image_click", sourceTag)
        val poster = feed.image.poster
        val feedId = feed.feed_id
        if (feedId != null && poster != null) {
            // A missing liked or likes value reads as false or 0 in the praise data.
            val praiseBean = DynamicPraiseBean(feedId, feed.image.liked ?: false, feed.image.likes ?: 0, poster.sixin)
            MultiImagePreviewActivity.startImagesWithPraise(mContext, index, images, praiseBean, poster.toOperatorBean())
        } else {
            MultiImagePreviewActivity.startImages(mContext, index, images)
        }
    }

    private fun onCommentClick(feed: ImageFeedBean) {
        // A feed id is also needed; without one the tap does nothing.
        if (commentListener == null) {
            feed.feed_id?.let { DynamicDetailActivity.launch(mContext, it, pageTag) }
        }
    }

    private fun bindImages(images: List<String>) {
        imageViews.forEachIndexed { index, view ->
            if (index < images.size) {
                view.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(view, images[index].toMiddleImageUrl(), "")
            } else {
                // Empty slots in the last filled row stay INVISIBLE, so they still take up space;
                // every other empty slot is GONE. With 4 pictures, slots 4 and 5 share row 1 with
                // slot 3 and are INVISIBLE, while slots 6 to 8 are GONE. With a single picture,
                // all other slots are GONE.
                view.visibility = if (images.size > 1 && index / 3 == (images.size - 1) / 3) View.INVISIBLE else View.GONE
            }
        }
        // A row shows when it holds at least one picture. With 4 pictures, rows 0 and 1 show (0
        // and 3 are below 4) and row 2 is hidden.
        rows.forEachIndexed { row, container ->
            container.visibility = if (row * 3 < images.size) View.VISIBLE else View.GONE
        }
    }

    fun bind(feedBean: ImageFeedBean, updateLikeState: Boolean, showOnline: Boolean) {
        this.feedBean = feedBean
        val image = feedBean.image
        bindImages(image.images.orEmpty())
        binding.imageHeader.update(image.poster, image.content, showChat, sourceTag, dashanFrom, showOnline, feedBean.timestamp)
        binding.imageHeader.setClickListener(object : FeedHeaderClickListener {
            override fun onHeaderAvatarClick() {
                val poster = feedBean.image.poster ?: return
                feedItemListener.onPosterClick(poster)
            }

            override fun onHeaderTitleClick() {
                onCommentClick(feedBean)
            }
        })
        // A tap anywhere else on the card acts like a tap on the header title.
        binding.root.setOnClickListener { onCommentClick(feedBean) }
        if (showTopic && !TextUtils.isEmpty(image.topic)) {
            binding.imageTopicContainer.visibility = View.VISIBLE
            binding.imageTopic.text = "#" + image.topic
        } else {
            binding.imageTopicContainer.visibility = View.GONE
        }
        binding.imageFooter.bindInfo(feedBean.timestamp, image.comments, image.likes, image.liked, image.location)
        binding.imageFooter.setClickListener(object : FeedFooterClickListener {
            override fun onFooterMoreClick() {
                // The second argument tells the host whether the poster's uid is the current
                // user's.
                feedItemListener.onFeedMore(feedBean, TextUtils.equals(UserUtils.getUid(), image.poster?.uid))
            }

            override fun onFooterPraiseClick() {
                val feedId = feedBean.feed_id ?: return
                val liked = image.liked == true
                if (liked) {
                    feedItemListener.onCancelPraiseClick(feedId)
                } else {
                    feedItemListener.onPraiseClick(feedId)
                }
                // With updateLikeState, the holder flips liked and moves likes by one at once,
                // without waiting for the request; a null likes stays null. With likes 5 and liked
                // true, the footer shows 4 and not liked.
                if (updateLikeState) {
                    image.liked = !liked
                    image.likes = image.likes?.let { if (liked) it - 1 else it + 1 }
                    binding.imageFooter.updatePraise(image.likes, image.liked)
                }
            }
        })
    }

    fun resetFooter() {
        binding.imageFooter.hideDivider()
    }
}
