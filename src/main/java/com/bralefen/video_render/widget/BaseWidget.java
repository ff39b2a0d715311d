/*
 * The flags and z-order are fixed at construction. The ready flag is set by create and cleared by
 * release. The target, rect and mode are overwritten by every layout. The engine calls
 * attachSurface and create on a widget's first add and layout on every add or update. draw goes
 * through prepare, which recreates the widget lazily when it is not ready. release frees whatever
 * getSurface returns. Subclasses extend this flow by overriding create, layout, release,
 * getSurface or getWidgetType.
 */
package com.bralefen.video_render.widget;

import android.graphics.Rect;

import com.bralefen.video_render.DisplayMode;
import com.bralefen.video_render.engine.TargetScreenSurface;
import com.bribenor.SourceBaseSurface;

/**
 * Base of the widgets the render engine lays out. Part of the stand-in renderer: a widget keeps its target, rect,
 * display mode and state, and draws nothing.
 */
public abstract class BaseWidget implements IWidget {
    private final boolean needsUpdate;
    private final boolean visible;
    private final boolean enabled;
    private final int zOrder;
    private boolean ready;
    protected TargetScreenSurface targetSurface;
    /**
     * The rect is final and layout copies values into it, so a caller can reuse the Rect it passed
     * without changing this widget.
     */
    protected final Rect rect = new Rect();
    /**
     * CLIP is the enum's only value, and calculateDisplayMode returns whatever layout last stored.
     */
    protected DisplayMode displayMode = DisplayMode.CLIP;

    protected BaseWidget(boolean needsUpdate, boolean visible, boolean enabled) {
        this(needsUpdate, visible, enabled, 0);
    }

    protected BaseWidget(boolean needsUpdate, boolean visible, boolean enabled, int zOrder) {
        this.needsUpdate = needsUpdate;
        this.visible = visible;
        this.enabled = enabled;
        this.zOrder = zOrder;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean needsUpdate() {
        return needsUpdate;
    }

    @Override
    public void attachSurface(TargetScreenSurface surface) {
        this.targetSurface = surface;
    }

    @Override
    public boolean create() {
        ready = true;
        return true;
    }

    @Override
    public void layout(TargetScreenSurface surface, Rect rect, DisplayMode mode) {
        this.targetSurface = surface;
        this.rect.set(rect);
        this.displayMode = mode;
    }

    /**
     * Fills the resized target, when it is this widget's own.
     */
    @Override
    public boolean onSizeChanged(TargetScreenSurface surface, int width, int height) {
        // This is an identity comparison: a resize of any other target is ignored and reported
        // with false.
        if (surface != targetSurface) {
            return false;
        }
        // The new rect starts at the origin and the current display mode is kept; for example, 720
        // x 1280 gives Rect(0, 0, 720, 1280).
        layout(surface, new Rect(0, 0, width, height), displayMode);
        return true;
    }

    @Override
    public DisplayMode calculateDisplayMode(TargetScreenSurface surface) {
        return displayMode;
    }

    /**
     * The stand-in renderer draws nothing.
     */
    @Override
    public void draw() {
        prepare();
    }

    @Override
    public void prepare() {
        // create runs only while not ready, so repeated draws create once until release clears the
        // flag again.
        ready = ready || create();
    }

    @Override
    public void release() {
        // The surface is released before ready is cleared. The base getSurface returns null, so at
        // this level nothing is freed.
        releaseSurface();
        ready = false;
    }

    protected void releaseSurface() {
        SourceBaseSurface surface = getSurface();
        if (surface != null) {
            surface.release();
        }
    }

    @Override
    public int getType() {
        return getWidgetType();
    }

    /**
     * 0 for a plain widget; each kind of widget names its own.
     */
    protected int getWidgetType() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return zOrder;
    }

    @Override
    public SourceBaseSurface getSurface() {
        return null;
    }

    @Override
    public SourceBaseSurface[] getSurfaces() {
        SourceBaseSurface surface = getSurface();
        // With no surface, callers get null rather than an empty array.
        return surface == null ? null : new SourceBaseSurface[]{surface};
    }
}
