// Stand-in for FaceUnity's FUFaceBeautyMultiModePropertyEnum: the beauty properties that have several modes the app uses.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyMultiModePropertyEnum {
    REMOVE_POUCH_INTENSITY, REMOVE_NASOLABIAL_FOLDS_INTENSITY, EYE_ENLARGING_INTENSITY, MOUTH_INTENSITY
}
