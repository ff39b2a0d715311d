package com.alvevo.wedding.live.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A topic of dynamics: users is the number of people who posted to it.
 */
@Parcelize
data class DynamicTopicElementBean(
    val id: String?,
    val title: String?,
    val image: String? = null,
    val desc: String? = null,
    val users: Long? = null
) : Parcelable
