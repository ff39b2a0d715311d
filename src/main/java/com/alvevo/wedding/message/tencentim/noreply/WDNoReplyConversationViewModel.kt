/*
 * Holds the conversation list for WDNoReplyConversationFragment and publishes it as REFRESH pages.
 * Data is fed from WDConversationManager, which it joins as a ConversationGetListener between
 * addMsgListener and removeMsgListener. Every publish replaces the whole page, so onLoadMore only
 * logs. The methods that reassign items are synchronized on the instance, since the manager may
 * call in from another thread.
 */
package com.alvevo.wedding.message.tencentim.noreply

import android.app.Application
import android.text.TextUtils
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.tencentim.conversation2.ConversationGetListener
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationAdapter
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationInfo
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.user.model.UserMiniCardBean

class WDNoReplyConversationViewModel(application: Application) :
    RlwViewModel<BaseConversationInfo>(application), ConversationGetListener {

    private var dialogMode = false
    private val logTag: String = "wd-con-unreply"

    /**
     * Replaces the whole list with the received conversations rather than merging them. The
     * manager calls this from a background thread too, hence postValue.
     */
    @Synchronized
    override fun onConversationsGot(
        infos: List<WDConversationInfo>) {
        items = infos
        liveData.postValue(PageList(
            infos,
            false,
            PageListType.REFRESH
        ))
    }

    override fun onLoadMore() {
        LivingLog.e(logTag, "loadMore")
    }

    @Synchronized
    override fun onRefresh() {
        // This uses liveData.value rather than postValue, so it must run on the main thread; the
        // real list only arrives later, through onConversationsGot.
        items = WDConversationManager.createEmptyList()
        liveData.value = PageList(
            items,
            false,
            PageListType.REFRESH
        )
    }

    fun addMsgListener() {
        LivingLog.e(logTag, "addMsgListener")
        // The listener is added before the preload so that the preload's result reaches this
        // instance.
        WDConversationManager.addGetListener(this)
        WDConversationManager.preloadConversation()
    }

    @Synchronized
    fun addConversation(info: WDConversationInfo) {
        // Builds a new list with info at the end, without checking for an existing entry with the
        // same uid, and posts it so callers on any thread can use it.
        items = items + info
        liveData.postValue(PageList(
            items,
            false,
            PageListType.REFRESH
        ))
    }

    fun updateUserInfo(
        userBean: UserMiniCardBean,
        adapter: WDConversationAdapter
    ) {
        // Entries are changed in place, and the adapter is refreshed once for each entry whose uid
        // matches. A null nickname keeps the old one, but the level and name plates are always
        // overwritten, even with null.
        val uid = userBean.uid
        items.forEach {
            if (it is WDConversationInfo && TextUtils.equals(it.uid, uid)) {
                it.apply {
                    levelPlate = userBean.level_plate
                    namePlate = userBean.name_plate
                    if (userBean.nickname != null) {
                        nickname = userBean.nickname!!
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun removeMsgListener() {
        LivingLog.e(logTag, "removeMsgListener")
        WDConversationManager.removeGetListener(this)
    }

    fun setDialogMode(isDialog: Boolean) {
        dialogMode = isDialog
    }
}
