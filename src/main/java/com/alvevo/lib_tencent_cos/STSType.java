/*
 * Enumerates STS categories, each with a fixed integer code from getValue(); the codes skip 5, so
 * a code is not the ordinal.
 */
package com.alvevo.lib_tencent_cos;

public enum STSType {
    STS_UNSPECIFIED(0),
    STS_AVATAR(1),
    STS_FEED(2),
    STS_APPLOG(3),
    STS_MESSAGE(4),
    STS_IMAGE(6);

    private final int value;

    private STSType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
