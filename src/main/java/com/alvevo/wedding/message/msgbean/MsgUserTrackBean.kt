/*
 * Holds a parcelable custom-message payload about a user action; selected is its only mutable
 * field, so it can change after construction.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgUserTrackBean(val title: String?,
                            val operate_by: UserOperatorBean? = null,
                            val text: String?,
                            val sub_type: Int?,
                            val event_type: Int?,
                            val dot_from: String?,
                            val duration: Int?,
                            val mute:Boolean?,
                            var selected:Boolean?
) : BaseCustomMsgBean(), Parcelable {

    //是否在线
    fun isOnLine():Boolean{
        // Only event_type 3 counts as online; null or any other value yields false.
        return event_type == 3
    }

}
