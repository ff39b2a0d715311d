/*
 * Result of sending a gift, carrying ids, a balance and deduction details.
 */
package com.alvevo.wedding.gift.model

data class GiftSendResultBean(
    val relate_id:String?,
    val sn:String?,
    val ts_id:String?,
    val balance:Long,
    val deduct_type:Int?,
    val deduct_toast:String?
)
