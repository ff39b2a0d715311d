package com.alvevo.wedding.live.model

import android.os.Parcelable
import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import kotlinx.android.parcel.Parcelize

/**
 * A room as the server describes it. status is LIVE_STATUS_LIVING while it is open; limit_text,
 * when set, is the reason the viewer may not watch; sign_seconds, when above 0, is the watch time
 * after which the viewer may sign in; first_live marks the host's first room.
 */
@Parcelize
data class LiveInfoBean(
    val live_id: String,
    var live_type: Int? = null,
    val status: Int? = null,
    val title: String? = null,
    val matchmaker_info: MatchmakerInfoBean? = null,
    val cover_user: UserItemBean? = null,
    val seats: List<LinkSeat>? = null,
    val myLinkId: String? = null,
    val forward_sn: String? = null,
    val miai_status: Int? = null,
    val corner_icon: String? = null,
    val audience_count: Int? = null,
    val limit_text: String? = null,
    val sign_seconds: Int? = null,
    val first_live: Boolean? = null
) : Parcelable {
    companion object {
        const val LIVE_STATUS_LIVING = 1
        const val LIVE_STATUS_FINISHED = 2
    }
}
