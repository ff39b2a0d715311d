// Stand-in for FaceUnity's FaceBeauty: the beauty bundle and every parameter set on it are kept; no effect is applied.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter only records its value, under a name in params, in propertyModes or in blurType, so
 * no effect ever reaches a frame, unlike FaceUnity's FaceBeauty, whose setters update the beauty
 * bundle's parameters for rendering; getBlurType is the only getter.
 */
public class FaceBeauty {
    private final FUBundleData controlBundle;
    private final Map<String, Object> params = new HashMap<>();
    private final Map<FUFaceBeautyMultiModePropertyEnum, FUFaceBeautyPropertyModeEnum> propertyModes = new HashMap<>();
    private int blurType;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public void setFilterName(String filterName) {
        params.put("filterName", filterName);
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public int getBlurType() {
        return blurType;
    }

    public void setEnableBlurUseMask(boolean enable) {
        params.put("enableBlurUseMask", enable);
    }

    public void addPropertyMode(FUFaceBeautyMultiModePropertyEnum property, FUFaceBeautyPropertyModeEnum mode) {
        propertyModes.put(property, mode);
    }

    public void setColorIntensity(double value) {
        params.put("colorIntensity", value);
    }

    public void setBlurIntensity(double value) {
        params.put("blurIntensity", value);
    }

    public void setRedIntensity(double value) {
        params.put("redIntensity", value);
    }

    public void setSharpenIntensity(double value) {
        params.put("sharpenIntensity", value);
    }

    public void setFaceShapeIntensity(double value) {
        params.put("faceShapeIntensity", value);
    }

    public void setEyeBrightIntensity(double value) {
        params.put("eyeBrightIntensity", value);
    }

    public void setToothIntensity(double value) {
        params.put("toothIntensity", value);
    }

    public void setRemovePouchIntensity(double value) {
        params.put("removePouchIntensity", value);
    }

    public void setRemoveLawPatternIntensity(double value) {
        params.put("removeLawPatternIntensity", value);
    }

    public void setCheekThinningIntensity(double value) {
        params.put("cheekThinningIntensity", value);
    }

    public void setCheekVIntensity(double value) {
        params.put("cheekVIntensity", value);
    }

    public void setCheekNarrowIntensity(double value) {
        params.put("cheekNarrowIntensity", value);
    }

    public void setCheekShortIntensity(double value) {
        params.put("cheekShortIntensity", value);
    }

    public void setCheekSmallIntensity(double value) {
        params.put("cheekSmallIntensity", value);
    }

    public void setCheekBonesIntensity(double value) {
        params.put("cheekBonesIntensity", value);
    }

    public void setLowerJawIntensity(double value) {
        params.put("lowerJawIntensity", value);
    }

    public void setEyeEnlargingIntensity(double value) {
        params.put("eyeEnlargingIntensity", value);
    }

    public void setEyeEnlargingIntensityV2(double value) {
        params.put("eyeEnlargingIntensityV2", value);
    }

    public void setEyeCircleIntensity(double value) {
        params.put("eyeCircleIntensity", value);
    }

    public void setChinIntensity(double value) {
        params.put("chinIntensity", value);
    }

    public void setForHeadIntensity(double value) {
        params.put("forHeadIntensity", value);
    }

    public void setForHeadIntensityV2(double value) {
        params.put("forHeadIntensityV2", value);
    }

    public void setNoseIntensity(double value) {
        params.put("noseIntensity", value);
    }

    public void setNoseIntensityV2(double value) {
        params.put("noseIntensityV2", value);
    }

    public void setMouthIntensity(double value) {
        params.put("mouthIntensity", value);
    }

    public void setMouthIntensityV2(double value) {
        params.put("mouthIntensityV2", value);
    }

    public void setCanthusIntensity(double value) {
        params.put("canthusIntensity", value);
    }

    public void setEyeSpaceIntensity(double value) {
        params.put("eyeSpaceIntensity", value);
    }

    public void setEyeRotateIntensity(double value) {
        params.put("eyeRotateIntensity", value);
    }

    public void setLongNoseIntensity(double value) {
        params.put("longNoseIntensity", value);
    }

    public void setPhiltrumIntensity(double value) {
        params.put("philtrumIntensity", value);
    }

    public void setSmileIntensity(double value) {
        params.put("smileIntensity", value);
    }

    public void setFilterIntensity(double value) {
        params.put("filterIntensity", value);
    }
}
