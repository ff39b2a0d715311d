package com.alvevo.wedding.cp.ui

import android.animation.TypeEvaluator

class Bezier2Evaluator(private val control:FloatArray, private val type: Boolean = false) : TypeEvaluator<FloatArray> {

    /**
     * @param fraction 执行比例
     * @param startValue 动画开始位置
     * @param endValue 动画结束位置
     * Q(t) = (1 - t)^2 * P0 + 2t * (1 - t) * P1 + t^2 * P2
     */
    override fun evaluate(fraction: Float, startValue: FloatArray, endValue: FloatArray): FloatArray {
        val cx = control[0]
        //控制点坐标
        val cy = control[1]
        val t = fraction
        // This is a quadratic Bezier on each axis; e.g. t = 0.5 gives 0.25·P0 + 0.5·P1 + 0.25·P2.
        val x = (1 - t) * (1 - t) * startValue[0] + 2 * t * (1 - t) * cx + t * t * endValue[0]
        val y = (1 - t) * (1 - t) * startValue[1] + 2 * t * (1 - t) * cy + t * t * endValue[1]
        // Index 2 interpolates linearly from start to end and ignores the control point.
        val s =  startValue[2] + t * (endValue[2] - startValue[2])

        return floatArrayOf(x,y,s)
    }
}
