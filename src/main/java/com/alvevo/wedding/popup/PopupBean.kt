package com.alvevo.wedding.popup

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A web popup waiting in ActivePopupManager's queue: its page, priority and delay in seconds.
 */
@Parcelize
data class PopupBean(val url: String, val priority: Int, val delay: Long) : Parcelable
