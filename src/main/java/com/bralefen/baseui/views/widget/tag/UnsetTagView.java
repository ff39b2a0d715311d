/*
 * Turns a list of Tag objects into clickable single-line TextViews and places them in wrapping
 * rows. setTags builds the views from the current style fields, so background, text size and
 * padding must be set before it is called. Height and spacing are read again in every measure and
 * layout pass. onMeasure counts rows with the same wrap rule that onLayout uses to place the
 * children, so the measured height matches the rows drawn.
 */
package com.bralefen.baseui.views.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;

import java.util.List;

/**
 * Lays its tags out left to right, wrapping to a new row when a tag does not fit. Sizes set
 * through the setters are in dp (text size in sp).
 */
public class UnsetTagView extends ViewGroup {
    private TagClickListener tagClickListener;
    /**
     * 0 means no background is set on the tag views.
     */
    private int tagBackgroundResource = 0;
    private int tagHeight;
    private float tagTextSize = 13;
    private int tagPaddingHorizontal;
    private int tagPaddingVertical;
    private int tagSpacing;

    public UnsetTagView(Context context) {
        this(context, null);
    }

    public UnsetTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults in px from dp: 30dp high, 12dp by 4dp padding and 10dp between tags, e.g. 90,
        // 36, 12 and 30px at density 3.
        tagHeight = dp(30);
        tagPaddingHorizontal = dp(12);
        tagPaddingVertical = dp(4);
        tagSpacing = dp(10);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        setTagClickListener(listener);
    }

    public void setTagBackgroundResource(int resId) {
        tagBackgroundResource = resId;
    }

    public void setTagHeight(int heightDp) {
        tagHeight = dp(heightDp);
    }

    public void setTagTextSize(int sizeSp) {
        tagTextSize = sizeSp;
    }

    public void setTagPadding(int horizontalDp, int verticalDp) {
        tagPaddingHorizontal = dp(horizontalDp);
        tagPaddingVertical = dp(verticalDp);
    }

    public void setTagSpacing(int spacingDp) {
        tagSpacing = dp(spacingDp);
    }

    public void setTags(List<Tag> tags) {
        // Old tag views are always dropped first, so null or an empty list leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final Tag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor("#333333"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
            view.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
            if (tagBackgroundResource != 0) {
                view.setBackgroundResource(tagBackgroundResource);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The listener is read at click time, so one set after setTags still receives
                    // clicks.
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight));
        }
    }

    public void setAdapter(List<Tag> tags) {
        setTags(tags);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rows = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(tagHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measuring AT_MOST the row width keeps a tag longer than a row from measuring wider
            // than the content area.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), childHeightSpec);
            int w = child.getMeasuredWidth();
            // A tag wraps only when its row already has a tag and it would overflow; the first tag
            // opens row 1. E.g. with a 300px row, 10px spacing and tags 100px wide, x is 110 then
            // 220, and the third tag, reaching 320, starts row 2.
            if (rows == 0 || (x > 0 && x + w > maxWidth)) {
                rows++;
                x = 0;
            }
            x += w + tagSpacing;
        }
        // Rows stack with spacing only between them: two rows of 90px with 30px spacing give 210px
        // before padding.
        int height = rows == 0 ? 0 : rows * tagHeight + (rows - 1) * tagSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // This is the same wrap test as in onMeasure, using the laid-out width, so children
            // land on the rows counted there.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += tagHeight + tagSpacing;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + tagHeight);
            x += w + tagSpacing;
        }
    }
}
