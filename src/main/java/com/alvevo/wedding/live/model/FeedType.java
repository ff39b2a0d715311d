package com.alvevo.wedding.live.model;

/**
 * Type of an item in a feed list: the "type" field the server sends, and the view type the
 * adapters switch on. Types from TITLE on are made by the app for rows the server doesn't send.
 */
public enum FeedType {
    FEED_TYPE_UNSPECIFIED(0),
    FEED_TYPE_LIVE(1),
    FEED_TYPE_BANNER(2),
    FEED_TYPE_USER(3),
    FEED_TYPE_MINI_BANNER(4),
    FEED_TYPE_USER_1V1(5),
    FEED_TYPE_PARTY(6),
    FEED_TYPE_IMAGE(7),
    FEED_TYPE_VIDEO(8),
    FEED_TYPE_TOPIC(9),
    FEED_TYPE_CP_MATCH_BANNER(10),
    FEED_TYPE_YULE(20),
    FEED_TYPE_TITLE(100),
    FEED_TYPE_RECENT_LIKED(101),
    FEED_TYPE_COMMENT(102),
    FEED_TYPE_COMMENT_EMPTY(103),
    FEED_TYPE_SUIT_EMPTY(104),
    FEED_TYPE_RELATE_EMPTY(105);
    private final int value;

    FeedType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
