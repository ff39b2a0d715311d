package com.alvevo.wedding.config

// 全局配置
data class GlobalConfigBean(

    val im_alarm: String?,

    val property_5: Boolean?,

    val property_12: String?,

    val property_13: Int?,

    val property_14: Int?,

    val property_15: Boolean?,

    val timestamp: Long?,

    val property_22: Boolean?,

    val property_23: Float?,

    val property_25: Int?,

    val property_26: String?,

    val property_27: Int?,

    val property_28: Int?,

    val property_35: Boolean?,

    val property_36: Boolean?,

    val property_38: Float?,

    val property_39: Float?,

    val property_40: Long?,
) {

}
