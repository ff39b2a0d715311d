/*
 * Result fields returned after sending a backpack item.
 */
package com.alvevo.wedding.gift.model

data class BackpackSendResultBean(
    val config_id: String,
    val sn: String?,
    val ts_id: String?,
    val balance: Long?,
    val deduct_type: Int?,
    val deduct_toast: String?,
)
