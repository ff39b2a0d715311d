package com.alvevo.wedding.home.model

/**
 * dot_type values of the newcomer sign report: the sign popup pushed by the system, and a sign
 * finished in a live room.
 */
enum class SignDotType(val value: Int) {
    NEW_COMER_SIGN_DOT_SYS_POP(1),
    NEW_COMER_SIGN_DOT_SIGN_DONE(2)
}
