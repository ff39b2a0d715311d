/*
 * Callback that receives a non-null list of conversations through onConversationsChanged.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConversationChangeListener {
    void onConversationsChanged(@NotNull List<WDConversationInfo> conversationList);
}
