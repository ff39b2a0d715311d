/*
 * Holds two nullable counts, one for the IM voucher and one for the video call discount card.
 */
package com.alvevo.wedding.wallet.model

data class DiscountCardBean(
    val im_voucher:Long?,//im抵用券
    val video_card:Long?//视频通话折扣卡
)
