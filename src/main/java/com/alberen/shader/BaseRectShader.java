package com.alberen.shader;

/**
 * Draws a textured rect with a vertex matrix. Part of the stand-in renderer: it keeps the matrix, and no GL program
 * is made.
 */
public class BaseRectShader {
    private final float[] vertexMat = new float[16];

    public void setVertexMat(float[] mat) {
        System.arraycopy(mat, 0, vertexMat, 0, vertexMat.length);
    }
}
