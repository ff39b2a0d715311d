/*
 * The body of an interaction message; for 155 and 156 only unique_id or feed_id is read, to drop
 * matching items.
 */
package com.alvevo.wedding.message.msgbean

/**
 * 互动消息（151 点赞、153 评论、154 回复；155/156 为删除评论/动态的通知）
 */
data class MsgIMInteractBean(
    val text: String?,
    val feed_id: String?,
    val feed_image: FeedImage?,
    val comment_id: String?,
    val unique_id: String?
) : MsgIMBean() {
    data class FeedImage(val origin: String?)
}
