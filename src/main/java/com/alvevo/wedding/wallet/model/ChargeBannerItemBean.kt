package com.alvevo.wedding.wallet.model

/**
 * 充值页的 banner
 */
data class ChargeBannerItemBean(
    val image: String?,
    val schema: String?,
    val text: String?
)
