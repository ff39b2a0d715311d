package com.alvevo.wedding.cp.model;

/**
 * INVITE: the match asks this side to accept; ACCEPT: the other side accepted.
 */
public enum CPMatchStatus {
    INVITE,
    ACCEPT
}
