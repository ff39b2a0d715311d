/*
 * Holds ban and identity fields, and isValid passes only when ban_cert is true and both strings
 * are non-empty.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils

data class BanInfoBean(
    val ban_cert: Boolean?,
    val name_verify: String?,
    val id_card: String?,
) {
    fun isValid(): Boolean {
        // A null ban_cert fails this check, as false does.
        if (ban_cert != true) return false
        if (TextUtils.isEmpty(name_verify)) return false
        return !TextUtils.isEmpty(id_card)
    }
}
