/*
 * Keeps the state behind user search: the current keyword, the offset of the next page, and the
 * keyword history stored as a JSON list in preferences. setKeyword has to run before refresh or
 * loadMore, since both send the stored keyword. Results arrive on pageLiveData or failureLiveData,
 * and every history change is pushed to historyLiveData.
 */
package com.alvevo.wedding.search.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.search.request.SearchUserRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * User search: the keyword searched last, its pages of users, and the keywords searched before
 * (newest first, kept across starts).
 */
class SearchViewModel : ViewModel() {
    val pageLiveData = MutableLiveData<PageList<SearchUserItemBean>>()
    val failureLiveData = MutableLiveData<PageFailure>()
    val historyLiveData = MutableLiveData<List<String>>()

    var keyword = ""
        private set
    /**
     * Set from each successful answer; refresh always asks for offset "0" regardless.
     */
    private var nextOffset = "0"

    /**
     * Starts a search; a keyword that is empty once trimmed is ignored (false).
     */
    fun setKeyword(input: String?): Boolean {
        val key = input?.trim() ?: ""
        if (key.isEmpty()) {
            return false
        }
        keyword = key
        // The key moves to the front with no duplicate, and the list is cut to MAX_HISTORY. For
        // example, [b, a, c] searched with a becomes [a, b, c].
        val history = ArrayList(loadHistory())
        history.remove(key)
        history.add(0, key)
        saveHistory(history.take(MAX_HISTORY))
        return true
    }

    fun refresh() {
        load("0", PageListType.REFRESH)
    }

    fun loadMore() {
        load(nextOffset, PageListType.APPEND)
    }

    private fun load(offset: String, type: PageListType) {
        // The keyword is captured so the callback can tell whether a newer search replaced it.
        val key = keyword
        val params = HashMap<String, String>()
        params["keyword"] = key
        params["offset"] = offset
        params["count"] = PAGE_SIZE.toString()
        val engine = HttpEngineFactory.create()
        engine.setRequest(SearchUserRequest(params))
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                // An answer for a keyword searched before the current one is dropped.
                if (key != keyword) {
                    return
                }
                val data = response.data
                if (response.code == 200 && data is SearchUserListBean) {
                    // loadMore continues from this offset, and a null user list becomes an empty
                    // page.
                    nextOffset = data.next ?: "0"
                    pageLiveData.value = PageList(data.users ?: emptyList(), data.more, type)
                } else {
                    // A code other than 200 or an unexpected body type is reported with the load
                    // type, so the screen knows which load failed.
                    failureLiveData.value = PageFailure(type, response.toFailureCodeMsg())
                }
            }
        })
        engine.get()
    }

    fun loadHistory(): List<String> {
        val json = PreferenceManager.getString(KEY_HISTORY, "")
        // An empty stored string means no history.
        val history = if (TextUtils.isEmpty(json)) emptyList() else JSONUtils.parseList(Array<String>::class.java, json)
        historyLiveData.value = history
        return history
    }

    fun clearHistory() {
        saveHistory(emptyList())
    }

    private fun saveHistory(history: List<String>) {
        PreferenceManager.putString(KEY_HISTORY, JSONUtils.toJson(history))
        historyLiveData.value = history
    }

    /**
     * Keywords searched before that hold the typed text, the text marked in each.
     */
    fun suggest(input: String): List<String> {
        val text = input.trim()
        if (text.isEmpty()) {
            return emptyList()
        }
        // Matching reads historyLiveData, so loadHistory has to have run first. Every occurrence
        // of the text is wrapped in a font tag; for example, "an" in "anna" becomes "<font
        // …>an</font>na". The match is case-sensitive.
        return (historyLiveData.value ?: emptyList())
            .filter { it.contains(text) }
            .map { it.replace(text, "<font color='#FE5A48'>$text</font>") }
    }

    /** Joining a user's single group follows the user. */
    fun joinGroup(bean: SearchUserItemBean) {
        // A failure shows its message only when it is a FailureCodeMsg. Success sets joined on the
        // bean itself, without posting any live data.
        LiveService().joinSingleGroup(bean.uid, bean.live_id) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, { bean.joined = true })
        }
    }

    companion object {
        private const val KEY_HISTORY = "key_search_history"
        private const val MAX_HISTORY = 10
        private const val PAGE_SIZE = 20
    }
}
