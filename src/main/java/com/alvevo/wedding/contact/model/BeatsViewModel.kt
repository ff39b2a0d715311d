/*
 * Loads a paged list of FriendInfoBean items from SweetListService into the inherited RlwViewModel
 * list. refresh and loadMore both route responses through pageOnResult, with nextCursor as the
 * shared state between calls.
 */
package com.alvevo.wedding.contact.model

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.message.tencentim.sweet.SweetListBean
import com.alvevo.wedding.message.tencentim.sweet.SweetListService

class BeatsViewModel(application: Application) : RlwViewModel<FriendInfoBean>(application) {

    private val sweetListService = SweetListService()

    private var currentUid: String? = UserUtils.getUid()

    private var nextCursor: String = "0"
    private val pageSize: Int = 50
    private val seenIds = hashSetOf<String>()

    private var loadingState: MutableLiveData<Boolean> = MutableLiveData()

    private var hasMore: MutableLiveData<Boolean> = MutableLiveData()

    override fun refresh() {
        // The cursor is reset first, so a refresh always asks for the first page, however far
        // earlier loadMore calls advanced it.
        nextCursor = "0"
        sweetListService.getSweets(nextCursor, pageSize, null, null) {
            pageOnResult(it, PageListType.REFRESH)
        }
    }

    override fun loadMore() {
        sweetListService.getSweets(nextCursor, pageSize, null, null) {
            pageOnResult(it, PageListType.APPEND)
        }
    }

    private fun parseList(bean: SweetListBean, type: PageListType): MutableList<FriendInfoBean> {
        // A null next falls back to "0", which the has-more check treats as the end of the list. A
        // null list yields an empty page, never null.
        nextCursor = bean.next ?: "0"
        return bean.list?.toMutableList() ?: mutableListOf()
    }

    private fun pageOnResult(result: Either<Failure.FailureCodeMsg, SweetListBean>, type: PageListType) {
        // The second lambda reports more pages only when the server flag is true and the cursor is
        // not "0". For example, more=true with next="20" gives true, while more=true with
        // next="0", or more=null, gives false. Elvis binds tighter than &&, so a null flag becomes
        // false before the cursor is tested.
        handlePageResult(result, type,
            { response ->
                val list = parseList(response, type)
                when (type) {
                    PageListType.REFRESH -> {
                        updateList(list, true)
                    }
                    PageListType.APPEND -> {
                        updateList(list, false)
                        getItems()
                    }
                    else -> {
                    }
                }
                list
            },
            { response ->
                nextCursor = response.next ?: "0"
                // a cursor of "0" means there is no further page
                response.more ?: false && TextUtils.equals("0", nextCursor).not()
            }
        )
    }

    /**
     * A null list leaves the items unchanged. When replace is true the page becomes the whole
     * list; otherwise a new list of current items plus the page is passed to setItems.
     */
    private fun updateList(list: List<FriendInfoBean>?, replace: Boolean) {
        list?.let {
            if (replace) {
                setItems(it)
            } else {
                setItems(getItems().plus(it))
            }
        }
    }
}
