/*
 * Binds one top-level comment of a feed's detail page into a RecyclerView row: author header,
 * time, text, a like toggle, and a collapsible list of replies drawn by a nested
 * DynamicSubCommentAdapter. The companion's create inflates the row, and the init block wires the
 * reply list to the same view model. setListener routes row, avatar and reply clicks to the
 * screen; until it is called those clicks do nothing. Each update call reinstalls every click
 * handler around the given bean and position. A long press on the row, or the reply adapter's more
 * callback, opens onFeedMore, which shows a delete dialog for the viewer's own content or a report
 * dialog otherwise.
 */
package com.alvevo.wedding.dynamic.ui

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.constants.isNotNullOrEmpty
import com.alvevo.wedding.databinding.ItemDynamicCommentBinding
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.model.DynamicDetailViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom
import com.ralratra.laiyu.R
import java.util.Date

/**
 * One instance is reused across many comments; every handler it sets is replaced on the next
 * update, so none outlives a rebind.
 */
class DynamicCommentViewHolder(
    val binding: ItemDynamicCommentBinding,
    viewModel: DynamicDetailViewModel
) :
    BaseViewHolder(binding.getRoot()) {
    /**
     * This holds the comment bound most recently, not the one bound when a dialog opened. The
     * reply-delete callback edits the comment that was bound when its dialog opened.
     */
    private var commentBean: CommentDetailBean? = null
    /**
     * Assigned in init; it also serves the reply adapter, so both lists send like and delete
     * requests through one view model.
     */
    val viewModel: DynamicDetailViewModel
    /**
     * Created once per holder in init and refilled by update only when replies are expanded and
     * loaded.
     */
    private val subCommentAdapter: DynamicSubCommentAdapter
    // Indent subtracted from the width available to replies
    private val replyIndent: Int
    /**
     * Stays null until setListener; every use goes through ?., so clicks before then are silently
     * dropped.
     */
    private var listener: ClickDynamicCommentListener? = null

    /**
     * Replies report their more action here with isTopLevel false, so a delete treats them as
     * children of commentBean.
     */
    private val subCommentMoreListener: SubCommentMoreListener = object : SubCommentMoreListener {
        override fun onMore(
            bean: CommentDetailBean,
            position: Int,
            isMine: Boolean
        ) {
            onFeedMore(bean, isMine, position, false)
        }
    }

    /**
     * Also hands the listener and the more callback to the reply adapter, which has neither before
     * this call.
     */
    fun setListener(listener: ClickDynamicCommentListener?) {
        this.listener = listener
        subCommentAdapter.setClickListener(listener)
        subCommentAdapter.setMoreListener(subCommentMoreListener)
    }

    /**
     * subMaxWidth caps the comment text width and, minus replyIndent, the reply width; position is
     * captured by the click handlers and passed back to the listener.
     */
    fun update(
        bean: CommentDetailBean,
        subMaxWidth: Int,
        hideDivider: Boolean,
        position: Int
    ) {
        commentBean = bean
        val userInfo = bean.user_info
        if (userInfo != null) {
            binding.sdvAvatar.updateAvatar(
                userInfo.avatar.toMiddleImageUrl(),
                userInfo.isMale,
                userInfo.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
            )
            binding.tvNickname.setText(userInfo.nickname)
            // A missing age is shown as 20.
            binding.tvSexAge.bindGenderAge(
                userInfo.isMale,
                userInfo.age ?: 20
            )
            binding.userLevelView.setLevelPlate(userInfo.level_plate)
        }
        // added_at is in seconds and Date wants milliseconds, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000; a null time gives the epoch.
        binding.tvTime.setText(
            DateTimeUtil.formatTime(
                Date(
                    (bean.added_at ?: 0L) * 1000
                )
            )
        )
        // A tap on a comment with no user_info does nothing.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Tracker.onClick(view)
                val userInfo = bean.user_info
                if (userInfo == null) {
                    return
                }
                listener?.onClickComment(
                    userInfo.nickname ?: "",
                    bean.comment_id,
                    bean.user_info?.uid,
                    position
                )
            }
        })
        val liveId: String? = bean.user_info?.live_id
        // Both branches set an avatar listener, so a recycled row never keeps a handler pointing
        // at the previous comment's live room or profile.
        if (liveId.isNotNullOrEmpty()) {
            binding.sdvAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Tracker.onClick(view)
                    // liveId is the local checked as non-empty above, captured when the handler
                    // was set.
                    listener?.onClickLive(liveId!!, bean.user_info?.live_type, bean.user_info?.uid)
                }
            })
        } else {
            binding.sdvAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Tracker.onClick(view)
                    val userInfo = bean.user_info
                    if (userInfo == null) {
                        return
                    }
                    UserProfileActivity.start(view.context, userInfo.uid, "动态")
                }
            })
        }
        itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // The viewer counts as owner if they wrote the feed or the comment, so a feed
                // author gets delete on anyone's comment.
                val isMine: Boolean = viewModel.isMyDynamic() || TextUtils.equals(
                    UserUtils.getUid(),
                    bean.user_info?.uid
                )
                onFeedMore(bean, isMine, position, true)
                // Returning true consumes the long press, so the row's click handler does not also
                // fire.
                return true
            }
        })
        binding.headerDivider.setVisibility(if (hideDivider) View.GONE else View.VISIBLE)
        // Null or empty content hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(bean.content)) {
            binding.headerTitleText.setMaxWidth(subMaxWidth)
            binding.headerTitleText.setText(bean.content)
            binding.headerTitleText.updateText()
            binding.headerTitleText.setVisibility(View.VISIBLE)
        } else {
            binding.headerTitleText.setVisibility(View.GONE)
        }
        binding.tvPraise.setSelected(bean.liked == true)
        val likes: Long = bean.likes ?: 0L
        // A zero count shows an empty label rather than "0".
        binding.tvPraise.setText(if (likes > 0) NumberUtils.formatCount(likes) else "")
        // The toggle updates locally first: the request goes out only when comment_id is non-null,
        // but the count and state change either way. Unliking 1 like gives 0 and an empty label; a
        // negative result is clamped to 0.
        binding.tvPraise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Tracker.onClick(view)
                if (bean.liked == true) {
                    if (null != bean.comment_id) {
                        viewModel.cancelPraiseComment(bean.relate_id, bean.comment_id)
                    }
                    var likes = (bean.likes ?: 0L) - 1
                    if (likes < 0) {
                        likes = 0
                    }
                    bean.likes = likes
                } else {
                    if (null != bean.comment_id) {
                        viewModel.praiseComment(bean.relate_id, bean.comment_id)
                    }
                    bean.likes = (bean.likes ?: 0L) + 1
                    EventManager.onEvent(
                        "home_trends_praise_click",
                        "trends_commentspage_givelike"
                    )
                }
                // A null liked counts as false, so the first tap marks the comment liked.
                bean.liked = !(bean.liked ?: false)
                binding.tvPraise.setSelected(bean.liked == true)
                val likes: Long = bean.likes ?: 0L
                binding.tvPraise.setText(if (likes > 0) NumberUtils.formatCount(likes) else "")
            }
        })
        // With no replies the container and the expand bar are both hidden.
        if ((bean.replies_total ?: 0L) > 0) {
            binding.subCommentBottom.setVisibility(View.VISIBLE)
            binding.subCommentBottom.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Tracker.onClick(view)
                    listener?.onClickSubComments(bean, position)
                }
            })
            // When expanded, the container shows only if replies are loaded; a positive
            // replies_total with no loaded replies still shows the collapse title with an empty
            // container.
            if (bean.subExpand == true) {
                binding.subCommentContainer.setVisibility(
                    if ((bean.commentReplies?.size ?: 0) > 0) View.VISIBLE else View.GONE
                )
                binding.subCommentTitle.setText("收起")
                binding.subCommentIndicator.setSelected(true)
                if ((bean.commentReplies?.size ?: 0) > 0) {
                    // Replies are narrower by the indent, e.g. subMaxWidth 900 px minus 30dp at
                    // density 3 (90 px) gives 810 px.
                    subCommentAdapter.updateReplies(
                        bean.user_info?.uid, bean.comment_id,
                        bean.commentReplies!!,
                        position,
                        subMaxWidth - replyIndent
                    )
                }
            } else {
                binding.subCommentContainer.setVisibility(View.GONE)
                // The collapsed label embeds replies_total, the server count, not the number
                // loaded.
                binding.subCommentTitle
                    .setText("展开" + bean.replies_total + "条回复")
                binding.subCommentIndicator
                    .setSelected(false)
            }
        } else {
            binding.subCommentContainer.setVisibility(View.GONE)
            binding.subCommentBottom.setVisibility(View.GONE)
        }
    }

    /**
     * Starts the report screen only when the row lives in a FragmentActivity; in any other context
     * the report choice does nothing. Both enum ordinals mark this report as about a comment.
     */
    private fun launchViolation(uid: String?, commentId: String, dynamicId: String) {
        if (itemView.context is FragmentActivity) {
            ViolationActivity.start(
                itemView.context,
                uid,
                commentId,
                dynamicId,
                RelatedType.Related_Type_Comment.ordinal,
                ViolationFrom.Report_From_Comment.ordinal
            )
        }
    }

    /**
     * bean is the comment or reply acted on; parentBean is whatever comment this holder shows at
     * the moment the dialog opens.
     */
    fun onFeedMore(bean: CommentDetailBean, isMine: Boolean, position: Int, isTopLevel: Boolean) {
        val parentBean = commentBean
        if (isMine) {
            CustomBottomDialog(
                itemView.context as Activity,
                object : CustomBottomDialogListener {

                    override fun onItemClick(item: CustomBottomDialogItem) {
                        // Only item id 0 (delete) acts; id 1 (cancel) just closes the dialog.
                        if (item.id == 0) {
                            if (null != bean.comment_id) {
                                // The callback fires with a deleted id, and this handler ignores
                                // ids other than this bean's.
                                viewModel.deleteComment(
                                    bean.relate_id,
                                    bean.comment_id
                                ) { id: String ->
                                    if (TextUtils.equals(
                                            id,
                                            bean.comment_id
                                        )
                                    ) {
                                        // A deleted reply is removed locally; otherwise the comments are reloaded
                                        if (!isTopLevel) {
                                            // A parent with no loaded replies gives length 0,
                                            // which drops to a full reload below.
                                            val length =
                                                if (parentBean?.commentReplies == null) 0 else parentBean?.commentReplies?.size ?: 0
                                            if (length > 0) {
                                                // A new list is built and assigned rather than
                                                // edited in place; the first entry equal to bean is
                                                // removed and replies_total becomes the remaining
                                                // loaded count.
                                                val commentReplies =
                                                    parentBean?.commentReplies
                                                        .orEmpty()
                                                        .toMutableList<CommentDetailBean>()
                                                commentReplies.remove(bean)
                                                parentBean?.commentReplies = commentReplies
                                                parentBean?.replies_total =
                                                    commentReplies.size.toLong()

                                                // Deleting the last loaded reply collapses the
                                                // section so update hides it.
                                                if (commentReplies.size == 0) {
                                                    parentBean?.subExpand = false
                                                }

                                                // The listener gets the row position captured when
                                                // the dialog opened; the return skips the reload.
                                                listener?.onSubCommentDeleted(position)
                                                return@deleteComment
                                            }
                                        }

                                        // Reached for top-level deletes and for reply deletes with
                                        // nothing loaded to edit; the view model refetches the
                                        // comment list.
                                        viewModel.reloadComments()
                                    }
                                }
                            }
                        }
                    }
                }).apply {
                    // Own content offers delete (id 0) and cancel (id 1), matched by id in
                    // onItemClick.
                    val list: MutableList<CustomBottomDialogItem> = ArrayList()
                    list.add(
                        CustomBottomDialogItem(
                            0,
                            "删除",
                            true,
                            true,
                            false
                        )
                    )
                    list.add(
                        CustomBottomDialogItem(
                            1,
                            "取消",
                            false,
                            true,
                            false
                        )
                    )
                    setItems(list)
                    show()
                }
        } else {
            CustomBottomDialog(
                itemView.context as Activity,
                object : CustomBottomDialogListener {
                    override fun onItemClick(item: CustomBottomDialogItem) {
                        if (item.id == 0) {
                            // Both ids must be non-empty before reporting; the !! below rely on
                            // this check.
                            if (TextUtils.isEmpty(bean.relate_id) || TextUtils.isEmpty(
                                    bean.comment_id
                                )
                            ) {
                                return
                            }
                            val uid = bean.user_info?.uid
                            val id = bean.comment_id
                            val relateId = bean.relate_id
                            launchViolation(
                                uid, id!!, relateId!!
                            )
                        }
                    }
                }).apply {
                    // Others' content offers report (id 0) and cancel (id 1).
                    val list: MutableList<CustomBottomDialogItem> = ArrayList()
                    list.add(
                        CustomBottomDialogItem(
                            0,
                            "举报",
                            true,
                            true,
                            false
                        )
                    )
                    list.add(
                        CustomBottomDialogItem(
                            1,
                            "取消",
                            false,
                            true,
                            false
                        )
                    )
                    setItems(list)
                    show()
                }
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, since RecyclerView attaches rows itself.
         */
        fun create(
            parent: ViewGroup,
            viewModel: DynamicDetailViewModel
        ): DynamicCommentViewHolder {
            val binding: ItemDynamicCommentBinding = ItemDynamicCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DynamicCommentViewHolder(binding, viewModel)
        }
    }

    /**
     * Runs after the property initializers, so viewModel and the adapter exist before update can
     * be called.
     */
    init {
        this.viewModel = viewModel
        subCommentAdapter = DynamicSubCommentAdapter(viewModel)
        // The 30dp indent is converted to pixels once per holder.
        replyIndent = DisplayUtils.dpToPx(30f)
        binding.headerTitleText.setTextColor(
            AppEnv.getContext().resources.getColor(R.color.color_gray_2d3143)
        )
        binding.headerTitleText.setTextSize(14)
        binding.subCommentContainer.setLayoutManager(
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        )
        binding.subCommentContainer.setAdapter(subCommentAdapter)
    }
}
