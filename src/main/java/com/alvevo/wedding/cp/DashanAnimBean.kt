/*
 * Immutable record of an integer origin, an optional user and an optional gift icon.
 */
package com.alvevo.wedding.cp

import com.alvevo.wedding.message.msgbean.UserOperatorBean

data class DashanAnimBean (
    val from: Int,
    val user: UserOperatorBean?,
    val gift_icon: String? = null
)
