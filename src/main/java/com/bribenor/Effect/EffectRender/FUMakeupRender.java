/*
 * Drives a face-beautification renderer as a MakeupRender. The constructor resolves the
 * face-processor and beautification bundle paths and builds one FaceBeauty with starting values.
 * onInitEffect loads the face processor and hands that FaceBeauty to the shared FURenderKit;
 * onDrawEffect renders each source texture and returns the output texture id; onReleaseEffect
 * frees the kit and all AI processors. setFilter and updateParamIntensity change that same
 * FaceBeauty, so they work before or after init. initFuLibrary registers the library through the
 * static gInited flag, skipping registration once the flag is set.
 */
package com.bribenor.Effect.EffectRender;

import android.content.Context;
import android.text.TextUtils;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FURenderManager;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.wrapper.faceunity;
import com.bribenor.Effect.EffectUtils;
import com.bribenor.Pipeline.PipelineUtils;
import com.bribenor.Utils.BaseUtils;
import com.bribenor.Utils.FUConfig;

import java.io.File;
import java.util.HashMap;

public class FUMakeupRender extends MakeupRender {
    /**
     * Shared by all instances; it is set only from the registration callback on code 200 and never
     * cleared.
     */
    private static boolean gInited;
    private FURenderKit mFURenderKit;
    private final FaceBeauty defaultFaceBeauty;
    private final HashMap <String, FaceBeautySetParamInterface> faceBeautySetMapping;
    private final FUAIKit mFUAIKit = FUAIKit.getInstance();
    private final String BUNDLE_AI_FACE;
    /**
     * May be null; trackStatus then skips the report.
     */
    private EffectUtils.OnTrackingListener mTrackingListener;

    /**
     * Returns gInited as it stands when registerFURender returns. If the callback has not run by
     * then, a first call can return false even when registration later succeeds. onFail leaves the
     * flag false, so the next call registers again.
     */
    public static boolean initFuLibrary(Context context, byte[] key) {
        if (!gInited) {
            FURenderManager.registerFURender(context, key, new OperateCallback() {
                @Override
                public void onSuccess(int i, String s) {
                    if (i == 200) {
                        gInited = true;
                    }
                }
                @Override
                public void onFail(int i, String s) {}
            });
        }

        return gInited;
    }

    public static void loadLibrary(String libPath) {
        faceunity.LoadConfig.loadLibrary(libPath);
    }

    /**
     * Switches four multi-mode properties to the listed modes; the constructor calls it only when
     * FUConfig.DEVICE_LEVEL > 1.
     */
    private static void setFaceBeautyPropertyMode(FaceBeauty faceBeauty) {
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
    }

