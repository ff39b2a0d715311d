package com.alvevo.wedding.wallet.model

/**
 * 充值到账后发出
 */
class RechargeSuccessEvent
