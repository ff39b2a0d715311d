package com.alvevo.wedding.message.tencentim

/**
 * 离线推送里的发送者
 */
class OfflineMessageBean {
    var sender: String? = null
    var nickname: String? = null
}
