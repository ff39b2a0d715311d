/*
 * Notified when a render view's screen surface counts as created.
 */
package com.bralefen.video_render.views;

public interface ScreenSurfaceCreateListener {
    void onScreenSurfaceCreated();
}
