/*
 * BaseWidget subclass built with three false flags; getWidgetType throws AbstractMethodError when
 * called.
 */
package com.bralefen.video_render.widget;

public final class GameWidget extends BaseWidget {
    protected int getWidgetType() {
        throw new AbstractMethodError();
    }

    protected GameWidget() {
        super(false, false, false);
    }
}
