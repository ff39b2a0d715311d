package com.alvevo.wedding.dispatch.model;

/**
 * What a ClosePlayEvent is made for.
 */
public enum PlayEventType {
    TYPE_NORMAL,
    TYPE_MULTI,
    TYPE_MEET,
    TYPE_YULE,
    TYPE_CP
}
