package com.alvevo.wedding.live.model;

/**
 * Who a link invite comes from, as the invite's source: the host (unspecified), the system, a
 * friend, or the head of the single group.
 */
public enum LinkInviteSource {
    LINK_INVITE_SOURCE_UNSPECIFIED(0),
    LINK_INVITE_SOURCE_SYSTEM(1),
    LINK_INVITE_SOURCE_FRIEND(2),
    LINK_INVITE_SOURCE_SINGLE_HOOD(3);
    private final int value;

    LinkInviteSource(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
