package com.alvevo.wedding.wallet.model

/**
 * 首充到账后发出
 */
class FirstRechargeSuccessEvent
