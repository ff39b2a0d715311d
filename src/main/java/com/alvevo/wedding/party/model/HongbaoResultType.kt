package com.alvevo.wedding.party.model

/**
 * 红包结果列表的行类型
 */
enum class HongbaoResultType {
    TOP_USER,
    MY_RESULT,
    HAD_GOT,
    NORMAL
}
