package com.alvevo.wedding.gift.model

/**
 * 背包中的一种物品；balance 是剩余数量，expire 是到期时间（秒，0 为永久）
 */
data class BackpackItemBean(
    val relate_id: String,
    val config_id: String,
    val name: String?,
    val icon: String?,
    val type: Int,
    val amount: Long,
    val balance: Long,
    val expire: Long,
    val gift_banner: GiftActivityBean?
)
