/*
 * Loads pages of a room's audience and posts each page, or a PageFailure, to one LiveData that
 * observers read.
 */
package com.alvevo.wedding.live.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * The audience of a room, page by page, for the host to invite from.
 */
class UserDataService {

    private val userList = MutableLiveData<Either<PageFailure, UserDataBean>>()

    fun userList(): MutableLiveData<Either<PageFailure, UserDataBean>> = userList

    fun fetchAudience(liveId: String, page: Int, pageSize: Int) {
        // Page 0 marks a refresh and any other page an append; a failure carries this type. The
        // offset is page * pageSize, so page 2 of 30 starts at 60.
        val type = if (page == 0) PageListType.REFRESH else PageListType.APPEND
        LiveService().audience(liveId, page * pageSize, pageSize) { either ->
            either.either({ userList.value = Either.Left(PageFailure(type, it as Failure.FailureCodeMsg)) },
                { userList.value = Either.Right(it) })
        }
    }
}
