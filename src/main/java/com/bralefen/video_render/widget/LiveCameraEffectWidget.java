/*
 * Camera state is a cameraOn flag that is checked before it changes, so start and stop each notify
 * once per transition. create, startPreview and resumePreview lead into startCamera; stopPreview,
 * releaseCamera and release lead into stopCamera. Every listener event is posted to the main
 * looper and reads the listener field only when it runs. The setter aliases forward to one
 * listener field or one beauty merge. frontCamera starts from the render info, and switchCamera
 * flips it.
 */
package com.bralefen.video_render.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.video_render.DisplayMode;
import com.bralefen.video_render.RenderItemInfo;
import com.bralefen.video_render.base.IBaseCameraControl;
import com.bralefen.video_render.engine.TargetScreenSurface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The local camera preview with FaceUnity beauty. Part of the stand-in renderer: no camera is opened and nothing is
 * drawn; the widget keeps the camera and beauty state, and reports the preview as started (with its first frame)
 * and stopped through its listener. The camera starts when the engine creates the widget.
 */
public class LiveCameraEffectWidget extends BaseWidget implements IBaseCameraControl {
    /**
     * Main-thread handler behind notifyListener and the switch callback, so events arrive
     * asynchronously even when the call is made on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RenderItemInfo renderInfo;
    private final Map<String, Float> beautyParams = new HashMap<>();
    /**
     * Held weakly so the widget does not keep the Activity alive.
     */
    private WeakReference<Activity> activityRef;
    private LiveWidgetListener listener;
    private boolean frontCamera;
    private boolean cameraOn;

    public LiveCameraEffectWidget(boolean needsUpdate, RenderItemInfo renderInfo, boolean visible, boolean enabled, int zOrder) {
        super(needsUpdate, visible, enabled, zOrder);
        this.renderInfo = renderInfo;
        // Copied once: later changes to renderInfo.frontCamera do not reach the widget.
        this.frontCamera = renderInfo.frontCamera;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void attachActivity(Activity activity) {
        setActivity(activity);
    }

    public void setWidgetListener(LiveWidgetListener listener) {
        this.listener = listener;
    }

    public void setListener(LiveWidgetListener listener) {
        setWidgetListener(listener);
    }

    public void addListener(LiveWidgetListener listener) {
        setWidgetListener(listener);
    }

    public void registerListener(LiveWidgetListener listener) {
        setWidgetListener(listener);
    }

    public void unregisterListener() {
        setWidgetListener(null);
    }

    @Override
    public boolean create() {
        super.create();
        // Base create sets ready first. prepare also calls create while not ready, so a widget
        // that is released and then drawn again restarts its camera and reports onStarted again.
        startCamera();
        return true;
    }

    @Override
    public void layout(TargetScreenSurface surface, Rect rect, DisplayMode mode) {
        // The new rect is compared with the previous one before super.layout overwrites it. A
        // first layout from the empty 0 x 0 rect to 720 x 1280 notifies; the same size at another
        // origin does not.
        boolean resized = rect.width() != this.rect.width() || rect.height() != this.rect.height();
        super.layout(surface, rect, mode);
        if (resized) {
            final int width = rect.width();
            final int height = rect.height();
            notifyListener(l -> l.onSizeChanged(width, height));
        }
    }

    /**
     * Does nothing while the camera is on.
     */
    @Override
    public void startCamera() {
        if (cameraOn) {
            return;
        }
        cameraOn = true;
        // Both events are posted in one runnable, with extra passed as null.
        notifyListener(l -> {
            l.onStarted(renderInfo.uid, null);
            l.onFirstFrameRendered(renderInfo.uid, null, renderInfo.renderType);
        });
    }

    public void startPreview(TargetScreenSurface surface, boolean mirrored) {
        // Mirroring is set on the given target even when the camera is already on; in that case no
        // events follow.
        surface.setMirrored(mirrored);
        startCamera();
    }

    public void resumePreview() {
        startCamera();
    }

    /**
     * Does nothing while the camera is off.
     */
    @Override
    public void stopCamera() {
        if (!cameraOn) {
            return;
        }
        cameraOn = false;
        notifyListener(l -> l.onStopped(renderInfo.uid, null));
    }

    public void stopPreview() {
        stopCamera();
    }

    public void releaseCamera() {
        stopCamera();
    }

    @Override
    public void switchCamera(IBaseCameraControl.ISwitchCamemaListener switchListener) {
        // Only the flag flips; no stop or start events are sent. The completion callback is posted
        // to the main thread after the flip.
        frontCamera = !frontCamera;
        if (switchListener != null) {
            handler.post(switchListener::onSwitchComplete);
        }
    }

    public void switchCamera() {
        switchCamera(null);
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Values are merged into the current beauty parameters by name; a null map changes nothing.
     */
    public void setBeautyParams(Map<String, Float> params) {
        if (params != null) {
            // putAll overwrites same-named values and keeps the rest, so {a=0.5} followed by
            // {a=0.7, b=0.3} leaves a=0.7 and b=0.3.
            beautyParams.putAll(params);
        }
    }

    public void updateBeautyParams(Map<String, Float> params) {
        setBeautyParams(params);
    }

    public void updateFaceBeauty(Map<String, Float> params) {
        setBeautyParams(params);
    }

    public void setEffectParams(Map<String, Float> params) {
        setBeautyParams(params);
    }

    @Override
    public void release() {
        // Stopping first posts onStopped while the listener is still set; the base release then
        // clears ready.
        stopCamera();
        super.release();
    }

    private interface ListenerCall {
        void call(LiveWidgetListener listener);
    }

    private void notifyListener(final ListenerCall call) {
        handler.post(() -> {
            // The listener is read when the runnable runs, not when it is posted, so calling
            // unregisterListener before then suppresses the event.
            LiveWidgetListener l = listener;
            if (l != null) {
                call.call(l);
            }
        });
    }
}
