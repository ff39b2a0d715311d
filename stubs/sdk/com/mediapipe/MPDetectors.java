// Stand-in for the MediaPipe wrapper's MPDetectors (face mesh and hands graphs on the GPU): the graphs open and close
// and take frames, releasing each at once, and detect nothing, as no MediaPipe runtime is here.
package com.mediapipe;

import android.content.Context;

import com.google.mediapipe.framework.AppTextureFrame;

public class MPDetectors {
    private final Graph faceMesh = new Graph(468);
    private final Graph hands = new Graph(21);

    /**
     * maxNumHands is ignored, and getLandmarks always returns 0, so no hands are ever reported
     * whatever the limit.
     */
    public MPDetectors(int maxNumHands) {
    }

    public int openFaceMesh(Context context, long eglContext, boolean useRefine) {
        return faceMesh.open(context);
    }

    public void closeFaceMesh() {
        faceMesh.opened = false;
    }

    public void releaseFaceMesh() {
        closeFaceMesh();
    }

    public MPUtils.TextureFrameInterface getFaceMeshTextureFrameInterface() {
        return faceMesh;
    }

    public MPUtils.LandmarksInterface getFaceMeshLandmarksInterface() {
        return faceMesh;
    }

    public int openHands(Context context, long eglContext) {
        return hands.open(context);
    }

    public void closeHands() {
        hands.opened = false;
    }

    public void releaseHands() {
        closeHands();
    }

    public MPUtils.TextureFrameInterface getHandsTextureFrameInterface() {
        return hands;
    }

    public MPUtils.LandmarksInterface getHandsLandmarksInterface() {
        return hands;
    }

    private static class Graph implements MPUtils.TextureFrameInterface, MPUtils.LandmarksInterface {
        private final int landmarksSize;
        private volatile boolean opened;

        Graph(int landmarksSize) {
            this.landmarksSize = landmarksSize;
        }

        int open(Context context) {
            if (context == null) {
                return -1;
            }
            opened = true;
            return 0;
        }

        @Override
        public boolean isTracking() {
            return false;
        }

        @Override
        public void onNewFrame(AppTextureFrame frame) {
            frame.release();
        }

        @Override
        public int getLandmarksSize() {
            return landmarksSize;
        }

        @Override
        public int getLandmarks(long timestamp, float[] landmarks, int[] ids, String[] labels, int options) {
            return 0;
        }
    }
}
