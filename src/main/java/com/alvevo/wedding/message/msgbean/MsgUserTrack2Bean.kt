/*
 * Parcelable custom message payload recording an operating user and an event type code.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgUserTrack2Bean(
    val operate_by: UserOperatorBean?=null,
    val event_type: Int?
) : BaseCustomMsgBean(), Parcelable {

    /**
     * True only when event_type is exactly 1; a null event_type gives false.
     */
    val isDashan: Boolean
        get() = event_type == 1
}
