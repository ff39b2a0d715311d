package com.alvevo.wedding.message.tencentim.conversation2

import android.app.Application
import android.text.TextUtils
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.alvevo.wedding.dispatch.model.SweetChangeEvent
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.ui.AliasUserBean
import com.alvevo.wedding.user.model.UserMiniCardBean

/**
 * 消息页的会话列表：由 WDConversationManager 加载与排序，每次变化整页刷新；
 * 第一次拿到列表时向服务端取一次账号状态（心动值、在线），之后用缓存补全。
 */
class WDConversationViewModel(application: Application) :
    RlwViewModel<BaseConversationInfo>(application), ConversationGetListener {

    private var dialogMode = false
    private var statesLoaded = false
    private var latestList: List<WDConversationInfo> = emptyList()

    fun setDialogMode(isDialog: Boolean) {
        dialogMode = isDialog
    }

    fun loadConversations() {
        WDConversationManager.addGetListener(this)
        WDConversationUnreadManager.bind()
        WDConversationManager.preloadConversation()
    }

    override fun onConversationsGot(conversationList: List<WDConversationInfo>) {
        val fetchState = !statesLoaded && conversationList.isNotEmpty()
        if (fetchState) {
            statesLoaded = true
        }
        // The newest list is shown whichever completes last (the first waits for the server's
        // states and may finish after a newer list).
        latestList = conversationList
        WDConversationManager.mergeUserInfo(conversationList, fetchState) {
            items = latestList
            liveData.value = PageList(latestList, false, PageListType.REFRESH)
        }
    }

    override fun onRefresh() {
        statesLoaded = false
        WDConversationManager.setPreloaded(false)
        WDConversationManager.preloadConversation()
        WDConversationUnreadManager.bind()
    }

    override fun onLoadMore() {
        liveData.value = PageList(emptyList(), false, PageListType.APPEND)
    }

    /**
     * 点开会话后本地清掉它的未读
     */
    fun handleConversationClick(info: WDConversationInfo) {
        if (info.unreadCount > 0) {
            info.unreadCount = 0
            WDConversationUnreadManager.refreshUnreadCount()
        }
    }

    fun updateUserInfo(userBean: UserMiniCardBean, adapter: WDConversationAdapter) {
        forUid(userBean.uid, adapter) {
            it.levelPlate = userBean.level_plate
            it.namePlate = userBean.name_plate
            userBean.nickname?.let { name -> it.nickname = name }
        }
    }

    fun updateAlias(aliasBean: AliasUserBean, adapter: WDConversationAdapter) {
        val name = if (TextUtils.isEmpty(aliasBean.alias)) aliasBean.nickname else aliasBean.alias
        // the cached state's name fills the row again at its next change
        StateCache.get(aliasBean.uid)?.nickname = name
        forUid(aliasBean.uid, adapter) {
            it.nickname = name
        }
    }

    fun updateSweet(event: SweetChangeEvent, adapter: WDConversationAdapter) {
        forUid(event.uid, adapter) {
            it.sweetOc = event.sweet
        }
    }

    private fun forUid(uid: String?, adapter: WDConversationAdapter, update: (WDConversationInfo) -> Unit) {
        var changed = false
        items?.forEach {
            if (it is WDConversationInfo && TextUtils.equals(it.uid, uid)) {
                update(it)
                changed = true
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun release() {
        WDConversationManager.removeGetListener(this)
        super.release()
    }
}
