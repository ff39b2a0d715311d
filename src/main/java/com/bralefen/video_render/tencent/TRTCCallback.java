package com.bralefen.video_render.tencent;

import org.jetbrains.annotations.NotNull;

/**
 * Play results and the audio volume of a played stream. The string arguments are never null.
 */
public interface TRTCCallback {
    void onError(int errorCode, @NotNull String errorMsg);

    void onAudioVolume(@NotNull String userId, int volume);
}
