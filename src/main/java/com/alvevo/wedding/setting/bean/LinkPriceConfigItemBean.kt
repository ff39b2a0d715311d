/*
 * One level option, made Parcelable by @Parcelize so it can travel in Bundles; only checked is
 * mutable.
 */
package com.alvevo.wedding.setting.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LinkPriceConfigItemBean(
    val level: Int,
    val content: String,
    val desc: String?,
    var checked: Boolean?,
    val unlocked: Boolean?
) : Parcelable
