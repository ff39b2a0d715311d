package com.alvevo.wedding.dispatch.model

/**
 * 清空了与 uid 的聊天记录
 */
data class ChatClearEvent(val uid: String)
