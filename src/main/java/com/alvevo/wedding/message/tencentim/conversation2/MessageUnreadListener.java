package com.alvevo.wedding.message.tencentim.conversation2;

/**
 * The total unread count of the conversation list.
 */
public interface MessageUnreadListener {
    void onUnreadCountChanged(long count);
}
