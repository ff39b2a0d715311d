package com.alvevo.wedding.wallet.model

/**
 * 提交充值信息需要使用的参数
 */
data class ChargeInfoBean (
    val sn:String,// 本次充值的编号
    val ts_id:String,
    val pack_id:String,//套装唯一id
    val amount:String,//花币总数
    val price_rmb:String,//套装价格
    val type: Int?,//支付方式
)
