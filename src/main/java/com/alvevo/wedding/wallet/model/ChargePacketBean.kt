package com.alvevo.wedding.wallet.model

/**
 * 充值页面的套装
 */
data class ChargePacketBean (
    val pack_id:String,//套装唯一id
    val pack_name:String,//套装名
    val amount:String,//花币总数
    val rmb:Long,//套装价格
    val pack_desc:String?,//套装赠送信息
    val award:String?,//套装角标显示文字
    val platform:String?,
    val pic:String?,//套餐图地址
    val refresh:Boolean?
)
