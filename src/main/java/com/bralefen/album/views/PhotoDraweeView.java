/*
 * Keeps one Matrix that maps the unzoomed image rectangle to the screen and is applied to the
 * canvas in onDraw. onTouchEvent feeds every event to a scale detector and a gesture detector.
 * Their callbacks change the matrix for pinch, double tap and drag, then call fitBounds, which
 * shifts it so the image stays inside the view or centred in it. Tap listeners get view
 * coordinates directly and image-relative ones through displayRect, which needs the image size set
 * by update; update also resets any zoom.
 */
package com.bralefen.album.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee that can be zoomed by pinching or double tapping (1x to 3x) and panned while zoomed.
 * update(width, height) gives it the size of the loaded image, which locates taps on the photo
 * and, with auto height on, makes the view as tall as the image at its width.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;
    private OnPhotoTapListener photoTapListener;
    /**
     * Stays -1 until update is called; baseRect then treats the whole view as the image, and
     * onMeasure leaves the height alone.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private boolean autoHeight = false;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the resulting scale to 1..3 and applies only the remaining factor. E.g.
                // at 2.5x, a pinch of 1.5 targets 3x, so the factor is 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fitBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down as handled, so the view keeps
                // getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The view listener fires for any confirmed single tap; the photo listener fires
                // only when the tap lands on the image as currently zoomed and panned.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                RectF bounds = displayRect();
                if (photoTapListener != null && bounds.contains(e.getX(), e.getY())) {
                    // Fractions of the displayed image: a tap at the image's centre gives 0.5, 0.5
                    // at any zoom.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - bounds.left) / bounds.width(), (e.getY() - bounds.top) / bounds.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1x returns to 1x; otherwise it zooms to 2x about the tap
                // point.
                float target = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                fitBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Unzoomed drags are not consumed, so the parent can scroll them.
                if (getScale() <= 1f) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                fitBounds();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
        requestLayout();
    }

    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Resetting returns to 1x, since an old zoom would not fit the new image's base rectangle.
        matrix.reset();
        requestLayout();
        invalidate();
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        update(imageWidth, imageHeight);
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only receives uniform scales and translations, so MSCALE_X is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Where the unzoomed image sits in the view (fit centre), or the whole view while the image
     * size is unknown.
     */
    private RectF baseRect() {
        float w = getWidth();
        float h = getHeight();
        // The zero checks also cover the view before its first layout.
        if (imageWidth <= 0 || imageHeight <= 0 || w <= 0 || h <= 0) {
            return new RectF(0, 0, w, h);
        }
        // Fit-centre uses the tighter ratio. E.g. a 2000x1000 image in a 1000x1000 view gives fit
        // 0.5 and a 1000x500 rect from top 250 to 750.
        float fit = Math.min(w / imageWidth, h / imageHeight);
        float dw = imageWidth * fit;
        float dh = imageHeight * fit;
        return new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    private RectF displayRect() {
        RectF rect = baseRect();
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the zoomed image covering the view where it can, and centred where it is smaller.
     */
    private void fitBounds() {
        RectF rect = displayRect();
        float dx = 0;
        float dy = 0;
        // Per axis: if the image is narrower than the view, centre it; if wider, close any gap at
        // the leading or trailing edge. E.g. a 2000 px wide image with its left edge at 100 is
        // shifted by -100.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoHeight && imageWidth > 0 && imageHeight > 0) {
            int width = getMeasuredWidth();
            // Height comes from the aspect ratio at the measured width, e.g. 1080 wide for a
            // 4000x3000 image gives 810.
            setMeasuredDimension(width, Math.round(width * (float) imageHeight / imageWidth));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While zoomed, ancestors are asked not to intercept, so a scrolling parent does not take
        // over panning.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Falls back to the drawee's own handling when neither detector consumed the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix transforms everything the drawee draws; restoring afterwards keeps it out of
        // later drawing on the same canvas.
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
