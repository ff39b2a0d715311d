package com.alvevo.wedding.live.model

/**
 * A row of topics in the dynamic feed.
 */
class TopicFeedBean(val topic_info: TopicInfoBean) : FeedBean(FeedType.FEED_TYPE_TOPIC.value)

class TopicInfoBean(val elements: List<DynamicTopicElementBean>?)
