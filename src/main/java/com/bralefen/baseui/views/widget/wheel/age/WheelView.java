/*
 * Draws text entries around a central band and turns vertical drags into a scroll offset in px; an
 * entry sits in the band when offset equals its index times the row height. On release,
 * OverScroller predicts where a fling would stop, and settle rounds that to the nearest entry,
 * animates there and selects it. computeScroll feeds the animation back into offset. Index changes
 * reach every listener with the old and new index.
 */
package com.bralefen.baseui.views.widget.wheel.age;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical picker wheel: the entries scroll under a fixed selection band in the middle; a drag or
 * fling settles on the nearest entry, which becomes the selected one. Entries away from the band
 * are drawn smaller and fainter.
 */
public class WheelView extends View {
    /**
     * Rows per view height; this also limits drawing to entries within 3.5 rows of the centre.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<CharSequence> items = new ArrayList<>();
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float textSize;
    private float lastY;
    private int offset;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = 17 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
    }

    public void setItems(String[] entries) {
        setItems(entries == null ? null : Arrays.<CharSequence>asList(entries));
    }

    public void setItems(List<? extends CharSequence> entries) {
        items.clear();
        if (entries != null) {
            items.addAll(entries);
        }
        scroller.forceFinished(true);
        int old = currentItem;
        // Keeps the selection inside the new list, and an empty list gives index 0. E.g. with
        // entry 7 selected and five new entries, the selection becomes 4 and listeners hear (7,
        // 4).
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        offset = currentItem * itemHeight();
        invalidate();
        if (old != currentItem) {
            notifyChanged(old, currentItem);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The selected entry, or null when the wheel is empty.
     */
    public Object getCurrentItemValue() {
        return items.isEmpty() ? null : items.get(currentItem);
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        // Out-of-range indexes are clamped, and the wheel jumps without animation; listeners hear
        // only an actual change.
        index = Math.max(0, Math.min(index, items.size() - 1));
        offset = index * itemHeight();
        select(index);
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void removeChangedListener(OnWheelChangedListener listener) {
        listeners.remove(listener);
    }

    private void select(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates a copy so a listener may add or remove listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A fifth of the content height. Before layout the height is 0 and onMeasure's row height
        // stands in, e.g. 17dp text at density 3 is 51px, giving rows of 122px.
        return h > 0 ? h / VISIBLE_ITEMS : Math.round(textSize * 2.4f);
    }

    private int maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(textSize * 2.4f) * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height follows the view height, so the offset is rebuilt to keep the selected entry
        // in the band.
        offset = currentItem * itemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Entry i sits i rows below the centre, moved up by offset; distance is measured in
            // rows.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 1) {
                continue;
            }
            // Size shrinks 15% and opacity 25% per row, floored at 60% and 60 of 255: 2 rows away
            // gives scale 0.7 and alpha 127, 3 rows gives 0.6 and 63.
            float scale = Math.max(0.6f, 1f - distance * 0.15f);
            textPaint.setTextSize(textSize * scale);
            textPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Alpha is set after setColor, which replaces it with the colour's own alpha.
            textPaint.setAlpha(Math.max(60, (int) (255 * (1f - distance * 0.25f))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y instead of sitting
            // them on it.
            canvas.drawText(items.get(i).toString(), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset and brings later entries into the band;
                // offset stays between 0 and the last entry's position.
                offset = Math.max(0, Math.min(maxOffset(), offset + Math.round(lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated because offset grows when the finger moves up, which is a negative Y
                // velocity.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling only predicts the stopping offset within the list's bounds; settle
                // cancels it and animates to a whole entry instead.
                scroller.fling(0, offset, 0, velocity, 0, 0, 0, maxOffset());
                settle(scroller.getFinalY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Scrolls to the entry nearest to the given offset and selects it.
     */
    private void settle(int targetOffset) {
        int itemHeight = itemHeight();
        // E.g. with rows of 120px and a predicted stop at 330px, 2.75 rounds to entry 3, scrolled
        // to offset 360 over 250 ms, and selected before the animation ends.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round(targetOffset / (float) itemHeight)));
        scroller.forceFinished(true);
        scroller.startScroll(0, offset, 0, index * itemHeight - offset, 250);
        select(index);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs while drawing; each frame copies the scroller's position into offset and requests
        // another frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
