package com.alvevo.wedding.dispatch.model

/**
 * H5 的通知：1 免费连麦卡，2 钱包，3 我页面，4 个人主页，5 推荐页，6 签到
 */
data class DispatchNotificationEvent(val type: Int)
