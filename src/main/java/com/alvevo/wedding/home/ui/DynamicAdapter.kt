/*
 * Drives a staggered-grid feed list: it creates a view holder for each item type (image, video,
 * topic, banner, or a bare fallback) and binds the matching feed bean to it. It is also the click
 * listener those holders call back into. Praise and cancel-praise go to PraiseService and post the
 * new count on LiveDataBus, poster taps open a live room or a profile, and "more" opens a bottom
 * dialog that deletes one's own feed or starts a report. Callers push state back through
 * appendFeeds, removeFeed, updateLikeState and updateCommentCount, which rewrite the item list
 * held by ListAdapter and then notify the adapter. setShowChat only takes effect for holders
 * created after it is called.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentService
import com.alvevo.wedding.constants.hasText
import com.alvevo.wedding.cp.CPSayHelloHelper
import com.alvevo.wedding.databinding.BlindDateBannerBinding
import com.alvevo.wedding.databinding.LayoutDynamicTopicItemBinding
import com.alvevo.wedding.dynamic.model.DynamicPraiseChangeBean
import com.alvevo.wedding.home.model.DynamicDeleteService
import com.alvevo.wedding.home.model.PraiseService
import com.alvevo.wedding.live.model.BannerFeedBean
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedPosterBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.TopicFeedBean
import com.alvevo.wedding.live.model.VideoFeedBean
import com.alvevo.wedding.topic.TopicDetailActivity
import com.alvevo.wedding.topic.ui.TopicFeedClickListener
import com.alvevo.wedding.topic.ui.TopicFeedViewHolder
import com.alvevo.wedding.user.ProfileListManager
import com.alvevo.wedding.user.ProfileType
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.watch.EnterLiveHelper
import com.talmetia.ketang.finder.FinderEventManager

/**
 * The constructor values are only passed along. showOnline goes to every image and video bind, and
 * fromPage, sourceId and dashanFrom go to image and video holder creation. sourceTag goes to live
 * entry, profiles and the banner holder. sourceId also feeds like reporting and topic detail.
 * adapterListener is called when a delete leaves the list empty.
 */
class DynamicAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: FragmentActivity,
    private val showOnline: Boolean,
    private val sourceTag: String?,
    private val fromPage: String?,
    private val sourceId: String?,
    private val dashanFrom: Int,
    private val adapterListener: DynamicAdapterListener
) : ListAdapter<FeedBean?>(loadingClickListener, context), FeedItemListener, TopicFeedClickListener {
    /**
     * Held as FragmentActivity for holder creation, while other paths use the base class's
     * mContext and cast it where needed.
     */
    private val activity: FragmentActivity = context

    private var mShowChat = true
    private var mPlayImageEnabled = true
    private var enterLiveHelper: EnterLiveHelper = EnterLiveHelper(context)
    private var sayHelloHelper: CPSayHelloHelper = CPSayHelloHelper(context)
    private val praiseService = PraiseService()
    private val deleteService = DynamicDeleteService()
    private val commentService = CommentService()

    // 是否需要在封面上显示「私信」标记（基于当前用户性别展示）
    private val shouldMarkSixin: Boolean = !UserManager.isMale()
    /**
     * The item in this adapter is not changed here. On success only a toast is shown and a
     * DynamicPraiseChangeBean with liked = false and the server's likeCount is posted on
     * "praise_num_changed", so a visible update has to arrive through an observer of that channel.
     * On failure the server message is toasted.
     */
    private fun cancelPraise(relateId: String) {
        praiseService.cancelPraise(relateId) { result ->
            result.either({ failureCodeMsg ->
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
            }, { likeCount ->
                ToastUtils.showToast(AppEnv.getContext(), "取消点赞成功")
                LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
                    .postValue(
                        DynamicPraiseChangeBean(
                            relateId,
                            likeCount,
                            false
                        )
                    )
            })

        }
    }

    /**
     * Mirror of cancelPraise with liked = true; the adapter's own items are likewise left
     * untouched.
     */
    private fun praise(relateId: String) {
        praiseService.praise(relateId) { result ->
            result.either({ failureCodeMsg ->
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
            }, { likeCount ->
                ToastUtils.showToast(AppEnv.getContext(), "点赞成功")
                LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
                    .postValue(
                        DynamicPraiseChangeBean(
                            relateId,
                            likeCount,
                            true
                        )
                    )
            })

        }
    }

    /**
     * 发起违规举报。
     */
    private fun startViolationReport(uid: String, feedId: String) {
        // If mContext is not a FragmentActivity the report is dropped without feedback.
        val ctx = mContext
        if (ctx is FragmentActivity) {
            // The related type and origin are sent as enum ordinals, so reordering RelatedType or
            // ViolationFrom changes the numbers the report screen receives.
            ViolationActivity.start(
                ctx,
                uid,
                feedId,
                null,
                RelatedType.Related_Type_Dynamic.ordinal,
                ViolationFrom.Report_From_Dynamic.ordinal
            )
        }
    }

    /**
     * viewType comes from getItemType, which is the bean's own type field. An unknown type gets a
     * bare BaseViewHolder, which onBindItemViewHolder never binds.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == FeedType.FEED_TYPE_IMAGE.value -> {
                // mShowChat is read when the holder is created, so setShowChat
                // only affects holders created after the call.
                ImageViewHolder.create(
                    parent,
                    this,
                    activity,
                    mShowChat,
                    false,
                    fromPage,
                    sourceId,
                    dashanFrom
                )
            }

            // Created with the same arguments as the image holder, including the mShowChat value
            // at this moment.
            viewType == FeedType.FEED_TYPE_VIDEO.value -> {
                VideoViewHolder.create(
                    parent,
                    this,
                    activity,
                    mShowChat,
                    false,
                    fromPage,
                    sourceId,
                    dashanFrom
                )
            }

            viewType == FeedType.FEED_TYPE_TOPIC.value -> {
                val binding = LayoutDynamicTopicItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The adapter is passed as TopicFeedClickListener, so element taps come back to
                // onTopicElementClick.
                return TopicFeedViewHolder(binding, this)
            }


            // The banner spans every grid column and is inset 16dp on both sides.
            viewType == FeedType.FEED_TYPE_BANNER.value -> {
                val binding = BlindDateBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val horizontalMargin = DisplayUtils.dpToPx(16f)
                val root = binding.getRoot()
                val lp: StaggeredGridLayoutManager.LayoutParams
                // Inflating against the parent may already produce grid layout params, which are
                // then reused. Otherwise new MATCH_PARENT by WRAP_CONTENT params are installed
                // before full span and margins are set on them.
                val existed = root.getLayoutParams()
                if (existed is StaggeredGridLayoutManager.LayoutParams) {
                    lp = (root.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams)
                } else {
                    lp = StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    root.setLayoutParams(lp)
                }
                lp.setFullSpan(true)
                lp.leftMargin = horizontalMargin
                lp.rightMargin = horizontalMargin

                return BlindDateFeedAdapter.BannerViewHolder(
                    binding,
                    (mContext as FragmentActivity?)!!,
                    sourceTag
                )
            }


            else -> {
                BaseViewHolder(parent)
            }
        }
    }

    /**
     * A null list is ignored. lastPos is read before setItems, so the inserted range starts at the
     * old size. With 10 existing items and 5 incoming, if excludeDuplicateFeeds returns 3 of them,
     * the list becomes 13 and notifyItemRangeInserted(10, 3) is issued.
     */
    override fun appendFeeds(list: List<FeedBean?>?) {
        if (list == null) {
            return
        }
        val excludedSet = excludeDuplicateFeeds(getItems(), list)
        val lastPos = getItems().size

        setItems(getItems() + excludedSet)
        notifyItemRangeInserted(lastPos, excludedSet.size)
    }

    /**
     * The loop checks every item and keeps the last one whose feed_id matches. List.minus then
     * removes the first element equal to that bean, and the whole list is refreshed. With no match
     * nothing changes and no notify is sent.
     */
    fun removeFeed(relateId: String) {
        var feedBean: FeedBean? = null
        for (it in getItems()) {
            if (TextUtils.equals(it!!.feed_id, relateId)) {
                feedBean = it
            }
        }
        if (feedBean != null) {
            setItems(getItems()?.minus(feedBean))
            notifyDataSetChanged()
        }
    }

    // 删除动态后列表为空时回调
    val dynamicListListener: DynamicAdapterListener
        get() = adapterListener


    /**
     * No notify is issued, so existing rows keep the value they were built with.
     */
    fun setShowChat(enable: Boolean) {
        mShowChat = enable
    }

    fun setPlayImageEnabled(enable: Boolean) {
        mPlayImageEnabled = enable
    }

    /**
     * A negative count returns before any item is touched. Every image or video item whose feed_id
     * matches is updated, not just the first, and other bean types are skipped. For example, "a"
     * with likeCount 5 and liked true on an image item sets image.likes = 5 and image.liked =
     * true, then triggers one full refresh.
     */
    fun updateLikeState(relateId: String, likeCount: Long, liked: Boolean) {
        if (likeCount < 0) {
            return
        }
        var hasUpdated = false
        for (it in getItems()) {
            if (TextUtils.equals(relateId, it!!.feed_id)) {
                when (it) {
                    is ImageFeedBean -> {
                        it.image.likes = likeCount
                        it.image.liked = liked
                        hasUpdated = true
                    }

                    is VideoFeedBean -> {
                        it.video.likes = likeCount
                        it.video.liked = liked
                        hasUpdated = true
                    }

                    else -> {}
                }
            }
        }
        if (hasUpdated) {
            notifyDataSetChanged()
        }
    }

    /**
     * There is no guard on count here, unlike updateLikeState. The continue branch skips
     * hasUpdated, so a matching topic or banner item alone never triggers a refresh.
     */
    fun updateCommentCount(relateId: String, count: Long) {
        var hasUpdated = false
        for (it in getItems()) {
            if (TextUtils.equals(relateId, it?.feed_id)) {
                when (it) {
                    is ImageFeedBean -> it.image.comments = count
                    is VideoFeedBean -> it.video.comments = count
                    else -> continue
                }
                hasUpdated = true
            }
        }
        if (hasUpdated) {
            notifyDataSetChanged()
        }
    }

    override fun onCancelPraiseClick(feedId: String) {
        cancelPraise(feedId)
    }

    /**
     * A poster with a live_id always enters the live room, even when it is the current user.
     * Otherwise the uid decides between the own-profile screen and another user's profile.
     */
    override fun onPosterClick(posterBean: FeedPosterBean) {
        if (hasText(posterBean.live_id)) {
            enterLiveHelper.enterLive(
                posterBean.live_id!!,
                posterBean.live_type,
                sourceTag,
                posterBean.uid
            )
        } else {
            if (TextUtils.equals(posterBean.uid, UserUtils.getUid())) {
                UserProfileActivity.startMyProfile(
                    mContext,
                    posterBean.uid,
                    sourceTag
                )
            } else {
                UserProfileActivity.startUserProfile(
                    mContext,
                    posterBean.uid,
                    true,
                    sourceTag
                )
                // Set right after starting the profile screen, tagging the poster's uid with the
                // recommend-feed sliding type.
                ProfileListManager.setSlidingSource(
                    ProfileType.SLIDING_TYPE_RECOMMEND_FEED.ordinal, posterBean.uid
                )
            }
        }
    }

    /**
     * The like event is reported at once, without waiting for the praise result, and only when
     * sourceId is non-null.
     */
    override fun onPraiseClick(feedId: String) {
        praise(feedId)
        if (sourceId != null) {
            FinderEventManager.reportTrendsLike(sourceId)
        }
    }

    /**
     * Both dialogs offer item 0 (the action) and item 1 (dismiss), and only id 0 does anything.
     * For one's own feed a null feed_id skips the delete request entirely.
     */
    override fun onFeedMore(feedBean: FeedBean, isMine: Boolean) {
        if (isMine) {
            val mineMoreDialog = CustomBottomDialog(
                mContext as Activity,
                object : CustomBottomDialogListener {
                    override fun onClick(item: CustomBottomDialogItem) {
                        if (item.id == 0) {
                            feedBean.feed_id?.let { it1 ->
                                deleteService.deleteDynamic(it1) { result ->
                                    result.either({ failureCodeMsg ->
                                        ToastUtils.showToast(
                                            AppEnv.getContext(),
                                            failureCodeMsg.message
                                        )
                                    }, {
                                        // The bean passed into onFeedMore is removed, and the list
                                        // is refreshed as a whole.
                                        setItems(
                                            getItems()?.minus(feedBean)
                                        )
                                        notifyDataSetChanged()
                                        // Delete success is broadcast on the event bus before the
                                        // emptiness check below.
                                        EventBusManager.getInstance().getEventBus().post(DynamicDeleteResult())
                                        // Checked after removal, so deleting the last remaining
                                        // feed is what calls onListEmpty.
                                        if (getItems().isEmpty()) {
                                            dynamicListListener!!.onListEmpty()
                                        }
                                    })

                                }
                            }
                        }
                    }
                })
            val list = ArrayList<CustomBottomDialogItem>()
            list.add(CustomBottomDialogItem(0, "删除", true, true, false))
            list.add(CustomBottomDialogItem(1, "取消", false, true, false))
            mineMoreDialog.setItems(list)
            mineMoreDialog.show()
        } else {
            // For other users' feeds, item 0 starts a report.
            val dialog = CustomBottomDialog(
                mContext as Activity,
                object : CustomBottomDialogListener {
                    override fun onClick(item: CustomBottomDialogItem) {
                        if (item.id == 0) {
                            val feedId = feedBean.feed_id
                            // Only image and video beans carry a poster uid. Other types give
                            // null, and the report is then skipped by the emptiness check.
                            val uid = when (feedBean) {
                                is ImageFeedBean -> feedBean.image.poster?.uid
                                is VideoFeedBean -> feedBean.video.poster?.uid
                                else -> null
                            }
                            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(feedId)) {
                                startViolationReport(uid!!, feedId!!)
                            }
                        }
                    }

                })
            val list = ArrayList<CustomBottomDialogItem>()
            list.add(CustomBottomDialogItem(0, "举报", true, true, false))
            list.add(CustomBottomDialogItem(1, "取消", false, true, false))
            dialog.setItems(list)
            dialog.show()
        }
    }

    /**
     * Opens topic detail for the tapped element, passing sourceId through.
     */
    override fun onTopicElementClick(topicElement: DynamicTopicElementBean) {
        TopicDetailActivity.start(mContext, topicElement, sourceId)
    }

    fun updateLikeCount(relateId: String, likeCount: Long) {
        // Do nothing
    }

    /**
     * Every position must hold a non-null bean, since its type field is read directly.
     */
    override fun getItemType(position: Int): Int {
        val list = getItems()
        return list[position]!!.type
    }

    /**
     * Each branch casts the holder to the class created for that bean's type, so a bean's class
     * and its type value must agree. Null entries and bean classes not listed fall through without
     * binding.
     */
    override fun onBindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val list = getItems()
        if (list != null) {
            val feedBean = list[position]
            if (feedBean != null) {
                when (feedBean) {
                    is ImageFeedBean -> {
                        // When shouldMarkSixin holds, the poster in the shared bean is changed
                        // before binding, so the flag stays on the list item after this row is
                        // recycled.
                        if (shouldMarkSixin) {
                            feedBean.image.poster?.sixin = true
                        }
                        (holder as ImageViewHolder).bind(feedBean, false, showOnline)
                    }

                    is BannerFeedBean -> {
                        (holder as BlindDateFeedAdapter.BannerViewHolder).bindBanner(feedBean)
                    }

                    is TopicFeedBean -> {
                        (holder as TopicFeedViewHolder).updateItems(feedBean.topic_info.elements)
                    }

                    is VideoFeedBean -> {
                        if (shouldMarkSixin) {
                            feedBean.video.poster?.sixin = true
                        }
                        (holder as VideoViewHolder).bind(feedBean, false, showOnline)
                    }
                }
            }
        }
    }
}
