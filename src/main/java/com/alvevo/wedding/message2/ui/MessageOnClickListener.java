/*
 * Callbacks for taps on a message's failed-send icon, which resends it, and on a voice message.
 */
package com.alvevo.wedding.message2.ui;

import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;

public interface MessageOnClickListener {
    // 点击发送失败的图标（重发）
    void onResendClick(@NotNull MessageInfo message);

    // 点击语音消息
    void onSoundClick(@NotNull MessageInfo message);
}
