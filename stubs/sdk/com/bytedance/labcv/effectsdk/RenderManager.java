// Stand-in for ByteDance labcv effect SDK's RenderManager: the native effect engine and its licence check are not here,
// so init always fails (as with an invalid licence) and every later call reports that the engine is not initialised.
package com.bytedance.labcv.effectsdk;

import android.content.Context;

public class RenderManager {
    public static final int BEF_RESULT_FAIL = -1;
    public static final int BEF_RESULT_INVALID_LICENSE = -114;

    private boolean initialized;

    public int init(Context context, String modelPath, String licensePath) {
        initialized = false;
        return context == null ? BEF_RESULT_FAIL : BEF_RESULT_INVALID_LICENSE;
    }

    public int setComposer(String composerPath) {
        return initialized ? 0 : BEF_RESULT_FAIL;
    }

    public int setComposerNodes(String[] nodes) {
        return initialized ? 0 : BEF_RESULT_FAIL;
    }

    public int updateComposerNodes(String key, String node, float value) {
        return initialized ? 0 : BEF_RESULT_FAIL;
    }

    public boolean setFilter(String filterPath) {
        return initialized;
    }

    public boolean updateIntensity(int intensityType, float intensity) {
        return initialized;
    }

    public boolean processTexture(int srcTexture, int dstTexture, int width, int height,
                                  BytedEffectConstants.Rotation rotation, long timestamp) {
        return initialized;
    }

    public void release() {
        initialized = false;
    }
}
