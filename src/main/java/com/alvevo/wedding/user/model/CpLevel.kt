package com.alvevo.wedding.user.model

/**
 * A CP pair's level as the server sends it (CoupleInfoBean.level): the ordinal is the level.
 */
enum class CpLevel {
    CP_LEVEL_NONE,
    CP_LEVEL_BRONZE,
    CP_LEVEL_SILVER,
    CP_LEVEL_GOLD,
    CP_LEVEL_DIAMOND
}
