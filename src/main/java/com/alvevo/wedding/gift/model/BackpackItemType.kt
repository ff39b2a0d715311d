/*
 * Pairs each backpack item kind with its integer value.
 */
package com.alvevo.wedding.gift.model

/**
 * 背包物品类型：免费礼物、系统付费、用户自己付费
 */
enum class BackpackItemType(val value: Int) {
    BACKPACK_ITEM_FREE_GIFT(1),
    BACKPACK_ITEM_SYSTEM_CONSUME(2),
    BACKPACK_ITEM_USER_CONSUME(3)
}
