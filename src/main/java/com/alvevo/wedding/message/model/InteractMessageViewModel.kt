/*
 * Pages through the IM history with uid 364 from newest to older, using the oldest message seen as
 * the cursor for the next page. Messages that are deleted or not custom are skipped. Notices 155
 * and 156 are never shown; they add a unique_id or feed_id to a deletion set. After each page that
 * arrives, the conversation is marked read, and each deletion set that is not empty raises its
 * LiveData flag. The UI then reads the sets to drop matching items.
 */
package com.alvevo.wedding.message.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.im.markC2CMessageAsRead2
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean
import com.alvevo.wedding.message.msgbean.toMsgIMBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 互动消息（uid 364 发来的点赞、评论、回复）：按页读历史，最新的在上；
 * 155/156 通知删除对应的评论或动态的消息。
 */
class InteractMessageViewModel(application: Application) : RlwViewModel<MessageInfo2>(application) {
    /**
     * These flags only signal that the sets below have entries; observers read the ids through the
     * getters.
     */
    private val uniqueIdsDeleted = MutableLiveData<Boolean>()
    private val feedIdsDeleted = MutableLiveData<Boolean>()
    /**
     * The sets keep insertion order and are never cleared, not even by onRefresh, so ids from
     * earlier pages stay.
     */
    private val deletedUniqueIds = LinkedHashSet<String>()
    private val deletedFeedIds = LinkedHashSet<String>()
    /**
     * Holds the oldest message of the last page; the next history request starts after it, and
     * null starts from the newest.
     */
    private var lastMessage: V2TIMMessage? = null

    fun uniqueIdsDeleted(): LiveData<Boolean> = uniqueIdsDeleted

    fun feedIdsDeleted(): LiveData<Boolean> = feedIdsDeleted

    fun deletedUniqueIds(): Collection<String> = deletedUniqueIds

    fun deletedFeedIds(): Collection<String> = deletedFeedIds

    fun addDeletedUniqueId(uniqueId: String) {
        deletedUniqueIds.add(uniqueId)
    }

    fun addDeletedFeedId(feedId: String) {
        deletedFeedIds.add(feedId)
    }

    fun notifyUniqueIdsDeleted() {
        uniqueIdsDeleted.value = true
    }

    fun notifyFeedIdsDeleted() {
        feedIdsDeleted.value = true
    }

    override fun onRefresh() {
        lastMessage = null
        load(PageListType.REFRESH)
    }

    override fun onLoadMore() {
        load(PageListType.APPEND)
    }

    private fun load(type: PageListType) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(MsgUtil.specialUid364, PAGE_SIZE, lastMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    val list = messages ?: emptyList()
                    // The last element is the oldest in the page; an empty page leaves the cursor
                    // where it was.
                    list.lastOrNull()?.let { lastMessage = it }
                    val infos = list.mapNotNull { toMessageInfo(it) }
                    // A refresh replaces items and an append adds to them, while the LiveData gets
                    // only this page.
                    items = if (type == PageListType.REFRESH) infos else items + infos
                    // hasMore uses the raw page size, so 20 messages means more may follow even if
                    // filtering kept only 15, and 13 means the end.
                    liveData.value = PageList(infos, list.size >= PAGE_SIZE, type)
                    // Each page that loads marks the conversation with uid 364 as read.
                    markC2CMessageAsRead2(MsgUtil.specialUid364)
                    // The flags fire again on every page while the sets are non-empty, not only
                    // when new ids arrive.
                    if (deletedUniqueIds.isNotEmpty()) {
                        notifyUniqueIdsDeleted()
                    }
                    if (deletedFeedIds.isNotEmpty()) {
                        notifyFeedIdsDeleted()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // The failure keeps the page type, so the UI can tell a failed refresh from a
                    // failed append.
                    failureLiveData.value = PageFailure(type, Failure.FailureCodeMsg(code, desc))
                }
            })
    }

    private fun toMessageInfo(message: V2TIMMessage): MessageInfo2? {
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null
        }
        // A body that fails to parse or map is dropped.
        val bean = MsgUtil.parseCustomMsg(message.customElem?.data)?.let { toMsgIMBean(it) } ?: return null
        if (bean is MsgIMInteractBean) {
            if (bean.type == 155 && !bean.unique_id.isNullOrEmpty()) {
                addDeletedUniqueId(bean.unique_id)
            } else if (bean.type == 156 && !bean.feed_id.isNullOrEmpty()) {
                addDeletedFeedId(bean.feed_id)
            }
        }
        // Deletion notices are hidden even when they carried no id or were not parsed as
        // MsgIMInteractBean.
        if (bean.type == 155 || bean.type == 156) {
            return null
        }
        val info = MessageInfo2()
        info.imMessage = message
        info.setMessageId(message.msgID)
        // Messages from the logged-in user count as their own and as already read.
        info.setSelf(message.sender == V2TIMManager.getInstance().loginUser)
        info.setSender(message.sender)
        info.setTimestamp(message.timestamp)
        info.setRead(message.sender == V2TIMManager.getInstance().loginUser)
        info.msgBean = bean
        return info
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
