package com.alvevo.wedding.message

/**
 * 语义：IM 消息更新事件（携带 msg_key 列表）。
 */
data class UpdateMessageKeysBean(val keys: List<String>)
