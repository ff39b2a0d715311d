/*
 * Draws a loading ring whose arc follows the drawable's level. The setters return this so they
 * chain, and build returns the same object. onLevelChange invalidates on every change, which makes
 * draw run again with the new level.
 */
package com.alvevo.wedding.dynamic.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The progress ring Fresco shows while an image loads: Fresco sets the level (0..10000) as the
 * load goes on; the ring fills to it, with the percentage inside when showText is set.
 */
class ImageLoadingDrawable : Drawable() {

    private var size = 0
    private var radius = 0
    private var strokeWidth = 4
    private var showText = false
    private var textSize = 24
    private var color = Color.WHITE
    private var animated = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    fun setSize(size: Int) = apply { this.size = size }

    fun setRadius(radius: Int) = apply { this.radius = radius }

    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }

    fun setShowText(show: Boolean) = apply { showText = show }

    fun setTextSize(size: Int) = apply { textSize = size }

    fun setColor(color: Int) = apply { this.color = color }

    fun setAnimated(animated: Boolean) = apply { this.animated = animated }

    fun build(): ImageLoadingDrawable = this

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        // The ring is drawn only while loading: level 0 is not started, 10000 is done.
        if (level <= 0 || level >= 10000) {
            return
        }
        // An explicit radius wins. Otherwise size, or half the shorter side, is halved again, so
        // bounds of 200 by 100 with neither set give a radius of 25.
        val r = if (radius > 0) radius.toFloat() else (if (size > 0) size else minOf(bounds.width(), bounds.height()) / 2) / 2f
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        oval.set(cx - r, cy - r, cx + r, cy + r)
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        // The full circle is drawn faint as a track, then alpha goes back to 255 for the progress
        // arc.
        paint.alpha = 80
        canvas.drawCircle(cx, cy, r, paint)
        paint.alpha = 255
        // Without animation the arc starts at the top, at -90 degrees. With animation the start
        // turns one degree every 3 ms, but only as often as draw runs.
        val start = if (animated) (System.currentTimeMillis() / 3 % 360).toFloat() else -90f
        // The sweep is in proportion to the level: level 2500 sweeps 90 degrees.
        canvas.drawArc(oval, start, 360f * level / 10000, false, paint)
        if (showText) {
            paint.style = Paint.Style.FILL
            paint.textSize = textSize.toFloat()
            paint.textAlign = Paint.Align.CENTER
            // Integer division gives whole percents, so level 2599 shows 25%. The y offset centres
            // the text vertically on cy.
            canvas.drawText("${level / 100}%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
