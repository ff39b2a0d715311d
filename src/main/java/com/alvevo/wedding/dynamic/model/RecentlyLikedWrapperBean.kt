package com.alvevo.wedding.dynamic.model

import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.user.model.UserInfoBean

/**
 * The row of users who liked a dynamic lately, on its detail page.
 */
class RecentlyLikedWrapperBean(val recently_liked: List<UserInfoBean>) :
    FeedBean(FeedType.FEED_TYPE_RECENT_LIKED.value)