    /**
     * @param resourcePath base directory of the bundles
     * @param flatLayout   if true and resourcePath is not empty, the bundles lie directly in resourcePath
     *                     instead of its "model" and "graphics" subdirectories
     */
    public FUMakeupRender(String resourcePath, boolean flatLayout, EffectUtils.OnTrackingListener trackingListener, PipelineUtils.DetectorsInterface detectors, BaseUtils.OnErrorListener listener) {
        super(detectors, listener);

        this.mTrackingListener = trackingListener;

        // Paths are joined by plain concatenation, so resourcePath must end with a separator:
        // "res/" gives "res/model/ai_face_processor_lite.bundle". With an empty resourcePath the
        // flag is ignored and the relative model and graphics paths stay.
        String modelPathFace = resourcePath + "model" + File.separator + "ai_face_processor_lite.bundle";
        String graphicsPathFace = resourcePath + "graphics" + File.separator + "face_beautification.bundle";
        if (flatLayout && !TextUtils.isEmpty(resourcePath)) {
            modelPathFace = resourcePath + "ai_face_processor_lite.bundle";
            graphicsPathFace = resourcePath + "face_beautification.bundle";
        }
        
        // Read by onInitEffect, which loads this bundle as the face processor.
        BUNDLE_AI_FACE = modelPathFace;

        FUBundleData bundleFaceBeauty = new FUBundleData(graphicsPathFace);
        defaultFaceBeauty = new FaceBeauty(bundleFaceBeauty);
        // Several of these starting values equal the defaultV entries in modelAttributeRange for
        // keys mapped to the same calls, such as setBlurIntensity(4.2) for blur_level and setColorIntensity(0.3) for color_level.
        defaultFaceBeauty.setFilterName("ziran1");
        // setFilter later replaces both the filter name and this intensity.
        defaultFaceBeauty.setFilterIntensity(0.4);
        // Blur type 2 is also what cheekFaceConfidenceScore picks below the confidence threshold,
        // so a low score at start changes nothing.
        defaultFaceBeauty.setBlurType(2);
        defaultFaceBeauty.setSharpenIntensity(0.2);
        defaultFaceBeauty.setColorIntensity(0.3);
        defaultFaceBeauty.setRedIntensity(0.3);
        defaultFaceBeauty.setBlurIntensity(4.2);
        defaultFaceBeauty.setFaceShapeIntensity(1.0);
        defaultFaceBeauty.setEyeEnlargingIntensityV2(0.4);
        defaultFaceBeauty.setCheekVIntensity(0.5);
        defaultFaceBeauty.setNoseIntensityV2(0.5);
        defaultFaceBeauty.setForHeadIntensityV2(0.3);
        defaultFaceBeauty.setMouthIntensityV2(0.4);
        defaultFaceBeauty.setChinIntensity(0.3);
        // The same DEVICE_LEVEL > 1 check also gates cheekFaceConfidenceScore in onDrawEffect and
        // mFUAIKit.setFaceProcessorDetectSmallFace(true) in onInitEffect.
        if (FUConfig.DEVICE_LEVEL > 1) {
            setFaceBeautyPropertyMode(defaultFaceBeauty);
        }

        // These method references are bound to defaultFaceBeauty, the instance passed to
        // mFURenderKit.setFaceBeauty in onInitEffect, so updates reach it whether or not the kit is
        // initialised. Every key here must also exist in modelAttributeRange, or
        // updateParamIntensity throws a NullPointerException.
        faceBeautySetMapping = new HashMap <String, FaceBeautySetParamInterface>() {
            {
                put("color_level", defaultFaceBeauty::setColorIntensity);
                put("blur_level", defaultFaceBeauty::setBlurIntensity);
                put("red_level", defaultFaceBeauty::setRedIntensity);
                put("sharpen", defaultFaceBeauty::setSharpenIntensity);
                put("eye_bright", defaultFaceBeauty::setEyeBrightIntensity);
                put("tooth_whiten", defaultFaceBeauty::setToothIntensity);
                put("remove_pouch_strength", defaultFaceBeauty::setRemovePouchIntensity);
                put("remove_nasolabial_folds_strength", defaultFaceBeauty::setRemoveLawPatternIntensity);
                put("face_shape_level", defaultFaceBeauty::setFaceShapeIntensity);
                put("cheek_thinning", defaultFaceBeauty::setCheekThinningIntensity);
                put("cheek_v", defaultFaceBeauty::setCheekVIntensity);
                put("cheek_narrow", defaultFaceBeauty::setCheekNarrowIntensity);
                put("cheek_short", defaultFaceBeauty::setCheekShortIntensity);
                put("cheek_small", defaultFaceBeauty::setCheekSmallIntensity);
                put("intensity_cheekbones", defaultFaceBeauty::setCheekBonesIntensity);
                put("intensity_lower_jaw", defaultFaceBeauty::setLowerJawIntensity);
                put("eye_enlarging", defaultFaceBeauty::setEyeEnlargingIntensity);
                put("intensity_eye_circle", defaultFaceBeauty::setEyeCircleIntensity);
                put("intensity_chin", defaultFaceBeauty::setChinIntensity);
                put("intensity_forehead", defaultFaceBeauty::setForHeadIntensity);
                put("intensity_nose", defaultFaceBeauty::setNoseIntensity);
                put("intensity_mouth", defaultFaceBeauty::setMouthIntensity);
                put("intensity_canthus", defaultFaceBeauty::setCanthusIntensity);
                put("intensity_eye_space", defaultFaceBeauty::setEyeSpaceIntensity);
                put("intensity_eye_rotate", defaultFaceBeauty::setEyeRotateIntensity);
                put("intensity_long_nose", defaultFaceBeauty::setLongNoseIntensity);
                put("intensity_philtrum", defaultFaceBeauty::setPhiltrumIntensity);
                put("intensity_smile", defaultFaceBeauty::setSmileIntensity);
            }
        };
    }

    private void trackStatus() {
        // Called once per frame from onDrawEffect after its null check on mFURenderKit. A non-zero
        // tracking count is reported as true, so the listener hears every frame, not only changes.
        int count = mFURenderKit.getFUAIController().isTracking();
        if (mTrackingListener != null) {
            mTrackingListener.onTrackingFace(count != 0);
        }
    }

