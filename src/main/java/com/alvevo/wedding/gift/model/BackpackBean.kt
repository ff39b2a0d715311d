package com.alvevo.wedding.gift.model

/**
 * 我的背包；加载失败时为 BackpackBean(null, -1)
 */
data class BackpackBean(
    val items: List<BackpackItemBean>?,
    val failureCode: Int
)
