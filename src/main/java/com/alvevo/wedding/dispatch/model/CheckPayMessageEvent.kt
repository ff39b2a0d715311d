package com.alvevo.wedding.dispatch.model

/**
 * uid 的付费消息提示需要再检查
 */
data class CheckPayMessageEvent(val uid: String)
