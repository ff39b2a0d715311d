package com.alvevo.wedding.wallet.model

/**
 * 充值前的检查
 */
data class ChargeCheckBean (
    val tip:String?,//提示信息
    val ban:Boolean?//为true时不能充值
)
