/*
 * A RecyclerView adapter for one post's detail page, showing a header post (image or video), a row
 * of recent likers, a section title, comment rows and an empty placeholder, chosen by each item's
 * type field. Clicks from the header come back through the FeedItemListener callbacks, which call
 * PraiseService or DynamicDeleteService, open dialogs, or start live, profile or report screens.
 * Comment-row clicks go through clickDynamicCommentListener, which writes reply state into the
 * shared DynamicDetailViewModel or loads second-level replies into the CommentDetailBean before
 * rebinding that row. Items are mutated in place and then re-notified, so the list from getItems()
 * is the single state the callbacks and binding share.
 */
package com.alvevo.wedding.dynamic.ui

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.constants.isNotNullOrEmpty
import com.alvevo.wedding.cp.CPSayHelloHelper
import com.alvevo.wedding.cp.SayHelloFrom
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.model.DynamicDetailDeleteBean
import com.alvevo.wedding.dynamic.model.DynamicDetailViewModel
import com.alvevo.wedding.dynamic.model.DynamicPraiseChangeBean
import com.alvevo.wedding.dynamic.model.RecentlyLikedWrapperBean
import com.alvevo.wedding.home.model.DynamicDeleteService
import com.alvevo.wedding.home.model.PraiseService
import com.alvevo.wedding.home.ui.FeedItemListener
import com.alvevo.wedding.home.ui.ImageViewHolder
import com.alvevo.wedding.home.ui.VideoViewHolder
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedPosterBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.TitleFeedBean
import com.alvevo.wedding.live.model.VideoFeedBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.watch.EnterLiveHelper
import com.ralratra.laiyu.R

/**
 * The from string is passed on to live entry and profile screens as the source of the navigation,
 * and viewModel is shared with the comment view holders and the reply input.
 */
class DynamicDetailAdapter(loadingClickListener: AdapterLoadingView.Listener, private val context: FragmentActivity, val viewModel: DynamicDetailViewModel, val from: String) : ListAdapter<FeedBean>(loadingClickListener, context), FeedItemListener {

    private val enterLiveHelper: EnterLiveHelper = EnterLiveHelper(context)

    private val cpSayHelloHelper = CPSayHelloHelper(context)

    private val praiseService = PraiseService()

    private val dynamicDeleteService = DynamicDeleteService()

    /**
     * Read once at construction, so a change of the user's gender later on has no effect on this
     * adapter.
     */
    private val isFemaleViewer: Boolean = !UserManager.isMale()


    /**
     * Width available to comment text, computed once in init and passed to every comment row on
     * bind.
     */
    private var itemWidth = 0

    init {
        // 评论内容可用宽度：屏幕宽度减去头像宽度和左边距
        val iconWidth = DisplayUtils.dp2px(30f+30f)
        val itemLeftPadding = AppEnv.getContext().resources.getDimensionPixelOffset(R.dimen.common_margin)
        // Example: if the screen is 1080 px wide at density 3 and common_margin is 48 px, then 60
        // dp is 180 px and itemWidth is 1080 - 180 - 48 = 852.
        itemWidth = DisplayUtils.getScreenWidth() - iconWidth - itemLeftPadding
    }

    /**
     * Overrides nothing, so the header holders only get the interface's default behaviour for
     * comment clicks.
     */
    private val clickDetailCommentListener = object : ClickDetailCommentListener {
    }

    private val clickDynamicCommentListener: ClickDynamicCommentListener = object : ClickDynamicCommentListener{
        override fun onClickLive(liveId: String, liveType: Int?, userSource: String?) {
            enterLiveHelper.enterLiveWithSource(liveId, liveType, from, userSource)
        }

        // Stores the target position, user and comment in the view model before setting
        // showReplyInput, so the reply box opens with its target already known.
        override fun onClickReply(nickname: String, userId: String?, commentId: String?, position: Int) {
            viewModel.updateReplyIndex(position)
            viewModel.updateReplyUserId(userId)
            viewModel.updateReplyCommentId(commentId)
            viewModel.replyNickname.value = nickname
            viewModel.showReplyInput.value = true
        }

        override fun onClickSubIndicator(commentBean: CommentDetailBean, position: Int) {
            // Flips the expanded flag first; a null flag counts as collapsed, so the first click
            // expands.
            commentBean.subExpand = !(commentBean.subExpand?:false)
            // With no replies loaded yet, they are fetched whichever way the flag was flipped; on
            // failure the row is forced back to collapsed, and on success the fetched page
            // replaces the replies before the row is rebound.
            if ((commentBean.commentReplies?.size ?:0 )< 1) {
                viewModel.loadSubComments(commentBean.comment_id!!) { result ->
                    result.either({ failure ->
                        commentBean.subExpand = false
                        notifyItemChanged(position)
                    }, { page ->
                        commentBean.commentReplies = page.comments
                        notifyItemChanged(position)
                    })
                }
            } else {
                notifyItemChanged(position)
            }
        }

        override fun onItemRefresh(position: Int) {
            // Guards against a stale position after the list has shrunk.
            if (getItems().size > position) {
                notifyItemChanged(position)
            }

        }
    }

