package com.alvevo.wedding.user.model

/**
 * The ordinal is the online_status the server sends: 1 online, 2 offline.
 */
enum class AccountOnlineStatus {
    ONLINE_STATUS_UNSPECIFIED,
    ONLINE_STATUS_ONLINE,
    ONLINE_STATUS_OFFLINE
}
