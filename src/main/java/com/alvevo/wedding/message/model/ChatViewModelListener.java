package com.alvevo.wedding.message.model;

import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;

public interface ChatViewModelListener {
    void onMessageAdded(@NotNull MessageInfo msg);

    /**
     * Sending failed with code 104: the balance does not cover this kind of message (its name).
     */
    void onBalanceNotEnough(@NotNull String text);

    void onMessagesReset();

    void onMessageUpdated(@NotNull MessageInfo msg);
}
