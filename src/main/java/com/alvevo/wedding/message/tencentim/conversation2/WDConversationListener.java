package com.alvevo.wedding.message.tencentim.conversation2;

import org.jetbrains.annotations.NotNull;

public interface WDConversationListener {
    /**
     * Receives one conversation after it changes; annotated non-null.
     */
    void onConversationChanged(@NotNull WDConversationInfo conversationInfo);
}
