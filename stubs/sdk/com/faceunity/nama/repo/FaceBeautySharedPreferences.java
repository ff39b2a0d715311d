// Stand-in for FaceUnity nama's FaceBeautySharedPreferences: keeps the saved beauty settings (a JSON object of name to
// intensity) for the life of the process.
package com.faceunity.nama.repo;

public class FaceBeautySharedPreferences {
    private static volatile String faceBeautyJson;

    public static void saveFaceBeauty(String json) {
        faceBeautyJson = json;
    }

    public static String getFaceBeauty() {
        return faceBeautyJson;
    }
}
