/*
 * Keeps one chat's messages in memory and tells observers when they change. setUserId must come
 * first, because without a user id every load does nothing and receiveMessages returns an empty
 * list. Older pages come in through loadMessages or loadLocalMessages, whose callbacks prepend to
 * messages or pendingMessages, set hasMore and shouldScrollToBottom, then post hasNewMessage.
 * Incoming messages from the same user are appended after handleNewMessage, and gifts flagged as
 * big are emitted on giftFlow from viewModelScope.
 */
package com.alvevo.wedding.message2.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 消息列表 ViewModel，负责历史消息加载与新消息处理。
 */
class MessageViewModel : ViewModel() {

    /**
     * messageService does the loading and message conversion; this class only merges its results
     * and sets the flags.
     */
    private val messageService = MessageService()
    private var userId: String ?=null

    /**
     * History pages go in at index 0 and live messages at the end, so getLastMessage returns the
     * most recently appended item.
     */
    val messages = ArrayList<MessageInfo>()

    val loadingState = MutableLiveData<Boolean>()

    // 有新数据时通知
    val hasNewMessage = MutableLiveData<Boolean>()

    /**
     * 本地历史消息列表。
     */
    val pendingMessages = ArrayList<MessageInfo>()

    // 本地消息加载完成通知
    val finishedLoading = MutableLiveData<Boolean>()

    /**
     * 是否需要滚动到底部
     */
    var shouldScrollToBottom = true

    /**
     *是否还有更多历史消息
     */
    var hasMore = true



    /**
     * Prepends a page from loadHistoryMessages to pendingMessages, not messages, and posts
     * finishedLoading whether or not the load succeeded.
     */
    fun loadLocalMessages(){
        userId ?.let { uid ->
            messageService.loadHistoryMessages(uid) { success, hasMore, messages ->
                this@MessageViewModel.hasMore = hasMore
                if (success) {
                    messages ?.let {list ->
                        if (list.isNotEmpty()) { //本地消息添加到list的前面
                            // Only the first non-empty page asks for a scroll to the bottom. With
                            // pendingMessages empty and 20 items arriving it is true; with 20
                            // already held and 20 more arriving it is false.
                            shouldScrollToBottom = if (pendingMessages.size > 0) false else true
                            pendingMessages.addAll(0, list)
                        }
                    }
                    // Posted even when the page is empty, so observers are told after every
                    // successful load.
                    this@MessageViewModel.hasNewMessage.value = true
                }else {
                    shouldScrollToBottom = false
                }
                finishedLoading.value = true

            }
            loadingState.value = false
        }
    }

    /**
     * Inserts the C2C history page at the front of messages, passing the first held item that has
     * a V2TIMMessage to the service. Nothing is posted on finishedLoading here.
     */
    fun loadMessages() {
        userId?.let { uid ->
            messageService.loadC2cHistoryMessages(uid,firstTimMessage) { success, hasMore, messages ->
                this@MessageViewModel.hasMore = hasMore
                if (success) {
                    messages ?.let { list ->
                        if (list.isNotEmpty()) {
                            shouldScrollToBottom = if (this@MessageViewModel.messages.size > 0) false else true
                            this@MessageViewModel.messages.addAll(0, list)
                        }
                    }

                    hasNewMessage.value = true
                }else {
                    shouldScrollToBottom = false
                }

            }
            loadingState.value = false
        }
    }

    /**
     * Scans from index 0 and returns the first item whose timMessage is set, skipping items
     * without one. Returns null when messages is empty or no item has one.
     */
    private val firstTimMessage: V2TIMMessage? get() {
        if (messages.size > 0) {
            for (it in messages) {
                if (it.timMessage != null) {
                    return it.timMessage
                }
            }
        }

        return null
    }

    /**
     * Same as receiveMessages, but it returns nothing and skips gift handling; messages from other
     * users are ignored.
     */
    fun onMessageReceived(msg: V2TIMMessage) {

        userId?.let {itId ->
            if (TextUtils.equals(msg.userID, itId)) {

                val list = messageService.handleNewMessage(msg, messages, itId)

                messages.addAll(list)

                shouldScrollToBottom = true

                hasNewMessage.value = true

            }
        }

    }

    /**
     * 处理收到的新消息。
     *
     * - 写入内存列表 [messages]（并对礼物类消息做额外处理）
     * - 返回新增的项列表
     */
    fun receiveMessages(msg: V2TIMMessage): List<MessageInfo> {
        // Returns a fresh empty list when no user id is set or the sender is another user, so
        // callers can iterate without null checks.
        val id = userId ?: return mutableListOf()
        if (!TextUtils.equals(msg.userID, id)) {
            return mutableListOf()
        }

        val list = messageService.handleNewMessage(msg, messages, id)

        messages.addAll(list)

        // gift messages: big gifts are emitted to giftFlow
        list.forEach {
            // Items of type 102 or 178 that have an imBean go to convertMsgGift; all other items
            // are only stored.
            if (it.type == 102) {
                it.imBean ?.let {
                    convertMsgGift(it)
                }
            }else if (it.type == 178){
                it.imBean ?.let {
                    convertMsgGift(it)
                }

            }
        }
        return list
    }

    /**
     * A null parse result is skipped. Only gifts with isBigGift set are emitted, each from its own
     * coroutine in viewModelScope.
     */
    private fun convertMsgGift(giftBean: MsgIMBean) {
        MsgIMGiftBean.parseGiftPrivilegeBean(giftBean) ?.let {
            if (it.gift.isBigGift) {
                viewModelScope.launch {
                    giftFlow.emit(it)
                }
            }
        }

    }

    /**
     * Created with no replay, so a gift emitted while nothing collects is not kept for later
     * collectors.
     */
    val giftFlow = MutableSharedFlow<MsgGiftBean>()

    /**
     * Only the two lists are emptied; hasMore and shouldScrollToBottom keep their values.
     */
    fun clearMessages() {
        pendingMessages.clear()
        messages.clear()
    }


    fun getLastMessage(): MessageInfo? {
        return if (messages.size > 0) messages[messages.size -1] else null
    }

    /**
     * Call this before the load and receive methods, which all check userId first.
     */
    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
