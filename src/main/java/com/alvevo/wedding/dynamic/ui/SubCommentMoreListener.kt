package com.alvevo.wedding.dynamic.ui

import com.alvevo.wedding.dynamic.model.CommentDetailBean

/**
 * A long press on a reply: isMine tells whether the viewer may delete it.
 */
interface SubCommentMoreListener {
    fun onMore(bean: CommentDetailBean, position: Int, isMine: Boolean)

    fun onSubCommentMore(bean: CommentDetailBean, position: Int, isMine: Boolean) = onMore(bean, position, isMine)
}
