/*
 * Wraps the legacy android.hardware.Camera API. openCamera opens the first camera with the chosen
 * facing, or the default camera, and picks a supported preview size. It fixes NV21 format at 15
 * fps and starts the preview on a SurfaceTexture. When a frame callback is given, each preview
 * frame goes through it and then back to the camera through a single reusable buffer.
 * setScreenAngle recomputes the display orientation and the display size, and setFrontFacing
 * affects only the next openCamera.
 */
package com.bralefen.video_render.manager;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleCamera {
    /**
     * Filled with the opened camera's info only when a camera with the chosen facing is found.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * Display size is the preview size turned by the display orientation; the defaults match
     * 1280x720 shown at 90 degrees.
     */
    private int displayWidth = 720;
    private int displayHeight = 1280;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int displayOrientation = 90;
    /**
     * Written by calculateDisplayRotation.
     */
    private int previewRotation = 0;
    private Camera camera = null;
    /**
     * True when displayOrientation is 90 or 270, that is, when display width and height are the
     * preview's swapped.
     */
    private boolean sizeSwapped = true;
    private LiveCameraManagerCallback cameraCallback;
    private SimpleCapYuvCb frameCallback = null;
    /**
     * Runs for each preview frame. If the frame callback returns a non-null array, that array is
     * queued back to the camera in place of the original.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        private boolean started = false;
        private long startTime = 0L;

        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            long now = System.currentTimeMillis();
            if (!this.started) {
                this.startTime = now;
                this.started = true;
            }

            if (SimpleCamera.this.frameCallback != null) {
                byte[] processed = SimpleCamera.this.frameCallback.processFrame(data, SimpleCamera.this.previewWidth, SimpleCamera.this.previewHeight, now);
                if (processed != null) {
                    data = processed;
                }
            }

            // With setPreviewCallbackWithBuffer, the camera delivers frames only while a buffer is
            // queued, and only one buffer is allocated, so skipping this stops further frames.
            SimpleCamera.this.recycleBuffer(data);
        }
    };
    private int frameCounter = 0;
    SimpleListFrameCtrl frameCtrl = null;

    public interface SimpleCapYuvCb {
        byte[] processFrame(byte[] data, int width, int height, long timestamp);
    }

    /**
     * Detaches the callback before stopping and releasing. Nulling the field turns later release
     * calls into no-ops and makes recycleBuffer ignore frames.
     */
    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback((Camera.PreviewCallback) null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Example: a 1280x720 preview at 90 or 270 degrees gives a 720x1280 display; at 0 or 180
     * degrees the display equals the preview.
     */
    private void updateDisplaySize() {
        this.displayWidth = this.previewWidth;
        this.displayHeight = this.previewHeight;
        if (this.displayOrientation == 90 || this.displayOrientation == 270) {
            this.displayWidth = this.previewHeight;
            this.displayHeight = this.previewWidth;
            this.sizeSwapped = true;
        } else {
            this.sizeSwapped = false;
        }

    }

    public boolean isFrontFacing() {
        return this.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Drops the buffer once the camera has been released.
     */
    public void recycleBuffer(byte[] data) {
        if (this.camera == null) {
            return;
        }
        camera.addCallbackBuffer(data);
        if (++this.frameCounter == 1) {
            this.frameCounter = 0;
        }
    }

    public int setPreviewFrameRates(List<Integer> frameRates) {
        return 0;
    }

    public int setVideoSizes(List<Camera.Size> sizes) {
        return 0;
    }

    public int calculateDisplayRotation(int cameraId, int screenAngle) {
        int rotation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Example: a front camera with sensor orientation 270 at screen angle 90 gives
        // previewRotation (270+90)%360=0 and rotation 0. A back camera with orientation 90 at
        // angle 0 gives (90-0+360)%360=90; the +360 keeps the value non-negative before the
        // modulo.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front camera preview is mirrored, so the rotation is inverted
            this.previewRotation = (info.orientation + screenAngle) % 360;
            rotation = (360 - this.previewRotation) % 360;
        } else {
            rotation = (info.orientation - screenAngle + 360) % 360;
            this.previewRotation = rotation;
        }
        Log.i("SimpleCamera",
                "20151112 cameraId " + cameraId + " screenangle " + screenAngle + " info orientation " + info.orientation
                + " previewrotate " + rotation);
        return rotation;
    }

    /**
     * Replaces the requested width and height with the best supported size. Returns 0 on success
     * and -1 if the surface cannot be attached, in which case the camera is released. Throws if no
     * camera opens.
     */
    public int openCamera(SurfaceTexture surface, int width, int height, SimpleCapYuvCb callback) {
        this.frameCallback = callback;
        previewWidth = width;
        previewHeight = height;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // Uses the first camera whose facing matches cameraFacing.
        for (int i = 0; i < cameraCount; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == this.cameraFacing) {
                this.camera = Camera.open(i);
                Camera.getCameraInfo(i, this.cameraInfo);
                break;
            }
        }

        // Camera.open() with no argument opens the first back-facing camera, and gives null if
        // there is none.
        if (this.camera == null) {
            this.camera = Camera.open();
        }

        if (this.camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        Camera.Parameters parameters = this.camera.getParameters();
        SimpleCameraUtils.INSTANCE.initParameters(parameters);
        // size[0] is the chosen width and size[1] the chosen height; the buffer size below depends
        // on both.
        int[] size = SimpleCameraUtils.INSTANCE.findBestPreviewSize(parameters, this.previewWidth, this.previewHeight);
        this.previewWidth = size[0];
        this.previewHeight = size[1];
        this.setVideoSizes(parameters.getSupportedVideoSizes());
        this.setPreviewFrameRates(parameters.getSupportedPreviewFrameRates());
        // Frame rate and NV21 format are set whatever the supported lists hold.
        parameters.setPreviewFrameRate(15);
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }

        this.camera.setDisplayOrientation(this.displayOrientation);
        // Recomputes the display size from the chosen preview size under the current orientation.
        this.updateDisplaySize();
        this.camera.setParameters(parameters);
        if (this.frameCallback != null) {
            this.frameCtrl = new SimpleListFrameCtrl();
            // NV21 uses 12 bits per pixel, so 1280x720 needs 1280*720*12/8 = 1,382,400 bytes per
            // buffer.
            int bufferSize = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
            bufferSize = this.previewWidth * this.previewHeight * bufferSize / 8;
            // Clears any earlier callback before installing previewCallback.
            this.camera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) null);
            this.camera.setPreviewCallbackWithBuffer(this.previewCallback);
            // The count here must match the loop bound below, or getBuffer reads past the list.
            this.frameCtrl.allocateBuffers(1, bufferSize);

            for (int i = 0; i < 1; ++i) {
                this.camera.addCallbackBuffer(this.frameCtrl.getBuffer(i));
            }
        } else {
            this.camera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) null);
        }

        // On failure the method returns before startPreview, and cameraCallback is not notified.
        try {
            this.camera.setPreviewTexture(surface);
        } catch (IOException e) {
            releaseCamera();
            return -1;
        }

        this.camera.startPreview();
        // Success is reported only after the preview has started.
        if (cameraCallback != null) {
            cameraCallback.onOpenCameraSuccess();
        }
        return 0;
    }

    public void closeCamera() {
        releaseCamera();
    }

    /**
     * Changes only which camera the next openCamera picks; an open camera is not switched.
     */
    public void setFrontFacing(boolean isFront) {
        if (isFront) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }

    public void setCameraCallback(LiveCameraManagerCallback callback) {
        this.cameraCallback = callback;
    }

    /**
     * Applies the new orientation to an open camera, and recomputes the display size either way.
     */
    public void setScreenAngle(int angle) {
        displayOrientation = calculateDisplayRotation(cameraFacing, angle);
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
        updateDisplaySize();
    }

    /**
     * Owns the preallocated byte arrays queued to the camera, and keeps them referenced in its
     * list.
     */
    public class SimpleListFrameCtrl {
        private final String tag = "ListFrameCtrl";
        private List<SimpleFrameInfo> frames = null;

        class SimpleFrameInfo {
            byte[] data;
        }

        public SimpleListFrameCtrl() {
        }

        /**
         * Replaces any earlier list with count new arrays of the given size and returns 0.
         */
        public int allocateBuffers(int count, int size) {
            this.frames = new ArrayList();
            if (this.frames == null) {
                return -1;
            }

            for (int i = 0; i < count; ++i) {
                SimpleFrameInfo frame = new SimpleFrameInfo();
                frame.data = new byte[size];
                if (frame.data == null) {
                    return -1;
                }

                this.frames.add(frame);
            }

            return 0;
        }

        /**
         * Gives null when the list is empty. It throws if called before allocateBuffers or with an
         * index outside the list.
         */
        public byte[] getBuffer(int index) {
            return this.frames.size() <= 0 ? null : this.frames.get(index).data;
        }
    }
}
