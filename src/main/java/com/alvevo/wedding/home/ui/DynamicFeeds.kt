package com.alvevo.wedding.home.ui

import android.text.TextUtils
import com.alvevo.wedding.live.model.FeedBean

/**
 * The feeds of incoming that are neither in current nor repeated in incoming, by feed_id; feeds
 * without an id are all kept.
 */
fun excludeDuplicateFeeds(current: List<FeedBean?>, incoming: List<FeedBean?>): List<FeedBean?> {
    val ids = HashSet<String>()
    current.forEach { feed -> feed?.feed_id?.let { ids.add(it) } }
    return incoming.filter { feed ->
        val id = feed?.feed_id
        TextUtils.isEmpty(id) || ids.add(id!!)
    }
}
