// Stand-in for FaceUnity's FUTransformMatrixEnum: the input transform matrices the app uses.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0
}
