// Stand-in for FaceUnity's FUBundleData: the path of an effect bundle.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
