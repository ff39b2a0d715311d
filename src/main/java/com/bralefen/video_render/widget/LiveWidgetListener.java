package com.bralefen.video_render.widget;

import com.bralefen.video_render.RenderItemInfo;

/**
 * Events of a camera or stream widget: start, first rendered frame, status changes and stop of the uid's picture,
 * and the player-style info, error, size and SEI events.
 */
public interface LiveWidgetListener {
    void onStarted(String uid, String extra);

    void onFirstFrameRendered(String uid, String extra, RenderItemInfo.RenderType renderType);

    void onStatusChanged(String uid, String extra, int status);

    void onStopped(String uid, String extra);

    void onTargetFrame(byte[] data, int width, int height);

    void onInfo(int what, long extra);

    void onError(int what, long extra);

    void onCompletion();

    void onSizeChanged(int width, int height);

    void onSeiMeta(String sei, int type, long timestamp, byte[] data);
}
