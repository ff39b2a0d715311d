package com.bribenor.Effect.EffectRender;

import android.opengl.Matrix;

import com.bribenor.Pipeline.PipelineUtils;
import com.bribenor.Utils.BaseUtils;

/**
 * Base of the beauty effects of the render pipeline: init, draw one source into a target, release. Errors are
 * reported with the effect's errorType.
 */
public abstract class MakeupRender {
    protected final PipelineUtils.DetectorsInterface mDetectors;
    protected final BaseUtils.OnErrorListener mErrorListener;

    protected MakeupRender(PipelineUtils.DetectorsInterface detectors, BaseUtils.OnErrorListener listener) {
        this.mDetectors = detectors;
        this.mErrorListener = listener;
    }

    /**
     * True when the effect draws into a texture of its own rather than onto the target.
     */
    protected abstract boolean renderToTexture();

    protected abstract int errorType();

    protected abstract int onInitEffect();

    protected abstract int onDrawEffect(BaseUtils.SourceSurface source, BaseUtils.TargetSurface target);

    protected abstract void onReleaseEffect();

    /**
     * The matrix applied to the effect's output texture coordinates; identity unless an effect flips them.
     */
    protected void getTextureMatrix(float[] matrix) {
        Matrix.setIdentityM(matrix, 0);
    }
}
