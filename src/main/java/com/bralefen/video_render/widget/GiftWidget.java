package com.bralefen.video_render.widget;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;

import com.bralefen.video_render.DisplayMode;
import com.bralefen.video_render.engine.TargetScreenSurface;
import com.bralefen.video_render.engine.VideoRenderEngine;

import java.io.File;

/**
 * Plays a gift effect (a file, or the folder an effect zip unpacks to) on the given screens. Part of the stand-in
 * renderer: nothing is decoded or drawn; the widget is laid out for showTimeMs per repeat and reports start, best
 * time and end through its listener, or an error for a missing effect. A looping gift stays until it is removed.
 */
public class GiftWidget extends BaseWidget {
    public enum GiftType {
        Gift_VideoH264,
        Gift_PngList
    }

    public interface GiftListener {
        void onShowStart();

        void onShowSuccessed();

        void onGiftBestTime();

        void onShowError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GiftListener giftListener;
    private boolean loop;

    public GiftWidget(GiftListener listener, int zOrder) {
        super(false, true, true, zOrder);
        this.giftListener = listener;
    }

    public void setGiftListener(GiftListener listener) {
        this.giftListener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void play(GiftType type, TargetScreenSurface[] screens, String path, int repeat, Size renderSize, long showTimeMs) {
        if (TextUtils.isEmpty(path) || !new File(path).exists() || screens == null || screens.length == 0) {
            handler.post(() -> {
                if (giftListener != null) giftListener.onShowError();
            });
            return;
        }
        Rect rect = new Rect(0, 0, renderSize == null ? 0 : renderSize.getWidth(), renderSize == null ? 0 : renderSize.getHeight());
        VideoRenderEngine.addWidget(this, screens[0], rect, DisplayMode.CLIP);
        handler.post(() -> {
            if (giftListener != null) giftListener.onShowStart();
        });
        if (loop) {
            return;
        }
        long duration = showTimeMs * Math.max(repeat, 1);
        handler.postDelayed(() -> {
            if (giftListener != null) giftListener.onGiftBestTime();
        }, duration / 2);
        handler.postDelayed(() -> {
            VideoRenderEngine.removeWidget(this, true);
            if (giftListener != null) giftListener.onShowSuccessed();
        }, duration);
    }

    public void show(GiftType type, TargetScreenSurface[] screens, String path, int repeat, Size renderSize, long showTimeMs) {
        play(type, screens, path, repeat, renderSize, showTimeMs);
    }

    /**
     * A released gift reports nothing more.
     */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        super.release();
    }
}
