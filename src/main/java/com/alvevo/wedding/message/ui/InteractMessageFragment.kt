/*
 * Hosts the interaction notice list and feeds it live from the IM service, handling custom
 * messages whose userID equals MsgUtil.specialUid364. Each decoded message becomes a MessageInfo2.
 * Ordinary notices go to the top of the adapter, while 155 and 156 notices only record ids to
 * delete in the view model and raise its signal. The LiveData observers set up in onViewCreated
 * then pass the view model's collected ids to the adapter's removal methods. The chat listener is
 * added in onViewCreated and removed in onDestroyView, so it is tied to the view's lifetime.
 */
package com.alvevo.wedding.message.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.manager.LogManager
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.im.ChatMessageListener
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.im.markC2CMessageAsRead2
import com.alvevo.wedding.message.model.InteractMessageViewModel
import com.alvevo.wedding.message.model.MessageInfo2
import com.alvevo.wedding.message.msgbean.MsgIMBean
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean
import com.alvevo.wedding.message.msgbean.toMsgIMBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

class InteractMessageFragment : MvvmRlwFragment<MessageInfo2, InteractMessageAdapter,
        LinearLayoutManager, InteractMessageViewModel>(), ChatMessageListener {

    override fun createViewModel(): InteractMessageViewModel {
        return ViewModelProviders.of(this).get(InteractMessageViewModel::class.java)
    }

    override fun createAdapter(): InteractMessageAdapter {
        // activity!! throws if the fragment is not attached. rlw is handed to the adapter as its
        // loading-click listener.
        return InteractMessageAdapter(rlw, activity!!)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        IMManager.addChatMessageListener(this)

        // Observers act only on a true signal. Each time, they pass a copy of every id the view
        // model holds at that moment, not just the newest one.
        viewModel.uniqueIdsDeleted().observe(viewLifecycleOwner,
                Observer {
                    if (it) {
                        val arr = ArrayList(viewModel.deletedUniqueIds())
                        adapter.removeByUniqueIds(arr)
                    }
                }
        )

        viewModel.feedIdsDeleted().observe(viewLifecycleOwner,
                Observer {
                    if (it) {
                        val arr = ArrayList(viewModel.deletedFeedIds())
                        adapter.removeByFeedIds(arr)
                    }
                }
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMManager.removeChatMessageListener(this)
    }

    // 155 removes messages by unique id, 156 removes messages by feed id
    private fun handleInteractMessage(bean: MsgIMBean) {
        // Empty or missing ids are ignored. Each id is stored before the matching signal fires, so
        // observers find it in the view model's list.
        if (bean.type == 155) {
            if (bean is MsgIMInteractBean && !TextUtils.isEmpty(bean.unique_id)) {
                viewModel.addDeletedUniqueId(bean.unique_id!!)
                viewModel.notifyUniqueIdsDeleted()
            }
        } else if (bean.type == 156) {
            if (bean is MsgIMInteractBean && !TextUtils.isEmpty(bean.feed_id)) {
                viewModel.addDeletedFeedId(bean.feed_id!!)
                viewModel.notifyFeedIdsDeleted()
            }
        }
    }

    /**
     * Other users' messages are ignored. For the matching user, messages marked deleted and
     * non-custom messages are not shown, but the conversation is still marked read.
     */
    override fun onMessageReceived(timMessage: V2TIMMessage) {
        if (TextUtils.equals(timMessage.userID, MsgUtil.specialUid364)) {
            if (timMessage.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                if (timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val info = MessageInfo2()
                    val sender = timMessage.sender
                    info.imMessage = timMessage
                    info.setMessageId(timMessage.msgID)
                    info.setSelf(timMessage.isSelf)

                    info.setSender(sender)
                    info.setTimestamp(timMessage.timestamp)
                    // A message counts as read when the logged-in user sent it.
                    info.setRead((sender == V2TIMManager.getInstance().loginUser))
                    try {
                        val customMsg =
                                MsgUtil.parseCustomMsg(timMessage.customElem?.data)
                        if (customMsg != null) {
                            val bean =
                                    toMsgIMBean(customMsg)
                            if (bean != null) {
                                info.msgBean = bean
                                // A 155 or 156 notice only names what to remove, so it is not shown.
                                if (bean.type != 155 && bean.type != 156) {
                                    adapter.addMessageToTop(info)
                                }
                                // Runs for every decoded bean after the optional add; only types
                                // 155 and 156 act here.
                                handleInteractMessage(bean)
                            }
                        }
                    } catch (e: Exception) {
                        LogManager.getInstance()
                                .log("ChatHelper", "processHistoryMsgs parse imbean failed")
                    }

                }
            }
           // Runs for every message from this user, whatever its status or element type.
           markC2CMessageAsRead2(timMessage.userID)
        }
    }

    override fun onMessageChanged(msg: V2TIMMessage) {
        //nothing
    }

    override fun onReadReceipts(uids: List<String>) {
        //nothing
    }

}
