package com.alvevo.wedding.comment.model

import com.alvevo.wedding.dynamic.model.CommentDetailBean

/**
 * A page of comments or of the replies under one; total counts every comment of the dynamic.
 */
data class CommentListBean(
    val comments: List<CommentDetailBean>?,
    val total: Long = 0,
    val next: String = "0",
    val more: Boolean = false
)
