/*
 * Callback that receives a non-null list of conversations through onUnreadChanged.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConversationUnreadListener {
    void onUnreadChanged(@NotNull List<WDConversationInfo> conversationList);
}
