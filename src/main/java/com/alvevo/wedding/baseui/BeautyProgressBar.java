/*
 * A custom View that draws a 4 dp rounded track along its bottom padding edge and fills it from
 * the left by a progress from 0 to 1. It can also draw the rounded percentage centred above the
 * end of the fill. When dragging is on and the view is enabled, touches turn the finger's x into
 * progress through setProgress, which clamps the value and redraws.
 */
package com.alvevo.wedding.baseui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Horizontal rounded progress bar. When draggable, a touch moves the progress to the finger; the
 * percentage can be drawn above the filled part.
 */
public class BeautyProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress = 0f;
    private boolean draggable = true;
    private boolean showPercent = true;

    public BeautyProgressBar(Context context) {
        this(context, null);
    }

    public BeautyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Density turns the 11 dp text size into pixels; the colours are fixed here and no
        // attributes are read.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setColor(Color.parseColor("#FF5C8D"));
        textPaint.setColor(Color.parseColor("#FF5C8D"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * @param progress fraction from 0 to 1; values outside are clamped
     * @param fromUser whether the change comes from the user's finger
     */
    public void setProgress(float progress, boolean fromUser) {
        // Clamped so the fill never passes either end of the track: 1.3 becomes 1 and -0.2 becomes
        // 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barHeight = 4 * getResources().getDisplayMetrics().density;
        // The bar sits on the bottom inner edge, which leaves the space above it for the percent
        // text.
        float top = getHeight() - getPaddingBottom() - barHeight;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        rect.set(left, top, right, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, trackPaint);
        // The fill ends at the fraction of the inner width: with left 10, right 210 and progress
        // 0.25, end is 10 + 200 × 0.25 = 60.
        float end = left + (right - left) * progress;
        rect.set(left, top, end, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, progressPaint);
        if (showPercent) {
            // The text is centred on the end of the fill, with its baseline one bar height above
            // the bar; a progress of 0.254 rounds to 25%.
            canvas.drawText(Math.round(progress * 100) + "%", end, top - barHeight, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no width between the paddings no fraction can be computed, so the touch is not
        // consumed.
        if (width <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The finger's x is measured from the left padding as a fraction of the inner
                // width. An x of 110 with left padding 10 and width 200 gives 0.5; points outside
                // the bar clamp to 0 or 1.
                setProgress((event.getX() - getPaddingLeft()) / width, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
