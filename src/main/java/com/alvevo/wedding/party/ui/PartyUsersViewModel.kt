/*
 * Loads the party's member list as one refresh-only page and sends mic invites to members. Both
 * requests go through partyCall with the group id set by setLiveId; until that id is set, refresh
 * and inviteUser return without a request. The result of an invite is exposed unchanged through
 * inviteResult.
 */
package com.alvevo.wedding.party.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.party.model.ChatVipBean
import com.alvevo.wedding.party.model.partyCall

/**
 * 派对成员列表（按贡献排序），以及把成员邀请上麦
 */
class PartyUsersViewModel(application: Application) : RlwViewModel<ChatVipBean>(application) {

    /**
     * Used as the group_id of both requests.
     */
    private var liveId: String? = null
    val inviteResult = MutableLiveData<Either<Failure.FailureCodeMsg, InviteResult>>()

    class InviteResult(val guest_id: String?)

    class MembersBean(val data: List<ChatVipBean>? = null)

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    override fun refresh() {
        val groupId = liveId ?: return
        partyCall("member/list", mapOf("group_id" to groupId), MembersBean::class.java) {
            // The hasMore lambda always returns false, so the whole list comes from this single
            // request and a missing data field gives an empty list.
            handlePageResult(it, PageListType.REFRESH, { bean -> bean.data ?: emptyList() }, { false })
        }
    }

    /**
     * Left empty because refresh never reports more pages.
     */
    override fun loadMore() {
    }

    fun inviteUser(uid: String) {
        val groupId = liveId ?: return
        partyCall("link/invite", mapOf("group_id" to groupId, "uid" to uid), InviteResult::class.java) {
            // Forwards the Either as received, so observers handle both failure and success.
            inviteResult.value = it
        }
    }
}
