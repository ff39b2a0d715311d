/*
 * Parcelable custom message payload for a sweet upgrade between two users, with helpers that match
 * a uid against both parties.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import android.text.TextUtils
import com.alvevo.wedding.friends.model.SweetUnlockBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgSweetUpgradeNewBean(
    val sweet_oc: Float?,
    val sweet_level: Int?,
    val percent_next: Int?,
    val sweet_plate: String?,
    val sweet_text: String?,
    val sweet_permission: SweetUnlockBean?,
    var operate_by: UserOperatorBean? = null,
    var receiver: UserOperatorBean? = null
) : BaseCustomMsgBean(), Parcelable {

    /**
     * The operator is checked first; with operator "a" and receiver "b", myUid "b" yields "a", and
     * a uid matching neither yields null.
     */
    fun getOtherUid(myUid: String?): String? {
        return when {
            TextUtils.equals(operate_by?.uid, myUid) -> receiver?.uid
            TextUtils.equals(receiver?.uid, myUid) -> operate_by?.uid
            else -> null
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null uid matches any party whose uid is
     * null.
     */
    fun isCurrent(uid: String?): Boolean {
        return TextUtils.equals(operate_by?.uid, uid) || TextUtils.equals(receiver?.uid, uid)
    }
}
