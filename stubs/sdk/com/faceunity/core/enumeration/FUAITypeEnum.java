// Stand-in for FaceUnity's FUAITypeEnum: the AI model kinds the app uses.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR
}
