/*
 * Alert text carried in an intent extra to DialogSystemAlert.
 */
package com.alvevo.wedding.popup

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SystemAlertBean(
    var title: String?,
    val content: String?,
    val button: String?
) : Parcelable
