/*
 * Shows interaction notices from the IM service as a list, one row per MessageInfo2 whose bean is
 * a MsgIMInteractBean, and handles the actions each row offers. Binding fills in the avatar,
 * nickname, age, content, time and feed cover, then sets up taps: the avatar or user block opens
 * the sender's profile, the row opens the feed, the reply label opens a comment input, and a long
 * press asks to delete. Every removal, whether of one message or by unique id or feed id, first
 * asks the IM message manager to delete the underlying V2TIMMessage objects. Rows leave the list
 * only in the success callback. New messages are put at the top with addMessageToTop.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.comment.model.CommentService
import com.alvevo.wedding.databinding.ItemImInteractMessageBinding
import com.alvevo.wedding.dynamic.DynamicDetailActivity
import com.alvevo.wedding.input.InputDialogFragment
import com.alvevo.wedding.input.InputDialogListener
import com.alvevo.wedding.message.model.MessageInfo2
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.Date

/**
 * showCommentInputDialog casts the inherited mContext to FragmentActivity, so the reply action
 * needs this adapter to live under a FragmentActivity.
 */
class InteractMessageAdapter(loadingClickListener: AdapterLoadingView.Listener, context: Context) :
        ListAdapter<MessageInfo2>(loadingClickListener, context) {

    /**
     * One CommentService instance posts every reply sent from this list.
     */
    private val commentService = CommentService()
    /**
     * Holds the reply dialog now in use; opening a new reply releases the previous one before
     * replacing it, and the dialog's onDismiss also releases it.
     */
    private var commentInputFragment: InputDialogFragment? = null

    /**
     * The view type is the bean's numeric type, so msgBean must be non-null for every item or the
     * !! throws. All types inflate the same layout, so the value only keeps recycled holders
     * grouped by type.
     */
    override fun getContentItemViewType(position: Int): Int {
        val messageInfo = getItems()[position]
        return messageInfo.msgBean!!.type
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemImInteractMessageBinding.inflate(layoutInflater, parent, false)
        return InteractViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: BaseViewHolder, position: Int) {

        val messageInfo = getItems()[position]
        val bean = messageInfo?.msgBean
        // Rows whose bean is not an interaction bean, or holders of another class, get no data and
        // no listeners.
        if (bean !is MsgIMInteractBean || holder !is InteractViewHolder) {
            return
        }

        // Age gets the 岁 suffix, so age 25 shows as 25岁. The avatar's online flag is true only
        // when online_status equals the ordinal of ONLINE_STATUS_ONLINE.
        bean.operate_by?.let { user ->
            holder.binding.avatar.updateAvatar(
                    user.avatar.toMiddleImageUrl(),
                    user.isMale,
                    user.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal)
            holder.binding.tvNickname.text = user.nickname
            holder.binding.tvSimple.text = "${user.age}岁"
        }
        // 151: like notice; 153 / 154: text notices that can be replied to
        when (bean.type) {
            153 -> {
                holder.binding.tvContent.setEmojiText(bean.text)
                holder.binding.tvTime.text = (DateTimeUtil.formatDate(Date(bean.timestamp * 1000)) + " · ")
                holder.binding.tvReply.visibility = View.VISIBLE

            }
            151 -> {
                holder.binding.tvContent.text = "赞了你的动态"
                holder.binding.tvTime.text = (DateTimeUtil.formatDate(Date(bean.timestamp * 1000)))
                holder.binding.tvReply.visibility = View.GONE

            }
            154 -> {
                holder.binding.tvContent.setEmojiText(bean.text)
                holder.binding.tvTime.text = (DateTimeUtil.formatDate(Date(bean.timestamp * 1000)) + " · ")
                holder.binding.tvReply.visibility = View.VISIBLE

            }
        }

        // When feed_image is null or its origin is null or empty, a placeholder drawable is shown
        // instead of loading from the network.
        holder.binding.pic.let { covers ->
            val url = bean.feed_image?.origin
            if (TextUtils.isEmpty(url)) {
                FrescoImageLoader.getInstance().displayResource(
                        covers,
                        R.drawable.shape_rect_d8d8d8_alpha30
                )
            } else {
                FrescoImageLoader.getInstance()
                        .displayImage(covers, url, "intercat_msg")
            }
        }

        // The avatar and the user info block share the same profile action.
        holder.binding.avatar.setOnClickListener {
            Tracker.onClick(it)
            trackAndOpenProfile(holder.binding.root.context, bean)
        }

        holder.binding.userInfoLayout.setOnClickListener {
            Tracker.onClick(it)
            trackAndOpenProfile(holder.binding.root.context, bean)
        }

        // Tapping the row opens the feed only when feed_id is present; without it the tap is only
        // tracked.
        holder.binding.root.setOnClickListener {
            Tracker.onClick(it)
            bean.feed_id?.let {
                openDynamicDetail(holder.binding.root.context, it)
            }
        }

        // The reply targets the feed and passes the comment id and the operator's uid, so the
        // posted comment answers that user. Without a feed_id nothing opens.
        holder.binding.tvReply.setOnClickListener {
            Tracker.onClick(it)
            bean.feed_id?.let {
                showCommentInputDialog(it, bean.comment_id, bean.operate_by?.uid)
            }
        }

        // Returning true consumes the long press so it does not also count as a row click.
        holder.binding.root.setOnLongClickListener {
            messageInfo?.let {
                showDeleteConfirmDialog(holder.binding.root.context, it)
            }
            true
        }
    }


    /**
     * Builds a fresh list with msg first and then the current items, so [a, b] plus c gives [c, a,
     * b]. The whole list is then redrawn.
     */
    fun addMessageToTop(msg: MessageInfo2) {
        val lst = ArrayList<MessageInfo2>()
        lst.add(msg)
        lst.addAll(getItems())
        setItems(lst)
        notifyDataSetChanged()
    }

    /**
     * Walks a copy of the items and skips non-interaction rows, 155 notices and rows without a
     * unique_id. A matching row is queued for removal even when it has no imMessage, but rows are
     * only dropped if at least one IM message was collected and the batch delete succeeds.
     */
    fun removeByUniqueIds(uniqueIds: List<String>) {
        val lst = ArrayList<V2TIMMessage>()
        val needRemoveList = ArrayList<MessageInfo2>()
        for (msgInfo in ArrayList(getItems())) {
            val msgBean = msgInfo.msgBean
            // 155 is the notice that triggers this removal, so it is kept
            if (msgBean == null
                    || msgBean !is MsgIMInteractBean
                    || msgBean.type == 155) {
                continue
            }
            val interBean = msgBean
            if (interBean.unique_id == null) {
                continue
            }
            if (uniqueIds.contains(interBean.unique_id)) {
                msgInfo.imMessage?.let { it1 -> lst.add(it1) }
                needRemoveList.add(msgInfo)
            }
        }
        // When no IM message matched, no SDK call is made and the list stays as it is.
        if (lst.size > 0) {
            V2TIMManager.getMessageManager().deleteMessages(lst, object : V2TIMCallback {
                override fun onSuccess() {
                    // Subtracts the collected rows from whatever the list holds when the callback
                    // runs, so items added in the meantime are kept.
                    setItems(getItems() - needRemoveList)
                    notifyDataSetChanged()
                }

                override fun onError(code: Int, desc: String?) {
                    // Nothing
                }
            })
        }
    }

    /**
     * Follows the same flow as removeByUniqueIds, but matches on feed_id and skips 156 notices.
     * Removing one feed id therefore drops every like and reply notice pointing at that feed.
     */
    fun removeByFeedIds(feedIds: List<String>) {
        val lst = ArrayList<V2TIMMessage>()
        val needRemoveList = ArrayList<MessageInfo2>()
        for (msgInfo in ArrayList(getItems())) {
            val msgBean = msgInfo.msgBean
            // 156 is the notice that triggers this removal, so it is kept
            if (msgBean == null
                    || msgBean !is MsgIMInteractBean
                    || msgBean.type == 156) {
                continue
            }
            val interBean = msgBean
            if (interBean.feed_id == null) {
                continue
            }
            if (feedIds.contains(interBean.feed_id)) {
                msgInfo.imMessage?.let { it1 -> lst.add(it1) }
                needRemoveList.add(msgInfo)
            }
        }
        if (lst.size > 0) {
            V2TIMManager.getMessageManager().deleteMessages(lst, object : V2TIMCallback {
                override fun onSuccess() {
                    setItems(getItems() - needRemoveList)
                    notifyDataSetChanged()
                }

                override fun onError(code: Int, desc: String?) {
                    // Nothing
                }
            })
        }
    }

    /**
     * The event is tracked on every tap, even when operate_by or its uid is missing and no profile
     * opens.
     */
    private fun trackAndOpenProfile(context: Context, bean: MsgIMInteractBean) {
        EventManager.trackValueEvent("enter_personal", "interact_notice_list")
        bean.operate_by?.uid?.let { uid ->
            UserProfileActivity.start(context, uid, null)
        }
    }

    private fun openDynamicDetail(context: Context, feedId: String) {
        DynamicDetailActivity.launch(context, feedId, "互动通知")
    }

    /**
     * Builds a new dialog whose listener posts non-empty text as a comment and then dismisses. It
     * is shown in a transaction that first removes any fragment already tagged
     * dialog_comment_input, so at most one fragment with that tag stays attached.
     */
    private fun showCommentInputDialog(feedId: String, commentId: String?, replyUid: String?) {
        commentInputFragment?.release()
        commentInputFragment = InputDialogFragment(
                object : InputDialogListener {
                    override fun onInputText(msg: String) {
                        // Empty input keeps the dialog open and posts nothing.
                        if (!TextUtils.isEmpty(msg)) {
                            commentService.postComment(
                                    feedId,
                                    msg,
                                    commentId,
                                    replyUid,
                                    0L,
                                    false
                            )
                            // The listener reads commentInputFragment when it runs, so it
                            // dismisses whichever dialog the field holds at that moment.
                            commentInputFragment?.dismiss()
                        }
                    }

                    override fun onInputTypeChanged(type: Int) {
                        // Nothing
                    }

                    override fun onDismiss() {
                        commentInputFragment?.release()
                    }

                }, false, accordTip = StringUtils.getString(R.string.comment_accord)
        )
        // Throws ClassCastException when mContext is not a FragmentActivity.
        val fragmentActivity = mContext as FragmentActivity
        val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
        val oldDialog = fragmentActivity.supportFragmentManager.findFragmentByTag("dialog_comment_input")
        if (oldDialog != null) {
            transaction.remove(oldDialog)
        }
        commentInputFragment?.show(transaction, "dialog_comment_input")
    }

    /**
     * context must be non-null, or the !! throws. Confirming deletes the single IM message and
     * removes the row only after the SDK reports success. A row without imMessage is left in
     * place.
     */
    private fun showDeleteConfirmDialog(context: Context?, messageInfo: MessageInfo2) {
        val dialog = CustomDialogNew(context!!)
        dialog.setTitleText(StringUtils.getString(R.string.hint))
        dialog.setMessageText(StringUtils.getString(R.string.delete_message_hint))
        dialog.mRightTv.text = StringUtils.getString(R.string.chat_delete)
        dialog.setDismissListener(
                object : CustomDialogNew.DismissListener {
                    override fun onCancel() {
                        //nothing
                    }

                    override fun onConfirm() {
                        if (messageInfo?.imMessage != null) {
                            val lst: MutableList<V2TIMMessage> = ArrayList<V2TIMMessage>()
                            messageInfo?.imMessage?.let { lst.add(it) }
                            V2TIMManager.getMessageManager().deleteMessages(lst, object : V2TIMCallback {
                                override fun onSuccess() {
                                    setItems(getItems() - messageInfo)
                                    // The qualified call names the adapter explicitly from inside
                                    // the nested callback objects.
                                    this@InteractMessageAdapter.notifyDataSetChanged()
                                }

                                override fun onError(code: Int, desc: String?) {
                                    // Nothing
                                }
                            })
                        }
                    }

                    override fun onAction(`object`: Any?) {
                        //nothing
                    }
                })
        dialog.show()
    }

    /**
     * Keeps the generated binding so that binding code reaches each child view directly.
     */
    class InteractViewHolder(val binding: ItemImInteractMessageBinding) :
            BaseViewHolder(binding.root)
}
