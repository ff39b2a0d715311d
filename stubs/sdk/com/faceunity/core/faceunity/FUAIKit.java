// Stand-in for FaceUnity's FUAIKit: the AI processors loaded and their settings are kept; with no native tracker here no
// face is ever tracked and the confidence score is 0.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.HashMap;
import java.util.Map;

public class FUAIKit {
    private static final FUAIKit instance = new FUAIKit();

    private final Map<FUAITypeEnum, String> processors = new HashMap<>();
    private int faceLandmarkQuality;
    private boolean detectSmallFace;

    public static FUAIKit getInstance() {
        return instance;
    }

    public synchronized void loadAIProcessor(String path, FUAITypeEnum type) {
        processors.put(type, path);
    }

    public synchronized void releaseAllAIProcessor() {
        processors.clear();
    }

    public void faceProcessorSetFaceLandmarkQuality(int quality) {
        faceLandmarkQuality = quality;
    }

    public void setFaceProcessorDetectSmallFace(boolean enable) {
        detectSmallFace = enable;
    }

    public float getFaceProcessorConfidenceScore(int faceIndex) {
        return 0f;
    }

    /**
     * The number of faces tracked in the last frame.
     */
    public int isTracking() {
        return 0;
    }
}
