/*
 * Callback invoked when a camera has been opened successfully.
 */
package com.bralefen.video_render.manager;

public interface LiveCameraManagerCallback {
    void onOpenCameraSuccess();
}
