package com.alvevo.wedding.message.model;

import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;

public interface ChatViewModelListener {
    void onMessageAdded(@NotNull MessageInfo msg);

    void onMessageRemoved(@NotNull String msgId);

    void onMessageUpdated(@NotNull MessageInfo msg);

    void onRefresh();
}
