/*
 * Callback contract for chat events: a new message arriving, an existing message changing, and
 * read receipts listed by user ID.
 */
package com.alvevo.wedding.message.im;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChatMessageListener {
    void onMessageReceived(@NotNull V2TIMMessage message);
    void onMessageChanged(@NotNull V2TIMMessage message);
    void onReadReceipts(@NotNull List<String> userIds);
}
