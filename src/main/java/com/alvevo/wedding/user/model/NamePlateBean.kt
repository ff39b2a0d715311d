package com.alvevo.wedding.user.model

import android.os.Parcelable
import android.text.TextUtils
import com.alvevo.wedding.notice.TextElementBean
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * A name plate is either a stable image (uri, width, height) or a variable one drawn from its
 * icon, text elements and background colours; the offsets and icon size are in dp.
 */
@Parcelize
data class NamePlateBean(
    val uri: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val icon: String? = null,
    val iconWidth: Float = 0f,
    val iconHeight: Float = 0f,
    val iconLeft: Float = 0f,
    val textLeft: Float = 0f,
    val textRight: Float = 0f,
    val bgLeft: Float = 0f,
    val text_element: @RawValue List<TextElementBean>? = null,
    val bg_colors: List<String>? = null
) : Parcelable {

    fun isValidStable(): Boolean {
        return !TextUtils.isEmpty(uri)
    }

    fun isValidVariable(): Boolean {
        return !text_element.isNullOrEmpty() && !bg_colors.isNullOrEmpty()
    }

    val isValid: Boolean
        get() = isValidStable() || isValidVariable()
}