    /**
     * At or above FUConfig.FACE_CONFIDENCE_SCORE the level moves to 3 with true, and below it to 2
     * with false. The calls happen only when getBlurType() reports a different level, so a steady score
     * makes none.
     */
    private void cheekFaceConfidenceScore() {
        // Only the score for face index 0 is used.
        if (mFUAIKit.getFaceProcessorConfidenceScore(0) >= FUConfig.FACE_CONFIDENCE_SCORE) {
            if (mFURenderKit != null && mFURenderKit.getFaceBeauty() != null) {
                if (mFURenderKit.getFaceBeauty().getBlurType() != 3) {
                    mFURenderKit.getFaceBeauty().setBlurType(3);
                    mFURenderKit.getFaceBeauty().setEnableBlurUseMask(true);
                }
            }
        } else {
            if (mFURenderKit != null && mFURenderKit.getFaceBeauty() != null) {
                if (mFURenderKit.getFaceBeauty().getBlurType() != 2) {
                    mFURenderKit.getFaceBeauty().setBlurType(2);
                    mFURenderKit.getFaceBeauty().setEnableBlurUseMask(false);
                }
            }
        }
    }

    @Override
    protected boolean renderToTexture() {
        return true;
    }

    @Override
    protected int errorType() {
        return 3;
    }

    /**
     * Rounds the summed sensor and display rotation to the nearest multiple of 90 and wraps it.
     * For example, 270 + 90 = 360 gives 405 / 90 * 90 % 360 = 0. The result goes to the kit as
     * degrees, not as an enum.
     */
    private int getInputOrientation(BaseUtils.SourceSurface source) {
        int orientation = source.senserOrientation + source.displayRotation;
        return (orientation + 45) / 90 * 90 % 360;
    }

    @Override
    protected int onDrawEffect(BaseUtils.SourceSurface source, BaseUtils.TargetSurface target) {
        if (mFURenderKit == null) {
            return -3;
        }

        if (source == null) {
            return -3;
        }
        // Runs before rendering, so any blur-type change is already in place when renderWithInput
        // is called.
        if (FUConfig.DEVICE_LEVEL > 1) {
            cheekFaceConfidenceScore();
        }
        trackStatus();

        FURenderInputData inputData = new FURenderInputData(source.width, source.height);
        inputData.setTexture(new FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE, source.texture));

        inputData.getRenderConfig().setExternalInputType(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO);
        inputData.getRenderConfig().setInputOrientation(getInputOrientation(source));
        inputData.getRenderConfig().setInputTextureMatrix(FUTransformMatrixEnum.CCROT0);
        inputData.getRenderConfig().setInputBufferMatrix(FUTransformMatrixEnum.CCROT0);

        FURenderOutputData outputData = mFURenderKit.renderWithInput(inputData);

