/*
 * Conversation sort modes, each carrying a fixed int code from getValue: 0, 2, 3 and 4, with no
 * mode using 1.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

public enum ConversationSortType {
    /**
     * 时间由近到远排序
     */
    TimeDescend(0),
    /**
     * 未读消息排序
     */
    Unread(2),
    /**
     * 在线排序
     */
    Online(3),

    /**
     * 亲密度排序
     */
    Sweet(4);

    private final int value;

    ConversationSortType(int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }
}
