/*
 * Marks a message as unread or read on this device.
 */
package com.alvevo.wedding.message2.model;

public enum LocalStatus {
    /**
     * 未读
     */
    UnRead,
    /**
     * 已读
     */
    Read;
}
