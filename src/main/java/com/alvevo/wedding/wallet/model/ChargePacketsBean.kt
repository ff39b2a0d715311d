/*
 * Holds the charge packet list, banner items, activity strings per payment channel, the default
 * packet value and payment info.
 */
package com.alvevo.wedding.wallet.model

data class ChargePacketsBean(
    val packets: List<ChargePacketBean>?,
    val banner: List<ChargeBannerItemBean>?,//Banner
    val activity_alipay: String?,
    val activity_wechat: String?,
    val default_packet: String?,// 默认选中的packet value
    val hlb_wechat_pay: HlbInfoBean?//hlb微信支付
)
