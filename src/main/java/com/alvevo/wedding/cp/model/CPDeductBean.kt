/*
 * Immutable holder of deduction data in which every field is nullable, so callers must handle
 * absent values.
 */
package com.alvevo.wedding.cp.model

data class CPDeductBean(
    /**
     * 订单sn
     */
    val sn: String?,
    /**
     * 会话id
     */
    val ts_id: String?,
    /**
     * 金额
     */
    val amount: Long?,
    /**
     * 时间
     */
    val deadline: Long?,
    val tip_time: Long?,
    /**
     * 是否使用卡
     */
    val use_card: Boolean?
)
