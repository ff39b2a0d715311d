/*
 * Describes an icon and its pixel size, checked by isValid.
 */
package com.alvevo.wedding.setting.bean

import android.text.TextUtils

data class LinkPriceRulesBean(
    val icon: String?,
    val width: Int?,
    val height: Int?
) {
    /**
     * A null or empty icon, or a null, zero or negative width or height, gives false.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(icon) && (width ?: 0) > 0 && (height ?: 0) > 0
    }
}
