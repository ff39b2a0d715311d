package com.alvevo.wedding.cp.model

/**
 * code is 0 on success, else the server's code (129: the balance is short).
 */
data class CPMatchResult(
    val success: Boolean,
    val bean: CPMatchBean?,
    val code: Int
)
