package com.alvevo.wedding.cp.model;

/**
 * The state of the current link as this side last saw it.
 */
public enum CPLinkStatus {
    ACCEPT,
    CONNECT,
    CANCEL,
    REJECT,
    DISCONNECT
}
