package com.bralefen.video_render.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.TextureView;

import com.bralefen.video_render.engine.TargetScreenSurface;
import com.bralefen.video_render.engine.VideoRenderEngine;

/**
 * A TextureView that the render engine uses as a target screen surface. Its target exists from construction, so
 * widgets can be laid out on it at once; the screen surface counts as created once the view is attached.
 */
public class RenderTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final TargetScreenSurface targetSurface = new TargetScreenSurface();
    private ScreenSurfaceCreateListener screenSurfaceCreateListener;
    private boolean screenSurfaceCreated;
    private boolean keepSurface;
    private SurfaceTexture keptSurface;

    public RenderTextureView(Context context) {
        this(context, null);
    }

    public RenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public TargetScreenSurface getTargetSurface() {
        return targetSurface;
    }

    public TargetScreenSurface getTargetScreenSurface() {
        return getTargetSurface();
    }

    public TargetScreenSurface getScreenSurface() {
        return getTargetSurface();
    }

    public TargetScreenSurface getRenderTarget() {
        return getTargetSurface();
    }

    public Size getRenderSize() {
        return new Size(getWidth(), getHeight());
    }

    public Size getRenderConfig() {
        return getRenderSize();
    }

    /**
     * With true, the SurfaceTexture outlives the view's detachment, so the picture survives moving the view to
     * another parent.
     */
    public void setKeepSurface(boolean keepSurface) {
        this.keepSurface = keepSurface;
    }

    public void setMirrored(boolean mirrored) {
        targetSurface.setMirrored(mirrored);
    }

    /**
     * Called at once when the screen surface already exists.
     */
    public void setScreenSurfaceCreateListener(ScreenSurfaceCreateListener listener) {
        this.screenSurfaceCreateListener = listener;
        if (screenSurfaceCreated && listener != null) {
            listener.onScreenSurfaceCreated();
        }
    }

    /**
     * Removes and releases every widget laid out on this view, and the SurfaceTexture kept while it is detached.
     */
    public void release() {
        VideoRenderEngine.releaseTarget(targetSurface);
        if (keptSurface != null) {
            keptSurface.release();
            keptSurface = null;
        }
    }

    public void releaseRender() {
        release();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keptSurface != null) {
            setSurfaceTexture(keptSurface);
            keptSurface = null;
        }
        if (!screenSurfaceCreated) {
            screenSurfaceCreated = true;
            if (screenSurfaceCreateListener != null) {
                screenSurfaceCreateListener.onScreenSurfaceCreated();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        targetSurface.setSurface(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        targetSurface.setSurface(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (keepSurface) {
            keptSurface = surface;
            return false;
        }
        targetSurface.setSurface(null, 0, 0);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
