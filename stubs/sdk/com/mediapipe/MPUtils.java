// Stand-in for the MediaPipe wrapper's MPUtils: the asset manager set-up and the frame and landmark interfaces of a detector.
package com.mediapipe;

import android.content.Context;

import com.google.mediapipe.framework.AppTextureFrame;

public class MPUtils {
    public interface TextureFrameInterface {
        /**
         * True while the graph tracks what it looks for, so every frame should be sent.
         */
        boolean isTracking();

        void onNewFrame(AppTextureFrame frame);
    }

    public interface LandmarksInterface {
        int getLandmarksSize();

        /**
         * Fills landmarks with x, y, z per point and returns the result flags, 0 when nothing is detected.
         */
        int getLandmarks(long timestamp, float[] landmarks, int[] ids, String[] labels, int options);
    }

    /**
     * Returns false without a context or an assets path.
     */
    public static boolean initializeNativeAssetManager(Context context, String assetsPath) {
        return context != null && assetsPath != null;
    }
}
