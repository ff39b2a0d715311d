package com.alvevo.wedding.dispatch.model

/**
 * 要进入新的房间或通话，关闭正在播放的；type 为 PlayEventType 的序号
 */
data class ClosePlayEvent(val type: Int)
