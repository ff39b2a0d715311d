/*
 * Pairs a non-null feedback text with its integer index.
 */
package com.alvevo.wedding.cp.model

data class CPFeedbackItem(
    /**
     * 内容
     */
    val text: String,
    /**
     * 索引
     */
    val index: Int
)