        // Returns a texture id rather than a status code. That is the rendered texture when the
        // kit gives one with a positive id, otherwise the source texture, so a render without
        // output passes the frame through.
        if (outputData.getTexture() != null && outputData.getTexture().getTexId() > 0) {
            return outputData.getTexture().getTexId();
        } else {
            return source.texture;
        }
    }

    @Override
    protected int onInitEffect() {
        // The AI processor load and the landmark quality setting run on every call, while the null
        // check below creates the render kit only once. The method always returns 0.
        mFUAIKit.loadAIProcessor(BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        mFUAIKit.faceProcessorSetFaceLandmarkQuality(FUConfig.DEVICE_LEVEL);
        if (FUConfig.DEVICE_LEVEL > 1) {
            mFUAIKit.setFaceProcessorDetectSmallFace(true);
        }

        if (mFURenderKit == null) {
            mFURenderKit = FURenderKit.getInstance();
            // Binding defaultFaceBeauty here is what lets setFilter and the faceBeautySetMapping
            // setters change the live render.
            mFURenderKit.setFaceBeauty(defaultFaceBeauty);
        }
        return 0;
    }

    @Override
    protected void onReleaseEffect() {
        // The AI processors are released even when the kit is already null, so a second call still
        // reaches releaseAllAIProcessor.
        if (mFURenderKit != null) {
            mFURenderKit.release();
            mFURenderKit = null;
        }
        mFUAIKit.releaseAllAIProcessor();
    }

    public void setFilter(String filterName, double filterValue) {
        // Writes straight to defaultFaceBeauty with no init check.
        defaultFaceBeauty.setFilterName(filterName);
        defaultFaceBeauty.setFilterIntensity(filterValue);
    }

    /**
     * Maps a normalised value linearly into the key's range. For example, blur_level with param
     * 0.7 gives 0.0 + (6.0 - 0.0) * 0.7 = 4.2. Values outside 0 to 1 are not clamped.
     */
    private double getValue(double param, ModelAttributeData data) {
        return data.minRange + (data.maxRange - data.minRange) * param;
    }

    /**
     * Keys missing from faceBeautySetMapping are ignored without any log, and that includes
     * cheek_long and cheek_circle, which only modelAttributeRange lists.
     */
    public void updateParamIntensity(String property, double param) {
        if (faceBeautySetMapping.containsKey(property)) {
            faceBeautySetMapping.get(property).setValue(getValue(param, modelAttributeRange.get(property)));
        }
    }

    /**
     * Lets each map entry hold a FaceBeauty setter bound to defaultFaceBeauty that takes a double.
     */
    private interface FaceBeautySetParamInterface {
        void setValue(double param);
    }

    /**
     * Holds defaultV, minRange and maxRange for one key; getValue reads only the two range fields.
     */
    private static class ModelAttributeData {
        double defaultV;
        double minRange;
        double maxRange;

        public ModelAttributeData(double defaultV, double minRange, double maxRange) {
            this.defaultV = defaultV;
            this.minRange = minRange;
            this.maxRange = maxRange;
        }
    }

    /**
     * Per-key ranges for getValue. Every range here starts at 0.0 and ends at 1.0, except
     * blur_level, which reaches 6.0.
     */
    public final HashMap<String, ModelAttributeData> modelAttributeRange = new HashMap<String, ModelAttributeData>() {
        {
            put("color_level", new ModelAttributeData(0.3, 0.0, 1.0));
            put("blur_level", new ModelAttributeData(4.2, 0.0, 6.0));
            put("red_level", new ModelAttributeData(0.3, 0.0, 1.0));
            put("sharpen", new ModelAttributeData(0.2, 0.0, 1.0));
            put("eye_bright", new ModelAttributeData(0.0, 0.0, 1.0));
            put("tooth_whiten", new ModelAttributeData(0.0, 0.0, 1.0));
            put("remove_pouch_strength", new ModelAttributeData(0.0, 0.0, 1.0));
            put("remove_nasolabial_folds_strength", new ModelAttributeData(0.0, 0.0, 1.0));
            put("face_shape_level", new ModelAttributeData(1.0, 0.0, 1.0));
            put("cheek_thinning", new ModelAttributeData(0.0, 0.0, 1.0));
            put("cheek_long", new ModelAttributeData(0.0, 0.0, 1.0));
            put("cheek_circle", new ModelAttributeData(0.0, 0.0, 1.0));
            put("cheek_v", new ModelAttributeData(0.5, 0.0, 1.0));
            put("cheek_narrow", new ModelAttributeData(0.0, 0.0, 1.0));
            put("cheek_short", new ModelAttributeData(0.0, 0.0, 1.0));
            put("cheek_small", new ModelAttributeData(0.0, 0.0, 1.0));
            put("intensity_cheekbones", new ModelAttributeData(0.0, 0.0, 1.0));
            put("intensity_lower_jaw", new ModelAttributeData(0.0, 0.0, 1.0));
            put("eye_enlarging", new ModelAttributeData(0.4, 0.0, 1.0));
            put("intensity_eye_circle", new ModelAttributeData(0.0, 0.0, 1.0));
            put("intensity_chin", new ModelAttributeData(0.3, 0.0, 1.0));
            put("intensity_forehead", new ModelAttributeData(0.3, 0.0, 1.0));
            put("intensity_nose", new ModelAttributeData(0.5, 0.0, 1.0));
            put("intensity_mouth", new ModelAttributeData(0.4, 0.0, 1.0));
            put("intensity_canthus", new ModelAttributeData(0.0, 0.0, 1.0));
            put("intensity_eye_space", new ModelAttributeData(0.5, 0.0, 1.0));
            put("intensity_eye_rotate", new ModelAttributeData(0.5, 0.0, 1.0));
            put("intensity_long_nose", new ModelAttributeData(0.5, 0.0, 1.0));
            put("intensity_philtrum", new ModelAttributeData(0.5, 0.0, 1.0));
            put("intensity_smile", new ModelAttributeData(0.0, 0.0, 1.0));
        }
    };
}
