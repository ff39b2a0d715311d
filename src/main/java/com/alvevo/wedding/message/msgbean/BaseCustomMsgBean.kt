package com.alvevo.wedding.message.msgbean

/**
 * 自定义消息的外层：type 区分消息种类，data 为消息体 JSON，timestamp 为服务端时间（秒）。
 */
open class BaseCustomMsgBean {
    var type: Int = 0
    var timestamp: Long = 0
    var data: String? = null
}
