package com.alberen.shader;

/**
 * A rect shader drawing into a framebuffer. Part of the stand-in renderer: no framebuffer is made.
 */
public class BaseRectShaderFBO {
    private final BaseRectShader baseRectShader = new BaseRectShader();

    public BaseRectShader getBaseRectShader() {
        return baseRectShader;
    }
}
