package com.alvevo.wedding.user.model

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

/**
 * A level badge: the level and the image drawn behind its number.
 */
@Parcelize
data class LevelPlateBean(val lv: Int?, val uri: String?) : Parcelable {
    fun isValid(): Boolean {
        return (lv ?: 0) > 0 && !TextUtils.isEmpty(uri)
    }
}
