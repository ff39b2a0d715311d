package com.alvevo.wedding.party.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getSceneType may return null, so callers need their own fallback.
 */
public interface ChatMsgListener {
    void onMsgLongClick(@NotNull View sourceView, @NotNull ChatMsgBean msg);
    @Nullable
    Integer getSceneType();
}
