package com.alvevo.wedding.home.model

import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType

/**
 * The row that ends the related list: no further page follows it.
 */
class RelateEmptyFeedBean : FeedBean(FeedType.FEED_TYPE_RELATE_EMPTY.value)
