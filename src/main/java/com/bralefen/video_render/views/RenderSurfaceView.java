/*
 * Keeps a TargetScreenSurface in step with a SurfaceView's holder. The view registers itself as
 * the holder's callback. Each create or change stores the holder's Surface with a size, and
 * destroy clears the target to null and 0 x 0.
 */
package com.bralefen.video_render.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bralefen.video_render.engine.TargetScreenSurface;

/**
 * A SurfaceView that the render engine uses as a target screen surface; its target exists from construction and
 * follows the holder's surface.
 */
public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final TargetScreenSurface targetSurface = new TargetScreenSurface();

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public TargetScreenSurface getTargetSurface() {
        return targetSurface;
    }

    public TargetScreenSurface getTargetScreenSurface() {
        return getTargetSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // At creation the view's own width and height are used. surfaceChanged, which the holder
        // calls after creation, then stores the holder's size.
        targetSurface.setSurface(holder.getSurface(), getWidth(), getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        targetSurface.setSurface(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the surface detaches the target from its output. The mirrored flag is left as
        // it was.
        targetSurface.setSurface(null, 0, 0);
    }
}