    fun updateCommentCount(count:Long) {
        // Runs only when there are at least three items, and assumes the header post sits at index
        // 0.
        if (getItems().size > 2) {
            val headerFeed = getItems()[0]
            if (headerFeed is ImageFeedBean) {
                headerFeed.image?.let {
                    it.comments = count
                }
            } else if (headerFeed is VideoFeedBean) {
                headerFeed.video?.let {
                    it.comments = count
                }
            }
            // Only the first title item is renamed, after which the loop stops.
            for (item in getItems()) {
                if (item is TitleFeedBean) {
                    item.title = "全部评论($count)"
                    break
                }
            }
            // Rebinds the whole list, because both the header and the title row changed.
            notifyDataSetChanged()
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each FeedType value maps to one holder; any unknown type falls back to the empty-comment
        // holder instead of failing.
        if (viewType == FeedType.FEED_TYPE_IMAGE.value) {
            return ImageViewHolder.create(parent, this,context, true, false, "动态详情页","动态详情页", SayHelloFrom.DynamicDetail.value)
        } else if (viewType == FeedType.FEED_TYPE_VIDEO.value) {
            return VideoViewHolder.create(parent, this,context,  true, false, "动态详情页","动态详情页", SayHelloFrom.DynamicDetail.value)
        } else if (viewType == FeedType.FEED_TYPE_RECENT_LIKED.value) {
            return DynamicLikedViewHolder.create(parent)
        } else if (viewType == FeedType.FEED_TYPE_TITLE.value) {
            return DynamicTitleViewHolder.create(parent)
        } else if (viewType == FeedType.FEED_TYPE_COMMENT.value) {
            return DynamicCommentViewHolder.create(parent, viewModel)
        } else if (viewType == FeedType.FEED_TYPE_COMMENT_EMPTY.value) {
            return CommentEmptyViewHolder.create(parent)
        } else {
            return CommentEmptyViewHolder.create(parent)
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        val item = getItems()[position]
        return item.type

    }

    override fun onBindContentViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItems()[position]
        val itemNum = getItems().size
        // A holder is bound only when the item's class matches it; a mismatched pair leaves the
        // holder as it was.
        if (holder is ImageViewHolder && item is ImageFeedBean) {
            // When the viewer is not male, the poster's sixin flag is set on the shared item
            // before binding.
            if (isFemaleViewer) {
                item.image.poster?.sixin = true
            }
            holder.resetFooter()
            holder.commentListener = clickDetailCommentListener
            holder.bind(item, false, true)
        }else if (holder is VideoViewHolder && item is VideoFeedBean) {
            if (isFemaleViewer) {
                item.video.poster?.sixin = true
            }
            holder.resetFooter()
            holder.commentListener = clickDetailCommentListener
            holder.bind(item, false, true)
        }else if (holder is DynamicLikedViewHolder && item is RecentlyLikedWrapperBean) {
            holder.bindLikedUsers(item.recently_liked)
        }else if (holder is DynamicTitleViewHolder && item is TitleFeedBean) {
            holder.bind(item)
        }else if (holder is DynamicCommentViewHolder && item is CommentDetailBean) {
            holder.setListener(clickDynamicCommentListener)
            // The last-row flag is true only for the final item, e.g. position 4 in a five-item
            // list.
            holder.update(item, itemWidth, position == itemNum - 1, position)
        }else if (holder is CommentEmptyViewHolder) {

        }
    }

    /**
     * In this adapter onPraiseClick praises, while onCancelPraiseClick cancels the praise.
     */
    override fun onPraiseClick(feedId: String) {
        praise(feedId)
        // The event is tracked as soon as the request is sent, whether or not the praise later
        // succeeds.
        EventManager.trackEventFrom("home_trends_praise_click","trends_feed_givelike")

    }

    private fun cancelPraise(id: String) {
        // On success the new praise data is broadcast with false to mark a cancel, then the view
        // model reloads the page; on failure only the error toast shows.
        praiseService.cancelPraise(id) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { praise ->
                ToastUtils.showToast(AppEnv.getContext(), "取消点赞成功")
                LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
                        .postValue(DynamicPraiseChangeBean(id, praise, false))
                viewModel.refresh()
            })
        }
    }

    private fun praise(id: String) {
        praiseService.praise(id) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { praise ->
                ToastUtils.showToast(AppEnv.getContext(), "点赞成功")
                // Other screens listening on praise_num_changed get the feed id, the praise result
                // and true for a new praise; refresh then reloads this page.
                LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
                        .postValue(DynamicPraiseChangeBean(id, praise, true))
                viewModel.refresh()
            })
        }
    }
    override fun onFeedMore(feedBean: FeedBean, isMine: Boolean) {
        // Own posts get a delete dialog and other users' posts get a report dialog; in both, only
        // item id 0 acts and id 1 does nothing in the listener.
        if (isMine) {
            // 显示自己的弹窗 两个选项 一个删除 一个取消
            CustomBottomDialog(mContext as Activity, object : CustomBottomDialogListener {
                override fun onClick(item: CustomBottomDialogItem) {
                    if (item.id == 0) {
                        // A post without a feed_id cannot be deleted, so the tap is ignored.
                        feedBean.feed_id?.let { id ->
                            dynamicDeleteService.deleteDynamic(id) {
                                it.either( { failure ->
                                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                                }, { success ->
                                    LiveDataBus.get().with("dynamic_detail_delete", DynamicDetailDeleteBean::class.java)
                                            .postValue(DynamicDetailDeleteBean(feedBean.feed_id!!))
                                    // 关闭当前页面
                                    if (mContext != null && mContext is Activity && !(mContext as Activity).isFinishing) {
                                        (mContext as Activity).finish()
                                    }
                                })
                            }
                        }
                    }
                }
            }).let {
                // 弹窗模块
                val items = ArrayList<CustomBottomDialogItem>()
                items.add(CustomBottomDialogItem(0,"删除",true, true, false))
                items.add(CustomBottomDialogItem(1, "取消", false, true, false))
                it.setItems(items)
                it.show()
            }
        }else {
            // 显示他人的弹窗 举报
            CustomBottomDialog(mContext as Activity, object : CustomBottomDialogListener {
                override fun onClick(item: CustomBottomDialogItem) {
                    if (item.id == 0) {
                        val feedId = feedBean.feed_id
                        // The poster's uid is read from whichever content the post carries; other
                        // feed types yield null and are not reported.
                        val uid = if (feedBean is ImageFeedBean) {
                            feedBean.image.poster?.uid
                        } else if (feedBean is VideoFeedBean) {
                            feedBean.video.poster?.uid
                        }else {
                            null
                        }

                        // Both ids must be non-empty, which is what makes the non-null assertions
                        // below hold.
                        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(feedId)) {
                            reportFeed(uid!!, feedId!!)
                        }
                    }
                }
            }).let {
                // 弹窗模块
                val items = ArrayList<CustomBottomDialogItem>()
                items.add(CustomBottomDialogItem(0,"举报",true, true, false))
                items.add(CustomBottomDialogItem(1, "取消", false, true, false))
                it.setItems(items)
                it.show()

            }
        }
    }

    private fun reportFeed(uid: String, feedId:String) {
        if (mContext is FragmentActivity) {
            // The enum ordinals are passed as plain ints to mark the report as about a post and
            // coming from the post screen.
            ViolationActivity.start(mContext, uid, feedId, null, RelatedType.Related_Type_Dynamic.ordinal, ViolationFrom.Report_From_Dynamic.ordinal)
        }
    }
    override fun onCancelPraiseClick(feedId: String) {
        cancelPraise(feedId)
    }

    override fun onPosterClick(posterBean: FeedPosterBean) {
        // A poster who is live opens their live room; otherwise their profile opens.
        if (posterBean.live_id.isNotNullOrEmpty()) {
            enterLiveHelper.enterLive(posterBean.live_id!!, posterBean.live_type, from)
        }else {
            UserProfileActivity.start(mContext, posterBean.uid, from)
        }
    }

    /**
     * Puts a freshly sent reply under the comment at position, which must index a
     * CommentDetailBean or nothing happens.
     */
    fun addReply(position: Int, commentDetailBean: CommentDetailBean) {
        val item = getItems()[position]
        if (item is CommentDetailBean) {
            // 如果当前item的replies_total > 0 但是 replies 为null 说明此时没有加载二级子评论列表
            if ((item.replies_total ?: 0L) > 0L && item.commentReplies == null) {
                // 没有加载才需要加载二级子评论列表
                item.subExpand = false
                // 触发加载二级评论的操作
                clickDynamicCommentListener.onClickSubIndicator(item, position)
            } else {
                // 加载到第一个
                val list = arrayListOf<CommentDetailBean>()
                // The new reply goes first, ahead of those already loaded, e.g. one new plus two
                // existing gives three.
                list.add(commentDetailBean)
                if (item.commentReplies != null) {
                    list.addAll(item.commentReplies!!)
                }
                item.commentReplies = list
                // The total is reset to the loaded count, so with the example above replies_total
                // becomes 3.
                item.replies_total = list.size.toLong()
                item.subExpand = true
                notifyItemChanged(position)

            }
        }
    }
}
