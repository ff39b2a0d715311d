package com.alvevo.wedding.message.tencentim.conversation2;

import org.jetbrains.annotations.NotNull;

public interface WDConversationListener {
    /**
     * Receives the conversation whose row was tapped; annotated non-null.
     */
    void onConversationClick(@NotNull WDConversationInfo conversationInfo);
}
