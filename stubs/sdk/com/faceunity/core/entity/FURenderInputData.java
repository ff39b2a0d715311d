// Stand-in for FaceUnity's FURenderInputData: one frame to render, its texture and input settings.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    public static class FUTexture {
        private final FUInputTextureEnum inputTextureType;
        private final int texId;

        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }

        public int getTexId() {
            return texId;
        }
    }

    /**
     * These settings are only stored and nothing can read them back, so they never change a render
     * here; the real SDK uses the orientation and matrices when it renders the frame.
     */
    public static class FURenderConfig {
        private FUExternalInputEnum externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO;
        private int inputOrientation;
        private FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0;
        private FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;

        public void setExternalInputType(FUExternalInputEnum externalInputType) {
            this.externalInputType = externalInputType;
        }

        public void setInputOrientation(int inputOrientation) {
            this.inputOrientation = inputOrientation;
        }

        public void setInputTextureMatrix(FUTransformMatrixEnum inputTextureMatrix) {
            this.inputTextureMatrix = inputTextureMatrix;
        }

        public void setInputBufferMatrix(FUTransformMatrixEnum inputBufferMatrix) {
            this.inputBufferMatrix = inputBufferMatrix;
        }
    }

    private final int width;
    private final int height;
    private final FURenderConfig renderConfig = new FURenderConfig();
    private FUTexture texture;

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTexture(FUTexture texture) {
        this.texture = texture;
    }

    public FUTexture getTexture() {
        return texture;
    }

    public FURenderConfig getRenderConfig() {
        return renderConfig;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
