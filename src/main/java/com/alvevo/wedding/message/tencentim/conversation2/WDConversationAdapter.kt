/*
 * Drives a conversation list with three kinds of row, chosen by each item's itemType: title rows
 * (2), a strip of groups (3), and one-to-one conversation rows (any other value). The adapter is
 * also the listener for its conversation and group view holders, so their clicks come back here.
 * Three special uids open the system, blind-date-history or interact screens; any other row builds
 * a ChatInfo2 and opens the chat, either as a tagged dialog fragment in dialogMode or as
 * ChatActivity. Long presses open bottom menus whose alias, pin and delete actions go through
 * AliasService and WDConversationManager. Read and sent events patch matching rows in place and
 * then redraw the whole list.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.base.CustomBottomDialogTitle
import com.alvevo.wedding.databinding.LayoutConversationGroupItemBinding
import com.alvevo.wedding.databinding.LayoutConversationItemBinding
import com.alvevo.wedding.databinding.LayoutConversationTitleItemBinding
import com.alvevo.wedding.dispatch.model.ConversationSortEvent
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.model.AliasService
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.model.ConversationGroupInfo
import com.alvevo.wedding.message.model.ConversationTitleInfo
import com.alvevo.wedding.message.request.AliasBean
import com.alvevo.wedding.message.ui.AliasDialogFragment
import com.alvevo.wedding.message.ui.BlindDateHistoryListActivity
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.message.ui.InteractMessageActivity
import com.alvevo.wedding.message.ui.SystemMessageActivity
import com.alvevo.wedding.message.ui.half.BlindDateHistoryDialogFragment
import com.alvevo.wedding.message.ui.half.ChatDialogFragment
import com.alvevo.wedding.message.ui.half.InteractMessageDialogFragment
import com.alvevo.wedding.message.ui.half.SystemMessageDialogFragment
import com.alvevo.wedding.message2.MessageReadBean
import com.alvevo.wedding.message2.MessageSendBean
import com.alvevo.wedding.party.model.ChatGroupInfoBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserService
import com.alvevo.wedding.watch.EnterLiveHelper
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * checkNext is passed to every row bind and, inverted, becomes the "key_check_next" chat extra.
 * allowDelete chooses which long-press menu a row gets. from is forwarded unchanged as "key_from"
 * when ChatActivity is opened.
 */
