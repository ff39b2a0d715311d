package com.alvevo.wedding.live.model;

/**
 * How the inviter of a link invite relates to the invited user: friend, member of their single
 * group, someone they follow.
 */
public enum LinkInviteRelation {
    LINK_INVITE_RELATE_UNSPECIFIED(0),
    LINK_INVITE_RELATE_FRIEND(1),
    LINK_INVITE_RELATE_SINGLE_HOOD(2),
    LINK_INVITE_RELATE_SINGLE_FOLLOW(3);
    private final int value;

    LinkInviteRelation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
