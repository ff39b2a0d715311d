/*
 * Parcelable record of a call peer's identity, link ticket and call options, with helpers to copy
 * it under a new ticket, print a short summary and build a UserInfoBean.
 */
package com.alvevo.wedding.cp.model

import android.os.Parcelable
import com.alvevo.wedding.user.model.UserInfoBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CPCallBean(
    val uid: String,
    var nickname: String?,
    val avatar: String?,
    val isMale: Boolean,
    val linkTicket: CPLinkTicketBean?,
    val isVoice: Boolean, val isCall: Boolean,
    val is_masked: Boolean? = null, val source_sn: String? = null,
    val video: String? = null, val is_match: Boolean? = null,
    val deadline: Int? = null,
    val video_income_tips: String? = null, val free_tip: String? = null
) : Parcelable {
    /**
     * Passes only the first ten fields along with the new ticket, so is_match, deadline,
     * video_income_tips and free_tip reset to their null defaults.
     */
    fun createNewCPCallBean(ticket: CPLinkTicketBean): CPCallBean {
        return CPCallBean(uid, nickname, avatar, isMale, ticket, isVoice, isCall, is_masked, source_sn, video)
    }

    override fun toString(): String {
        return "[uid:$uid, nickname:$nickname, isCall:$isCall, isVoice:$isVoice, isMasked:$is_masked, video:$video]"
    }

    fun toUserInfo(): UserInfoBean {
        // The fourth argument is 1 when isMale is true and 2 otherwise.
        return UserInfoBean(uid, nickname, avatar, if (isMale) { 1 } else { 2 })
    }
}
