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
     * Process-wide flag, set only by a success callback with code 200. A failure leaves it false,
     * so a later call tries again.
     */
    private static boolean gInited;
    private FURenderKit mFURenderKit;
    private final FaceBeauty defaultFaceBeauty;
    private final HashMap <String, FaceBeautySetParamInterface> faceBeautySetMapping;
    private final FUAIKit mFUAIKit = FUAIKit.g();
    private final String BUNDLE_AI_FACE;
    private EffectUtils.OnTrackingListener mTrackingListener;

    public static boolean initFuLibrary(Context context, byte[] key) {
        if (!gInited) {
            FURenderManager.c(context, key, new OperateCallback() {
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

        // Reports the flag as it stands when this call returns. A callback that arrives later
        // shows up only on the next call.
        return gInited;
    }

    public static void loadLibrary(String libPath) {
        faceunity.LoadConfig.c(libPath);
    }

    private static void setFaceBeautyPropertyMode(FaceBeauty faceBeauty) {
        faceBeauty.j(FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        faceBeauty.j(FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        faceBeauty.j(FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
        faceBeauty.j(FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
    }

    /**
     * @param resourcePath base directory of the bundles
     * @param flatLayout   if true and resourcePath is not empty, the bundles lie directly in resourcePath
     *                     instead of its "model" and "graphics" subdirectories
     */
    public FUMakeupRender(String resourcePath, boolean flatLayout, EffectUtils.OnTrackingListener trackingListener, PipelineUtils.DetectorsInterface detectors, BaseUtils.OnErrorListener listener) {
        super(detectors, listener);

        this.mTrackingListener = trackingListener;

        // resourcePath is joined without a separator, so it must end with one. For example, "res/"
        // gives "res/model/ai_face_processor_lite.bundle".
        String modelPathFace = resourcePath + "model" + File.separator + "ai_face_processor_lite.bundle";
        String graphicsPathFace = resourcePath + "graphics" + File.separator + "face_beautification.bundle";
        // An empty resourcePath keeps the subdirectory layout even when flatLayout is true, giving
        // relative paths such as "model/ai_face_processor_lite.bundle".
        if (flatLayout && !TextUtils.isEmpty(resourcePath)) {
            modelPathFace = resourcePath + "ai_face_processor_lite.bundle";
            graphicsPathFace = resourcePath + "face_beautification.bundle";
        }
        
        BUNDLE_AI_FACE = modelPathFace;

        FUBundleData bundleFaceBeauty = new FUBundleData(graphicsPathFace);
        defaultFaceBeauty = new FaceBeauty(bundleFaceBeauty);
        // Several of these starting values equal the defaultV entries in modelAttributeRange for
        // keys mapped to the same calls, such as n(4.2) for blur_level and x(0.3) for color_level.
        defaultFaceBeauty.H("ziran1");
        defaultFaceBeauty.G(0.4);
        defaultFaceBeauty.o(2);
        defaultFaceBeauty.U(0.2);
        defaultFaceBeauty.x(0.3);
        defaultFaceBeauty.R(0.3);
        defaultFaceBeauty.n(4.2);
        defaultFaceBeauty.F(1.0);
        defaultFaceBeauty.C(0.4);
        defaultFaceBeauty.v(0.5);
        defaultFaceBeauty.P(0.5);
        defaultFaceBeauty.J(0.3);
        defaultFaceBeauty.N(0.4);
        defaultFaceBeauty.w(0.3);
        // The same DEVICE_LEVEL > 1 check also gates cheekFaceConfidenceScore in onDrawEffect and
        // mFUAIKit.e(true) in onInitEffect.
        if (FUConfig.DEVICE_LEVEL > 1) {
            setFaceBeautyPropertyMode(defaultFaceBeauty);
        }

        // These method references are bound to defaultFaceBeauty, the instance passed to
        // mFURenderKit.s in onInitEffect, so updates reach it whether or not the kit is
        // initialised. Every key here must also exist in modelAttributeRange, or
        // updateParamIntensity throws a NullPointerException.
        faceBeautySetMapping = new HashMap <String, FaceBeautySetParamInterface>() {
            {
                put("color_level", defaultFaceBeauty::x);
                put("blur_level", defaultFaceBeauty::n);
                put("red_level", defaultFaceBeauty::R);
                put("sharpen", defaultFaceBeauty::U);
                put("eye_bright", defaultFaceBeauty::z);
                put("tooth_whiten", defaultFaceBeauty::W);
                put("remove_pouch_strength", defaultFaceBeauty::T);
                put("remove_nasolabial_folds_strength", defaultFaceBeauty::S);
                put("face_shape_level", defaultFaceBeauty::U);
                put("cheek_thinning", defaultFaceBeauty::u);
                put("cheek_v", defaultFaceBeauty::v);
                put("cheek_narrow", defaultFaceBeauty::r);
                put("cheek_short", defaultFaceBeauty::s);
                put("cheek_small", defaultFaceBeauty::t);
                put("intensity_cheekbones", defaultFaceBeauty::q);
                put("intensity_lower_jaw", defaultFaceBeauty::L);
                put("eye_enlarging", defaultFaceBeauty::B);
                put("intensity_eye_circle", defaultFaceBeauty::A);
                put("intensity_chin", defaultFaceBeauty::w);
                put("intensity_forehead", defaultFaceBeauty::I);
                put("intensity_nose", defaultFaceBeauty::O);
                put("intensity_mouth", defaultFaceBeauty::M);
                put("intensity_canthus", defaultFaceBeauty::p);
                put("intensity_eye_space", defaultFaceBeauty::E);
                put("intensity_eye_rotate", defaultFaceBeauty::D);
                put("intensity_long_nose", defaultFaceBeauty::K);
                put("intensity_philtrum", defaultFaceBeauty::Q);
                put("intensity_smile", defaultFaceBeauty::V);
            }
        };
    }

    /**
     * Must run only after the null check on mFURenderKit in onDrawEffect. The listener is called
     * on every frame and receives true for any nonzero count.
     */
    private void trackStatus() {
        int count = mFURenderKit.e().j();
        if (mTrackingListener != null) {
            mTrackingListener.onTrackingFace(count != 0);
        }
    }

    /**
     * At or above FUConfig.FACE_CONFIDENCE_SCORE the level moves to 3 with true, and below it to 2
     * with false. The calls happen only when k() reports a different level, so a steady score
     * makes none.
     */
    private void cheekFaceConfidenceScore() {
        if (mFUAIKit.f(0) >= FUConfig.FACE_CONFIDENCE_SCORE) {
            if (mFURenderKit != null && mFURenderKit.f() != null) {
                if (mFURenderKit.f().k() != 3) {
                    mFURenderKit.f().o(3);
                    mFURenderKit.f().y(true);
                }
            }
        } else {
            if (mFURenderKit != null && mFURenderKit.f() != null) {
                if (mFURenderKit.f().k() != 2) {
                    mFURenderKit.f().o(2);
                    mFURenderKit.f().y(false);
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

    private int getInputOrientation(BaseUtils.SourceSurface source) {
        int orientation = source.senserOrientation + source.displayRotation;
        // Evaluated left to right, so the modulo applies after rounding. For example, 90 + 180
        // gives 315 / 90 * 90 = 270, and 350 gives 360, which becomes 0.
        return (orientation + 45) / 90 * 90 % 360;
    }

    /**
     * Returns -3 before init or for a null source. Otherwise it returns a texture id, unlike
     * BDMakeupRender, which returns 0 on success.
     */
    @Override
    protected int onDrawEffect(BaseUtils.SourceSurface source, BaseUtils.TargetSurface target) {
        if (mFURenderKit == null) {
            return -3;
        }

        if (source == null) {
            return -3;
        }
        if (FUConfig.DEVICE_LEVEL > 1) {
            cheekFaceConfidenceScore();
        }
        trackStatus();

        FURenderInputData inputData = new FURenderInputData(source.width, source.height);
        inputData.f(new FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE, source.texture));

        inputData.c().k(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO);
        inputData.c().l(getInputOrientation(source));
        inputData.c().m(FUTransformMatrixEnum.CCROT0);
        inputData.c().n(FUTransformMatrixEnum.CCROT0);

        FURenderOutputData outputData = mFURenderKit.m(inputData);

        // If the result is missing or not positive, the caller gets source.texture back.
        if (outputData.a() != null && outputData.a().a() > 0) {
            return outputData.a().a();
        } else {
            return source.texture;
        }
    }

    @Override
    protected int onInitEffect() {
        // These calls run on every init, while the render kit below is fetched only when
        // mFURenderKit is null.
        mFUAIKit.k(BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        mFUAIKit.c(FUConfig.DEVICE_LEVEL);
        if (FUConfig.DEVICE_LEVEL > 1) {
            mFUAIKit.e(true);
        }

        // defaultFaceBeauty outlives release, so a re-init after onReleaseEffect attaches it again
        // with every value set since construction.
        if (mFURenderKit == null) {
            mFURenderKit = FURenderKit.g();
            mFURenderKit.s(defaultFaceBeauty);
        }
        return 0;
    }

    @Override
    protected void onReleaseEffect() {
        if (mFURenderKit != null) {
            mFURenderKit.l();
            // Cleared so the next onInitEffect fetches the kit again.
            mFURenderKit = null;
        }
        mFUAIKit.l();
    }

    /**
     * Writes straight to defaultFaceBeauty, so it takes effect before init and is kept across
     * release.
     */
    public void setFilter(String filterName, double filterValue) {
        defaultFaceBeauty.H(filterName);
        defaultFaceBeauty.G(filterValue);
    }

    /**
     * Maps param linearly onto [minRange, maxRange] without clamping. For blur_level, 0.5 gives
     * 0.0 + 6.0 * 0.5 = 3.0, and 1.5 would give 9.0.
     */
    private double getValue(double param, ModelAttributeData data) {
        return data.minRange + (data.maxRange - data.minRange) * param;
    }

    public void updateParamIntensity(String property, double param) {
        // Unknown properties are ignored. So are keys present only in modelAttributeRange, such as
        // cheek_long, because they have no setter.
        if (faceBeautySetMapping.containsKey(property)) {
            faceBeautySetMapping.get(property).setValue(getValue(param, modelAttributeRange.get(property)));
        }
    }

    private interface FaceBeautySetParamInterface {
        void setValue(double param);
    }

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
     * Ranges used by updateParamIntensity, keyed like faceBeautySetMapping. Every minimum is 0.0,
     * so the applied value is maxRange times param.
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
