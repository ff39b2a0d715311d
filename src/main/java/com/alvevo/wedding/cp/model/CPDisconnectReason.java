/*
 * Disconnect reasons with codes 1, 3 and 4, which differ from their ordinals 0 to 2.
 */
package com.alvevo.wedding.cp.model;

public enum CPDisconnectReason {
    System(1),
    NoMoney(3),
    NoConnect(4);

    private final int code;

    CPDisconnectReason(int i) {
        this.code = i;
    }

    public final int getCode() {
        return code;
    }
}
