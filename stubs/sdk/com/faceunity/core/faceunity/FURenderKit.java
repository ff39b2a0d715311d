// Stand-in for FaceUnity's FURenderKit: keeps the face beauty set on it; rendering applies no effect and hands the
// input texture back.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FURenderKit {
    private static final FURenderKit instance = new FURenderKit();

    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return instance;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public FUAIKit getFUAIController() {
        return FUAIKit.getInstance();
    }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        FURenderInputData.FUTexture texture = input.getTexture();
        return new FURenderOutputData(new FURenderOutputData.FUTexture(
                texture == null ? 0 : texture.getTexId(), input.getWidth(), input.getHeight()));
    }

    /**
     * Only the kept beauty reference is dropped; the real release also frees the native render
     * resources and the loaded items.
     */
    public void release() {
        faceBeauty = null;
    }
}
