/*
 * Parcelable banner; isValid holds only for a non-null, non-empty image, whatever text and schema
 * are.
 */
package com.alvevo.wedding.gift.model

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

/**
 * 礼物面板上方的活动 banner
 */
@Parcelize
data class GiftActivityBean(
    val image: String?,
    val text: String?,
    val schema: String?
) : Parcelable {
    fun isValid(): Boolean = !TextUtils.isEmpty(image)
}
