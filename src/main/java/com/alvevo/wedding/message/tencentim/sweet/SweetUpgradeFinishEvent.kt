package com.alvevo.wedding.message.tencentim.sweet

/**
 * 心动升级动画播完；uid 为升级关系的对方
 */
data class SweetUpgradeFinishEvent(val uid: String?)
