/*
 * Starts, stops and switches a camera; switchCamera reports completion through onSwitchComplete.
 */
package com.bralefen.video_render.base;

/**
 * Camera control of a camera widget.
 */
public interface IBaseCameraControl {
    interface ISwitchCamemaListener {
        void onSwitchComplete();
    }

    void startCamera();

    void stopCamera();

    void switchCamera(ISwitchCamemaListener listener);

    boolean isFrontCamera();
}
