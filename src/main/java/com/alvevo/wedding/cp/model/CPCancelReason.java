/*
 * Cancel reasons with fixed codes 1, 3 and 4; send getCode, never ordinal().
 */
package com.alvevo.wedding.cp.model;

public enum CPCancelReason {
    ACT(1),
    TIMEOUT(3),
    NoConnect(4);

    private final int code;

    CPCancelReason(int i) {
        this.code = i;
    }

    public final int getCode() {
        return code;
    }
}
