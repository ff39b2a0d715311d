/*
 * Feeds each detection framebuffer to two MediaPipe pipelines, hand tracking and face mesh, which
 * share one MPDetectors native object. Each detector opens its pipeline through init and registers
 * for EGL context events. It reopens after the context is recreated, releases when the context is
 * destroyed, and closes and reopens on a texture reset. Frames go out wrapped in MPTextureFrame,
 * which holds a reference on the framebuffer until the consumer has released it; a new frame is
 * sent only when the previous one is no longer in use. The hands detector also thins out frames
 * while it is not tracking.
 */
package com.bribenor.Detector;

import android.content.Context;

import com.google.mediapipe.framework.AppTextureFrame;
import com.google.mediapipe.framework.GlSyncToken;
import com.mediapipe.MPDetectors;
import com.mediapipe.MPUtils;
import com.nativecore.utils.LogDebug;
import com.bribenor.BaseGLRenderer;
import com.bribenor.Node.Framebuffers;

public class MPDetector implements DetectorUtils.OnDetectingTextureStateListener {
    private static final String TAG = "bribenor.Detector.MPDetector";
    /**
     * Shared by both inner detectors through MPDetector.this; each detector calls only its own
     * open, close and release methods on it.
     */
    private final MPDetectors mDetectors = new MPDetectors(3);
    private final HandsDetector mHandsDetector;
    private final FaceMeshDetector mFaceMeshDetector;

    public MPDetector(Context context, BaseGLRenderer renderer) {
        this.mHandsDetector = new HandsDetector(context, renderer);
        this.mFaceMeshDetector = new FaceMeshDetector(context, renderer);
    }

    public DetectorUtils.MPFaceMeshDetectorInterface getMPFaceMeshDetectorInterface() {
        return this.mFaceMeshDetector;
    }

    public DetectorUtils.MPHandsDetectorInterface getMPHandsDetectorInterface() {
        return this.mHandsDetector;
    }

    /**
     * Both detectors receive the same framebuffer and each wraps it in its own frame, so the
     * framebuffer's reference count rises once per detector that accepts it.
     */
    @Override
    public void onDetectingTextureAvailable(Framebuffers.Framebuffer texture) {
        this.mHandsDetector.onDetectingTextureAvailable(texture);
        this.mFaceMeshDetector.onDetectingTextureAvailable(texture);
    }

    @Override
    public void onDetectingTextureReset() {
        this.mHandsDetector.onDetectingTextureReset();
        this.mFaceMeshDetector.onDetectingTextureReset();
    }

    public void release() {
        this.mFaceMeshDetector.release();
        this.mHandsDetector.release();
    }

    /**
     * Adapts a framebuffer to MediaPipe's texture frame type. The using flag mirrors setInUse and
     * release calls and is guarded by its own lock, so getUsing reads a consistent value from the
     * feeding thread.
     */
    private static class MPTextureFrame extends AppTextureFrame {
        private final Object lock = new Object();
        private boolean using = false;
        private Framebuffers.Framebuffer texture;

        /**
         * Takes a reference on the framebuffer so it stays valid while MediaPipe reads it; the
         * reference is given back in release(boolean).
         */
        public MPTextureFrame(Framebuffers.Framebuffer texture) {
            super(texture.texture(), texture.width(), texture.height());
            this.texture = texture;
            texture.increaseRenferences();
            setTimestamp(this.texture.timestamp());
        }

        boolean getUsing() {
            synchronized (this.lock) {
                return this.using;
            }
        }

        /**
         * With gpuReleased true, the frame releases itself first, so waitUntilReleased does not
         * wait on a consumer whose context is already gone. With false, it blocks until the
         * consumer calls release. Only after that is the framebuffer reference dropped and the
         * field cleared, so the texture is not handed back while it is still being read.
         */
        void release(boolean gpuReleased) {
            if (gpuReleased) {
                release();
            }
            try {
                super.waitUntilReleased();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before rethrowing unchecked, since this method
                // declares no checked exception.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            this.texture.decreaseRenferences();
            this.texture = null;
        }

        @Override
        public void setInUse() {
            synchronized (this.lock) {
                this.using = true;
            }
            super.setInUse();
        }

        @Override
        public void release() {
            super.release();
            synchronized (this.lock) {
                this.using = false;
            }
        }

        @Override
        public void release(GlSyncToken syncToken) {
            super.release(syncToken);
            synchronized (this.lock) {
                this.using = false;
            }
        }
    }

