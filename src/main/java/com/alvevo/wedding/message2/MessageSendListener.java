package com.alvevo.wedding.message2;

import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;

/**
 * The course of one sendWDMessage call.
 */
public interface MessageSendListener {
    void onMessageAdded(@NotNull MessageInfo message);

    void onMessageRecalled(@NotNull MessageInfo message);

    void onSendSuccess();

    void onSendStart(@NotNull MessageInfo message);

    void onSendFailed(int code);

    void onProgressChanged(int messageType);
}
