/*
 * Builds the detail page of one dynamic as one list of FeedBean rows and keeps the reply target
 * for the comment input. refresh chains two requests: first the detail from DynamicService, then
 * the first comment page from CommentService. loadMore then appends further pages using the cursor
 * the last page returned. The loaded feed is kept as header, so like and comment counts that
 * arrive later are written into it. relateId must be set before refresh, and finishComment clears
 * the reply fields.
 */
package com.alvevo.wedding.dynamic.model

import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentListBean
import com.alvevo.wedding.comment.model.CommentNumChangedBean
import com.alvevo.wedding.comment.model.CommentService
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.TitleFeedBean
import com.alvevo.wedding.live.model.VideoFeedBean

/**
 * The detail page of one dynamic: the dynamic, the users who liked it lately, a title with the
 * comment count, then its comments page by page. A reply goes to the comment at replyIndex.
 */
class DynamicDetailViewModel(application: Application) : RlwViewModel<FeedBean>(application) {

    /**
     * Every request here uses this id, and the delete and praise calls fall back to it when given
     * null.
     */
    var relateId: String = ""
    val loadingLiveData = MutableLiveData<Boolean>()
    val replyNicknameLiveData = MutableLiveData<String?>()
    val inputVisibleLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Boolean>()
    /**
     * replyNickname and showReplyInput return the same objects as replyNicknameLiveData and
     * inputVisibleLiveData, so both names observe one value.
     */
    val replyNickname: MutableLiveData<String?>
        get() = replyNicknameLiveData
    val showReplyInput: MutableLiveData<Boolean>
        get() = inputVisibleLiveData

    // 被回复评论所在的位置、被回复的用户和评论
    var replyIndex: Int = 0
    var replyTo: String? = null
    var replyToId: String? = null
    val selectedPosition: Int
        get() = replyIndex

    private val dynamicService = DynamicService()
    private val commentService = CommentService()
    /**
     * Set only when the detail request succeeds. Until then isMyDynamic is false, and count
     * updates change only commentTotal.
     */
    private var header: FeedBean? = null
    private var commentTotal: Long = 0
    /**
     * The cursor for the next comment page. refresh always asks from "0" and then stores the
     * cursor the server returns.
     */
    private var nextCursor = "0"

    /**
     * Likes changed on other screens (the preview) show on the header without a reload.
     */
    fun bindFragment(fragment: Fragment) {
        // The observer lives with the fragment's lifecycle. Only events for this relateId touch
        // the header, and headers that are neither image nor video are left alone.
        LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
            .observe(fragment, Observer { bean ->
                if (bean != null && TextUtils.equals(bean.relateId, relateId)) {
                    when (val feed = header) {
                        is ImageFeedBean -> feed.image.apply { likes = bean.num; liked = bean.praised }
                        is VideoFeedBean -> feed.video.apply { likes = bean.num; liked = bean.praised }
                    }
                }
            })
    }

    fun isMyDynamic(): Boolean {
        val poster = when (val feed = header) {
            is ImageFeedBean -> feed.image.poster
            is VideoFeedBean -> feed.video.poster
            else -> null
        }
        // True only when the header's poster has the uid that UserUtils.getUid() returns.
        return poster != null && TextUtils.equals(poster.uid, UserUtils.getUid())
    }

    override fun refresh() {
        // loadingLiveData stays true across both requests. It turns false when the detail fails or
        // when the comment page answers.
        loadingLiveData.value = true
        dynamicService.loadDetail(relateId) { detail ->
            detail.either({ failure ->
                loadingLiveData.value = false
                failureLiveData.value = PageFailure(PageListType.REFRESH, failure)
            }, { bean ->
                header = bean.feed
                // Comments are asked for only after the detail succeeds, always from cursor "0". A
                // comment failure is reported as a REFRESH failure even though header is already
                // set.
                commentService.loadComments(relateId, "0") { comments ->
                    loadingLiveData.value = false
                    comments.either({ failure ->
                        failureLiveData.value = PageFailure(PageListType.REFRESH, failure)
                    }, { page ->
                        nextCursor = page.next
                        commentTotal = page.total
                        // Rows come in this order: the feed, the recently-liked row when anyone
                        // liked it, the title, then either one empty-comment row or the comments.
                        // With a total of 3 the title reads 全部评论(3).
                        val list = ArrayList<FeedBean>()
                        list.add(bean.feed)
                        if (bean.recently_liked.isNotEmpty()) {
                            list.add(RecentlyLikedWrapperBean(bean.recently_liked))
                        }
                        list.add(TitleFeedBean("全部评论($commentTotal)"))
                        val rows = page.comments.orEmpty()
                        if (rows.isEmpty()) {
                            list.add(FeedBean(FeedType.FEED_TYPE_COMMENT_EMPTY.value))
                        } else {
                            list.addAll(rows)
                        }
                        updateItems(list)
                        stateLiveData.value = PageList(list, page.more, PageListType.REFRESH)
                    })
                }
            })
        }
    }

