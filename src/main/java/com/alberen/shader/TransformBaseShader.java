/*
 * Builds a 4x4 vertex matrix for the base rect shader from translations and a scale about a chosen
 * centre, then sends it to the shader. setPosition and the four-argument setScale each put a new
 * transform on top of the committed matrix m_inMat and write the result to m_outMat. When update
 * is true the result is committed, so later calls build on it; otherwise the next call starts
 * again from the last committed matrix. The two-argument setScale only sets the divisors used to
 * convert coordinates.
 */
package com.alberen.shader;

import com.badlogic.gdx.math.Matrix4;

/*
 * 纹理形状矩阵的变换
 * */
public class TransformBaseShader extends BaseRectShaderFBO {

    private static final String TAG = "TransformBaseShader";

    private float m_scaleX = 1f;
    private float m_scaleY = 1f;

    Matrix4 m_tmpMat1 = new Matrix4();

    Matrix4 m_scaleMat = new Matrix4();
    Matrix4 m_tmpMat2 = new Matrix4();

    Matrix4 m_inMat = new Matrix4();
    Matrix4 m_outMat = new Matrix4();

    public void setScale(float scaleX, float scaleY){
        m_scaleX = scaleX;
        m_scaleY = scaleY;
    }

    public void setScale(float centX, float centY, float ratio, boolean update) {

        priGetScale(centX, centY, ratio, m_inMat, m_outMat);

        priSetVertexMatrix(update);
    }


    public void setPosition(float x, float y, boolean update) {

        priGetPosition(x, y, m_inMat, m_outMat);

        priSetVertexMatrix(update);
    }


    private void priGetPosition(float x, float y, Matrix4 inMat, Matrix4 outMat) {
        // The offset is doubled and divided by the scale divisor: x = 0.25 with m_scaleX = 1 gives
        // a translation of 0.5.
        float centX = x *2f / m_scaleX;
        float centY = y *2f/ m_scaleY;

        m_tmpMat1.idt();
        m_tmpMat1.translate(centX, centY, 0f);

        outMat.set(m_tmpMat1).mul(inMat);
    }


    // 以 (centX, centY) 为中心缩放：平移到原点，缩放，再平移回去
    private void priGetScale(float centX, float centY, float ratio, Matrix4 inMat, Matrix4 outMat){

        // This maps a 0..1 centre to -1..1 before dividing by the scale divisor: centX = 0.75 with
        // m_scaleX = 1 gives 0.5, and 0.5 gives 0.
        centX = (centX - 0.5f) * 2f / m_scaleX;
        centY = (centY - 0.5f) * 2f/ m_scaleY;

        m_tmpMat1.idt();
        m_tmpMat1.translate(-centX, -centY, 0f);

        m_scaleMat.idt();
        m_scaleMat.scl(ratio);
        // scl(float) scales all three axes by ratio, and mul post-multiplies, so m_scaleMat
        // becomes S·T(-c).
        m_scaleMat.mul(m_tmpMat1);

        m_tmpMat2.idt();
        m_tmpMat2.translate(centX, centY, 0f);

        // The product is T(c)·S·T(-c), which leaves the centre point fixed while everything else
        // scales around it.
        m_tmpMat2.mul(m_scaleMat);

        // The new transform is multiplied on the left of inMat, so it applies after the committed
        // transform.
        outMat.set(m_tmpMat2).mul(inMat);
    }

    private void priSetVertexMatrix(boolean update){
        if (update) {
            // Committing here means the next setPosition or setScale composes onto this result
            // instead of replacing it.
            m_inMat.set(m_outMat);
        }

        super.getBaseRectShader().setVertexMat(m_outMat.val);
    }

}
