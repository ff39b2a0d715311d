package com.alvevo.wedding.dynamic.model

import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedUserInfoBean

/**
 * A comment on a dynamic (relate_id), or a reply under one. added_at is in seconds; quote_user is
 * the user a reply answers.
 */
class CommentDetailBean(
    val comment_id: String? = null,
    val relate_id: String? = null,
    val content: String? = null,
    val user_info: FeedUserInfoBean? = null,
    val quote_user: FeedUserInfoBean? = null,
    val added_at: Long? = null,
    var likes: Long? = null,
    var liked: Boolean? = null,
    var replies_total: Long? = null
) : FeedBean(FeedType.FEED_TYPE_COMMENT.value) {
    var commentReplies: List<CommentDetailBean>? = null
    var subExpand: Boolean? = null
}
