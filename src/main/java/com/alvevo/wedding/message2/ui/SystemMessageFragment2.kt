/*
 * Shows the system-message conversation for the id held in MsgUtil.instance.specialUid360, with
 * MessageViewModel holding the messages and MessageAdapter drawing them. onCreate gets the view
 * model and fixes its user id. onViewCreated registers for EventBus, wires the support and FAQ
 * buttons, sets up the list and starts the first load. Messages arriving through the IM listener
 * and pull-to-refresh both go to the view model, and every hasNewMessage emission copies
 * viewModel.messages into the adapter. onDestroyView undoes the listener and EventBus
 * registrations and drops the binding.
 */
package com.alvevo.wedding.message2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bytedance.applog.tracker.Tracker
import com.bralefen.constants.H5UrlConstants
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentSystemMessage2Binding
import com.alvevo.wedding.dispatch.model.ChatClearEvent
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.im.ChatMessageListener
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.ui.BaseFragment
import com.alvevo.wedding.message2.model.MessageViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemMessageFragment2 : BaseFragment(), ChatMessageListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through ?. so callbacks that
     * land after the view is gone, such as the delayed scroll, do nothing.
     */
    private var binding: FragmentSystemMessage2Binding? = null
    private lateinit var viewModel: MessageViewModel
    /**
     * Created once per fragment instance, so it outlives view recreation; setMessages replaces its
     * contents from the view model.
     */
    private val adapter: MessageAdapter = MessageAdapter()

    private fun scrollToLastItem() {
        // With 5 items this scrolls to position 4; the count check avoids asking for position -1
        // on an empty list.
        if (adapter.getItemCount() > 0) binding?.swipeTarget?.scrollToPosition(adapter.getItemCount() - 1)
    }

    override fun onMessageReceived(msg: V2TIMMessage) {
        // Only the view model is updated here; the list changes when hasNewMessage is observed.
        viewModel.onMessageReceived(msg)
    }

    override fun onMessageChanged(msg: V2TIMMessage) {
    }

    override fun onReadReceipts(uids: List<String>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(
            MessageViewModel::class.java
        )
        // The id must be set before the first loadMessages call in onViewCreated.
        viewModel.setUserId(MsgUtil.instance.specialUid360)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSystemMessage2Binding.inflate(
            inflater,
            container,
            false
        )
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addChatMessageListener call at the end of onViewCreated, so a destroyed view
        // no longer receives IM messages.
        IMManager.removeChatMessageListener(this)
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(clearEvent: ChatClearEvent) {
        // Clear events for other conversations are ignored; both stores are emptied so a later
        // emission cannot bring old messages back.
        if (MsgUtil.instance.specialUid360 == clearEvent.uid) {
            viewModel.clearMessages()
            adapter.clearMessages()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // view creation.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding?.systemKefu?.setOnClickListener { view1: View? ->
            Tracker.onClick(view1)
            JumpUtils.h5Builder(H5UrlConstants.KEFU_URL).withUid(UserUtils.getUid())
                .withFlag(true).start(
                    getContext()
                )
        }
        binding?.systemFaq?.setOnClickListener { view1: View? ->
            Tracker.onClick(view1)
            JumpUtils.h5Builder(H5UrlConstants.FAQ_URL)
                .withUid(UserUtils.getUid()).withFlag(true).start(
                    getContext()
                )
        }
        binding?.swipeTarget?.let {
            it.setLayoutManager(layoutManager)
            it.addItemDecoration(MessageItemDecoration())
            it.setAdapter(adapter)
        }
        // Pull-to-refresh requests another load; its results arrive through hasNewMessage.
        binding?.swipeToLoadLayout?.setOnRefreshListener(OnRefreshListener { viewModel.loadMessages() })
        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { isLoading: Boolean? -> binding?.swipeToLoadLayout?.setRefreshing(isLoading!!) }
        viewModel.hasNewMessage.observe(viewLifecycleOwner) {
            adapter.setMessages(viewModel.messages)
            // Once the view model reports no more messages, pull-to-refresh stays off for this
            // view.
            if (!viewModel.hasMore) {
                binding?.swipeToLoadLayout?.setRefreshEnabled(false)
            }
            if (viewModel.shouldScrollToBottom && viewModel.messages.size > 0) {
                // The 200 ms delay lets the adapter lay out the new items before the list scrolls
                // to the end.
                ThreadUtils.postDelayed(
                    { this@SystemMessageFragment2.scrollToLastItem() },
                    200
                )
            }
        }
        // Called after the observers are attached, so the first results reach the adapter.
        viewModel.loadMessages()
        IMManager.addChatMessageListener(this)
    }

    companion object
}