    override fun loadMore() {
        commentService.loadComments(relateId, nextCursor) { result ->
            result.either({ failure ->
                failureLiveData.value = PageFailure(PageListType.APPEND, failure)
            }, { page ->
                nextCursor = page.next
                val rows = page.comments.orEmpty()
                // updateItems gets the current rows with the new ones appended, while the PageList
                // carries only the new rows as an APPEND. An empty page appends nothing.
                updateItems(currentItems() + rows)
                stateLiveData.value = PageList(rows, page.more, PageListType.APPEND)
            })
        }
    }

    fun reloadComments() {
        // Reloads the whole page, the detail included, not just the comments.
        refresh()
    }

    fun updateReplyIndex(index: Int) {
        replyIndex = index
    }

    fun updateReplyUserId(uid: String?) {
        replyTo = uid
    }

    fun updateReplyCommentId(commentId: String?) {
        replyToId = commentId
    }

    /**
     * Keeps commentTotal, which sendComment passes on, in step with the header's count. The title
     * row already in the list is not rebuilt.
     */
    fun updateCommentCount(count: Long) {
        commentTotal = count
        when (val feed = header) {
            is ImageFeedBean -> feed.image.comments = count
            is VideoFeedBean -> feed.video.comments = count
        }
    }

    fun loadSubComments(commentId: String, onResult: (Either<Failure.FailureCodeMsg, CommentListBean>) -> Unit) {
        commentService.loadReplies(relateId, commentId, onResult)
    }

    /**
     * Posts a comment, or a reply when a comment was chosen; onDone gets the position of the
     * replied comment (0 for a new comment) and the new one. The count change is posted for every
     * screen that shows it.
     */
    fun sendComment(message: String, position: Int, onDone: (Int, CommentDetailBean) -> Unit) {
        // replyToId is read now, so a finishComment before the answer cannot turn a reply into a
        // new comment when onDone picks the position.
        val replyId = replyToId
        // replyTo and commentTotal are also read at call time. On failure only a toast shows, and
        // onDone is not called.
        commentService.postComment(relateId, message, replyId, replyTo, commentTotal, true) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { bean ->
                onDone(if (replyId == null) 0 else position, bean)
            })
        }
    }

    fun finishComment() {
        replyIndex = 0
        replyTo = null
        replyToId = null
        replyNicknameLiveData.value = null
        inputVisibleLiveData.value = false
    }

    /**
     * onDeleted gets the id of the deleted comment; the new count is posted for every screen.
     */
    fun deleteComment(relateId: String?, commentId: String, onDeleted: (String) -> Unit) {
        // A null relateId falls back to this page's id. On success the server's new total is
        // posted on comment_num_changed before onDeleted runs, and commentTotal here is left
        // unchanged.
        commentService.deleteComment(relateId ?: this.relateId, commentId) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { total ->
                LiveDataBus.get().with("comment_num_changed", CommentNumChangedBean::class.java)
                    .postValue(CommentNumChangedBean(relateId ?: this.relateId, total))
                onDeleted(commentId)
            })
        }
    }

    fun praiseComment(relateId: String?, commentId: String) {
        // The answer is ignored, so a failed praise shows nothing.
        commentService.praiseComment(relateId ?: this.relateId, commentId, true) {}
    }

    fun cancelPraiseComment(relateId: String?, commentId: String) {
        commentService.praiseComment(relateId ?: this.relateId, commentId, false) {}
    }

    /**
     * likeComment and cancelLikeComment are the same two calls under second names.
     */
    fun likeComment(relateId: String?, commentId: String) = praiseComment(relateId, commentId)

    fun cancelLikeComment(relateId: String?, commentId: String) = cancelPraiseComment(relateId, commentId)
}
