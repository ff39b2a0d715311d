/*
 * Wraps one immutable int; isValid accepts only 1 through 10 inclusive, so 0 and 11 fail.
 */
package com.alvevo.wedding.config;

public final class ConfigRetryEvent {
    private final int value;

    public ConfigRetryEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final boolean isValid() {
        return 1 <= value && 10 >= value;
    }
}
