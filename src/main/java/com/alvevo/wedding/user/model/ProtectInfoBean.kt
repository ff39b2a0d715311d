/*
 * Parcelable holder of three nullable strings: a target, its avatar and its name.
 */
package com.alvevo.wedding.user.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProtectInfoBean(val target: String?, val target_avatar: String?, val target_name: String?) :
    Parcelable
