/*
 * Model holding sweet text plus operator and receiver, both defaulting to null.
 */
package com.alvevo.wedding.message.tencentim.sweet

import com.alvevo.wedding.message.msgbean.UserOperatorBean

data class SweetUpgradeBean(
    val sweet_text: String?,
    val operate_by: UserOperatorBean? = null,
    val receiver: UserOperatorBean? = null
)
