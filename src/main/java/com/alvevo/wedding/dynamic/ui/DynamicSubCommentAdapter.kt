/*
 * Shows the replies under one comment on a dynamic as a list. Each row has the author's avatar,
 * name, level, gender and age, the time, an optional quoted user, the text and a like button.
 * updateReplies sets the shared context (parent user id, root comment id, position and maximum
 * text width) and the rows. Every bound row reads that context when it draws and when its
 * listeners fire. Taps go to the click listener and long presses to the more listener, while like
 * taps go to the view model and the row updates its own count at once.
 */
package com.alvevo.wedding.dynamic.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.constants.isNotNullOrEmpty
import com.alvevo.wedding.databinding.ItemCommentReplyBinding
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.model.DynamicDetailViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.ralratra.laiyu.R
import java.util.Date

class DynamicSubCommentAdapter(val viewModel: DynamicDetailViewModel): RecyclerView.Adapter<DynamicSubCommentAdapter.DynamicSubCommentViewHolder>()
{
    /**
     * Uid of the parent comment's author; a quoted user with this uid gets no reply label.
     */
    private var parentUserId: String? = null
    /**
     * rootCommentId and commentPosition are never shown; they are passed unchanged to every
     * listener call so the receiver knows which top-level comment the reply belongs to.
     */
    private var rootCommentId: String? = null
    private var commentPosition: Int = 0
    private var clickListener: ClickDynamicCommentListener? = null
    private var moreListener: SubCommentMoreListener? = null
    private val replies: ArrayList<CommentDetailBean> = ArrayList<CommentDetailBean>()

    /**
     * Maximum width for reply text, applied on each bind before the text is set.
     */
    private var maxWidth: Int = 0
    /**
     * Read once when the adapter is built; the long-press handler reads the uid again on each
     * press instead of using this value.
     */
    private val currentUid: String? = UserUtils.getUid()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicSubCommentViewHolder
    {
        val binding = ItemCommentReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DynamicSubCommentViewHolder(binding)
    }

    fun setClickListener(listener: ClickDynamicCommentListener?)
    {
        clickListener = listener
    }

    fun setMoreListener(subCommentMoreListener: SubCommentMoreListener)
    {
        moreListener = subCommentMoreListener
    }

    /**
     * Replaces the whole list and redraws every row, so the ids, position and maxWidth apply
     * to all rows at once. Entries are copied into this adapter's own list, so later changes to
     * replyList do not show here.
     */
    fun updateReplies(parentUserId: String?, rootCommentId: String?,
                      replyList: List<CommentDetailBean>, commentPosition: Int, maxWidth: Int)
    {
        this.parentUserId = parentUserId
        this.rootCommentId = rootCommentId
        this.commentPosition = commentPosition
        this.maxWidth = maxWidth

        replies.clear()
        replies.addAll(replyList)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DynamicSubCommentViewHolder, position: Int)
    {
        holder.bind(replies[position])
    }

    override fun getItemCount(): Int = replies.size


