/*
 * Declares the contracts for face-mesh and hand detectors and for a texture listener. Detectors
 * are opened with an assets path and option bits and closed by those bits, and they expose their
 * landmarks. The listener hears when a detecting texture becomes available or is reset.
 */
package com.bribenor.Detector;

import com.bribenor.Node.Framebuffers;
import com.mediapipe.MPUtils;

public class DetectorUtils {
    public interface MPFaceMeshDetectorInterface {
        int openMPFaceMesh(String assetsPath, boolean useRefine, int options);

        void closeMPFaceMesh(int options);

        MPUtils.LandmarksInterface getMPFaceMeshLandmarksInterface();
    }

    public interface MPHandsDetectorInterface {
        int openMPHands(String assetsPath, int options);

        void closeMPHands(int options);

        MPUtils.LandmarksInterface getMPHandsLandmarksInterface();

        String getMPGesture(boolean isLeftHand);
    }

    public interface OnDetectingTextureStateListener {
        void onDetectingTextureAvailable(Framebuffers.Framebuffer texture);

        void onDetectingTextureReset();
    }
}
