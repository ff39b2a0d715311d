/*
 * Wraps a texture-to-texture effect renderer as a MakeupRender. The constructor only stores the
 * model, license and composer settings, onInitEffect builds the RenderManager from them,
 * onDrawEffect sends each source texture through it into the target texture, and onReleaseEffect
 * frees it. mRenderManager is the shared state: it is null before init, after release and after
 * any failed init step. setFilter and updateComposerNodes do nothing while it is null, so they
 * take effect only between a successful onInitEffect and onReleaseEffect.
 */
package com.bribenor.Effect.EffectRender;

import android.content.Context;
import android.opengl.Matrix;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.nativecore.utils.LogDebug;
import com.bribenor.Pipeline.PipelineUtils;
import com.bribenor.Utils.BaseUtils;

import java.lang.ref.WeakReference;

public class BDMakeupRender extends MakeupRender {
    private static final String TAG = "bribenor.Effect.BDMakeupRender";
    private RenderManager mRenderManager;
    /**
     * Held weakly so this renderer does not keep the Context alive; it is read only once, inside
     * onInitEffect.
     */
    private final WeakReference<Context> mWeakContext;
    private final String mModelPath;
    private final String mLicensePath;
    private final String mComposerPath;
    private final String[] mComposerNodes;

    public BDMakeupRender(Context context, String modelPath, String licensePath, String composerPath, String[] composerNodes, PipelineUtils.DetectorsInterface detectors, BaseUtils.OnErrorListener listener) {
        super(detectors, listener);
        mWeakContext = new WeakReference<>(context);
        mModelPath = modelPath;
        mLicensePath = licensePath;
        mComposerPath = composerPath;
        mComposerNodes = composerNodes;
    }

    /**
     * Adds sensor and display rotation and rounds to the nearest multiple of 90 by adding 45
     * before integer division. For example, 90 + 180 = 270 gives 315 / 90 * 90 = 270, and 270 + 90
     * gives 405 / 90 * 90 = 360, which % 360 turns to 0. A negative sum can leave a negative
     * remainder, which falls to the default of no rotation.
     */
    private BytedEffectConstants.Rotation getRotation(BaseUtils.SourceSurface source) {
        int orientation = source.senserOrientation + source.displayRotation;
        int rotation = (orientation + 45) / 90 * 90;
        rotation %= 360;
        switch (rotation) {
            case 0:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
            case 90:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
            case 180:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
            case 270:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
            default:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
        }
    }

    @Override
    protected boolean renderToTexture() {
        return true;
    }

    @Override
    protected int errorType() {
        return 2;
    }

    @Override
    protected int onInitEffect() {
        // The null check makes repeated calls a no-op once init has succeeded. Each failing step
        // releases the half-built manager and returns -2, which leaves the field null so a later
        // call starts over from init.
        if (mRenderManager == null) {
            mRenderManager = new RenderManager();
            int ret = mRenderManager.init(mWeakContext.get(), mModelPath, mLicensePath);
            if (ret != 0) {
                LogDebug.e(TAG, "mRenderManager.init() Error! ret = " + ret);
                onReleaseEffect();
                return -2;
            }

            ret = mRenderManager.setComposer(mComposerPath);
            if (ret != 0) {
                LogDebug.e(TAG, "mRenderManager.setComposer() Error! ret = " + ret);
                onReleaseEffect();
                return -2;
            }

            ret = mRenderManager.setComposerNodes(mComposerNodes);
            if (ret != 0) {
                LogDebug.e(TAG, "mRenderManager.setComposerNodes() Error! ret = " + ret);
                onReleaseEffect();
                return -2;
            }
        }
        return 0;
    }

    @Override
    protected void getTextureMatrix(float[] matrix) {
        // In the column-major matrix, element 5 is the y scale and element 13 the y offset, so
        // this maps texture y to 1 - y: a vertical flip with x unchanged.
        Matrix.setIdentityM(matrix, 0);
        matrix[5] = -1;
        matrix[13] = 1;
    }

    @Override
    protected int onDrawEffect(BaseUtils.SourceSurface source, BaseUtils.TargetSurface target) {
        if (mRenderManager == null) {
            return -3;
        }

        if (source == null || target == null) {
            return -3;
        }

        // The result is written into target.texture; the method returns 0 on success and -3 for a
        // missing manager, a missing surface or failed processing.
        boolean ret = mRenderManager.processTexture(source.texture, target.texture,
                source.width, source.height, getRotation(source), source.timestamp);
        if (!ret) {
            return -3;
        }
        
        return 0;
    }

    @Override
    protected void onReleaseEffect() {
        if (mRenderManager != null) {
            mRenderManager.release();
            mRenderManager = null;
        }
    }

    public void setFilter(String filterPath, float intensity) {
        if (mRenderManager != null) {
            // The intensity is applied only after the filter path loads, so a failed load skips
            // the intensity update.
            boolean ret = mRenderManager.setFilter(filterPath);
            if (!ret) {
                LogDebug.e(TAG, "mRenderManager.setFilter() Error!");
                return;
            }
            ret = mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(),
                    intensity);
            if (!ret) {
                LogDebug.e(TAG, "mRenderManager.updateIntensity() Error!");
            }
        }
    }

    public void updateComposerNodes(String key, String node, float val) {
        if (mRenderManager != null) {
            int ret = mRenderManager.updateComposerNodes(key, node, val);
            if (ret != 0) {
                LogDebug.e(TAG, "mRenderManager.updateComposerNodes() Error! ret = " + ret);
            }
        }
    }
}
