package com.alvevo.wedding.live.model;

/**
 * Type of a live room, as the server's live_type. Value and ordinal are the same.
 */
public enum LiveTypeBean {
    LIVE_TYPE_UNSPECIFIED(0),
    LIVE_TYPE_NORMAL(1),
    LIVE_TYPE_EXCLUSIVE(2),
    LIVE_TYPE_MULTIPLE(3),
    LIVE_TYPE_MULTIPLE_ANGEL(4),
    LIVE_TYPE_MEET(5),
    LIVE_TYPE_EXCLUSIVE_VOICE(6),
    LIVE_TYPE_ENCRYPT_MULTIPLE(7),
    LIVE_TYPE_GROUP(8),
    LIVE_TYPE_YULE(9);
    private final int value;

    LiveTypeBean(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
