package com.bralefen.video_render.tencent;

import org.jetbrains.annotations.NotNull;

/**
 * Error and custom command events. The string arguments are never null.
 */
public interface TRTCCallback {
    void onError(int errorCode, @NotNull String errorMsg);

    void onRecvCustomCmd(@NotNull String userId, int cmdId);
}
