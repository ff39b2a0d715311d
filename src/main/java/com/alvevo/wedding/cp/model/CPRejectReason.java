/*
 * Reject reasons with codes 1 to 3; use getCode, because ordinal() runs from 0 to 2.
 */
package com.alvevo.wedding.cp.model;

public enum CPRejectReason {
    System(1),
    User(2),
    Busy(3);

    private final int code;

    CPRejectReason(int i) {
        this.code = i;
    }

    public final int getCode() {
        return code;
    }
}
