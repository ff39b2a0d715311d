/*
 * BaseWidget subclass built with three false flags; getWidgetType throws AbstractMethodError, and
 * getSurface executes throw null, which raises NullPointerException, so neither method returns.
 */
package com.bralefen.video_render.widget;

import com.bribenor.SourceBaseSurface;

import org.jetbrains.annotations.Nullable;

public final class FaceUWidget extends BaseWidget {
    protected int getWidgetType() {
        throw new AbstractMethodError();
    }

    @Override
    @Nullable
    public SourceBaseSurface getSurface() {
        throw null;
    }

    protected FaceUWidget() {
        super(false, false, false);
    }
}
