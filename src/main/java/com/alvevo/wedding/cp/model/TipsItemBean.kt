/*
 * Immutable pair of a Long sec value and a non-null tip text.
 */
package com.alvevo.wedding.cp.model

data class TipsItemBean(
    val sec: Long,
    val tip: String
)
