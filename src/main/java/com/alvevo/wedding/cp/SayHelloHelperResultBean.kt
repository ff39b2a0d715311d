/*
 * Result holder with a success flag and an optional gift icon.
 */
package com.alvevo.wedding.cp

data class SayHelloHelperResultBean (
    val success: Boolean,
    val gift_icon: String? = null
)