    /**
     * Common lifecycle for one pipeline. mDetecting gates every callback: textures, resets and EGL
     * recreation act only between a successful init and a later close or unInit. mTextureFrame is
     * the single frame currently handed to the pipeline.
     */
    private abstract static class BaseMPDetector extends BaseGPUDetector implements BaseGLRenderer.OnEGLContextListener {
        private boolean mDetecting;
        private MPTextureFrame mTextureFrame;

        protected abstract MPUtils.TextureFrameInterface getTextureFrameInterface();

        protected abstract int openInternal();

        protected BaseMPDetector(Context context, BaseGLRenderer renderer) {
            super(context, renderer);
        }

        /**
         * Used when the EGL context is gone, so the frame is released without waiting for the
         * pipeline.
         */
        protected void releaseInternal() {
            if (this.mTextureFrame != null) {
                this.mTextureFrame.release(true);
                this.mTextureFrame = null;
            }
        }

        /**
         * Used while the context still lives; waits for the pipeline to release the current frame.
         */
        protected void closeInternal() {
            if (this.mTextureFrame != null) {
                this.mTextureFrame.release(false);
                this.mTextureFrame = null;
            }
        }

        /**
         * Order matters here. Native assets are set up before openInternal, and the EGL listener
         * is added only after a successful open, so a failed init leaves nothing registered.
         * Returns -1 on either failure and 0 on success.
         */
        protected int init(String assetsPath) {
            if (!MPUtils.initializeNativeAssetManager(this.mWeakContext.get(), assetsPath)) {
                LogDebug.e(MPDetector.TAG, "init() error!(!MPUtils.initializeNativeAssetManager())");
                return -1;
            } else if (openInternal() < 0) {
                return -1;
            } else {
                this.mDetecting = true;
                this.mRenderer.addOnEGLContextListener(this);
                return 0;
            }
        }

        /**
         * Reopens the pipeline against the new native context when detection was active; the
         * result of the reopen is not checked.
         */
        public void onCreateEglContext() {
            if (this.mDetecting) {
                openInternal();
            }
        }

        public void onDestroyEglContext() {
            releaseInternal();
        }

        public void onDetectingTextureAvailable(Framebuffers.Framebuffer texture) {
            if (texture != null && this.mDetecting) {
                MPUtils.TextureFrameInterface textureFrameInterface = getTextureFrameInterface();
                if (textureFrameInterface != null) {
                    onTexture(textureFrameInterface, texture);
                }
            }
        }

        /**
         * Closes and reopens the pipeline so it starts fresh, keeping detection enabled.
         */
        public void onDetectingTextureReset() {
            if (this.mDetecting) {
                closeInternal();
                openInternal();
            }
        }

        /**
         * Skips the texture while the previous frame is still in use, so at most one frame per
         * detector is in flight. Otherwise the old frame is waited on and its framebuffer
         * reference dropped before the new frame is built and passed to onNewFrame.
         */
        protected void onTexture(MPUtils.TextureFrameInterface textureFrameInterface, Framebuffers.Framebuffer texture) {
            if (this.mTextureFrame == null || !this.mTextureFrame.getUsing()) {
                if (this.mTextureFrame != null) {
                    this.mTextureFrame.release(false);
                    this.mTextureFrame = null;
                }
                this.mTextureFrame = new MPTextureFrame(texture);
                textureFrameInterface.onNewFrame(this.mTextureFrame);
                return;
            }
            LogDebug.i(MPDetector.TAG, "(mTextureFrame != null && mTextureFrame.getUsing())");
        }

        /**
         * Removing the listener and clearing mDetecting come first, so no EGL or texture callback
         * reopens the pipeline or sends a frame during teardown.
         */
        protected void unInit() {
            this.mRenderer.removeOnEGLContextListener(this);
            this.mDetecting = false;
            releaseInternal();
            super.unInit();
        }

        /**
         * Unlike unInit, this keeps the EGL listener registered, so a later context destruction
         * still releases the pipeline.
         */
        protected void close() {
            this.mDetecting = false;
            closeInternal();
        }
    }

    private class FaceMeshDetector extends BaseMPDetector implements DetectorUtils.MPFaceMeshDetectorInterface {
        /**
         * Read by openInternal, which runs on init, on reset and after EGL recreation, so the
         * refine choice survives each reopen.
         */
        private boolean mUseRefine;

