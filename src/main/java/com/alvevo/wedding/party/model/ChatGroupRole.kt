package com.alvevo.wedding.party.model

/**
 * 群内角色，按 ordinal 与服务端的 role 比较
 */
enum class ChatGroupRole {
    CHAT_GROUP_ROLE_NORMAL,
    CHAT_GROUP_ROLE_ADMIN,
    CHAT_GROUP_ROLE_MASTER
}
