/*
 * Callback that receives a non-null list of conversations through onConversationsGot.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConversationGetListener {
    void onConversationsGot(@NotNull List<WDConversationInfo> conversationList);
}
