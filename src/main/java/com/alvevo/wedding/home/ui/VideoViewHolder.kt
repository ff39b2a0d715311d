/*
 * Renders one video feed entry in a RecyclerView: it sizes the player container from the video's
 * dimensions, loads the cover, and fills the header, topic and footer views. The constructor wires
 * the content and container clicks and the player's start and stop callbacks once, and bind must
 * then run for each entry to store the bean those listeners read later. Tapping the container
 * opens a full-screen preview, which carries praise data when a feed id and a poster are present.
 * Praise taps go to feedItemListener and, when updateLikeState is true, also change the bean and
 * footer in place.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.databinding.LayoutFeedVideoBinding
import com.alvevo.wedding.dynamic.DynamicDetailActivity
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.dynamic.PreviewVideoBean
import com.alvevo.wedding.dynamic.model.DynamicPraiseBean
import com.alvevo.wedding.dynamic.ui.ClickDetailCommentListener
import com.alvevo.wedding.live.model.VideoFeedBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.setting.model.VideoElementBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.video.WDVideoListener

class  VideoViewHolder(
    val binding: LayoutFeedVideoBinding,
    val feedItemListener: FeedItemListener,
    private val mContext: FragmentActivity,
    private val showChat: Boolean,
    private val showTopic: Boolean,
    private val pageTag: String?,
    private val sourceTag: String?,
    private val dashanFrom: Int
) : BaseViewHolder(binding.root) {

    /**
     * Runs once per holder, and the click lambdas read feedBean at click time, so they act on
     * whichever entry bind stored last; the content click does nothing before the first bind.
     */
    init {
        binding.videoContent.setOnClickListener {
            feedBean?.let { onCommentClick(it) }
        }
        binding.videoContainer.setOnClickListener {
            openPreview(it.context)
        }
        binding.videoPlayer.run {
            setAutoPlay(true)
            setupPlayer()
            setBackgroundColor(Color.TRANSPARENT)
            // Cover and play icon are hidden while playback runs and restored when it stops, so
            // the thumbnail shows whenever the player is idle.
            setVideoListener(object : WDVideoListener {
                override fun onProgress(position: Int, progress: Int) {}

                override fun onStart() {
                    setCoverVisible(false)
                }

                override fun onStop() {
                    setCoverVisible(true)
                }

                override fun onPause() {}
            })
        }
    }

    /**
     * The analytics event is sent before any checks, so it fires even when no preview opens.
     * Inside apply, item is the video's element, and without it the method returns with nothing
     * launched.
     */
    private fun openPreview(context: Context){
        EventManager.trackEventFrom("home_trends_video_click", sourceTag)
        var praiseBean: DynamicPraiseBean? = null
        var poster : UserOperatorBean? = null
        feedBean?.video?.apply {
            if (item == null) {
                return
            }
            // Praise data needs a feed id; without one both praiseBean and poster stay null and
            // the plain preview is used.
            if (feedBean?.feed_id != null){
                praiseBean = DynamicPraiseBean(
                    feedBean?.feed_id!!,
                    feedBean?.video?.liked ?: false,
                    feedBean?.video?.likes ?: 0,
                    feedBean?.video?.poster?.sixin ?: false)
                poster = feedBean?.video?.poster?.toOperatorBean()
            }
            val bean = PreviewVideoBean(item.url, item.thumbnail, item.duration)
            // The praise variant needs both objects; a video with no poster leaves poster null and
            // falls back to startVideoPreview.
            if (praiseBean != null && poster != null){
                MultiImagePreviewActivity.startVideoPreviewWithPraise(context,bean, praiseBean!!, poster)
            }else{
                MultiImagePreviewActivity.startVideoPreview(context,bean)
            }
        }
    }

    /**
     * Base box sizes in pixels, set from 180dp and 240dp in the second init block; bindVideoLayout
     * uses them as the short and long side.
     */
    private val defaultWidth: Int
    private val defaultHeight: Int

    private var feedBean: VideoFeedBean? = null

    /**
     * When set, onCommentClick skips launching the detail screen.
     */
    var commentListener: ClickDetailCommentListener? = null

    companion object {
        fun create(
            parent: ViewGroup,
            feedItemListener: FeedItemListener, mContext: FragmentActivity,
            showChat: Boolean,
            showTopic: Boolean,
            pageTag: String?,
            sourceTag: String?,
            dashanFrom: Int
        ): VideoViewHolder {
            return VideoViewHolder(
                LayoutFeedVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), feedItemListener, mContext, showChat, showTopic, pageTag, sourceTag, dashanFrom
            )
        }
    }

    init {
        defaultWidth = DisplayUtils.dip2px(180f)
        defaultHeight = DisplayUtils.dip2px(240f)
    }

    /**
     * Fits the container to the video's aspect ratio within the 180dp by 240dp box, then loads the
     * large version of the thumbnail into the cover.
     */
    private fun bindVideoLayout(videoElementBean: VideoElementBean) {
        binding.videoPlayer.setVideoUrl(videoElementBean.url)
        val wt = videoElementBean.width ?: 0
        val ht = videoElementBean.height ?: 0
        var width = defaultWidth
        // square or unknown size falls back to a square of the default width
        var height = defaultWidth
        if (wt != 0 && ht != 0) {
            // Portrait ratios below 0.75 are clamped to the full box: 720x1280 gives ratio 0.5625
            // and a 180x240dp container, while 900x1000 gives ratio 0.9 and a height of 180/0.9 =
            // 200dp.
            if (wt < ht) {
                val ratio = wt * 1f / ht
                if (ratio < 0.75) {
                    width = defaultWidth
                    height = defaultHeight
                } else {
                    width = defaultWidth
                    height = (width / ratio).toInt()
                }

            } else if (wt > ht) {
                width = defaultHeight
                height = (ht * 1f * width / wt).toInt()
            }
        }
        // Reassigning the params requests a new layout, so a recycled holder is resized on every
        // bind.
        val layoutParams = binding.videoContainer.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.videoContainer.layoutParams = layoutParams
        FrescoImageLoader.getInstance().loadImage(binding.videoCover, toLargeImageUrl(videoElementBean.thumbnail), "")
    }

    /**
     * Must run for each entry before its clicks work; the header and footer listeners are replaced
     * each time and capture this entry and the updateLikeState flag.
     */
    fun bind(
        feedBean: VideoFeedBean,
        updateLikeState: Boolean,
        showOnline: Boolean
    ) {
        this.feedBean = feedBean
        bindVideoLayout(feedBean.video.item)
        binding.videoHeader.update(feedBean.video.poster, feedBean.video.content, showChat, sourceTag, dashanFrom, showOnline, feedBean.timestamp)
        binding.videoHeader.setClickListener(object : FeedHeaderClickListener{
            override fun onHeaderAvatarClick() {
                val operatorBean = feedBean.video.poster ?: return
                feedItemListener.onPosterClick(operatorBean)
            }

            override fun onHeaderTitleClick() {
               onCommentClick(feedBean)
            }
        })

        // The topic row is shown only when topics are enabled for this list and the entry has a
        // non-empty topic, which is prefixed with '#'.
        if (showTopic && !TextUtils.isEmpty(feedBean.video.topic)) {
            binding.videoTopicContainer.visibility = View.VISIBLE
            binding.videoTopic.text = "#" + feedBean.video.topic
            binding.videoTopicContainer.setOnClickListener {
                onShareClick(feedBean)
            }
        } else {
            binding.videoTopicContainer.visibility = View.GONE
        }

        binding.videoFooter.bindInfo(
            feedBean.timestamp,
            feedBean.video.comments,
            feedBean.video.likes,
            feedBean.video.liked,
            feedBean.video.location
        )
        binding.videoFooter.setClickListener(object : FeedFooterClickListener {
            override fun onFooterMoreClick() {
                // The second argument is whether the signed-in uid equals the poster's uid, which
                // tells the listener the entry is the viewer's own.
                feedBean?.run {
                    feedItemListener.onFeedMore(this, TextUtils.equals(UserUtils.getUid(), video.poster?.uid))
                }
            }

            override fun onFooterPraiseClick() {
                if (feedBean?.feed_id != null) {
                    // The liked state picks the callback: onCancelPraiseClick unlikes and
                    // onPraiseClick likes.
                    if (feedBean?.video?.liked == true) {
                        // 取消点赞
                        feedItemListener.onCancelPraiseClick(feedBean.feed_id!!)
                        // Without updateLikeState only the listener is told; with it the bean and
                        // footer change at once. A null likes count keeps its value while liked
                        // still flips.
                        if (updateLikeState) {
                            feedBean?.video?.liked = false
                            if (feedBean?.video?.likes != null) {
                                feedBean?.video?.likes = feedBean?.video?.likes!! - 1
                            }
                            binding.videoFooter.updatePraise(
                                feedBean?.video?.likes,
                                feedBean?.video?.liked
                            )
                        }
                    } else {
                        // 点赞
                        feedItemListener.onPraiseClick(feedBean.feed_id!!)
                        if (updateLikeState) {
                            feedBean?.video?.liked = true
                            if (feedBean?.video?.likes != null) {
                                feedBean?.video?.likes = feedBean?.video?.likes!! + 1
                            }
                            binding.videoFooter.updatePraise(
                                feedBean?.video?.likes,
                                feedBean?.video?.liked
                            )
                        }
                    }
                }
            }
        })
    }

    fun resetFooter() {
        binding.videoFooter.hideDivider()
    }

    fun resumePlayer() {
        binding.videoPlayer.resumePlay()
    }
    fun pausePlayer() {
        binding.videoPlayer.pausePlay()
    }

    private fun setCoverVisible(visible: Boolean) {
        if (visible) {
            binding.videoCover.visibility = View.VISIBLE
            binding.playIcon.visibility = View.VISIBLE
        } else {
            binding.videoCover.visibility = View.GONE
            binding.playIcon.visibility = View.GONE
        }
    }

    private fun onShareClick(feedBeanLocal: VideoFeedBean){

    }

    /**
     * Opens the detail screen only when no commentListener is set and the entry has a feed id, and
     * passes pageTag along.
     */
    private fun onCommentClick(feedBeanLocal: VideoFeedBean){
        if (commentListener == null) {
            feedBeanLocal.feed_id?.let { DynamicDetailActivity.launch(mContext, it, pageTag) }
        }
    }
}
