/*
 * Draws a horizontal bar with rounded corners: a grey track fills the measured area, and a filled
 * rectangle drawn over it shows progress. Callers move the fill with setProgress, switch it to a
 * full red bar with showError, and restore the green paint with resetProgressColor. Both
 * rectangles are drawn from the left edge, and their widths depend on trackRect, which onMeasure
 * sets.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bralefen.utils.DisplayUtils

class BeautyLoadingProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val progressPaint: Paint
    private val trackPaint: Paint
    private val trackRect: RectF
    private val progressRect: RectF
    /**
     * The radius is 4 dp converted to pixels and is used for both the track and the fill.
     */
    private val cornerRadius: Float
    private val progressColor: Int
    private val errorColor: Int

    init {

        trackPaint = Paint()
        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.FILL
        trackPaint.setColor(Color.parseColor("#e5e6eb"))
        trackRect = RectF()
        progressRect = RectF()
        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
        progressColor = Color.parseColor("#34c759")
        errorColor = Color.parseColor("#f53f3f")
        progressPaint = Paint()
        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.FILL
    }

    fun showError() {
        progressPaint.color = errorColor
        // The error fill always spans the full track, whatever the current progress is.
        progressRect.set(0f, 0f, trackRect.right, trackRect.bottom)
        postInvalidate()
    }

    fun resetProgressColor() {
        // This does not invalidate, so the colour change only shows on the next setProgress or
        // redraw.
        progressPaint.color = progressColor
    }

    fun setProgress(progress: Float) {
        // A value of exactly 1 uses the track's right edge directly; any other value is
        // multiplied, so a 300 px track at 0.5 fills 150 px. Values outside 0 to 1 are not
        // clamped, and a call made before measuring gives width 0.
        val progressWidth = if (progress == 1f) trackRect.right else trackRect.right * progress
        progressRect.set(0f, 0f, progressWidth, trackRect.bottom)
        postInvalidate()
    }

    /**
     * The track is drawn first so the progress fill covers it.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas?.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The track takes the size from the measure specs, not the measured size, and is kept
        // unchanged when either dimension is 0.
        if (width > 0 && height > 0) {
            trackRect.set(0f, 0f, width * 1f, height * 1f)
        }
    }

}
