/*
 * A View.OnTouchListener that moves a view with setX and setY by the finger's raw offset from
 * where the touch began, so the position follows the screen rather than the moving view. Touch
 * down records both origins. A move starts a drag only after passing the system touch slop.
 * Release either ends the drag, optionally snapping to the nearer side, or counts as a click. The
 * many setters are aliases over seven flags, and the bounds come from setDragRect or else from the
 * parent's size.
 */
package com.alvevo.wedding.baseui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Touch listener that lets a floating view be dragged by the finger. A touch that moves less than
 * the touch slop is a click: the view's own click listener runs and the callback hears
 * onDragClick. When the drag ends the view can snap to the nearer side edge, stay inside its
 * parent (or a given rect) and be kept from hiding off screen.
 */
public class MyDragListener implements View.OnTouchListener {

    /**
     * All three callbacks are optional; onDragClick runs after the view's own click.
     */
    public interface OnDragTouchCallback {
        default void onDragStart() {
        }

        default void onDragEnd() {
        }

        default void onDragClick() {
        }
    }

    private OnDragTouchCallback callback;
    private boolean dragEnabled = true;
    private boolean clickEnabled = true;
    private boolean dragX = true;
    private boolean dragY = true;
    private boolean attachToEdge = false;
    private boolean keepInParent = true;
    private boolean hideOffScreen = false;
    /**
     * When null, the bounds fall back to the parent's full size.
     */
    private Rect dragRect;

    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * True from the move that passes the slop until release or cancel; it decides whether release
     * ends a drag or counts as a click.
     */
    private boolean dragging;

    public MyDragListener(OnDragTouchCallback callback) {
        this.callback = callback;
    }

    public void setOnDragTouchCallback(OnDragTouchCallback callback) {
        this.callback = callback;
    }

    public void setDragTouchCallback(OnDragTouchCallback callback) {
        setOnDragTouchCallback(callback);
    }

    public void setDragCallback(OnDragTouchCallback callback) {
        setOnDragTouchCallback(callback);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setTouchEnable(boolean enabled) {
        setDragEnabled(enabled);
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setClickEnable(boolean enabled) {
        setClickEnabled(enabled);
    }

    public void setClick(boolean enabled) {
        setClickEnabled(enabled);
    }

    public void setHorizontalDragEnabled(boolean enabled) {
        dragX = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        setHorizontalDragEnabled(enabled);
    }

    /**
     * The inverse of setHorizontalDragEnabled: locking turns horizontal movement off.
     */
    public void setLockHorizontal(boolean locked) {
        setHorizontalDragEnabled(!locked);
    }

    public void setVerticalDragEnabled(boolean enabled) {
        dragY = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        setVerticalDragEnabled(enabled);
    }

    public void setAttachToEdge(boolean attach) {
        attachToEdge = attach;
    }

    public void setAttachEdge(boolean attach) {
        setAttachToEdge(attach);
    }

    public void setAdsorbEnabled(boolean attach) {
        setAttachToEdge(attach);
    }

    public void setKeepInParent(boolean keep) {
        keepInParent = keep;
    }

    public void setLimitInParent(boolean keep) {
        setKeepInParent(keep);
    }

    public void setBoundLimited(boolean keep) {
        setKeepInParent(keep);
    }

    public void setHideOffScreen(boolean hide) {
        hideOffScreen = hide;
    }

    public void setOut(boolean hide) {
        setHideOffScreen(hide);
    }

    /**
     * Bounds the view's position to this rect, in the parent's coordinates.
     */
    public void setDragRect(Rect rect) {
        dragRect = rect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are on screen, so they do not shift when the view itself moves
                // during the drag. The view's start position is saved so the offset can be added
                // to it later.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = v.getX();
                startY = v.getY();
                dragging = false;
                // Returning true on down is what lets this listener receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // A move of 3 px right and 4 px down is 5 px from the start. The drag begins only
                // once that distance exceeds the slop, and never while dragging is disabled.
                if (!dragging && dragEnabled && Math.hypot(dx, dy) > slop) {
                    dragging = true;
                    if (callback != null) {
                        callback.onDragStart();
                    }
                }
                if (dragging) {
                    // A locked axis keeps its start position; the other axis gets its start plus
                    // the finger's offset.
                    moveTo(v, dragX ? startX + dx : startX, dragY ? startY + dy : startY);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (attachToEdge) {
                        snapToEdge(v);
                    }
                    if (callback != null) {
                        callback.onDragEnd();
                    }
                } else if (clickEnabled) {
                    // Only a touch that never turned into a drag counts as a click; performClick
                    // runs the view's own OnClickListener.
                    v.performClick();
                    if (callback != null) {
                        callback.onDragClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends an ongoing drag without snapping to the edge.
                if (dragging) {
                    dragging = false;
                    if (callback != null) {
                        callback.onDragEnd();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private Rect bounds(View v) {
        if (dragRect != null) {
            return dragRect;
        }
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            // The parent's size in its own coordinates, which matches getX and getY of the child.
            return new Rect(0, 0, parent.getWidth(), parent.getHeight());
        }
        return null;
    }

    private void moveTo(View v, float x, float y) {
        Rect bounds = bounds(v);
        // Clamping is skipped only when keepInParent is off and hideOffScreen is on. Otherwise x
        // stays between bounds.left and bounds.right minus the view width: bounds 0..1080 and
        // width 200 allow x from 0 to 880.
        if (bounds != null && (keepInParent || !hideOffScreen)) {
            x = Math.max(bounds.left, Math.min(x, bounds.right - v.getWidth()));
            y = Math.max(bounds.top, Math.min(y, bounds.bottom - v.getHeight()));
        }
        v.setX(x);
        v.setY(y);
    }

    private void snapToEdge(View v) {
        Rect bounds = bounds(v);
        if (bounds == null) {
            return;
        }
        float center = v.getX() + v.getWidth() / 2f;
        // The side is picked by the view's centre. With bounds 0..1080 and width 200, a view at x
        // 300 has its centre at 400, left of 540, so it slides to 0; at x 500 its centre is 600
        // and it goes to 880. Only x animates; y stays.
        float target = center < bounds.centerX() ? bounds.left : bounds.right - v.getWidth();
        v.animate().x(target).setDuration(200).start();
    }
}