    /**
     * ViewHolder
     */
    inner class DynamicSubCommentViewHolder(val binding: ItemCommentReplyBinding):
            RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Set once per holder, since bind never changes the text color or size.
         */
        init
        {
            binding.headerTitleText.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_gray_2d3143))
            binding.headerTitleText.setTextSize(14)
        }

        /**
         * Runs again each time a row is recycled, so every listener is assigned again. The quote
         * label and the text are set to VISIBLE or GONE in both branches, so they keep nothing
         * from the previous comment.
         */
        fun bind(commentBean: CommentDetailBean)
        {
            val userInfo = commentBean.user_info

            if (userInfo != null)
            {
                binding.sdvAvatar.updateAvatar(userInfo.avatar.toMiddleImageUrl(), userInfo.isMale,
                        userInfo.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal)

                binding.tvNickname.setText(userInfo.nickname)
                binding.userLevelView.setLevelPlate(userInfo.level_plate)
                // A missing age is shown as 20.
                binding.tvSexAge.bindGenderAge(userInfo.isMale, userInfo.age ?: 20)
            }

            // added_at is in seconds and Date takes milliseconds, so 1,700,000,000 becomes
            // 1,700,000,000,000; null falls back to 0, the epoch.
            binding.tvTime.text = DateTimeUtil.formatTime(Date((commentBean.added_at ?: 0L) * 1000))

            // Tapping a row whose comment has no user_info does nothing.
            itemView.setOnClickListener {
                Tracker.onClick(it)
                commentBean.user_info?.let {userInfo ->
                    clickListener?.onCommentClick(userInfo.nickname ?: "", rootCommentId, commentBean.user_info?.uid, commentPosition)
                }
            }

            val liveId = userInfo?.live_id

            // With a live id, the avatar opens the live room; without one, it acts like a tap on
            // the row.
            if (liveId.isNotNullOrEmpty())
            {
                binding.sdvAvatar.setOnClickListener {
                    Tracker.onClick(it)
                    clickListener?.onLiveAvatarClick(liveId!!, commentBean.user_info?.live_type, commentBean.user_info?.uid) }
            } else {
                binding.sdvAvatar.setOnClickListener { Tracker.onClick(it)
                    commentBean.user_info?.let {userInfo ->
                        clickListener?.onCommentClick(userInfo.nickname ?: "", rootCommentId, commentBean.user_info?.uid, commentPosition)
                    } }
            }


            val quoteUser = commentBean.quote_user
            // The label appears only when the quoted user is neither the parent comment's author
            // nor the signed-in user; for example, a reply quoting the parent's author shows no
            // label.
            if (quoteUser != null && !TextUtils.equals(parentUserId, quoteUser.uid) && !TextUtils.equals(currentUid, quoteUser.uid))
            {
                binding.tvQuoteName.visibility = View.VISIBLE
                binding.tvQuoteName.text = " 回复 ${quoteUser.nickname}"
            } else {
                binding.tvQuoteName.visibility = View.GONE
            }

            if (!commentBean.content.isNullOrEmpty())
            {
                binding.headerTitleText.setMaxWidth(maxWidth)
                binding.headerTitleText.setText(commentBean.content)
                binding.headerTitleText.updateText()
                binding.headerTitleText.visibility = View.VISIBLE
            } else {
                binding.headerTitleText.visibility = View.GONE
            }

            // A null liked value counts as not liked.
            binding.tvPraise.isSelected = (commentBean.liked == true)

            var likes: Long = commentBean.likes ?: 0
            // A count of 0 shows as empty text, not "0".
            binding.tvPraise.text = if (likes > 0) NumberUtils.formatCount(likes) else ""

            // Updates the bean and the button locally right after sending the request. The request
            // is skipped when comment_id is null, but the local toggle still happens.
            binding.tvPraise.setOnClickListener {
                Tracker.onClick(it)

                if (commentBean.liked == true)
                {
                    // 点击取消点赞
                    commentBean.comment_id?.let {
                        viewModel.cancelLikeComment(commentBean.relate_id, it)
                    }

                    likes = (commentBean.likes ?: 0L) - 1
                    // Keeps the count at 0 or more: a liked reply with 0 likes gives -1, which
                    // becomes 0.
                    likes = if (likes < 0) 0 else likes
                    commentBean.likes = likes
                } else {
                    // 点击点赞
                    commentBean.comment_id?.let {
                        viewModel.likeComment(commentBean.relate_id, it)
                    }

                    commentBean.likes = (commentBean.likes ?: 0L) + 1
                    EventManager.onEvent("home_trends_praise_click", "trends_commentspage_givelike")
                }

                // Flipped only after the count changes, because both branches above chose their
                // action by the old value.
                val liked= commentBean.liked ?: false
                commentBean.liked = !liked

                binding.tvPraise.isSelected = (commentBean.liked == true)

                likes =  commentBean.likes ?: 0
                binding.tvPraise.text = if (likes > 0) NumberUtils.formatCount(likes) else ""
            }

            // Returns true to consume the press, so no tap follows. The third argument is true
            // when the dynamic is the user's own, or when the user wrote this reply or is quoted
            // by it.
            itemView.setOnLongClickListener {

                val currentUid = com.bralefen.utils.UserUtils.getUid()
                val quoteUid = commentBean.quote_user?.uid

                moreListener?.onSubCommentMore(commentBean, commentPosition,
                        viewModel.isMyDynamic() || currentUid == commentBean.user_info?.uid || currentUid == quoteUid)
                true
            }
        }
    }
}
