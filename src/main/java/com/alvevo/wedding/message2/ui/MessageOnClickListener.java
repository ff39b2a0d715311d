package com.alvevo.wedding.message2.ui;

import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Click callbacks for a chat message. The message passed in is never null.
 */
public interface MessageOnClickListener {
    // 点击消息
    void onMessageClick(@NotNull MessageInfo message);

    // 长按消息
    void onMessageLongClick(@NotNull MessageInfo message);
}
