/*
 * Handles one page of the SDK's paged conversation load. Each page is converted, enriched with
 * user info and handed to the load listener with its next sequence and a more flag. The final
 * page, a null result and an error each set synced to true and isPreloaded to false, and synced is
 * the flag the flow collector checks before applying live updates.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class ConversationLoadCallback(
    private val refresh: Boolean,
    private val nextSeq: Long
) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(result: V2TIMConversationResult?) {
        if (result == null) {
            WDConversationManager.synced = true
            WDConversationManager.isPreloaded = false
            LogManager.getInstance().log("WDConversationManager", "load, refresh:$refresh, success, no result")
            return
        }

        // This local shadows the constructor's nextSeq, so a page is passed on with the SDK's next
        // sequence while onError uses the one given at construction.
        val nextSeq = result.nextSeq
        val more = !result.isFinished
        LogManager.getInstance().log("WDConversationManager", "load, refresh:$refresh, sdkSize:${result.conversationList?.size}, more:$more")

        val newList = WDConversationManager.buildConversationInfosStatic(result.conversationList, true)
        LogManager.getInstance().log("WDConversationManager", "load, refresh:$refresh, convertSize:${newList.size}")

        // loadPage is called only from inside the mergeUserInfo callback, after user info has been
        // attached to newList.
        WDConversationManager.mergeUserInfo(newList, true) {
            WDConversationManager.loadConversationListener.loadPage(nextSeq, more, newList)
        }
        // last page reached
        if (!more) {
            WDConversationManager.synced = true
            WDConversationManager.isPreloaded = false
            LogManager.getInstance().log("WDConversationManager", "load, refresh:$refresh, success, no result")
        }
    }

    override fun onError(code: Int, desc: String?) {
        WDConversationManager.synced = true
        WDConversationManager.isPreloaded = false
        LogManager.getInstance().log("WDConversationManager", "load, refresh:$refresh, error, code:$code, desc:$desc")
        // An error ends paging: the listener gets an empty list with more set to false at the
        // sequence the request was made with.
        WDConversationManager.loadConversationListener.loadPage(nextSeq, false, arrayListOf())
    }
}
