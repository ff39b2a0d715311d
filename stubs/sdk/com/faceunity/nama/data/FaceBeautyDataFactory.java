// Stand-in for FaceUnity nama's FaceBeautyDataFactory: the beauty intensities being edited, by name, starting from the
// saved ones.
package com.faceunity.nama.data;

import com.faceunity.nama.repo.FaceBeautySource;

import java.util.LinkedHashMap;
import java.util.Map;

public class FaceBeautyDataFactory {
    private final LinkedHashMap<String, Object> faceBeautyMap = new LinkedHashMap<>();

    public FaceBeautyDataFactory() {
        for (Map.Entry<String, Float> entry : FaceBeautySource.getFaceBeautyParams().entrySet()) {
            faceBeautyMap.put(entry.getKey(), entry.getValue().doubleValue());
        }
    }

    public LinkedHashMap<String, Object> getFaceBeautyMap() {
        return faceBeautyMap;
    }
}
