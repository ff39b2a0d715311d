package com.alvevo.wedding.dispatch.model

/**
 * uid 的会话要从列表删除（对方封禁或注销）
 */
data class ChatDeleteEvent(val uid: String)
