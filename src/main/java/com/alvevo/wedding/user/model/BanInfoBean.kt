package com.alvevo.wedding.user.model

import android.text.TextUtils

data class BanInfoBean(
    val ban_cert: Boolean?,
    val name_verify: String?,
    val id_card: String?,
) {
    /**
     * True only when ban_cert is true and both name_verify and id_card are non-null and non-empty.
     */
    fun isValid(): Boolean {
        val banCert = ban_cert
        if (banCert != true) return false
        val name = name_verify
        if (TextUtils.isEmpty(name)) return false
        val idCard = id_card
        return !TextUtils.isEmpty(idCard)
    }
}
