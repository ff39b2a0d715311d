package com.bribenor.Utils;

/**
 * FaceUnity settings: the device level (higher levels get the finer beauty modes) and the face confidence score
 * from which the finest skin smoothing is used.
 */
public class FUConfig {
    public static int DEVICE_LEVEL = 1;
    public static final float FACE_CONFIDENCE_SCORE = 0.95f;
}
