/*
 * Turns a feed page's JSON into a FeedsBean. Each item's bean class is picked from its numeric
 * type through feedClasses, and items are filtered by the types the caller allows.
 */
package com.alvevo.wedding.live.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Types missing from this map are dropped even when the caller lists them, and USER and USER_1V1
 * share UserFeedBean.
 */
private val feedClasses: Map<Int, Class<out FeedBean>> = mapOf(
    FeedType.FEED_TYPE_LIVE.value to LiveFeedBean::class.java,
    FeedType.FEED_TYPE_YULE.value to YuleFeedBean::class.java,
    FeedType.FEED_TYPE_USER.value to UserFeedBean::class.java,
    FeedType.FEED_TYPE_USER_1V1.value to UserFeedBean::class.java,
    FeedType.FEED_TYPE_IMAGE.value to ImageFeedBean::class.java,
    FeedType.FEED_TYPE_VIDEO.value to VideoFeedBean::class.java,
    FeedType.FEED_TYPE_TOPIC.value to TopicFeedBean::class.java,
    FeedType.FEED_TYPE_BANNER.value to BannerFeedBean::class.java,
    FeedType.FEED_TYPE_MINI_BANNER.value to MiniBannerFeedBean::class.java,
    FeedType.FEED_TYPE_PARTY.value to PartyFeedBean::class.java
)

/**
 * Reads a feed page ({"feeds":[...],"next":"..","more":..}). Only items whose type is in types
 * are kept, each as the bean class of its type; null when the body isn't a feed page.
 */
fun parseFeeds(body: String?, types: List<Int>): FeedsBean? {
    return try {
        val json = JsonParser.parseString(body).asJsonObject
        val gson = Gson()
        val feeds = ArrayList<FeedBean>()
        json.getAsJsonArray("feeds")?.forEach { element ->
            val item = element as? JsonObject ?: return@forEach
            val type = item.get("type")?.asInt ?: return@forEach
            val clazz = feedClasses[type]
            if (clazz != null && types.contains(type)) {
                feeds.add(gson.fromJson(item, clazz))
            }
        }
        // A missing or null next becomes "0" and more becomes false, so a page without them reads
        // as the last one.
        FeedsBean(
            feeds,
            json.get("next")?.takeIf { !it.isJsonNull }?.asString ?: "0",
            json.get("more")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
