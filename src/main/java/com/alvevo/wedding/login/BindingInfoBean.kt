package com.alvevo.wedding.login

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A third-party account to bind at login: source type (3 is WeChat), its open id and token.
 */
@Parcelize
data class BindingInfoBean(val sourceType: Int, val sourceID: String, val tokenCode: String?) : Parcelable
