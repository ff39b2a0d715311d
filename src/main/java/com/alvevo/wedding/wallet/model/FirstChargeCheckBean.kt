package com.alvevo.wedding.wallet.model

/**
 * my_status 的结果：是否还能首充，以及首充结果页的图片
 */
data class FirstChargeCheckBean(
    val is_first_charge: Boolean?,
    val result_image: String?,
    val type_one_result_image: String?
)
