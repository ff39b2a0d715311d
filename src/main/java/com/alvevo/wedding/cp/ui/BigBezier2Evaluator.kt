package com.alvevo.wedding.cp.ui

import android.animation.TypeEvaluator

class BigBezier2Evaluator(private val control:FloatArray) : TypeEvaluator<FloatArray> {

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
        val x = (1 - t) * (1 - t) * startValue[0] + 2 * t * (1 - t) * cx + t * t * endValue[0]
        val y = (1 - t) * (1 - t) * startValue[1] + 2 * t * (1 - t) * cy + t * t * endValue[1]
        // Index 2 stays 1 until t passes 0.8, then moves linearly to the end value as 5t - 4 goes
        // from 0 to 1; e.g. t = 0.9 is halfway.
        val s = if(t > 0.8f) {
            startValue[2] + (5 * t - 4) * (endValue[2] - startValue[2])
        } else
            1f;

        return floatArrayOf(x,y,s)
    }
}
