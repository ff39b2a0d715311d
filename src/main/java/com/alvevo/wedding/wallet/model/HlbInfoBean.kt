/*
 * Nullable settings where isValid counts a null or false enabled as invalid.
 */
package com.alvevo.wedding.wallet.model

data class HlbInfoBean(
    val enabled: Boolean?,
    val app_id: String?,
    val mode: Int?
) {
    fun isValid(): Boolean {
        return enabled == true
    }
}
