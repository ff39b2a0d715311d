// Stand-in for FaceUnity nama's FaceBeautySource: the beauty intensities (0 to 1 by name) saved in
// FaceBeautySharedPreferences, over the defaults.
package com.faceunity.nama.repo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FaceBeautySource {
    public static Map<String, Float> getDefaultFaceBeautyParams() {
        Map<String, Float> params = new LinkedHashMap<>();
        params.put("color_level", 0.3f);
        params.put("blur_level", 0.7f);
        params.put("red_level", 0.3f);
        params.put("sharpen", 0.2f);
        params.put("eye_enlarging", 0.4f);
        params.put("cheek_thinning", 0f);
        params.put("cheek_v", 0.5f);
        params.put("intensity_chin", 0.3f);
        params.put("intensity_forehead", 0.3f);
        params.put("intensity_nose", 0.5f);
        params.put("intensity_mouth", 0.4f);
        return params;
    }

    /**
     * A saved value that is no number is skipped; unreadable saved settings leave the defaults.
     */
    public static Map<String, Float> getFaceBeautyParams() {
        Map<String, Float> params = getDefaultFaceBeautyParams();
        String saved = FaceBeautySharedPreferences.getFaceBeauty();
        if (saved == null) {
            return params;
        }
        try {
            JSONObject json = new JSONObject(saved);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Number) {
                    params.put(key, ((Number) value).floatValue());
                }
            }
        } catch (JSONException ignored) {
            // the defaults stay
        }
        return params;
    }
}
