package com.alvevo.wedding.cp.model;

/**
 * Which calls a user answers (chat_setting.chat_type); 0, the value a new account has, takes both.
 */
public enum CPChatType {
    Both(0),
    Voice(1),
    Video(2);

    private final int value;

    CPChatType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return value;
    }
}
