// Stand-in for FaceUnity's FUFaceBeautyPropertyModeEnum: the modes of a beauty property the app uses.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyPropertyModeEnum {
    MODE2, MODE3
}
