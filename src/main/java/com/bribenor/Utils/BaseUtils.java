package com.bribenor.Utils;

/**
 * The texture surfaces an effect reads from and writes to, and the error listener of the effect pipeline.
 */
public class BaseUtils {
    public static class SourceSurface {
        public int texture;
        public int width;
        public int height;
        public int senserOrientation;
        public int displayRotation;
        public long timestamp;
    }

    public static class TargetSurface {
        public int texture;
        public int width;
        public int height;
    }

    public interface OnErrorListener {
        void onError(int errorType, int errorCode);
    }
}
