package com.alvevo.wedding.live.model;

/**
 * Where a room's blind date stands, as a feed item shows it: guests queuing, a date under way,
 * a seat waiting for a guest.
 */
public enum MiaiStatusBean {
    MIAI_STATUS_UNSPECIFIED(0),
    MIAI_STATUS_QUEUING(1),
    MIAI_STATUS_MEETING(2),
    MIAI_STATUS_WAITING(3);
    private final int value;

    MiaiStatusBean(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
