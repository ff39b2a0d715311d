package com.alvevo.wedding.message.model

import java.io.Serializable

/**
 * 会话列表的一行；type 为行类型：1 会话，2 标题，3 群组。uid 即 C2C 会话的对方 id。
 */
open class BaseConversationInfo(type: Int = 0) : Serializable {
    val itemType: Int = type
    var uid: String? = null

    var userId: String?
        get() = uid
        set(value) {
            uid = value
        }

    val conversationId: String?
        get() = uid
}
