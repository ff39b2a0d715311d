// Stand-in for FaceUnity's FUExternalInputEnum: the kinds of external input the app uses.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_VIDEO
}
