package com.alvevo.wedding.dynamic.ui

import com.alvevo.wedding.dynamic.model.CommentDetailBean

/**
 * Taps on the comments of a dynamic's detail page. The rows call some steps under a second
 * name, which hands on to the first.
 */
interface ClickDynamicCommentListener {
    // 点击了正在直播的用户头像
    fun onClickLive(liveId: String, liveType: Int?, userSource: String?)

    // 回复：position 为被回复评论在列表中的位置
    fun onClickReply(nickname: String, userId: String?, commentId: String?, position: Int)

    // 展开或收起回复
    fun onClickSubIndicator(commentBean: CommentDetailBean, position: Int)

    // 刷新某一行
    fun onItemRefresh(position: Int)

    fun onLiveAvatarClick(liveId: String, liveType: Int?, userSource: String?) = onClickLive(liveId, liveType, userSource)

    fun onClickComment(nickname: String, commentId: String?, userId: String?, position: Int) =
        onClickReply(nickname, userId, commentId, position)

    fun onCommentClick(nickname: String, commentId: String?, userId: String?, position: Int) =
        onClickReply(nickname, userId, commentId, position)

    fun onClickSubComments(commentBean: CommentDetailBean, position: Int) = onClickSubIndicator(commentBean, position)

    fun onSubCommentDeleted(position: Int) = onItemRefresh(position)
}
