package com.alvevo.wedding.party.model

/**
 * 红包状态，按 ordinal 与消息里的 status 比较
 */
enum class RedPackageStatus {
    RED_PACKET_STATUS_UNSPECIFIED,
    RED_PACKET_STATUS_OK,
    RED_PACKET_STATUS_GOT,
    RED_PACKET_STATUS_EMPTY,
    RED_PACKET_STATUS_EXPR
}