        FaceMeshDetector(Context context, BaseGLRenderer renderer) {
            super(context, renderer);
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected MPUtils.TextureFrameInterface getTextureFrameInterface() {
            return MPDetector.this.mDetectors.getFaceMeshTextureFrameInterface();
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected int openInternal() {
            return MPDetector.this.mDetectors.openFaceMesh(this.mWeakContext.get(), this.mRenderer.getNativeContext(), this.mUseRefine);
        }

        /**
         * The native pipeline is released before the base class drops the pending frame.
         */
        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected void releaseInternal() {
            MPDetector.this.mDetectors.releaseFaceMesh();
            super.releaseInternal();
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected void closeInternal() {
            MPDetector.this.mDetectors.closeFaceMesh();
            super.closeInternal();
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPFaceMeshDetectorInterface
        public int openMPFaceMesh(String assetsPath, boolean useRefine, int options) {
            return open(options, () -> {
                // Stored before init because init calls openInternal, which passes this flag to
                // openFaceMesh.
                this.mUseRefine = useRefine;
                return FaceMeshDetector.this.init(assetsPath);
            });
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPFaceMeshDetectorInterface
        public void closeMPFaceMesh(int options) {
            close(options);
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPFaceMeshDetectorInterface
        public MPUtils.LandmarksInterface getMPFaceMeshLandmarksInterface() {
            return MPDetector.this.mDetectors.getFaceMeshLandmarksInterface();
        }
    }

    /**
     * mCount counts textures since the last one sent on, and is reset whenever the pipeline opens
     * successfully.
     */
    private class HandsDetector extends BaseMPDetector implements DetectorUtils.MPHandsDetectorInterface {
        private int mCount = 0;

        HandsDetector(Context context, BaseGLRenderer renderer) {
            super(context, renderer);
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected MPUtils.TextureFrameInterface getTextureFrameInterface() {
            return MPDetector.this.mDetectors.getHandsTextureFrameInterface();
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected int openInternal() {
            int ret = MPDetector.this.mDetectors.openHands(this.mWeakContext.get(), this.mRenderer.getNativeContext());
            if (ret == 0) {
                this.mCount = 0;
            }
            return ret;
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected void releaseInternal() {
            MPDetector.this.mDetectors.releaseHands();
            super.releaseInternal();
        }

        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected void closeInternal() {
            MPDetector.this.mDetectors.closeHands();
            super.closeInternal();
        }

        /**
         * Example: when not tracking, max is 7, so textures 1 to 6 are logged and skipped, and the
         * 7th is passed on and resets the count. While tracking, max is 1 and every texture goes
         * through, still subject to the in-use check in the base class.
         */
        @Override // com.bribenor.Detector.MPDetector.BaseMPDetector
        protected void onTexture(MPUtils.TextureFrameInterface textureFrameInterface, Framebuffers.Framebuffer texture) {
            int max = textureFrameInterface.isTracking() ? 1 : 7;
            int i = this.mCount + 1;
            this.mCount = i;
            if (i >= max) {
                this.mCount = 0;
                super.onTexture(textureFrameInterface, texture);
                return;
            }
            LogDebug.i(MPDetector.TAG, "mCount: " + this.mCount + " < " + max);
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPHandsDetectorInterface
        public int openMPHands(String assetsPath, int options) {
            return open(options, () -> HandsDetector.this.init(assetsPath));
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPHandsDetectorInterface
        public void closeMPHands(int options) {
            close(options);
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPHandsDetectorInterface
        public MPUtils.LandmarksInterface getMPHandsLandmarksInterface() {
            return MPDetector.this.mDetectors.getHandsLandmarksInterface();
        }

        @Override // com.bribenor.Detector.DetectorUtils.MPHandsDetectorInterface
        public String getMPGesture(boolean isLeftHand) {
            MPUtils.LandmarksInterface landmarksInterface = MPDetector.this.mDetectors.getHandsLandmarksInterface();
            // The buffer holds three floats per landmark, so indices 12–13 and 24–25 are the first
            // two values of landmarks 4 and 8.
            float[] landmarks = new float[(landmarksInterface.getLandmarksSize() * 3)];
            int handness = landmarksInterface.getLandmarks(-1L, landmarks, (int[]) null, (String[]) null, 2);
            // Masks the returned value down to bits 4 to 11 before comparing it with the fixed
            // cases below.
            int flag = handness & 0xFF0;
            // landmark coordinates are read, but no gesture is classified from them
            if (flag != 16) {
                if (flag != 208) {
                    if (flag == 224 || flag == 272) {
                        float x0 = landmarks[12];
                        float x1 = landmarks[24];
                        float y0 = landmarks[13];
                        float y1 = landmarks[25];
                    }
                } else {
                    float x0 = landmarks[12];
                    float x1 = landmarks[24];
                    float y0 = landmarks[13];
                    float y1 = landmarks[25];
                }
            } else {
                float x1 = landmarks[24];
                float y1 = landmarks[25];
            }
            return null;
        }
    }
}
