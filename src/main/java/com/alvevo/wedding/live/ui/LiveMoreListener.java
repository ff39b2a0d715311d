package com.alvevo.wedding.live.ui;

/**
 * Menu actions for settings, sharing and flipping the camera.
 */
public interface LiveMoreListener {
    void onSettingsClick();
    void onShareClick();
    void onFlipCamera();
}
