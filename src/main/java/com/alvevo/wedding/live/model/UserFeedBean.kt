/*
 * Wraps a feed user so a list shows it as FEED_TYPE_USER.
 */
package com.alvevo.wedding.live.model

class UserFeedBean(val user: FeedUserInfoBean) : FeedBean(FeedType.FEED_TYPE_USER.value)