class WDConversationAdapter constructor(loadingClickListener: AdapterLoadingView.Listener,
                                        val activity: FragmentActivity,
                                        val adapterListener: WDConversationAdapterListener,
                                        val dialogMode: Boolean,
                                        private val checkNext: Boolean,
                                        private val allowDelete: Boolean,
                                        private val from: String) :
        ListAdapter<BaseConversationInfo>(loadingClickListener, activity), WDConversationListener, IMGroupListener {

    /**
     * Bound to the hosting activity; it is used only to enter a group's live room when a group is
     * clicked.
     */
    private val enterLiveHelper = EnterLiveHelper(activity)
    private val aliasService = AliasService()
    private val userService = UserService()
    /**
     * Read once when the adapter is built and kept in a val, so every bind after that uses the
     * same value.
     */
    private val isMale: Boolean = UserManager.isMale()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // These view type values must match the itemType values that getContentItemViewType
        // returns from the items.
        return when (viewType) {
            2 -> {
                val binding = LayoutConversationTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ConversationTitleViewHolder(binding)
            }
            3 -> {
                val binding = LayoutConversationGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GroupViewHolder(binding, this)
            }
            else -> {
                val binding = LayoutConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WDConversationViewHolder(binding, this)
            }
        }
    }


    /**
     * If several rows share the uid, only the last one is deleted; if none match, nothing happens.
     */
    fun deleteConversationByUid(uid: String) {
        getItems().filterIsInstance<WDConversationInfo>().lastOrNull { TextUtils.equals(it.uid, uid) }?.let {
            doDeleteConversation(it)
        }
    }

    /**
     * 删除会话，成功后通知监听者并从会话管理中移除
     */
    private fun doDeleteConversation(conversation: WDConversationInfo) {
        // The Boolean callback reports success. On false the row stays and no listener is told. On
        // success the listener is notified before the manager drops the conversation.
        WDConversationManager.deleteConversation2(conversation.imConversationId) {
            if (it) {
                adapterListener.onDeleteConversation(conversation)
                WDConversationManager.removeConversation(conversation)
            }
        }
    }

    /**
     * Routes the click by uid. The three special uids never build a ChatInfo2; every other uid
     * goes to the chat screen.
     */
    override fun onConversationClick(conversation: WDConversationInfo) {
        when (conversation.uid) {
            MsgUtil.specialUid360 -> {
                // 系统消息
                if (dialogMode) {
                    showSystemMessageDialog()
                } else {
                    SystemMessageActivity.start(activity)
                }
            }
            MsgUtil.specialUid362 -> {
                // 心动历史
                if (dialogMode) {
                    showBlindDateHistoryDialog()
                } else {
                    BlindDateHistoryListActivity.start(activity)
                }
            }
            MsgUtil.specialUid364 -> {
                // 互动消息
                if (dialogMode) {
                    showInteractMessageDialog()
                } else {
                    InteractMessageActivity.start(activity)
                }
            }
            else -> {
                // The target user is taken from the last IM message when there is one; otherwise
                // the operatorBean is used.
                val chatInfo = ChatInfo2().apply {
                    // With neither imMessage nor operatorBean there is no target user. The mini
                    // card is fetched instead, and the return leaves onConversationClick
                    // entirely; apply is inline, so the chat opens later from the fetch callback,
                    // or never if it fails.
                    userTarget = if (conversation.imMessage == null) {
                        if (conversation.operatorBean == null) {
                            tryGetUserInfoAndEnter(conversation)
                            return
                        } else {
                            conversation.operatorBean
                        }
                    } else {
                        conversation.imMessage?.targetUser
                    }
                    type = V2TIMConversation.V2TIM_C2C
                    id = conversation.uid
                    chatName = conversation.nickname
                }
                // In dialogMode the chat opens as a fragment over the current screen; otherwise it
                // opens as a separate ChatActivity.
                if (dialogMode) {
                    activity.supportFragmentManager?.run {
                        val transaction = beginTransaction()
                        // Any chat dialog already shown under this tag is removed in the same
                        // transaction, so only one stays on screen.
                        findFragmentByTag("dialog_im_chat")?.let { transaction.remove(it) }
                        ChatDialogFragment.newInstance(chatInfo).show(transaction, "dialog_im_chat")
                    }
                } else {
                    // A null uid opens nothing, even though a ChatInfo2 was built.
                    conversation.uid?.let { openChatActivity(it, chatInfo, conversation) }
                }
            }
        }

    }

    /**
     * Fallback used when a row has neither a message nor an operatorBean to take the target user
     * from.
     */
    private fun tryGetUserInfoAndEnter(conversation: WDConversationInfo) {
        // An empty or null uid returns without any feedback, so the click does nothing.
        if (TextUtils.isEmpty(conversation.uid)) return
        // On failure the error message is shown as a toast and no chat opens. On success the mini
        // card becomes the target user, and the chat opens the same way onConversationClick does.
        userService.fetchMiniCard(conversation.uid!!) { result ->
            result.either({
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }, { miniCardBean ->
                val chatInfo = ChatInfo2().apply {
                    userTarget = miniCardBean.toOperatorBean()
                    type = V2TIMConversation.V2TIM_C2C
                    id = conversation.uid
                    chatName = conversation.nickname
                }
                if (dialogMode) {
                    activity.supportFragmentManager?.run {
                        val transaction = beginTransaction()
                        findFragmentByTag("dialog_im_chat")?.let { transaction.remove(it) }
                        ChatDialogFragment.newInstance(chatInfo).show(transaction, "dialog_im_chat")
                    }
                } else {
                    conversation.uid?.let { openChatActivity(it, chatInfo, conversation) }
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onMessageRead(readBean: MessageReadBean) {
        val uid = readBean.uid
        val msgId = readBean.msgId
        var hasChanged = false
        getItems().filterIsInstance<WDConversationInfo>().forEach {
            // A row matches only when both the uid and lastMsgId equal the message id. All matches
            // are updated, then the list is redrawn once.
            if (TextUtils.equals(it.uid, uid) && TextUtils.equals(it.lastMsgId, msgId)) {
                it.voiceUnread = false
                hasChanged = true
            }
        }
        // Positions of the matching rows are not collected, so the whole list is redrawn. Nothing
        // is redrawn when no row matched.
        if (hasChanged) {
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onMessageSent(sendBean: MessageSendBean) {
        val uid = sendBean.uid
        val msgId = sendBean.msgId
        var hasChanged = false
        // Uses the same match rule as onMessageRead. A send event for uid "a" with msgId "m1"
        // changes only a row of uid "a" whose lastMsgId is "m1"; if that row already shows a newer
        // message, it is left alone.
        getItems().filterIsInstance<WDConversationInfo>().forEach {
            if (TextUtils.equals(it.uid, uid) && TextUtils.equals(it.lastMsgId, msgId)) {
                // Copies the send status into lastMsgStatus for every matching row.
                it.lastMsgStatus = sendBean.status
                hasChanged = true
            }
        }
        if (hasChanged) {
            notifyDataSetChanged()
        }
    }

    override fun getContentItemViewType(i: Int): Int {
        // Each item carries its own view type, so the list order alone decides which layout every
        // position gets.
        return getItems()[i].itemType
    }

    override fun onBindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val feed = getItems()[position]
        // Both the holder and the item must have the expected type. If they do not match, nothing
        // is bound and the holder keeps what it showed before.
        if (holder is ConversationTitleViewHolder && feed is ConversationTitleInfo) {
            holder.bindTitle(feed)
        } else if (holder is GroupViewHolder && feed is ConversationGroupInfo) {
            holder.updateGroups(feed.groups)
        } else if (holder is WDConversationViewHolder && feed is WDConversationInfo) {

            holder.bind(feed, checkNext, isMale)
            // Holders are reused, so the long-press listener is cleared for these uids instead of
            // just skipped. Otherwise a handler left from an earlier row would still fire.
            if (MsgUtil.isSpecialUidGroup(feed.uid) || MsgUtil.isSpecialUidNeg111(feed.uid)) {
                holder.rootView.setOnLongClickListener(null)
            } else {
                holder.rootView.setOnLongClickListener {
                    // Returning true consumes the long press when a menu is shown, so no normal
                    // click is delivered on release.
                    if (!allowDelete) {
                        // When deletion is not allowed, a row with no last message time gets no
                        // menu, and false lets the press go on as a normal touch.
                        if (feed.lastMsgTime > 0) {
                            showNoDeleteConversationActionDialog(feed)
                            true
                        } else {
                            false
                        }
                    } else {
                        showConversationActionDialog(feed)
                        true
                    }
                }
            }
        }
    }

    override fun onGroupClick(groupInfoBean: ChatGroupInfoBean) {
        // Opens the group as a group-type live room. The label is passed as the entry source.
        enterLiveHelper.enterLive(groupInfoBean.group_id, LiveTypeBean.LIVE_TYPE_GROUP.value, "嗨聊派对列表")
    }

    override fun onGroupInfoChanged(groupInfoBean: ChatGroupInfoBean) {
        // Any group info change shown by the group strip is answered with a confirmation to delete
        // that group.
        showDeleteGroupDialog(groupInfoBean)
    }

    /**
     * Only the confirm button acts: it hands the group to adapterListener.onDeleteGroup. The
     * adapter does not remove the group from its own items.
     */
    private fun showDeleteGroupDialog(groupInfoBean: ChatGroupInfoBean) {
        val dialog = CustomDialogNew(activity)
        dialog.setContentText(StringUtils.getString(R.string.delete_group_hint))
        dialog.mRightTv.text = "确认"
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onClickOk() {
                adapterListener.onDeleteGroup(groupInfoBean)
            }

            override fun onDismiss(data: Any?) {
            }

            override fun onClickClose() {
            }
        })
        dialog.show()
    }

    /**
     * Replaces any dialog already under the tag before showing a new one. The next two methods do
     * the same with their own tags.
     */
    private fun showSystemMessageDialog() {
        activity.supportFragmentManager?.run {
            val transaction = beginTransaction()
            findFragmentByTag("dialog_im_system")?.let { transaction.remove(it) }
            SystemMessageDialogFragment().show(transaction, "dialog_im_system")
        }
    }

    private fun showInteractMessageDialog() {
        activity.supportFragmentManager?.run {
            val transaction = beginTransaction()
            findFragmentByTag("dialog_im_interact")?.let { transaction.remove(it) }
            InteractMessageDialogFragment().show(transaction, "dialog_im_interact")
        }
    }

    private fun showBlindDateHistoryDialog() {
        activity.supportFragmentManager?.run {
            val transaction = beginTransaction()
            findFragmentByTag("dialog_im_blinddate_history")?.let { transaction.remove(it) }
            BlindDateHistoryDialogFragment().show(transaction, "dialog_im_blinddate_history")
        }
    }

    /**
     * The activity is started from AppEnv's context rather than from the adapter's activity.
     * FLAG_ACTIVITY_NEW_TASK is added so the start does not depend on that context being an
     * Activity.
     */
    private fun openChatActivity(uid: String, chatInfo: ChatInfo2, conversation: WDConversationInfo) {
        val intent = Intent(AppEnv.getContext(), ChatActivity::class.java)
        intent.putExtra(AppConstants.chatInfoKey, chatInfo)
        // The extra is set to true only when checkNext is false. When checkNext is true, the extra
        // is left out altogether.
        if (!checkNext) {
            intent.putExtra("key_check_next", true)
        }
        intent.putExtra("key_from", from)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppEnv.getContext().startActivity(intent)
    }

    override fun refreshData(list: List<BaseConversationInfo>?, clearAll: Boolean, hasMore: Boolean) {
        // The more-flag and footer are set before the base class handles the list, here and in
        // appendData.
        setHasMore(hasMore)
        setFooterVisible(hasMore)
        super.refreshData(list, clearAll, hasMore)
    }

    override fun appendData(list: List<BaseConversationInfo>?, clearAll: Boolean, hasMore: Boolean) {
        setHasMore(hasMore)
        setFooterVisible(hasMore)
        super.appendData(list, clearAll, hasMore)
    }

    // 长按弹出操作
    private fun showConversationActionDialog(conversation: WDConversationInfo) {
        val dialog = CustomBottomDialog(activity, object : CustomBottomDialogListener {
            override fun onItemClick(item: CustomBottomDialogItem) {
                when (item.id) {
                    0 -> { // 备注
                        showAliasDialog(conversation)
                    }
                    1 -> { // 置顶取消置顶
                        // The result is ignored here, so conversation.pinned is not changed
                        // locally by this call.
                        WDConversationManager.pinConversation2(conversation.imConversationId, !conversation.pinned) {
                        }
                    }
                    // Deleting always goes through a confirmation dialog first.
                    2 -> { // 删除
                        showDeleteConversationDialog(conversation)
                    }
                }
            }
        })
        val items: MutableList<CustomBottomDialogItem> = mutableListOf()
        items.add(CustomBottomDialogItem(0, "备注", true, true, false, null, false))
        // The pin label reflects the row's current pinned flag, so the same entry is used both to
        // pin and to unpin.
        val title = if (conversation.pinned) {
            "取消置顶"
        } else {
            "置顶"
        }
        items.add(CustomBottomDialogItem(1, title, true, true, false, null, false))
        items.add(CustomBottomDialogItem(2, "删除", true, true, false, null, false))
        items.add(CustomBottomDialogItem(3, "取消", true, true, true, null, false))
        // Header shows nickname as the name. isMale selects the male icon (otherwise female), and
        // avatar is passed through toMiddleImageUrl as the image.
        dialog.setItems(items, CustomBottomDialogTitle(conversation.nickname, if (conversation.isMale) R.drawable.common_pic_login_gender_m else R.drawable.common_pic_login_gender_f, conversation.avatar.toMiddleImageUrl()))
        dialog.show()
    }

    // 长按弹出操作
    private fun showNoDeleteConversationActionDialog(conversation: WDConversationInfo) {
        val dialog = CustomBottomDialog(activity, object : CustomBottomDialogListener {
            override fun onItemClick(item: CustomBottomDialogItem) {
                when (item.id) {
                    0 -> { // 置顶取消置顶
                        WDConversationManager.pinConversation2(conversation.imConversationId, !conversation.pinned) {
                            // Unlike the full menu, a successful pin here flips the local pinned
                            // flag and posts a ConversationSortEvent, so the list can reorder. On
                            // failure nothing changes.
                            if (it) {
                                conversation.pinned = !conversation.pinned
                                EventBusManager.getInstance().eventBus.post(ConversationSortEvent())
                            }
                        }
                    }
                }
            }
        })
        val items: MutableList<CustomBottomDialogItem> = mutableListOf()
        val title = if (conversation.pinned) {
            "取消置顶"
        } else {
            "置顶"
        }
        items.add(CustomBottomDialogItem(0, title, true, true, false, null, false))
        items.add(CustomBottomDialogItem(1, "取消", true, true, false, null, false))
        // No header is passed, so this menu shows no name, gender icon or avatar.
        dialog.setItems(items)
        dialog.show()
    }

    private fun showAliasDialog(conversation: WDConversationInfo) {
        // A null uid shows nothing. Otherwise the current alias is fetched first; a failure shows
        // a toast, and a success opens the alias dialog with the fetched data.
        conversation.uid?.let { uid ->
            aliasService.getAlias(uid) {
                it.either({ failure: Failure.FailureCodeMsg ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }, { response: AliasBean ->
                    showAliasDialogFragment(uid, response)
                })
            }
        }
    }

    private fun showAliasDialogFragment(uid: String, response: AliasBean) {

        // The dialog is seeded with the nickname and alias from the fetch, not with the row's own
        // nickname.
        val aliasDialogFragment = AliasDialogFragment.newInstance(uid, response.nickname, response.alias, true)
        activity.supportFragmentManager?.run {
            val transaction = beginTransaction()
            // Replaces any alias dialog already shown under this tag, so repeated long presses do
            // not stack dialogs.
            findFragmentByTag("dialog_alias")?.let { transaction.remove(it) }
            aliasDialogFragment.show(transaction, "dialog_alias")
        }
    }

    /**
     * Only the confirm button deletes, through doDeleteConversation. Closing or dismissing the
     * dialog leaves the conversation as it is.
     */
    private fun showDeleteConversationDialog(conversation: WDConversationInfo) {
        val dialog = CustomDialogNew(activity)
        dialog.setTitleText(StringUtils.getString(R.string.hint))
        dialog.setContentText(StringUtils.getString(R.string.delete_conversation_hint))
        dialog.mRightTv.text = StringUtils.getString(R.string.chat_delete)
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onClickOk() {
                doDeleteConversation(conversation)
            }

            override fun onDismiss(data: Any?) {

            }

            override fun onClickClose() {
            }

        })
        dialog.show()
    }
}
