/*
 * Holds one recommended message entry: a type code, its text and an optional greet_id that
 * defaults to null.
 */
package com.alvevo.wedding.message.ui

data class IMRecommendItemBean(
    val type: Int,
    val content: String,
    val greet_id: String? = null
)
