// Stand-in for FaceUnity's FUInputTextureEnum: the input texture kinds the app uses.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
