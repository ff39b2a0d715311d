package com.alvevo.wedding.dynamic.model

import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.user.model.UserInfoBean

/**
 * A dynamic's detail: the feed item and the users who liked it lately.
 */
class DynamicDetailBean(val feed: FeedBean, val recently_liked: List<UserInfoBean>)
