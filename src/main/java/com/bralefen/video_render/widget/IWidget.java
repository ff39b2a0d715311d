/*
 * Contract for a renderable element on a TargetScreenSurface: readiness, visibility, enabled and
 * update queries; attaching and creating; layout with a rectangle and a DisplayMode; handling size
 * changes; drawing, preparing and releasing; type and z-order; and access to one or several source
 * surfaces, each possibly null.
 */
package com.bralefen.video_render.widget;

import android.graphics.Rect;

import com.bralefen.video_render.DisplayMode;
import com.bralefen.video_render.engine.TargetScreenSurface;
import com.bribenor.SourceBaseSurface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWidget {
    boolean isReady();

    boolean isVisible();

    boolean isEnabled();

    boolean needsUpdate();

    void attachSurface(@NotNull TargetScreenSurface surface);

    boolean create();

    void layout(@NotNull TargetScreenSurface surface, @NotNull Rect rect, @NotNull DisplayMode mode);

    boolean onSizeChanged(@NotNull TargetScreenSurface surface, int width, int height);

    @NotNull
    DisplayMode calculateDisplayMode(@NotNull TargetScreenSurface surface);

    void draw();

    void prepare();

    void release();

    int getType();

    int getZOrder();

    @Nullable
    SourceBaseSurface getSurface();

    @Nullable
    SourceBaseSurface[] getSurfaces();
}
