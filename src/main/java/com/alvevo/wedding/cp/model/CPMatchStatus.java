package com.alvevo.wedding.cp.model;

/**
 * IDLE: no match pending; INVITE: the match asks this side to accept; ACCEPT: the other side
 * accepted.
 */
public enum CPMatchStatus {
    IDLE,
    INVITE,
    ACCEPT
}
