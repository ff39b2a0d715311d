package com.alvevo.wedding.message.tencentim

/**
 * 离线推送 ext 的外层
 */
class OfflineMessageContainerBean {
    var entity: OfflineMessageBean? = null
}
