/*
 * Holds the paged user-list state for the live room and passes user actions through to three
 * services: one for user data, one for link applies and one for link invites. Results come back to
 * the UI as LiveData objects taken from those services. The `page` field is the one piece of
 * shared state. reloadUsers and refreshOnlineUsers rewind it to 0 before fetching. loadUsers and
 * loadMoreUsers send its current value, which callers move forward through setPage.
 */
package com.alvevo.wedding.live.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.message.model.RecommendUserBean
import com.alvevo.wedding.singlegroup.model.InviteFailedBean

class UserViewModel : ViewModel() {

    private val userDataService = UserDataService()
    private val linkApplyService = LinkApplyService()
    private val linkInviteService = LinkInviteService()

    /**
     * Page index sent with every fetch; nothing here advances it, so loadMoreUsers asks for the
     * same page again unless setPage is called first.
     */
    private var page = 0
    private val pageSize = 30
    val selectedUids = HashSet<String>()
    val userListLiveData: MutableLiveData<Either<PageFailure, UserDataBean>>
        get() = userDataService.userList()

    fun resetUserData() {
        userDataService.reset()
    }

    fun setPage(pageId: Int) {
        page = pageId
    }

    fun sendLinkApply(
        roomId: String,
        roomType: Int?,
        uids: List<String>,
        giftId: Int?,
        isCocoStyle: Boolean
    ) {
        linkApplyService.sendApply(roomId, roomType, uids, giftId, isCocoStyle)
    }

    /**
     * Starts the keyword/online list over from page 0, e.g. after a new search term.
     */
    fun reloadUsers(keyword: String?, isOnline: Boolean) {
        page = 0
        userDataService.fetchUsersPage(keyword, page, pageSize, isOnline)
    }

    /**
     * Sends the current user's uid from UserUtils and the current page, leaving the page where it
     * is; `reset` is passed straight through to the service.
     */
    fun loadUsers(reset: Boolean, keyword: String?, sex: Int?) {
        userDataService.fetchUsers(UserUtils.getUid(), page, pageSize, keyword, sex, reset)
    }

    /**
     * The invite carries no extra payload: both arguments after the uid are null.
     */
    fun inviteUser(roomId: String, uid: String?, roomType: Int?, isCocoStyle: Boolean) {
        linkInviteService.invite(roomId, roomType, uid, null, null, isCocoStyle)
    }

    fun loadMoreUsers(keyword: String?, isOnline: Boolean) {
        userDataService.fetchUsersPage(keyword, page, pageSize, isOnline)
    }

    /**
     * Same request as loadUsers, but rewound to page 0 first; `flag` becomes the service's reset
     * argument.
     */
    fun refreshOnlineUsers(flag: Boolean, keyword: String?, sex: Int?) {
        page = 0
        userDataService.fetchUsers(UserUtils.getUid(), page, pageSize, keyword, sex, flag)
    }

    val searchUserListLiveData: MutableLiveData<Either<PageFailure, UserDataBean>>
        get() = userDataService.searchUserList()
    val recommendUsersLiveData: MutableLiveData<Either<PageFailure, RecommendUserBean>>
        get() = userDataService.recommendUsers()
    val linkInviteResultLiveData: MutableLiveData<Either<Failure, LinkInviteResultBean>>
        get() = linkInviteService.resultLiveData()
    /**
     * Owned by the ViewModel itself rather than by a service, so resetUserData does not touch it.
     */
    val countLiveData = MutableLiveData<Int>()
    val inviteFailedLiveData: MutableLiveData<Either<Failure.FailureCodeMsg, InviteFailedBean>>
        get() = linkApplyService.inviteFailedLiveData()
}
