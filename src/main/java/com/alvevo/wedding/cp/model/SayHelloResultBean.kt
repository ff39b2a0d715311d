package com.alvevo.wedding.cp.model

/**
 * The bean of say hello result
 */

data class SayHelloResultBean(
    val gift_icon: String?
)
